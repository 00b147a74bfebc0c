/*
 * Forwards a click on the first row's new-message bar to the adapter listener's onNewMessageClick.
 */
package unnamed;

import android.view.View;

class NewMessageClickListener implements View.OnClickListener {
    final ShareAdapter owner;

    NewMessageClickListener(ShareAdapter owner) {
        this.owner = owner;
    }

    public void onClick(View view)
    {
        owner.listener.onNewMessageClick();
    }
}
