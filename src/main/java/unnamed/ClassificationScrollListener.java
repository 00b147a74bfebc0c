/*
 * Triggers loading more classification goods when the list comes to rest at its end; onScroll is
 * left empty because only the idle state is acted on.
 */
package unnamed;

import android.widget.AbsListView;

import cn.com.lordavo.pinweicn.activity.ClassificationActivity;

public class ClassificationScrollListener implements AbsListView.OnScrollListener {

    final ClassificationActivity activity;

    public ClassificationScrollListener(ClassificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Loads only when no refresh is running and the last adapter item is visible; with
                // 20 items, getLastVisiblePosition() must be 19. The argument 1 differs from the 0
                // used on refresh.
                if (!activity.refreshLayout.isRefreshing() && view.getLastVisiblePosition() == view.getCount() - 1) {
                    activity.loadGoods(1);
                }
                break;
            default:
                break;
        }
    }

}
