/*
 * Handles one order-list request for the my-orders screen in one of two modes. Mode 0 clears
 * orderList before adding the reply, and mode 1 appends to it. The callback shares orderList,
 * footerView, refreshLayout and loadFinished with the activity. OrderListScrollListener reads
 * loadFinished before asking for mode 1.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.Pc_MyOrderActivity;
import cn.com.lordavo.pinweicn.entity.MyOrderListEntity;

public class OrderListCallback extends HttpCallback {
  final Pc_MyOrderActivity activity;
  private final int mode;
  public OrderListCallback(Pc_MyOrderActivity activity, int mode) {
	  this.activity = activity;
	  this.mode = mode;
  }
  
  
	@Override
	public void onFailure(String errorCode, String errorDesc) {
		activity.footerView.setVisibility(View.GONE);
		// The retry prompt replaces the screen only when a mode-0 load fails with no rows to show.
		// A failed mode-1 load just hides the footer.
		if (mode == 0 && activity.orderList.size() < 1) {
			Pc_MyOrderActivity.showPrompt(activity, errorDesc, new RetryClickListener3(activity));
		}
		super.onFailure(errorCode, errorDesc);
    }
	
	@Override
	public void onSuccess(String responseString) {
		MyOrderListEntity entity = PinweiApi
				.parseMyOrderList(responseString);
		if ("00000000".equals(entity.getRespCode())) {
			// Only a successful refresh clears the list, so an error code keeps the rows shown.
			if (mode == 0) {
				activity.orderList.clear();
				Pc_MyOrderActivity.getAdapter(activity).notifyDataSetChanged();
			}
			// A mode-1 reply without entries turns the load-more indicator off. After any reply
			// with the matching code, an empty list shows the no-data prompt below.
			if (entity.getList() != null && entity.getList().size() > 0) {
				activity.orderList.addAll(entity.getList());
				Pc_MyOrderActivity.getAdapter(activity).notifyDataSetChanged();
				activity.footerView.setVisibility(View.GONE);
			} else {
				if (mode == 1) {
					Pc_MyOrderActivity.showLoadMore(activity, false);
				}
			}
			if(activity.orderList.size()<1){
				Pc_MyOrderActivity.showPrompt(activity, "无订单数据", null);
			}
		} else {
			// Any other response code leaves the list untouched, hides the footer and toasts the
			// description.
			activity.footerView.setVisibility(View.GONE);
			ToastUtil.showToast(Pc_MyOrderActivity.getContext(activity), entity.getRespDesc());
		}
	}
	
	
	@Override
	public void onStart() {
		// Mode 0 shows the loading view only when the list is empty, so existing rows stay visible
		// during pull-to-refresh. Mode 1 shows the load-more indicator instead.
		if (mode == 0) {
			activity.footerView.setVisibility(View.GONE);
			if(activity.orderList.size() < 1){
				Pc_MyOrderActivity.showLoading(activity);
			}
		} else {
			Pc_MyOrderActivity.showLoadMore(activity, true);
		}
	}
	
	@Override
	public void onFinish() {
		// loadFinished is set here in onFinish, which lets the scroll listener start a mode-1
		// load. Only mode 0 stops the refresh spinner and dismisses the loading view.
		activity.loadFinished = true;
		if (mode == 0) {
			activity.refreshLayout.setRefreshing(false);
			Pc_MyOrderActivity.dismissLoading(activity);
		}
	}
}
