/*
 * Turns a tap on a comment row into a reply request to the adapter's listener, passing the share
 * row index captured at bind time, that share's id, and the tapped comment's id and author.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final ShareAdapter owner;
    private final int position;

    CommentItemClickListener(ShareAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onItemClick(AdapterView<?> parent, View view, final int commentPosition, long id)
    {
        owner.listener.onCommentReply(position, owner.shares.get(position).getShareId(), owner.shares.get(position).getCommentsList().get(commentPosition).getCommentId(),
                owner.shares.get(position).getCommentsList().get(commentPosition).getCommentUser());
    }
}
