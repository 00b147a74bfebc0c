/*
 * Attached to each row's open button; a click sends the bound row index and that share's id to
 * onShareClick.
 */
package unnamed;

import android.view.View;

class ShareOpenClickListener implements View.OnClickListener {
    final ShareAdapter owner;
    private final int position;

    ShareOpenClickListener(ShareAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view)
    {
        owner.listener.onShareClick(position, owner.shares.get(position).getShareId());
    }
}
