/*
 * Pull-to-refresh listener for daily specials that reruns initData; the query handler's
 * hideProgress stops the spinner again.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.com.lordavo.pinweicn.activity.DailySpecialActivity;

public class DailySpecialRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final DailySpecialActivity activity;

    public DailySpecialRefreshListener(DailySpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.initData();
    }

}
