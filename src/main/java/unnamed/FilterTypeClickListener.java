/*
 * Handles a tap on a type in the all-goods filter list. The tapped type becomes the only chosen
 * one and both adapters redraw. The goods of that type then load, and the popup closes if it is
 * still showing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.AllGoodsActivity;
import cn.com.lordavo.pinweicn.entity.GoodsType;

public class FilterTypeClickListener implements AdapterView.OnItemClickListener {

    final AllGoodsActivity activity;

    public FilterTypeClickListener(AllGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flags are set by index, e.g. a tap on position 2 of four types gives false, false, true,
        // false.
        for (int i = 0; i < AllGoodsActivity.getGoodsTypes(activity).size(); i++) {
            ((GoodsType) AllGoodsActivity.getGoodsTypes(activity).get(i)).setIschose(i == position);
        }
        AllGoodsActivity.getRecyclerAdapter(activity).notifyDataSetChanged();
        AllGoodsActivity.getTypeAdapter(activity).notifyDataSetChanged();
        // The same position indexes subTypeDetails, which holds because GoodsTypeCallback builds
        // the type list from subTypeDetails in the same order.
        activity.typeKeyword = activity.subTypeDetails.get(position).getsTypeId();
        AllGoodsActivity.loadGoodsFor(activity, activity.typeKeyword, 0);
        if (AllGoodsActivity.getFilterPopup(activity).isShowing()) {
            AllGoodsActivity.getFilterPopup(activity).dismiss();
        }
    }
}
