/*
 * Reloads the goods of the activity's current type keyword from page 0 when the user pulls down.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.com.lordavo.pinweicn.activity.AllGoodsActivity;

/**
 * Pull-to-refresh reloads page 0 of the selected type, replacing the list.
 */
public class GoodsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AllGoodsActivity activity;

    public GoodsRefreshListener(AllGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Page 0 tells the goods callback to replace the list instead of appending to it.
        AllGoodsActivity.loadGoodsFor(activity, activity.typeKeyword, 0);
    }

}
