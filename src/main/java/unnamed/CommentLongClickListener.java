/*
 * Chooses which menu a long-pressed comment opens. When the share's author is the signed-in user,
 * the copy-and-delete items go to CommentMenuClickListener; otherwise the copy-only item goes to
 * CommentCopyClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.BaseApplication;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener {
    final ShareAdapter owner;
    private final int position;

    CommentLongClickListener(ShareAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, final int commentPosition, long id) {
        // The check is on the share's author, not the comment's author, and the share's user id
        // must be non-null.
        if (owner.shares.get(position).getUserId().equals(
                ((BaseApplication) owner.context.getApplicationContext()).getUserId()))
        {
            new AlertDialog.Builder(owner.context).setItems(owner.ownMenuItems, new CommentMenuClickListener(this, position, commentPosition)).show();
        }
        else
        {
            new AlertDialog.Builder(owner.context).setItems(owner.otherMenuItems, new CommentCopyClickListener(this, position, commentPosition)).show();
        }
        return true;
    }
}
