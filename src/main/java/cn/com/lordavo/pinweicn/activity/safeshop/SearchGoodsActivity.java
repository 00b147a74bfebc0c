/*
 * Search page for goods. On start it hides the shared header and asks the server for hot-search
 * keywords, then lays each keyword out as a clickable tag in rows that wrap by measured text
 * width. The search button routes the trimmed input: exactly six digits are looked up as a goods
 * code and open WebActivity on that goods detail page; other non-empty text opens
 * FindGoodsActivity under the "goods" key; empty input shows a toast. Tapping a hot-word tag opens
 * FindGoodsActivity in the same way.
 */
package cn.com.lordavo.pinweicn.activity.safeshop;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.entity.HotsearchListEntiey;
import cn.com.lordavo.pinweicn.entity.QueryGoodsDetailEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.FormatUtil;
import unnamed.GoodsAdapter;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

/**
 * 商品搜索页面
 */
public class SearchGoodsActivity extends BaseActivity {

	/* 搜索栏 */
	LinearLayout searchContainer;

	private EditText searchEdit;
	private TextView searchButton;

	private ImageView backButton;

	/* 定义热词标签边距 */
	final int itemMargin = 23;

	/* 定义热词标签行距 */
	final int rowTopMargin = 19;

	/**
	 * Cleared by the first call to showHotWords that lays out tags; after that, any further call
	 * hides the hot-word container instead of adding rows again.
	 */
	private boolean needLayout = true;

	/* 容器 */
	private ViewGroup hotSearchContainer = null;

	/* 适配器 */
	GoodsAdapter queryHelper = null;

	/* 商品列表 */
	List<QueryGoodsDetailEntity> goodsList = new ArrayList<QueryGoodsDetailEntity>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search_goods;
	}

	@Override
	protected void initViews() {
		hotSearchContainer = (ViewGroup) findViewById(R.id.shopMain_search_hot);

		searchButton = (TextView) findViewById(R.id.productSearch_btn);
		searchEdit = (EditText) findViewById(R.id.productSearch_et);
		searchContainer = (LinearLayout) findViewById(R.id.shopMain_search);
		backButton = (ImageView) findViewById(R.id.mMainHeaderBack);
	}

	@Override
	protected void initData() {
		mHeaderLl.setVisibility(View.GONE);
		loadHotSearch();
	}

	/**
	 * 请求热点搜索接口
	 */
	private void loadHotSearch() {

		SessionResponseHandler handler = new SessionResponseHandler() {

			@Override
			public void showMessage(String title, String message) {
				super.showMessage(title, message);
			}

			@Override
			public void handleBody(String responseString) {
				HotsearchListEntiey hotsearch = RequestFactory2
						.parseHotsearchList(responseString);
				// Tags are built only when the response code is "00000000" and the list has at
				// least one entry; otherwise nothing is added and the container stays as it is.
				if ("00000000".equals(hotsearch.getRespCode())
						&& hotsearch.getHotlist() != null
						&& hotsearch.getHotlist().size() > 0) {
					showHotWords(hotsearch.getHotlist(), true);
				}
			}

			@Override
			public void showProgress() {

			}

			@Override
			public void hideProgress() {

			}
		};
		// The handler's showProgress and hideProgress are empty, so this request shows no loading
		// view.
		mClient.request(mActivity, "goods/queryGoodsHotSearch.action",
				RequestFactory2.buildGoodsHotSearchRequest(), handler);
	}

	/**
	 * 显示热词
	 * 
	 * @param _hotWordsList
	 * @param _refreshCache
	 */
	public void showHotWords(List<HotsearchListEntiey.hotsearch> _hotWordsList,
			boolean _refreshCache) {
		// The else branch is also taken whenever _refreshCache is false, which hides the
		// container.
		if (_refreshCache && needLayout) {
			needLayout = false;

			/* 热词搜索宽度 */
			int usefulWidth = hotSearchContainer.getMeasuredWidth()
					- hotSearchContainer.getPaddingRight()
					- hotSearchContainer.getPaddingLeft();
			int remainWidth = usefulWidth;

			/* 热词容器行 */
			LinearLayout lineLy;

			/* 布局初始化 */
			LayoutInflater inflater = getLayoutInflater();
			// Given the tag layout's text size below, so that measureText predicts how wide each
			// keyword's text will draw.
			Paint paint = new Paint();

			/** 创建悬浮热词标签 */
			TextView floatHotWord = (TextView) inflater.inflate(
					R.layout.layout_floating_hot_word, null);
			/* 标签控件总内边距 */
			int extraWidth = floatHotWord.getCompoundPaddingLeft()
					+ floatHotWord.getCompoundPaddingRight();

			/* 定义标签参数 */
			LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each tag gets itemMargin on its right; the same amount is subtracted from
			// remainWidth after every tag so the row arithmetic matches the real layout.
			itemParam.setMargins(0, 0, itemMargin, 0);

			float focusSize = floatHotWord.getTextSize();
			paint.setTextSize(focusSize);

			/* 创建第一个LinearLayout布局 */
			lineLy = new LinearLayout(this);
			lineLy.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			lineLy.setOrientation(LinearLayout.HORIZONTAL);
			// The first row is added before the loop with no top margin; only rows created inside
			// the loop use lineParam with rowTopMargin.
			hotSearchContainer.addView(lineLy);

			/* 定义行参数 */
			LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lineParam.setMargins(0, rowTopMargin, 0, 0);
			int keywordCount = _hotWordsList.size();
			// Row breaking worked through: usefulWidth 600, extraWidth 40, text width 100 gives
			// singleWorkWidth 140; the tag fits because 600 > 140, and remainWidth becomes 600 -
			// 140 = 460, then 437 after the margin.
			for (int i = 0; i < keywordCount; i++) {
				String keyword = _hotWordsList.get(i).getKeyWordValue();
				float singleWorkWidth = extraWidth + paint.measureText(keyword);
				// A tag fits only when the remaining width is strictly greater than its width; an
				// equal width starts a new row.
				if (remainWidth > singleWorkWidth) {
					addKeywordView(inflater, lineLy, itemParam, keyword);
				} else {
					/* 为最后一个反调整大小 */
					wrapLastChild(lineLy);
					/* 创建新行 */
					lineLy = new LinearLayout(this);
					lineLy.setLayoutParams(lineParam);
					lineLy.setOrientation(LinearLayout.HORIZONTAL);
					// The keyword that did not fit becomes the first tag of the new row.
					addKeywordView(inflater, lineLy, itemParam, keyword);
					hotSearchContainer.addView(lineLy);
					// The width is reset before the shared subtraction below, so the new row
					// already accounts for this tag and its margin.
					remainWidth = usefulWidth;
				}
				// Adding 0.5 before the int cast rounds to the nearest pixel instead of
				// truncating.
				remainWidth = (int) (remainWidth - singleWorkWidth + 0.5f);
				remainWidth -= itemMargin;
			}

			/* 为最后一个反调整大小 */
			wrapLastChild(lineLy);
		} else if (hotSearchContainer != null) {
			hotSearchContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * 反调整最后控件大小
	 * 
	 * @param keywords
	 */
	private void wrapLastChild(ViewGroup keywords) {
		/* 反调整大小 */
		TextView lastChild = (TextView) keywords.getChildAt(keywords
				.getChildCount() - 1);
		// An empty row asks for index -1, which getChildAt answers with null. This happens when
		// the first keyword is already wider than the row, and the empty first row is then left in
		// place.
		if (lastChild == null) {
			return;
		}
		// Swaps the shared itemParam for a fresh WRAP_CONTENT one with no margins. Only the last
		// tag in the row loses its right margin, because every other tag still holds itemParam.
		LinearLayout.LayoutParams lastParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lastChild.setLayoutParams(lastParam);
	}

	@Override
	protected void initEvents() {
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.productSearch_btn: // 搜索
			// Worked cases: "123456" is taken as a goods code; "12345a" and "1234567" fall through
			// to the name search.
			String _searchKey = searchEdit.getText().toString().trim();

			// 判断输入是否是商品简码
			if (_searchKey.length() == 6 && _searchKey.matches("[0-9]+")) {
				searchGoodsByCode(_searchKey);

			} else if (FormatUtil.isNotEmpty(_searchKey)) {
				Bundle bundle = new Bundle();
				bundle.putString("goods", _searchKey);
				startActivity(FindGoodsActivity.class, bundle);
			} else {
				ToastUtil.show(mActivity, "请输入要搜索的商品名称或商品简码");
			}
			break;
		case R.id.mMainHeaderBack: // 关闭
			// peekDecorView returns null if the window has no decor view yet, so the keyboard is
			// hidden only when there is a window token to pass.
			View v = getWindow().peekDecorView();
			if (v != null) {
				InputMethodManager mngr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				mngr.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 按商品简码查询商品
	 * 
	 * @param _code
	 */
	private void searchGoodsByCode(String _code) {
		SessionResponseHandler handler = new SessionResponseHandler() {

			@Override
			public void showMessage(String title, String message) {
				// Server messages for this lookup are shown as a toast.
				ToastUtil.show(mActivity, message);
			}

			@Override
			public void handleBody(String responseString) {
				QueryGoodsDetailEntity goods = RequestFactory2
						.parseGoodsDetail(responseString);
				if ("00000000".equals(goods.getRespCode())) {
					Bundle bunlde = new Bundle();
					// WebActivity receives a full detail-page URL, built from apiBaseUrl and the
					// goods code returned by the server, under the "goodsCode" key.
					bunlde.putString(
							"goodsCode",
							mApplication.apiBaseUrl
									+ "goods/queryGoodsDetailWap.action?goodsCode="
									+ goods.getGoodsCode());
					bunlde.putString("orderSourc", "09");
					startActivity(WebActivity.class, bunlde);
					// The input is cleared only after a successful lookup; on failure the code
					// stays so the user can edit it.
					searchEdit.setText("");
				} else {
					ToastUtil.show(mActivity, goods.getRespDesc());
				}
			}

		};
		mClient.request(mActivity, "goods/queryDetail.action",
				RequestFactory2.buildQueryDetailRequest("", "", _code), handler);
	}

	/**
	 * 添加热点词标签
	 * 
	 * @param inflater
	 * @param keywords
	 * @param param
	 * @param name
	 */
	private void addKeywordView(LayoutInflater inflater, ViewGroup keywords,
			ViewGroup.LayoutParams param, String name) {
		// Each tag is inflated fresh from the same layout that showHotWords measured, so the width
		// estimate matches the real tag.
		final TextView tv = (TextView) inflater.inflate(
				R.layout.layout_floating_hot_word, null);
		tv.setText(name);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				// The tag's own text is read at click time and used as the search keyword.
				String keyword = tv.getText().toString();
				// 跳转搜索
				Bundle bundle = new Bundle();
				bundle.putString("goods", keyword);
				startActivity(FindGoodsActivity.class, bundle);
			}
		});
		keywords.addView(tv, param);
	}

	@Override
	public void onBackPressed() {
		// Hides the soft keyboard before the default back handling closes the page, the same steps
		// the header back button takes.
		View v = getWindow().peekDecorView();
		if (v != null) {
			InputMethodManager mngr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			mngr.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		super.onBackPressed();
	}
}
