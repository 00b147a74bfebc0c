/*
 * Long-pressing an invoice row asks the bill list activity to confirm deleting the entry at that
 * position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.Pc_MyBillListActivity;

public class BillItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final Pc_MyBillListActivity activity;

    public BillItemLongClickListener(Pc_MyBillListActivity pc_mybilllistactivity) {
        activity = pc_mybilllistactivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long rowid) {
        activity.confirmDeleteBill(position);
        // Returning true consumes the gesture, so the normal item click does not also fire.
        return true;
    }
}
