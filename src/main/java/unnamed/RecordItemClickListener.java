/*
 * Opens the order detail screen for a tapped row, passing the row's order id, the list's flag and
 * the row's order type in a bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.DelingsRecordActivity;
import cn.com.lordavo.pinweicn.activity.DelingsRecordDetailActivity;

public class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final DelingsRecordActivity activity;

    public RecordItemClickListener(DelingsRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapterView.getItemAtPosition(position) != null) {
            Object o = adapterView.getItemAtPosition(position);
            // The order id sent is whatever toString() of the adapter item returns.
            String obj = o.toString();
            Bundle bundle = new Bundle();
            bundle.putString("orderId", obj);
            bundle.putInt("flag", activity.flag);
            // Reads orderList by the same position, so adapter positions must line up with
            // orderList indexes.
            bundle.putString("orderType",activity.orderList.get(position).get("orderType"));
            DelingsRecordActivity.startActivity(activity, DelingsRecordDetailActivity.class, bundle);
        }
    }
}
