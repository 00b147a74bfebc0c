/*
 * Switches UserSafetyTroubleActivity between its question layout and its no-question layout as a
 * compound button is toggled.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import cn.com.lordavo.pinweicn.activity.UserSafetyTroubleActivity;

public class SafetyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final UserSafetyTroubleActivity activity;

    public SafetyCheckedChangeListener(UserSafetyTroubleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The two layouts are always set to opposite states, so exactly one is visible after each
        // change: checked shows questionLayout and unchecked shows noQuestionLayout.
        if (isChecked) {
            this.activity.questionLayout.setVisibility(View.VISIBLE);
            this.activity.noQuestionLayout.setVisibility(View.GONE);
        } else {
            this.activity.questionLayout.setVisibility(View.GONE);
            this.activity.noQuestionLayout.setVisibility(View.VISIBLE);
        }
    }
}
