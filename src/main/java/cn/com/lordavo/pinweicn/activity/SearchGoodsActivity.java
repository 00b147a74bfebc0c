/*
 * Lets the user search goods. On start it hides the header and requests hot-search keywords, and
 * showHotSearchTags lays them out as clickable tags in rows that wrap to the container's width.
 * The search button sends a six-digit numeric entry to a detail lookup by code, and any other text
 * to a name search that first empties goodsList, the list behind the grid adapter. Each request's
 * reply goes to a callback object that is given this activity, and goodsList, goodsAdapter and
 * both layouts are public, so those callbacks can reach them. Leaving by the back icon or the back
 * key hides the soft keyboard first.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.HotsearchListEntiey;
import cn.com.lordavo.pinweicn.entity.QueryGoodsDetailEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RequestParams;
import unnamed.ToastUtil;
import unnamed.StringUtil;
import unnamed.SearchInputWatcher;
import unnamed.QueryDetailCallback;
import unnamed.QueryGoodsCallback;
import unnamed.HotSearchCallback;
import unnamed.TagClickListener;
import unnamed.GoodsItemClickListener;
import unnamed.GoodsListAdapter;

public class SearchGoodsActivity extends BaseActivity {
	private ImageView backButton;
	private TextView searchButton;
	private EditText searchInput;
	public LinearLayout hotSearchLayout, searchResultLayout;
	private GridView goodsGridView;

	/**
	 * Allows one drawing pass: the first successful showHotSearchTags call clears it, and any
	 * later call then hides the container instead of adding the rows again.
	 */
	private boolean hotSearchDrawn = true;
	/**
	 * Gaps in pixels. tagSpacing is the right margin after each tag and is also taken off the
	 * remaining row width. rowSpacing is the top margin of every row after the first.
	 */
	final int tagSpacing = 50, rowSpacing = 50;
	private ViewGroup hotSearchContainer = null;

	public GoodsListAdapter goodsAdapter = null;
	public List<QueryGoodsDetailEntity> goodsList = new ArrayList<QueryGoodsDetailEntity>();

	/**
	 * 查询热门搜索
	 */
	private void loadHotSearch() {
		RequestParams params = RequestParams.hotSearchParams();
		// The reply goes to HotSearchCallback, which holds this activity; this request is made
		// only from initData.
		mClient.request(mActivity, "goods/queryGoodsHotSearch.action", params, new HotSearchCallback(this));
	}

	/**
	 * 以编程方式添加热门搜索Tag
	 */
	private void addTagView(LayoutInflater inflater, ViewGroup container, ViewGroup.LayoutParams layoutParams, String name) {
		// Inflated with no parent, so the params passed in apply when it is added;
		// showHotSearchTags passes one shared params object for every tag.
		TextView tagView = (TextView) inflater.inflate(R.layout.item_search_tags, null);
		tagView.setText(name);
		tagView.setOnClickListener(new TagClickListener(this, tagView));
		container.addView(tagView, layoutParams);
	}

	/**
	 * 给视图的最后一个子视图设置宽高
	 */
	private void wrapLastTag(ViewGroup container) {
		// A row can be empty when the very first keyword is already wider than the container,
		// because the loop then starts a new row before adding anything.
		if (container.getChildCount() == 0) {
			return;
		}
		TextView lastTagView = (TextView) container.getChildAt(container.getChildCount() - 1);
		// Swaps the shared params, which carry the tagSpacing right margin, for fresh margin-free
		// ones, so the last tag of a row has no trailing gap.
		lastTagView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search_goods;
	}

	@Override
	protected void initViews() {
		hotSearchContainer = (ViewGroup) findViewById(R.id.hot_search_container);
		searchButton = (TextView) findViewById(R.id.btn_search);
		searchInput = (EditText) findViewById(R.id.ed_goods_search_name);
		goodsGridView = (GridView) findViewById(R.id.gv_goods);
		hotSearchLayout = (LinearLayout) findViewById(R.id.rl_hot_search);
		searchResultLayout = (LinearLayout) findViewById(R.id.ll_search_result);
		backButton = (ImageView) findViewById(R.id.iv_back);
		searchInput.addTextChangedListener(new SearchInputWatcher(this));

		// 实例化商品列表的Adapter
		goodsAdapter = new GoodsListAdapter(mActivity, goodsList);

		goodsGridView.setOnItemClickListener(new GoodsItemClickListener(this));
		goodsGridView.setAdapter(goodsAdapter);
	}

	@Override
	protected void initEvents() {
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mHeaderLl.setVisibility(View.GONE);

		loadHotSearch();
	}

	@Override
	public void onClick(View v) {
		String goodsName = null;

		switch (v.getId()) {
		case R.id.iv_back:
		    // Hides the soft keyboard through the decor view's window token before finishing; this
		    // is skipped if the decor view does not exist yet.
		    View currentFocus = getWindow().peekDecorView();
		    if (null != currentFocus) {
		        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		    }
			finish();
			break;

		case R.id.btn_search:
			goodsName = searchInput.getText().toString().trim();
			// Only exactly six characters, all digits, count as a short goods code. For example
			// "123456" goes to the detail lookup, while "12345", "12a456" and empty input go to
			// searchGoods.
			if (goodsName.length() == 6 && goodsName.matches("[0-9]+")) {// 输入的是6位纯数字简码
				queryGoodsDetail(goodsName);
			} else {
				searchGoods(goodsName);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 调接口查询商品详情
	 * <p>
	 * 根据简码查商品详情
	 * @param goodsCode 必须
	 */
	private void queryGoodsDetail(String goodsCode) {
		// The code is passed as the third argument with the first two empty, so the lookup uses
		// the code alone; QueryDetailCallback handles the reply.
		RequestParams params = RequestParams.goodsDetailParams("", "", goodsCode);
		mClient.request(mActivity, "goods/queryDetail.action", params, new QueryDetailCallback(this));
	}

	/**
	 * 搜索商品
	 */
	public void searchGoods(String goodsName) {
		// Empty input, already trimmed in onClick, makes no request: it switches back to the
		// hot-search panel and shows a hint.
		if (StringUtil.isNotEmpty(goodsName)) {
			// 清空gridView数据
			goodsList.clear();
			// goodsAdapter was built over this same list in initViews, so it is notified as soon
			// as the old results are cleared, before any reply arrives.
			goodsAdapter.notifyDataSetChanged();

			// 收起软键盘
			InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0); // 强制隐藏键盘

			// 调接口搜索
			RequestParams params = RequestParams.goodsQueryParams(mApplication.getUserId(), "", "", goodsName, 0, 20);
			// The user id is sent along with the name, and QueryGoodsCallback gets the reply
			// together with this activity.
			mClient.request(mActivity, "goods/queryGoods.action", params, new QueryGoodsCallback(this));
		} else {
			searchResultLayout.setVisibility(View.GONE);
			hotSearchLayout.setVisibility(View.VISIBLE);
			ToastUtil.show(mActivity, "请输入要搜索的商品名称或商品简码");
		}
	}
	
	@Override
	public void onBackPressed() {
	    View currentFocus = getWindow().peekDecorView();
	    if (null != currentFocus) {
	        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
	    }
	    super.onBackPressed();
	}

	public void showHotSearchTags(List<HotsearchListEntiey.hotsearch> hotSearchList, boolean requestSuccess) {
		// A failed request or a repeat call hides the tag area; the null check covers a call made
		// before initViews has found the container.
		if (!requestSuccess || !hotSearchDrawn) {
			if (null != hotSearchContainer) {
				hotSearchContainer.setVisibility(View.GONE);
			}
			return;
		}
		hotSearchDrawn = false;

		// Width left for tags inside the container's padding; it comes from the last measure pass,
		// and at zero every tag starts a new row.
		int containerWidth = hotSearchContainer.getMeasuredWidth() - hotSearchContainer.getPaddingRight() - hotSearchContainer.getPaddingLeft();
		int availableWidth = containerWidth;

		// <item_search_tags> ----------------------------------
		LayoutInflater inflater = getLayoutInflater();
		// The sample tag is never added; it is inflated only to read its text size and horizontal
		// padding, so the measured widths match the real tags.
		Paint textPaint = new Paint();
		TextView itemTextView = (TextView) inflater.inflate(R.layout.item_search_tags, null);

		int tagRightLeftPadding = itemTextView.getCompoundPaddingLeft() + itemTextView.getCompoundPaddingRight();
		LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		itemLayoutParams.setMargins(0, 0, tagSpacing, 0);
		textPaint.setTextSize(itemTextView.getTextSize());
		// </item_search_tags> ----------------------------------

		// <ll_tags> ----------------------------------
		LinearLayout llTag = new LinearLayout(this);
		llTag.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		llTag.setOrientation(LinearLayout.HORIZONTAL);
		// The first row has no top margin; later rows use normalRowLayoutParams, which adds
		// rowSpacing.
		hotSearchContainer.addView(llTag);
		// </ll_tags> ----------------------------------

		LinearLayout.LayoutParams normalRowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		normalRowLayoutParams.setMargins(0, rowSpacing, 0, 0);

		for (int i = 0; i < hotSearchList.size(); i++) {
			String keyWord = hotSearchList.get(i).getKeyWordValue();
			float tagViewWidth = textPaint.measureText(keyWord) + tagRightLeftPadding;

			// Example with containerWidth 1000, tags 300 wide and tagSpacing 50: the first tag
			// leaves 650 and the second leaves 300. The third fails because 300 > 300 is false, so
			// it starts a new row, which resets to 1000 and then leaves 650. A tag that exactly
			// fills the rest of a row therefore wraps.
			if (availableWidth > tagViewWidth) {
				// <item_search_tags> ----------------------------------
				addTagView(inflater, llTag, itemLayoutParams, keyWord);
				// </item_search_tags> ----------------------------------
			} else {
				// <ll_tags> ----------------------------------
				wrapLastTag(llTag);
				// Closes the full row by dropping its last tag's margin, then opens a new row with
				// rowSpacing above it.
				llTag = new LinearLayout(this);
				llTag.setLayoutParams(normalRowLayoutParams);
				llTag.setOrientation(LinearLayout.HORIZONTAL);

				// <item_search_tags> ----------------------------------
				addTagView(inflater, llTag, itemLayoutParams, keyWord);
				// </item_search_tags> ----------------------------------

				hotSearchContainer.addView(llTag);
				// The reset comes before the subtraction below, so the new row is charged for the
				// tag just placed in it.
				availableWidth = containerWidth;
				// </ll_tags> ----------------------------------
			}
			// Adding 0.5 before the int cast rounds to the nearest pixel: 1000 - 299.3 = 700.7,
			// plus 0.5 is 701.2, which gives 701.
			availableWidth = (int) (availableWidth - tagViewWidth + 0.5F);
			availableWidth -= tagSpacing;
		}
		// The final row never reaches the wrap branch, so its last tag's margin is dropped here.
		wrapLastTag(llTag);
	}
}
