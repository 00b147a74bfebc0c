/*
 * Lists the goods of one type, given by the "goodsTypeId" and "goodsTypeName" extras, in a grid
 * with pull-to-refresh and load-on-scroll. initData and the refresh and retry listeners call
 * loadGoods in refresh mode, which fetches the first 20 items and replaces the list. Stopping on
 * the last cell calls it in load-more mode, which appends 10 items starting at the current list
 * size. pageStart, pageLength and loadingMore carry the paging state between these calls and the
 * response handler. Tapping a cell opens the web detail page with order source "05".
 */
package cn.com.lordavo.pinweicn.activity.safeshop;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsDetailEntity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.GoodsAdapter2;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

/**
 * 商品列表
 */
public class GoodsActivity extends BaseActivity {
	
	private GridView goodsGrid;
	
	private GoodsAdapter2 goodsAdapter = null;
	
	SwipeRefreshLayout refreshLayout;
	
	List<QueryGoodsDetailEntity> goodsList = new ArrayList<QueryGoodsDetailEntity>();
	
	String goodsTypeId;
	
	String goodsTypeName;
	
	View footerView = null;

	@Override
	protected void getIntentBundle() {
		goodsTypeId = getIntent().getStringExtra("goodsTypeId");
		goodsTypeName = getIntent().getStringExtra("goodsTypeName");
	}
	
	/**
	 * The item's toString() supplies the goods code in the URL.
	 */
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int pos, long arg3) {
			String mGoodsCode = adapterView.getItemAtPosition(pos).toString();
			Bundle bundle = new Bundle();
			bundle.putString("goodsCode", BaseApplication.apiBaseUrl + "goods/queryGoodsDetailWap.action?goodsCode=" + mGoodsCode);
			bundle.putString("orderSourc", "05");
			startActivity(WebActivity.class, bundle);
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_goods;
	}

	@Override
	protected void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.ptrlayout);
		refreshLayout.setOnRefreshListener(new RefreshListener());
		refreshLayout.setColorSchemeResources(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3, R.color.swipe_refresh_color4);
		goodsGrid = (GridView)findViewById(R.id.goods_grid);
		goodsAdapter = new GoodsAdapter2(mActivity, goodsList);
		goodsGrid.setAdapter(goodsAdapter);
		goodsGrid.setOnItemClickListener(itemClickListener);
		goodsGrid.setOnScrollListener(new ScrollLoadListener());
		
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
	}
	
	class RetryListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			loadGoods(goodsTypeId,modeRefresh);
		}
		
	}
	
	class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{

		@Override
		public void onRefresh() {
			loadGoods(goodsTypeId, modeRefresh);
		}
		
	}
	
	class ScrollLoadListener implements AbsListView.OnScrollListener{

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch(scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// A load-more starts only when no refresh or earlier load-more is running and the
				// last cell is visible, so one stop at the bottom sends at most one request.
				if (!refreshLayout.isRefreshing() && !loadingMore && view.getLastVisiblePosition() == view.getCount() - 1) {
					loadGoods(goodsTypeId,modeLoadMore);
				}
				break;
			}
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			
		}
		
	}
	
	/**
	 * Modes for loadGoods: refresh restarts from the first item, and load-more appends after the
	 * last one.
	 */
	private final int modeRefresh = 0x0000;
	private final int modeLoadMore = 0x0001;
	final int smallPageSize = 10;
	final int pageSize = 20;
	/**
	 * Offset and count of the next request; loadGoods sets both on every call.
	 */
	int pageStart = 0,pageLength = pageSize;
	/**
	 * True from the start of a load-more until its hideProgress, which blocks further scroll
	 * loads.
	 */
	boolean loadingMore = false;
	
	
	
	/**
	 * 加载商品
	 */
	private void loadGoods(String typeIds,int mode){
		// For example, with 20 items shown, load-more asks for start 20 and length 10, while a
		// refresh always asks for start 0 and length 20.
		if(mode == modeRefresh){
			pageStart = 0;
			pageLength = pageSize;
		} else{
			pageStart = goodsList.size();
			pageLength = smallPageSize;
			loadingMore = true;
		}
		// "03" and typeIds narrow the query to this goods type, and the keyword is left empty.
		mClient.request(mActivity, "goods/queryGoods.action", 
				RequestFactory2.buildQueryGoodsRequest(mApplication.getUserId(), "03", typeIds, "", pageStart,pageLength),
				new SessionResponseHandler() {
					
					@Override
					public void showMessage(String msgType, String text) {
						if(goodsList.size() < 1)
							showPromptView(text,0,new RetryListener());
						super.showMessage(msgType, text);
					}

					@Override
					public void handleBody(String body) {
						// The list is cleared only when the refresh reply arrives, so the old
						// goods stay visible while it loads.
						if(mode == modeRefresh) {
							goodsList.clear();
							goodsAdapter.notifyDataSetChanged();
						}
						QueryGoodsEntity queryGoodsEntity = RequestFactory2.parseQueryGoods(body);
						if ("00000000".equals(queryGoodsEntity.getRespCode())) {
							if ((queryGoodsEntity.getList() != null)
									&& (queryGoodsEntity.getList().size() > 0)) {
								goodsList.addAll(queryGoodsEntity.getList());
								goodsAdapter.notifyDataSetChanged();
							} else if(mode == modeLoadMore){
							}
							// Reached after a successful reply that leaves the list empty; it
							// shows the "暂无商品" prompt without a retry button.
							if(goodsList.size() < 1){
								showPromptView("暂无商品", 1, null);
							}
							
						} else {
							ToastUtil.showLong(mActivity, queryGoodsEntity.getRespDesc());
						}
					}
					
					@Override
					public void showProgress() {
						// The full loading view appears only over an empty list; otherwise the
						// pull spinner or the existing grid stays in view.
						if(goodsList.size() < 1)
							showLoadingView();
					}
					
					@Override
					public void hideProgress() {
						// Runs after each request ends. It stops the pull spinner and, for a
						// load-more, clears loadingMore so the next scroll can load.
						refreshLayout.setRefreshing(false);
						if (mode == modeLoadMore)
							loadingMore = false;
						dismissLoadingView();
					}
				});
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(goodsTypeName);
		mHeaderBtn.setVisibility(View.GONE);
		// The first load uses refresh mode, so it starts from item 0.
		loadGoods(goodsTypeId,modeRefresh);
	}

	@Override
	protected void initEvents() {
		
	}

	@Override
	public void onClick(View v) {
		
	}

}
