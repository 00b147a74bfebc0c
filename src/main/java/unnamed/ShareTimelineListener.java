/*
 * On a share-option click, calls the activity's share(3), then cancels the activity's dialog if it
 * exists and is showing.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.WebActivity;

public class ShareTimelineListener implements View.OnClickListener {
    final WebActivity activity;

    public ShareTimelineListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.share(3);
        if (this.activity.dialog != null && this.activity.dialog.isShowing()) {
            this.activity.dialog.cancel();
        }
    }
}
