/*
 * Handles the confirm button of the missing-receiver alert. It opens the address editor for the
 * tapped address with its id, area, detail and a title resource. The editor opens under request
 * code 1001, so the address list activity receives its result.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import cn.com.lordavo.pinweicn.activity.Pc_Add_AddressActivity;
import cn.com.lordavo.pinweicn.activity.Pc_MyAddressListActivity;
import cn.com.lordavo.pinweicn.entity.AddressDetailEntity;

class AddressEditDialogListener implements DialogInterface.OnClickListener {
	/**
	 * Only the list activity held here is used; it launches the editor.
	 */
	final AddressItemClickListener owner;
	private final AddressDetailEntity entity;

	AddressEditDialogListener(AddressItemClickListener addressitemclicklistener, AddressDetailEntity addressDetailEntity) {
		owner = addressitemclicklistener;
		entity = addressDetailEntity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		Bundle bundle = new Bundle();
		bundle.putString("addressId", entity.getAddressId());
		bundle.putString("area", entity.getArea());
		bundle.putString("detail", entity.getDetail());
		bundle.putInt("title", 2131165402);
		Pc_MyAddressListActivity.openActivityForResult(owner.activity, Pc_Add_AddressActivity.class, bundle, 1001);
	}
}
