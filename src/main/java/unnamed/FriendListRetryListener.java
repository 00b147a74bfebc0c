/*
 * Click listener for the retry prompt shown after a failed friend-list load. A click calls
 * loadHomePageFriendsFor on the activity held by the failed FriendListCallback.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.NewFriendMainActivity;

class FriendListRetryListener implements View.OnClickListener
{
    final FriendListCallback callback;

    FriendListRetryListener(FriendListCallback paramFriendListCallback)
    {
        this.callback = paramFriendListCallback;
    }

    public void onClick(View paramView)
    {
        NewFriendMainActivity.loadHomePageFriendsFor(this.callback.activity);
    }
}
