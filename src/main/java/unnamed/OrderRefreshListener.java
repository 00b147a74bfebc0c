/*
 * Reloads DelingsRecordActivity's orders from the start by calling loadOrders with 0 whenever the
 * user pulls its list down to refresh.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.com.lordavo.pinweicn.activity.DelingsRecordActivity;

public class OrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DelingsRecordActivity activity;

    public OrderRefreshListener(DelingsRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadOrders(0);
    }
}
