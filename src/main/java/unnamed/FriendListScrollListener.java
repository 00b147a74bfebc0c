/*
 * Appends the next page of shares with loadShares(1) when the list comes to rest with its last row
 * visible.
 */
package unnamed;

import android.widget.AbsListView;

class FriendListScrollListener implements AbsListView.OnScrollListener {
    final ShareFeedFragment owner;

    FriendListScrollListener(ShareFeedFragment shareFeedFragment) {
        this.owner = shareFeedFragment;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            case 0:
                // Also requires firstLoad, which ShareListCallback sets in hideProgress, so no
                // page is appended before a first request has ended or while a refresh runs.
                if (!this.owner.swipeRefresh.isRefreshing() && absListView.getLastVisiblePosition() == absListView.getCount() - 1 && this.owner.firstLoad) {
                    this.owner.loadShares(1);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
