/*
 * Retry action behind the balance screen's error prompt: it shows the loading view first, then
 * reloads records with mode 0.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.MyBalanceActivity;

public class BalanceRetryClickListener implements View.OnClickListener {
    final MyBalanceActivity owner;

    BalanceRetryClickListener(MyBalanceActivity myBalanceActivity) {
        this.owner = myBalanceActivity;
    }

    @Override
    public void onClick(View view) {
        MyBalanceActivity.showLoading(this.owner);
        this.owner.loadRecords(0);
    }
}
