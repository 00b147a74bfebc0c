/*
 * Forwards a click on the new-message bar shown in header mode to the adapter listener's
 * onNewMessageClick.
 */
package unnamed;

import android.view.View;

class HeaderNewMessageClickListener implements View.OnClickListener {
    final ShareAdapter owner;

    HeaderNewMessageClickListener(ShareAdapter owner) {
        this.owner = owner;
    }

    public void onClick(View view)
    {
        owner.listener.onNewMessageClick();
    }
}
