/*
 * Loads the next page of orders when the list comes to rest with its last row visible, unless a
 * pull-to-refresh is running or no more pages are flagged.
 */
package unnamed;

import android.widget.AbsListView;

import cn.com.lordavo.pinweicn.activity.DelingsRecordActivity;

public class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final DelingsRecordActivity activity;

    public LoadMoreScrollListener(DelingsRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Returns early while the refresh indicator shows, so no next-page load starts
                // during a refresh.
                if (activity.swipeRefreshLayout.isRefreshing()){
                    return;
                }
                // reached the last item: load the next page
                if (view.getLastVisiblePosition() == view.getCount() - 1 && activity.hasMore) {
                    activity.loadOrders(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only state changes matter, so per-frame scroll events are ignored.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {}
}
