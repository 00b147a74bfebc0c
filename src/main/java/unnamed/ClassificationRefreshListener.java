/*
 * Pull-to-refresh listener that reloads the classification goods by calling loadGoods with 0,
 * where the scroll listener's load-more path passes 1.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.com.lordavo.pinweicn.activity.ClassificationActivity;

public class ClassificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ClassificationActivity activity;

    public ClassificationRefreshListener(ClassificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadGoods(0);
    }

}
