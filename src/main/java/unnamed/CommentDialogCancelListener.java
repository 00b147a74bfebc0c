/*
 * Dialog button listener for ShareFeedFragment whose onClick body is empty, so the button triggers
 * no request or state change.
 */
package unnamed;

import android.content.DialogInterface;

class CommentDialogCancelListener implements DialogInterface.OnClickListener {
    final ShareFeedFragment owner;

    CommentDialogCancelListener(ShareFeedFragment shareFeedFragment) {
        this.owner = shareFeedFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
