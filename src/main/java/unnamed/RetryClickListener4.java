/*
 * Handles the retry button of UserSafetyTroubleActivity. SafetyQuestionListCallback installs it
 * when loading fails, and a click calls the activity's retry().
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.UserSafetyTroubleActivity;

public class RetryClickListener4 implements View.OnClickListener {
    final UserSafetyTroubleActivity activity;

    RetryClickListener4(UserSafetyTroubleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.retry();
    }
}
