/*
 * Retry action behind the favourites error prompt: it shows the loading view, then reloads records
 * with mode 0.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.MyCollectActivity;

public class CollectRetryClickListener implements View.OnClickListener {
    final MyCollectActivity owner;

    CollectRetryClickListener(MyCollectActivity myCollectActivity) {
        this.owner = myCollectActivity;
    }

    @Override
    public void onClick(View view) {
        MyCollectActivity.showLoading(this.owner);
        this.owner.loadRecords(0);
    }
}
