package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.com.lordavo.pinweicn.activity.AllGoodsActivity;

/**
 * Pull-to-refresh reloads page 0 of the selected type, replacing the list.
 */
public class GoodsListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AllGoodsActivity activity;

    public GoodsListRefreshListener(AllGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        AllGoodsActivity.loadGoods(activity, activity.selectedTypeName, 0);
    }

}
