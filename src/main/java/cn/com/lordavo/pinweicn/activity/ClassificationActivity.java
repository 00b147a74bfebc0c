/*
 * Lists goods matching a type code, sub type and keyword, loading them page by page into goodsList
 * with a loading footer under the list. The title resource from the intent picks the type code and
 * decides whether the search bar and header show; a sub type puts its own name in the header.
 * loadGoods sends the query with the current code, sub type and keyword and hands the reply and
 * its tag to ClassificationGoodsCallback. doSearch reads the search box, clears the list and loads
 * the first page again. Static helpers give listener and callback classes access to private
 * members.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.QueryGoodsDetailEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.PinweiApi;
import unnamed.ToastUtil;
import unnamed.ClassificationGoodsCallback;
import unnamed.ClassificationItemClickListener;
import unnamed.ClassificationScrollListener;
import unnamed.ClassificationRefreshListener;
import unnamed.ClassificationSearchListener;
import unnamed.GoodsAdapter;

public class ClassificationActivity extends BaseActivity {
	
	public SwipeRefreshLayout refreshLayout;
	ListView listView;
	
	private RelativeLayout filterLayout; // 搜索框
	private EditText searchEdit;
	private ImageView searchBtn;
	
	private final int modeAll = 0;
	private final int modeCategory = 1;

	/**
	 * Inflated once by getFooterView, and stays hidden until updateFooter shows it.
	 */
	public View footerView = null;    //加载更多
	public GoodsAdapter goodsAdapter = null;   // 商品适配器
	/**
	 * The same list the adapter wraps, so clearing it and calling notifyDataSetChanged empties the
	 * screen.
	 */
	public List<QueryGoodsDetailEntity>  goodsList = new ArrayList<QueryGoodsDetailEntity>();  //商品列表
	
	private int titleRes = 0; // 标题
	private String keyword = ""; // 搜索商品关键字
	private String goodsTypeCode = ""; // 商品类别编号
	private String subType = ""; // 商品子类别
	private String subTypeName = ""; // 商品子类别

	// 关于全部商品 请求数据列表的变量。
	final int loadMorePageSize = 10;
	/**
	 * The first page holds 20 items and each load-more holds 10.
	 */
	final int initialPageSize = 20;
	int pageOffset = 0;
	int pageLimit = initialPageSize;
	
	/**
	 * Inflates the footer only once, and hides it on every call.
	 */
	private View getFooterView() {
		if (footerView == null)
			footerView = View.inflate(mActivity, R.layout.include_loading_footer, null);

		footerView.setVisibility(View.GONE);
		return footerView;
	}
	
	public static void searchGoodsFor(ClassificationActivity classificationActivity) {
		classificationActivity.doSearch();
	}

	public static void launchActivity(ClassificationActivity classificationActivity, Class class1, Bundle bundle) {
		classificationActivity.startActivity(class1, bundle);
	}

	public static void showPromptA(ClassificationActivity classificationActivity, Object message, View.OnClickListener listener) {
		classificationActivity.showPromptView(message, listener);
	}

	/**
	 * 加载更多 时 footView 是否关闭
	 * @param classificationActivity
	 * @param isFullScreen
	 */
	public static void updateFooterFor(ClassificationActivity classificationActivity, boolean isFullScreen) {
		classificationActivity.updateFooter(isFullScreen);
	}

	/**
	 * Does nothing until the footer exists. When isFullScreen is true it shows the full-screen
	 * indicator and the loading_full_screen text; otherwise it hides the indicator and shows the
	 * plain loading text.
	 */
	private void updateFooter(boolean isFullScreen) {
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
			footerView.findViewById(R.id.loadFullIndicatorView).setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
			((TextView) footerView.findViewById(R.id.loadingTipTextView)).setText(isFullScreen ? R.string.loading_full_screen : R.string.loading);
		}
	}

	public static RelativeLayout getFilterLayout(ClassificationActivity classificationActivity) {
		return classificationActivity.filterLayout;
	}

	/**
	 * 搜索所有商品
	 */
	private void doSearch() {
		// Trimmed, so a box holding only spaces counts as empty, shows the toast and sends no
		// request.
		keyword = searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			ToastUtil.show(mActivity, "请输入要搜索的商品名称");
		} else { // 输入框隐藏键盘
			// Hides the soft keyboard before the new results load.
			InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
			
			// The old results are cleared at once, so they do not stay on screen while the new
			// request runs.
			goodsList.clear();
			goodsAdapter.notifyDataSetChanged();
			loadGoods(0);
		}
	}

	public static void showPromptB(ClassificationActivity classificationActivity, Object message, View.OnClickListener listener) {
		classificationActivity.showPromptView(message, listener);
	}

	public static EditText getSearchEdit(ClassificationActivity classificationActivity) {
		return classificationActivity.searchEdit;
	}

	public static ImageView getSearchBtn(ClassificationActivity classificationActivity) {
		return classificationActivity.searchBtn;
	}

	public static void showLoadingA(ClassificationActivity classificationActivity) {
		classificationActivity.showLoadingView();
	}

	public static void dismissLoadingA(ClassificationActivity classificationActivity) {
		classificationActivity.dismissLoadingView();
	}

	public static Activity getActivityOf(ClassificationActivity classificationActivity) {
		return classificationActivity.mActivity;
	}

	public static void showLoadingB(ClassificationActivity classificationActivity) {
		classificationActivity.showLoadingView();
	}

	public void loadGoods(final int tag) {
		
		// Example: with 20 goods loaded, a load-more asks for offset 20 and limit 10.
		if (tag == 0) { // 从0开始请求，且一页请求20条。
			pageOffset = 0;
			pageLimit = initialPageSize;
		} else { // 滑到底部加载更多时，一页请求10条记录。
			pageOffset = goodsList.size();
			pageLimit = loadMorePageSize;
		}
		
		// The tag goes to the callback with the reply.
		mClient.request(mActivity, "goods/queryGoods.action", PinweiApi.buildQueryGoodsRequest(mApplication.getUserId(), goodsTypeCode, subType, keyword, pageOffset, pageLimit), new ClassificationGoodsCallback(this, tag));
	}
	
	
	

	@Override
	protected void getIntentBundle() {
		// A missing extra makes getStringExtra return null, which replaces the "" default; the
		// title falls back to R.string.allgoods.
		keyword = getIntent().getStringExtra("search");
		subType = getIntent().getStringExtra("goodsSType"); // 商品子类别
		subTypeName = getIntent().getStringExtra("goodsSTypeName"); // 商品子类别名称
		titleRes = getIntent().getIntExtra("title", R.string.allgoods); //标题
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_classification;
	}

	@Override
	protected void initData() {
		// A title of 0 is passed through as allgoods so that setText never gets a resource id of
		// 0.
		mHeaderTv.setText(titleRes == 0 ?  R.string.allgoods : titleRes);
		mHeaderBtn.setVisibility(View.GONE);
		
		searchEdit.setText(keyword);
		// Puts the cursor after the pre-filled keyword.
		searchEdit.setSelection(searchEdit.getText().toString().length()); // 设置搜索框 文本光标定位到 文字的末尾
		// pinweiquan sets type code "03" and keeps search; pinweiting sets "05" and hides search;
		// any other title searches all types and hides the header bar.
		switch (titleRes) {
		case R.string.pinweiquan: {
			filterLayout.setVisibility(View.VISIBLE);  
			goodsTypeCode = "03";
			break;
		}
		case R.string.pinweiting: {
			goodsTypeCode = "05";
			filterLayout.setVisibility(View.GONE);
			break;
		}
		default: {
			filterLayout.setVisibility(View.VISIBLE);
			mHeaderLl.setVisibility(View.GONE);
			goodsTypeCode = "";
			break;
		}
		}
		
		// A sub type shows the header again, even in the default case above, and replaces the
		// title with the sub type name.
		if (!TextUtils.isEmpty(subType)) {
			/** 有商品子类别时显示子类别名称 */
			mHeaderLl.setVisibility(View.VISIBLE);
			mHeaderTv.setText(subTypeName);
		}
			
		/** 默认显示全部商品 */
		loadGoods(0);
		
		
		
	}

	@Override
	protected void initEvents() {
		searchBtn.setOnClickListener(this); // 搜索按钮跟搜索的事件
		// Presumably runs the same search from the keyboard's action key.
		searchEdit.setOnEditorActionListener(new ClassificationSearchListener(this));
	}

	@Override
	protected void initViews() {
		filterLayout = (RelativeLayout) findViewById(R.id.rl_filter); // 搜索框
		searchEdit = (EditText) findViewById(R.id.et_search);
		searchBtn = (ImageView) findViewById(R.id.iv_search);
		
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
		refreshLayout.setOnRefreshListener(new ClassificationRefreshListener(this));
		refreshLayout.setColorScheme(R.color.refrush_one, R.color.refrush_two, R.color.refrush_three, R.color.refrush_four);
		
		listView = (ListView) findViewById(R.id.listView);  // 列表控件
		// The adapter wraps goodsList, so changes to that list show after notifyDataSetChanged.
		goodsAdapter = new GoodsAdapter(mActivity, goodsList);
		listView.setOnScrollListener(new ClassificationScrollListener(this));  // 列表滚动到底部 的事件
		listView.setOnItemClickListener(new ClassificationItemClickListener(this));  // 列表点单条记录的点击事件
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(getFooterView());
		listView.setFooterDividersEnabled(false);
		listView.setAdapter(goodsAdapter);
		
	}

	/**
	 * 搜索商品事件
	 */
	@Override
	public void onClick(View v) {
		// Only the search icon is registered for clicks in initEvents.
		switch (v.getId()) {
			case R.id.iv_search: {
				doSearch();
				break;
			}
			default:
				break;
		}
	}
}
