/*
 * Pull-to-refresh handler for the my-orders list. Each swipe starts a mode-0 load, which clears
 * orderList before adding the reply.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

import cn.com.lordavo.pinweicn.activity.Pc_MyOrderActivity;

public class OrderListRefreshListener implements OnRefreshListener {
  final Pc_MyOrderActivity activity;
  public OrderListRefreshListener(Pc_MyOrderActivity activity) {
	  this.activity = activity;
  }
  
	@Override
  	public void onRefresh() {
			activity.loadOrders(0);
  	}
}
