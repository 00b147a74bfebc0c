/*
 * Loads the next page of favourites with mode 1 when the list comes to rest with its last row
 * visible.
 */
package unnamed;

import android.widget.AbsListView;

import cn.com.lordavo.pinweicn.activity.MyCollectActivity;

public class CollectScrollListener implements AbsListView.OnScrollListener {
    final MyCollectActivity owner;

    public CollectScrollListener(MyCollectActivity myCollectActivity) {
        this.owner = myCollectActivity;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            // 0 is AbsListView's idle scroll state. The load is skipped while a swipe refresh is
            // running, so a page is not appended during a full reload.
            case 0:
                if (!this.owner.refreshLayout.isRefreshing() && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    this.owner.loadRecords(1);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
