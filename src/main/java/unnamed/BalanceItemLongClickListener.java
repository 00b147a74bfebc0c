/*
 * Long-pressing a balance row asks MyBalanceActivity to confirm deleting the record at that
 * position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.MyBalanceActivity;

public class BalanceItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyBalanceActivity owner;

    public BalanceItemLongClickListener(MyBalanceActivity myBalanceActivity) {
        this.owner = myBalanceActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (adapterView.getItemAtPosition(i) != null) {
            this.owner.confirmDelete(i);
        }
        // Returning true consumes the long press even when no item exists there, so no ordinary
        // item click follows it.
        return true;
    }
}
