/*
 * Retry button handler attached to the daily-special prompt; a click reruns initData, the same
 * call pull-to-refresh makes.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.DailySpecialActivity;

public class DailySpecialRetryClickListener implements View.OnClickListener {

    final DailySpecialActivity activity;

    DailySpecialRetryClickListener(DailySpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initData();
    }

}
