/*
 * Opens search from the type screen's search box when the keyboard's search action fires.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.activity.ClassificationTypeActivity;

public class ClassificationTypeSearchListener implements TextView.OnEditorActionListener {

    final ClassificationTypeActivity activity;

    public ClassificationTypeSearchListener(ClassificationTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
        if (action == EditorInfo.IME_ACTION_SEARCH) {
            ClassificationTypeActivity.openSearchFrom(activity);
        }
        // Returns true for every action, so the TextView's default handling never runs, even for
        // actions other than search.
        return true;
    }

}
