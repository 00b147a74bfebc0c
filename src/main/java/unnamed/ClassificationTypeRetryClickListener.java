/*
 * Retry button handler for the type screen; a click reruns the activity's initData to request the
 * goods types again.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.ClassificationTypeActivity;

public class ClassificationTypeRetryClickListener implements View.OnClickListener {

    final ClassificationTypeActivity activity;

    ClassificationTypeRetryClickListener(ClassificationTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.initData();
    }

}
