package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.AllGoodsActivity;

/**
 * When the type popup closes, hides the type label, shows the goods list again and resets the
 * filter icon to unfold.
 */
public class GoodsTypePopupDismissListener implements PopupWindow.OnDismissListener {

    final AllGoodsActivity activity;

    public GoodsTypePopupDismissListener(AllGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        AllGoodsActivity.getTypeLabel(activity).setVisibility(View.GONE);
        AllGoodsActivity.getGoodsRecyclerView(activity).setVisibility(View.VISIBLE);
        activity.filterButton.setImageResource(R.mipmap.icon_navbar_unfold);
    }
}
