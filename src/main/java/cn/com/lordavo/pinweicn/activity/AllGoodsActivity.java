/*
 * Shows the goods catalogue: a side list of goods types, a grid of goods, and a popup grid for
 * choosing a type. initData asks the server for the types under code "03" and hands the reply to
 * GoodsTypeCallback. queryGoods loads pages of goods into goodsList, the list the grid adapter was
 * built on. goodsTypes is a single list shared by the side list adapter and each popup adapter,
 * and pageOffset and pageLimit are set afresh on every request. Listener and callback classes
 * reach the private fields and methods through the static helpers.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.safeshop.SearchGoodsActivity;
import cn.com.lordavo.pinweicn.entity.GoodsSubTypeDetailEntity;
import cn.com.lordavo.pinweicn.entity.GoodsType;
import cn.com.lordavo.pinweicn.entity.GoodsTypeDetailEntity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsDetailEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.PinweiApi;
import unnamed.GoodsTypeSelectListener;
import unnamed.GoodsTypeCallback;
import unnamed.GoodsItemClickListener;
import unnamed.GoodsListCallback;
import unnamed.FilterTypeClickListener;
import unnamed.FilterDismissListener;
import unnamed.GoodsScrollListener;
import unnamed.GoodsRefreshListener;
import unnamed.GoodsTypeGridAdapter;
import unnamed.GoodsTypeAdapter;
import unnamed.GoodsAdapter;

public class AllGoodsActivity extends BaseActivity {
	
	public SwipeRefreshLayout refreshLayout;
	public String typeKeyword;
	public ImageView filterButton;
	
	private RecyclerView recyclerView;
	private GoodsTypeAdapter recyclerAdapter;
	/**
	 * Created in initViews, so it is null until then; both the side list adapter and the popup
	 * adapter read this same list.
	 */
	private List<GoodsType> goodsTypes;
	private GoodsTypeGridAdapter typeAdapter;
	private TextView hintView;
	private PopupWindow filterPopup;
	private GridView gridView;
	private String  goodsId;
	
	private GoodsAdapter goodsAdapter = null; 
	/**
	 * The grid adapter wraps this list, and its size is the offset for the next load-more request.
	 */
	public List<QueryGoodsDetailEntity> goodsList = new ArrayList<QueryGoodsDetailEntity>();
	View progressView = null;    //加载更多
	List<GoodsTypeDetailEntity> typeDetails = new ArrayList<GoodsTypeDetailEntity>();  //所有的商品类别
	public List<GoodsSubTypeDetailEntity>  subTypeDetails = new ArrayList<GoodsSubTypeDetailEntity>(); //所有的商品子别

	/**
	 * 获取商品类别名称
	 */
	private void requestGoodsTypes() { 
		// The reply, with this activity, goes to GoodsTypeCallback.
		mClient.request(mActivity, "goods/queryGoodsType.action", PinweiApi.buildQueryGoodsTypeRequest(mApplication.getUserId(), mApplication.getPhoneNumber(), "03"),  new GoodsTypeCallback(this));
	}

	public static List getGoodsTypes(AllGoodsActivity allGoodsActivity) {
		return allGoodsActivity.goodsTypes;
	}

	public static void launchActivity(AllGoodsActivity allGoodsActivity, Class class1, Bundle bundle) {
		allGoodsActivity.startActivity(class1, bundle);
	}
	
	public static void showPromptA(AllGoodsActivity allGoodsActivity, Object message, View.OnClickListener listener) {
		allGoodsActivity.showPromptView(message, listener);
	}
	
	public static void loadGoodsFor(AllGoodsActivity allGoodsActivity, String goodsTypeCode, int tag) {
		allGoodsActivity.queryGoods(goodsTypeCode, tag);
	}

	/**
	 * 全部商品列表
	 */
	private void queryGoods(String goodsTypeCode, final int tag) {
		// Example: tag 0 asks for items 0 to 19. If 20 are loaded, the next call with another tag
		// sets offset 20 and limit 10.
		if (tag == 0) { // 默认跟筛选进入左侧商品列表时 从0开始请求，且一页请求20条。
			pageOffset = 0;
			pageLimit = pageSize;
		} else { // 滑到底部加载更多时，一页请求10条记录。
			pageOffset = goodsList.size();
			pageLimit = pageSizeMore;
		}
		// Here "03" fills the second argument and the chosen code the third, the slots that
		// ClassificationActivity fills with its type code and sub type.
		mClient.request(mActivity, "goods/queryGoods.action", PinweiApi.buildQueryGoodsRequest(mApplication.getUserId(), "03", goodsTypeCode, "", pageOffset, pageLimit), 
				new GoodsListCallback(this, tag));
	}
	
	public static GoodsTypeAdapter getRecyclerAdapter(AllGoodsActivity allGoodsActivity) {
		return allGoodsActivity.recyclerAdapter;
	}

	/**
	 * 商品类别
	 */
	private void showFilterPopup() {
		// While the popup is open, the hint shows in place of the side list, and the filter icon
		// switches to its "on" image.
		hintView.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.GONE);
		filterButton.setImageResource(R.drawable.btn_filter_on);
		
		View popupContent = getLayoutInflater().inflate(R.layout.pop_filter, null);
		// An alpha of 180 out of 255 makes the popup background partly see-through.
		popupContent.getBackground().setAlpha(180);
		
		GridView gridView = (GridView) popupContent.findViewById(R.id.grid_menu_container);
		// A new adapter is built each time the popup opens, over the shared goodsTypes list.
		typeAdapter = new GoodsTypeGridAdapter(mActivity, goodsTypes);
		gridView.setAdapter(typeAdapter);
		gridView.setOnItemClickListener(new FilterTypeClickListener(this));
		
		// The popup fills the screen below its anchor.
		filterPopup = new PopupWindow(popupContent, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		filterPopup.setOnDismissListener(new FilterDismissListener(this));
		// Focusable, outside-touchable and a background drawable together let a touch outside the
		// content or the back key dismiss the popup, which then runs FilterDismissListener.
		// ColorDrawable(0) is fully transparent.
		filterPopup.setFocusable(true);
		filterPopup.setOutsideTouchable(true);
		filterPopup.setBackgroundDrawable(new ColorDrawable(0));
		filterPopup.showAsDropDown(filterButton);
	}
	
	public static void showPromptB(AllGoodsActivity allGoodsActivity, Object message, View.OnClickListener listener) {
		allGoodsActivity.showPromptView(message, listener);
	}

	public static void showLoadingA(AllGoodsActivity allGoodsActivity) {
		allGoodsActivity.showLoadingView();
	}

	public static void showPromptC(AllGoodsActivity allGoodsActivity, Object message, View.OnClickListener listener) {
		allGoodsActivity.showPromptView(message, listener);
	}

	public static void dismissLoadingA(AllGoodsActivity allGoodsActivity) {
		allGoodsActivity.dismissLoadingView();
	}

	public static String getGoodsId(AllGoodsActivity allGoodsActivity) {
		return allGoodsActivity.goodsId;
	}

	public static Activity getActivityOf(AllGoodsActivity allGoodsActivity) {
		return allGoodsActivity.mActivity;
	}

	public static BaseApplication getApplicationOf(AllGoodsActivity allGoodsActivity) {
		return allGoodsActivity.mApplication;
	}

	public static void showLoadingB(AllGoodsActivity allGoodsActivity) {
		allGoodsActivity.showLoadingView();
	}

	public static void dismissLoadingB(AllGoodsActivity allGoodsActivity) {
		allGoodsActivity.dismissLoadingView();
	}

	public static GoodsAdapter getGoodsAdapter(AllGoodsActivity allGoodsActivity) {
		return allGoodsActivity.goodsAdapter;
	}
	
	/**
	 * Created when the field is initialised, so it gets this activity before onCreate has run.
	 */
	AdapterView.OnItemClickListener itemClickListener = new GoodsItemClickListener(this);

	
	public static Activity getActivityFor(AllGoodsActivity allGoodsActivity) {
		return allGoodsActivity.mActivity;
	}

	public static void requestGoodsTypesFor(AllGoodsActivity allGoodsActivity) {
		allGoodsActivity.requestGoodsTypes();
	}

	public static GoodsTypeGridAdapter getTypeAdapter(AllGoodsActivity allGoodsActivity) {
		return allGoodsActivity.typeAdapter;
	}

	public static PopupWindow getFilterPopup(AllGoodsActivity allGoodsActivity) {
		return allGoodsActivity.filterPopup;
	}

	public static TextView getHintView(AllGoodsActivity allGoodsActivity) {
		return allGoodsActivity.hintView;
	}

	public static RecyclerView getRecyclerView(AllGoodsActivity allGoodsActivity) {
		return allGoodsActivity.recyclerView;
	}
	
	private final int modeDefault = 0;
	private final int modeFilter = 1;
	/**
	 * Page sizes: the first page holds 20 items and each load-more holds 10.
	 */
	final int pageSizeMore = 10;
	final int pageSize = 20;
	int pageOffset = 0;
	int pageLimit = pageSize;

	@Override
	protected void getIntentBundle() {
		// goodsId is null when the caller sends no "goodsId" extra.
		goodsId = getIntent().getStringExtra("goodsId");
		
		super.getIntentBundle();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_allgoods;
	}

	@Override
	protected void initData() {
		requestGoodsTypes();
		
		mHeaderTv.setText("全部商品");
		mHeaderBtn.setVisibility(View.GONE);
		mIvSearch.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initEvents() {
		filterButton.setOnClickListener(this);
		mIvSearch.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		filterButton = (ImageView) findViewById(R.id.btn_filter);
		// Must be created before the adapters at the end of this method, which keep this same
		// list.
		goodsTypes = new ArrayList<GoodsType>();
		hintView = (TextView) findViewById(R.id.tv_hint);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
		refreshLayout.setOnRefreshListener(new GoodsRefreshListener(this));
		refreshLayout.setColorScheme(R.color.refrush_one, R.color.refrush_two, R.color.refrush_three, R.color.refrush_four);
		 
		
		// This is the activity's own grid of goods, not the popup grid that shares its id.
		gridView = (GridView) findViewById(R.id.grid_menu_container);   // 全部商品数据列表GridView

		goodsAdapter = new GoodsAdapter(mActivity, goodsList);
		gridView.setAdapter(goodsAdapter);
		gridView.setOnItemClickListener(itemClickListener);  // 商品列表点击事件
		gridView.setOnScrollListener(new GoodsScrollListener(this));  // 全部商品数据列表滚动到底部 加载更多。
		
		DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		// 0 is DividerItemDecoration.HORIZONTAL, so this call overrides the VERTICAL passed to the
		// constructor.
		decoration.setOrientation(0);
		recyclerView.addItemDecoration(decoration);
		
		recyclerAdapter = new GoodsTypeAdapter(this, goodsTypes);  // 全部商品左侧数据列表
		recyclerAdapter.setOnItemClickListener(new GoodsTypeSelectListener(this)); // 全部商品 左侧列表点击事件
		recyclerView.setAdapter(recyclerAdapter);
	}

	@Override
	public void onClick(View v) {
		// Only the filter button and the search icon are registered in initEvents, and other ids
		// fall through.
		switch (v.getId()) {
		case R.id.btn_filter: {   // 商品类别
			showFilterPopup();
			break;
		}
		case R.id.iv_search: { // 搜索
			startActivity(SearchGoodsActivity.class);
			break;
		}
		}
	}
}
