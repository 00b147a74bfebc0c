/*
 * Runs the classification goods search when the keyboard's search action fires in the search box.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.activity.ClassificationActivity;

public class ClassificationSearchListener implements TextView.OnEditorActionListener {

    final ClassificationActivity activity;

    public ClassificationSearchListener(ClassificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
        if (action == EditorInfo.IME_ACTION_SEARCH) {
            ClassificationActivity.searchGoodsFor(activity);
        }
        // Returning false leaves the event unconsumed, so the TextView still applies its default
        // editor-action handling, the search action included.
        return false;
    }

}
