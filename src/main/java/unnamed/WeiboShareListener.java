/*
 * On a share-option click, closes the activity's dialog first, if it exists and is showing, and
 * then calls weiboshare(), the reverse order of the other share listeners.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.WebActivity;

public class WeiboShareListener implements View.OnClickListener {
    final WebActivity activity;

    public WeiboShareListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.dialog != null && this.activity.dialog.isShowing()) {
            this.activity.dialog.cancel();
        }
        this.activity.weiboshare();
    }
}
