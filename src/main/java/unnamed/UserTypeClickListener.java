/*
 * Passes the tapped label view and the bound share's user type code to onUserTypeClick.
 */
package unnamed;

import android.view.View;

class UserTypeClickListener implements View.OnClickListener {
    final ShareAdapter owner;
    private final int position;

    UserTypeClickListener(ShareAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view)
    {
        owner.listener.onUserTypeClick(view, owner.shares.get(position).getUserType());
    }
}
