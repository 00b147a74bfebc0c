/*
 * Swipe-to-refresh on the share feed reloads it with mode 0, the same call that the retry bar
 * makes.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

class FriendListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ShareFeedFragment owner;

    FriendListRefreshListener(ShareFeedFragment shareFeedFragment) {
        this.owner = shareFeedFragment;
    }

    @Override
    public void onRefresh() {
        this.owner.loadShares(0);
    }
}
