/*
 * Confirm button for deleting a comment. It sends comment/delComment.action with the user id,
 * phone number, share id and comment id through the fragment's httpClient. The share's list
 * position goes to DeleteCommentCallback2 so the reply can update that share's comments.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteCommentClickListener2 implements DialogInterface.OnClickListener {
    final ShareFeedFragment owner;
    private final String shareId;
    private final String commentId;
    private final int position;

    DeleteCommentClickListener2(ShareFeedFragment shareFeedFragment, String str, String str2, int i) {
        this.owner = shareFeedFragment;
        this.shareId = str;
        this.commentId = str2;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.httpClient.request(this.owner.activity,
                "comment/delComment.action",
                PinweiApi.buildDelCommentRequest(this.owner.application.getUserId(), this.owner.application.getPhoneNumber(), this.shareId,
                        this.commentId),
                new DeleteCommentCallback2(this, this.position));
    }
}
