/*
 * Handles the share owner's comment menu, whose items are copy at index 0 and delete at index 1.
 * Delete forwards the comment id, the share owner's id, the row index and the share id to the
 * listener; any other choice copies the trimmed comment text; the dialog is closed either way.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

@SuppressWarnings("deprecation")
class CommentMenuClickListener implements DialogInterface.OnClickListener {
    final CommentLongClickListener owner;
    private final int position;
    private final int commentPosition;

    CommentMenuClickListener(CommentLongClickListener owner, int position, int commentPosition) {
        this.owner = owner;
        this.position = position;
        this.commentPosition = commentPosition;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // Only index 1 deletes, so any other index falls through to copying.
        if (which == 1)
        {
            // 删除评论
            owner.owner.listener.onCommentDelete(owner.owner.shares.get(position).getCommentsList().get(commentPosition).getCommentId(), owner.owner.shares.get(position)
                    .getUserId(), position, owner.owner.shares.get(position).getShareId());
        }
        else
        {
            // 复制评论
            ClipboardManager clip = (ClipboardManager) owner.owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(owner.owner.shares.get(position).getCommentsList().get(commentPosition).getCommentText().trim());
        }
        dialog.dismiss();
    }
}
