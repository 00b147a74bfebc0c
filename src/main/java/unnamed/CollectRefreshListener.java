/*
 * Swipe-to-refresh on the favourites screen reloads records with mode 0, the same call that the
 * retry prompt makes.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.com.lordavo.pinweicn.activity.MyCollectActivity;

public class CollectRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyCollectActivity owner;

    public CollectRefreshListener(MyCollectActivity myCollectActivity) {
        this.owner = myCollectActivity;
    }

    @Override
    public void onRefresh() {
        this.owner.loadRecords(0);
    }
}
