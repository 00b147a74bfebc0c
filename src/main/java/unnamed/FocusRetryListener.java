/*
 * Click listener for the retry prompt shown after a failed follow-list load. A click calls
 * loadMyFocusFor on the activity held by the failed FocusListCallback2.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.NewFriendMainActivity;

class FocusRetryListener implements View.OnClickListener
{
    final FocusListCallback2 callback;

    FocusRetryListener(FocusListCallback2 paramFocusListCallback2)
    {
        this.callback = paramFocusListCallback2;
    }

    public void onClick(View paramView)
    {
        NewFriendMainActivity.loadMyFocusFor(this.callback.activity);
    }
}
