/*
 * Lists the goods of one goods type in a paged grid and opens a web detail page when an item is
 * tapped. The type id and name come from the launching intent: the name becomes the header title
 * and the id is sent, with the user id, in every request. loadGoods handles both kinds of fetch. A
 * refresh starts at offset 0 with 20 items, and a load-more continues from the current list size
 * with 10. Two flags gate scroll-triggered loads: isLoading is set when a request starts and
 * cleared in hideProgress, and noMoreGoods is set by an empty load-more page and cleared by the
 * next refresh.
 */
package cn.com.lordavo.pinweicn.activity.safeshop;

import android.content.Context;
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
import cn.com.lordavo.pinweicn.entity.QueryOverseasGoodsEntity;
import cn.com.lordavo.pinweicn.entity.QueryOverseasGoodsEntity.QueryOverseasGoodsDetailEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.FormatUtil;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.ViewHolder;

public class OverseasGoodsActivity extends BaseActivity {
	
	SwipeRefreshLayout refreshLayout;
	private GridView gridView;
	private GoodsAdapter goodsAdapter = null;
	List<QueryOverseasGoodsDetailEntity> goods = new ArrayList<QueryOverseasGoodsDetailEntity>();
	View footerView = null;
	String goodsTypeId;
	String goodsTypeName;
	
	/**
	 * The bundle carries the full detail-page URL under the "goodsCode" key and the fixed value
	 * "05" under "orderSourc". The tapped position indexes goods directly.
	 */
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			//封装商品详情地址和订单来源到bundle中
			Bundle bundle = new Bundle();
			bundle.putString(
					"goodsCode",
					BaseApplication.apiBaseUrl
							+ "goods/queryGoodsDetailWap.action?goodsCode="
							+ goods.get(position).getGoodsCode());
			bundle.putString("orderSourc", "05");
			startActivity(WebActivity.class, bundle);
		}
	};

	private final int refreshType = 0;
	private final int loadMoreType = 1;
	final int smallPageSize = 10;
	final int largePageSize = 20;
	int offset = 0;
	int pageSize = largePageSize;
	/**
	 * isLoading stops a second scroll-triggered load while a request is in flight. noMoreGoods
	 * stops further load-more requests after an empty page, until the next refresh.
	 */
	boolean isLoading = false;
	boolean noMoreGoods = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_overseas_goods_layout;
	}
	
	@Override
	protected void getIntentBundle() {
		// Either extra may be absent. The name is used as the header text and the id is passed to
		// every loadGoods call.
		goodsTypeId = getIntent().getStringExtra("goodsTypeId");
		goodsTypeName = getIntent().getStringExtra("goodsTypeName");
		super.getIntentBundle();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
		refreshLayout.setOnRefreshListener(new GoodsRefreshListener());
		refreshLayout.setColorScheme(R.color.holo_blue_bright,
				R.color.holo_green_light, R.color.holo_orange_light,
				R.color.holo_red_light);
		
		gridView = (GridView) findViewById(R.id.gridview_more_activities);
		gridView.setAdapter(goodsAdapter);
		gridView.setOnItemClickListener(itemClickListener);
		gridView.setOnScrollListener(new GoodsScrollListener());
		
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		// The adapter displays the goods list, which the response handler changes in place before
		// calling notifyDataSetChanged.
		goodsAdapter = new GoodsAdapter(mActivity, goods);
		gridView.setAdapter(goodsAdapter);
	}

	@Override
	protected void initEvents() {

		
	}

	@Override
	protected void initData() {
		
		mHeaderTv.setText(goodsTypeName);
		mHeaderBtn.setVisibility(View.GONE);
		
		// The initial load is a refresh: offset 0, page size 20.
		loadGoods(goodsTypeId,refreshType);
	}

	class GoodsRetryClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			loadGoods(goodsTypeId,refreshType);
		}
	}
	
	class GoodsScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// A load-more starts only when scrolling has stopped, the last row is visible, no
				// refresh or request is running, and the server has not yet returned an empty
				// page.
				if (!refreshLayout.isRefreshing() && !isLoading && !noMoreGoods
						&& view.getLastVisiblePosition() == view.getCount() - 1) {
					loadGoods(goodsTypeId,loadMoreType);
				}
				break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	}


	class GoodsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh() {
			loadGoods(goodsTypeId,refreshType);
		}
	}
	
	private void loadGoods(final String goodsTypeId,final int type) {
		// The flag is raised before the request and lowered only in hideProgress.
		isLoading = true;
		if (type == refreshType) {
			noMoreGoods = false;
			offset = 0;
			pageSize = largePageSize;
		} else {
			// Example: with 30 goods loaded, the next page is requested as offset 30, size 10.
			offset = goods.size();
			pageSize = smallPageSize;
		}
		mClient.request(mActivity, "goods/queryOverseasGoodsList.action",
				RequestFactory2.buildOverseasGoodsRequest(mApplication.getUserId(), goodsTypeId,
						offset, pageSize), new SessionResponseHandler() {
					@Override
					public void showMessage(String code, String msg) {
						// Unlike the error handling for a single page type, the retry prompt
						// appears for any failed load, as long as the list is empty.
						if (goods.size() < 1) {
							showPromptView(msg, 0,
									new GoodsRetryClickListener());
						}
						super.showMessage(code, msg);
					}

					@Override
					public void handleBody(String body) {
						// The list is cleared only when a body arrives, so existing goods remain
						// visible during a refresh.
						if (type == refreshType) {
							goods.clear();
							goodsAdapter.notifyDataSetChanged();
						}
						QueryOverseasGoodsEntity temp = RequestFactory2
								.parseOverseasGoods(body);
						if ("00000000".equals(temp.getRespCode())) {
							if(temp.getGoodsList()!=null&&temp.getGoodsList().size()>0){
								goods.addAll(temp.getGoodsList());
								goodsAdapter.notifyDataSetChanged();
							}else {
								if (type == loadMoreType) {
									// An empty page during load-more sets noMoreGoods. This screen
									// has no footer to show that state.
									noMoreGoods = true;
								}
							}
							if (goods.size() < 1) {
								// A successful response that leaves the list empty shows the
								// prompt with no message text.
								showPromptView(null, 1, null);
							}
						} else {
							ToastUtil.show(mActivity, temp.getRespDesc());
						}
					}

					@Override
					public void showProgress() {
						// The full-screen loading view is shown only when nothing is displayed.
						// Otherwise no extra progress UI is shown here.
						if (goods.size() < 1) {
							showLoadingView();
						}
					}

					@Override
					public void hideProgress() {
						// For both load types this clears the loading flag, stops the swipe
						// indicator and dismisses the loading view.
						isLoading = false;
						refreshLayout.setRefreshing(false);
						dismissLoadingView();
					}

				});
	}
	
	class GoodsAdapter extends BaseListAdapter<QueryOverseasGoodsDetailEntity> {

		public GoodsAdapter(Context context,
				List<QueryOverseasGoodsDetailEntity> mList) {
			super(context, mList, R.layout.overseas_item_horizontal_goods);
		}

		@Override
		public void convert(ViewHolder holder, QueryOverseasGoodsDetailEntity item) {
			// The price line is the rmb string resource followed by FormatUtil's formatting of the
			// goods price.
			holder.setText2(R.id.tv_goods_name, item.getGoodsName())
					.setText2(R.id.price_tv, mActivity.getString(R.string.rmb) + FormatUtil.formatAmount(item.getGoodsPrice()))
					.setImageUrl(R.id.coupon_picture_im, item.getGoodsImgUrl());
		}

	}
	
}
