/*
 * Forwards any click on a row's header area to the adapter listener's onHeaderClick, ignoring the
 * view.
 */
package unnamed;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
    final ShareAdapter owner;

    HeaderClickListener(ShareAdapter owner) {
        this.owner = owner;
    }

    public void onClick(View view)
    {
        owner.listener.onHeaderClick();
    }
}
