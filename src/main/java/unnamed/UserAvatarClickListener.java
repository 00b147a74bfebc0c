/*
 * Sends the bound share's user type and then its user id to onUserClick when the avatar is tapped.
 */
package unnamed;

import android.view.View;

class UserAvatarClickListener implements View.OnClickListener {
    final ShareAdapter owner;
    private final int position;

    UserAvatarClickListener(ShareAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view)
    {
        owner.listener.onUserClick(owner.shares.get(position).getUserType(), owner.shares.get(position).getUserId());
    }
}
