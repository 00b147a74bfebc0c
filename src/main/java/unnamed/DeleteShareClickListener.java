/*
 * Confirm button for deleting a share. It posts share/delShare.action with the user id, phone
 * number and share id, and hands the share's list position to DeleteShareCallback so it can remove
 * that row.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteShareClickListener implements DialogInterface.OnClickListener {
    final ShareFeedFragment owner;
    private final String shareId;
    private final int position;

    DeleteShareClickListener(ShareFeedFragment shareFeedFragment, String str, int i) {
        this.owner = shareFeedFragment;
        this.shareId = str;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.httpClient.request(this.owner.activity, "share/delShare.action",
                PinweiApi.buildDelShareRequest(this.owner.application.getUserId(), this.owner.application.getPhoneNumber(), this.shareId),
                new DeleteShareCallback(this, this.position));
    }
}
