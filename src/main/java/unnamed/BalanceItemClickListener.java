/*
 * Opens MyIncomeDetailActivity for a tapped balance row and passes that row's record from the
 * activity's records list as the serializable "entity" extra.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.MyBalanceActivity;
import cn.com.lordavo.pinweicn.activity.MyIncomeDetailActivity;

public class BalanceItemClickListener implements AdapterView.OnItemClickListener {
    final MyBalanceActivity owner;

    public BalanceItemClickListener(MyBalanceActivity myBalanceActivity) {
        this.owner = myBalanceActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // A row whose relevCode is empty opens nothing. The record is read from records by the
        // adapter's position, so that list and the adapter must stay aligned.
        if (adapterView.getItemAtPosition(i) != null && FormatUtil.isNotEmpty(this.owner.records.get(i).getRelevCode())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity", this.owner.records.get(i));
            MyBalanceActivity.startPage(this.owner, MyIncomeDetailActivity.class, bundle);
        }
    }
}
