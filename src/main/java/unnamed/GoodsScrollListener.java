/*
 * Loads more goods on the all-goods screen when a scroll comes to rest with the list's last row in
 * view.
 */
package unnamed;

import android.widget.AbsListView;

import cn.com.lordavo.pinweicn.activity.AllGoodsActivity;

public class GoodsScrollListener implements AbsListView.OnScrollListener {

    final AllGoodsActivity activity;

    public GoodsScrollListener(AllGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Nothing loads while the refresh layout is refreshing, so a pull-to-refresh and
                // this load never overlap. With 20 rows, for example, the last visible position
                // must be 19.
                if (!activity.refreshLayout.isRefreshing() && view.getLastVisiblePosition() == view.getCount() - 1) {
                    AllGoodsActivity.loadGoodsFor(activity, activity.typeKeyword, 1);
                }
                break;
            default:
                break;
        }
    }

}
