/*
 * Retry action behind the share feed's error bar: it shows the loading bar, then reloads the feed
 * with mode 0.
 */
package unnamed;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ShareFeedFragment owner;

    RetryClickListener(ShareFeedFragment shareFeedFragment) {
        this.owner = shareFeedFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.showLoadingBar();
        this.owner.loadShares(0);
    }
}
