/*
 * Asks for more orders when the my-orders list comes to rest with its last item visible.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import cn.com.lordavo.pinweicn.activity.Pc_MyOrderActivity;

public class OrderListScrollListener implements OnScrollListener {
  final Pc_MyOrderActivity activity;
  public OrderListScrollListener(Pc_MyOrderActivity activity) {
	  this.activity = activity;
  }
  
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// No load starts while pull-to-refresh is running. Otherwise loadOrders(1) runs only
			// when the last visible position is count − 1 and loadFinished, set in
			// OrderListCallback.onFinish, is true.
			if (activity.refreshLayout.isRefreshing()) {
			} else {
				if (view.getLastVisiblePosition() == view.getCount() - 1) {
					if(activity.loadFinished){
						activity.loadOrders(1);
					}
				}
			}
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			break;
		}
	}
	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	}
}
