/*
 * Lets the keyboard's Done action on a login field start login directly.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.activity.UserLoginActivity;

public class LoginEditorActionListener implements TextView.OnEditorActionListener {

    final UserLoginActivity activity;

    public LoginEditorActionListener(final UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            UserLoginActivity.login(activity);
        }
        // Returns true for every action, so the event counts as handled even when it is not Done.
        return true;
    }
}
