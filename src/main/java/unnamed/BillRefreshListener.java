/*
 * Pull-to-refresh on the invoice list screen asks the activity to reload its bill list.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.com.lordavo.pinweicn.activity.Pc_MyBillListActivity;

public class BillRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final Pc_MyBillListActivity activity;

    public BillRefreshListener(Pc_MyBillListActivity pc_mybilllistactivity) {
        activity = pc_mybilllistactivity;
    }

    @Override
    public void onRefresh() {
        activity.loadBillList();
    }
}
