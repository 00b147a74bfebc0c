/*
 * Handles the one-item menu opened by long-pressing a comment on another user's share. Choosing
 * the first item copies the comment text, trimmed, to the clipboard, and any choice closes the
 * dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

/**
 * The deprecated android.text.ClipboardManager is used for setText, so its deprecation warning is
 * silenced here.
 */
@SuppressWarnings("deprecation")
class CommentCopyClickListener implements DialogInterface.OnClickListener {
    final CommentLongClickListener owner;
    private final int position;
    private final int commentPosition;

    CommentCopyClickListener(CommentLongClickListener owner, int position, int commentPosition) {
        this.owner = owner;
        this.position = position;
        this.commentPosition = commentPosition;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        if (which == 0)
        {
            // 复制评论
            ClipboardManager clip = (ClipboardManager) owner.owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(owner.owner.shares.get(position).getCommentsList().get(commentPosition).getCommentText().trim());
        }
        dialog.dismiss();
    }
}
