/*
 * Decides what tapping an address row does. In select mode, an address with a receiver name goes
 * back to the caller in the result intent and the screen closes. An address without a receiver
 * raises an alert whose confirm button opens the editor through AddressEditDialogListener. Outside
 * select mode, the row opens the editor for that address under request code 1001.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.Pc_Add_AddressActivity;
import cn.com.lordavo.pinweicn.activity.Pc_MyAddressListActivity;
import cn.com.lordavo.pinweicn.entity.AddressDetailEntity;

public class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final Pc_MyAddressListActivity activity;


    public AddressItemClickListener(Pc_MyAddressListActivity pc_myaddresslistactivity) {
        activity = pc_myaddresslistactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long rowid) {
        Bundle bundle;
        // The adapter's items are cast to AddressDetailEntity, so the list must hold only that
        // type.
        AddressDetailEntity addressDetailEntity = (AddressDetailEntity) parent.getItemAtPosition(position);
        if (Pc_MyAddressListActivity.isSelectMode(activity)) {
            // TextUtils.isEmpty treats both null and "" as empty, so either blocks returning the
            // address.
            if (!TextUtils.isEmpty(addressDetailEntity.getReceiver())) {
                Intent intent = new Intent();
                intent.putExtra("receiver", addressDetailEntity.getReceiver());
                intent.putExtra("addressId", addressDetailEntity.getAddressId());
                intent.putExtra("area", addressDetailEntity.getArea());
                intent.putExtra("detail", addressDetailEntity.getDetail());
                intent.putExtra("freightPrice", addressDetailEntity.getFreightPrice());
                // setResult comes before finish so the caller receives RESULT_OK together with
                // these extras.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                ToastUtil.showAlert(Pc_MyAddressListActivity.getContext(activity), "为保证商品送达，请您完善收获人姓名", new AddressEditDialogListener(this, addressDetailEntity));
            }
        } else {
            bundle = new Bundle();
            // Unlike the alert path, this bundle also carries the receiver, so the editor opens
            // with it filled in.
            bundle.putString("receiver", addressDetailEntity.getReceiver());
            bundle.putString("addressId", addressDetailEntity.getAddressId());
            bundle.putString("area", addressDetailEntity.getArea());
            bundle.putString("detail", addressDetailEntity.getDetail());
            bundle.putInt("title", 2131165402);
            Pc_MyAddressListActivity.openActivityForResult(activity, Pc_Add_AddressActivity.class, bundle, 1001);
        }
    }
}
