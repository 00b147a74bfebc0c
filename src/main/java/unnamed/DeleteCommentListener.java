/*
 * Dialog button listener that builds a delete-comment request when clicked. The request uses the
 * logged-in user's id and phone number plus the stored comment id and share id.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.NewMessageDetailActivity;

public class DeleteCommentListener
    implements DialogInterface.OnClickListener
{
    final NewMessageDetailActivity activity;
    private final String commentId;
    private final String shareId;

    public DeleteCommentListener(NewMessageDetailActivity activity, String paramString1, String paramString2)
    {
        this.activity = activity;
        this.commentId = paramString1;
        this.shareId = paramString2;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // Passes the activity, the "comment/delComment.action" path, the request and a
        // CommentListCallback bound to this listener to the client's a method.
        NewMessageDetailActivity.getClient(this.activity).a(NewMessageDetailActivity.getActivity(this.activity), "comment/delComment.action", PinweiApi.buildDelCommentRequest(NewMessageDetailActivity.getBaseApplication(this.activity).getUserId(), NewMessageDetailActivity.getBaseApplication(this.activity).getPhoneNumber(), this.commentId, this.shareId), new CommentListCallback(this));
    }
}
