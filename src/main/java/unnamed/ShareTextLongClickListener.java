/*
 * On a long press of a share's text, opens the copy-only menu handled by
 * ShareTextCopyClickListener and returns true so the press counts as consumed.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class ShareTextLongClickListener implements View.OnLongClickListener {
    final ShareAdapter owner;
    private final int position;

    ShareTextLongClickListener(ShareAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public boolean onLongClick(View view) {
        new AlertDialog.Builder(owner.context).setItems(owner.otherMenuItems, new ShareTextCopyClickListener(this, position)).show();
        return true;
    }
}
