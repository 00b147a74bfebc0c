/*
 * Retry button handler for the classification screen: it shows the loading indicator first, then
 * reloads goods with argument 0, as pull-to-refresh does.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.ClassificationActivity;

public class ClassificationRetryClickListener implements View.OnClickListener {

    final ClassificationActivity activity;

    ClassificationRetryClickListener(ClassificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClassificationActivity.showLoadingA(activity);
        activity.loadGoods(0);
    }

}
