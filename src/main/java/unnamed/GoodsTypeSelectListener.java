/*
 * Selects a goods type in the type list and reloads page 0 of goods for it.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.AllGoodsActivity;
import cn.com.lordavo.pinweicn.entity.GoodsType;

public class GoodsTypeSelectListener implements OnItemClickListener {

    final AllGoodsActivity activity;

    public GoodsTypeSelectListener(AllGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Marks only the tapped entry as chosen; with four types and position 2, only index 2 gets
        // true.
        for (int i = 0; i < AllGoodsActivity.getGoodsTypes(activity).size(); i++) {
            ((GoodsType) AllGoodsActivity.getGoodsTypes(activity).get(i)).setIschose(i == position);
        }
        AllGoodsActivity.getRecyclerAdapter(activity).notifyDataSetChanged();
        // The same position indexes subTypeDetails, so that list must line up with the goods types
        // list.
        activity.typeKeyword = activity.subTypeDetails.get(position).getsTypeId();
        AllGoodsActivity.loadGoodsFor(activity, activity.typeKeyword, 0);
    }
}
