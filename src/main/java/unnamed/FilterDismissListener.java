/*
 * Restores the all-goods screen when its filter popup closes: the hint view is hidden, the goods
 * list is shown again, and the filter button gets back its unfold icon.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.AllGoodsActivity;

public class FilterDismissListener implements PopupWindow.OnDismissListener {

    final AllGoodsActivity activity;

    public FilterDismissListener(AllGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        AllGoodsActivity.getHintView(activity).setVisibility(View.GONE);
        AllGoodsActivity.getRecyclerView(activity).setVisibility(View.VISIBLE);
        activity.filterButton.setImageResource(R.mipmap.icon_navbar_unfold);
    }
}
