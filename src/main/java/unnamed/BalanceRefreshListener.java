/*
 * Swipe-to-refresh on the balance screen reloads records with mode 0, the same reload that the
 * retry prompt uses.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.com.lordavo.pinweicn.activity.MyBalanceActivity;

public class BalanceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyBalanceActivity owner;

    public BalanceRefreshListener(MyBalanceActivity myBalanceActivity) {
        this.owner = myBalanceActivity;
    }

    @Override
    public void onRefresh() {
        this.owner.loadRecords(0);
    }
}
