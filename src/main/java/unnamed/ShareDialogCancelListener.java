/*
 * Dialog button listener for ShareFeedFragment whose onClick body is empty, so pressing it does
 * nothing beyond the click itself.
 */
package unnamed;

import android.content.DialogInterface;

class ShareDialogCancelListener implements DialogInterface.OnClickListener {
    final ShareFeedFragment owner;

    ShareDialogCancelListener(ShareFeedFragment shareFeedFragment) {
        this.owner = shareFeedFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
