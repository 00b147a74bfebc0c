/*
 * Attached to each row's delete button; a click calls onCommentsClick with the share's id and the
 * row index captured at bind time.
 */
package unnamed;

import android.view.View;

class ShareCommentsClickListener implements View.OnClickListener {
    final ShareAdapter owner;
    private final int position;

    ShareCommentsClickListener(ShareAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view)
    {
        owner.listener.onCommentsClick(owner.shares.get(position).getShareId(), position);
    }
}
