/*
 * Retry action for the empty view shown after an address load fails: it shows the loading view,
 * then requests the address list again.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.Pc_MyAddressListActivity;

public class AddressEmptyAddListener implements View.OnClickListener {
	final Pc_MyAddressListActivity activity;

	AddressEmptyAddListener(Pc_MyAddressListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Pc_MyAddressListActivity.showLoadingView(activity);
		activity.loadAddressList();
	}
}
