/*
 * Confirm handler for deleting an address. It reads the address id at the stored position and
 * sends the delete request with the user id, that id and the login token. The id and position go
 * to DeleteAddressCallback, which updates the list on the response.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.Pc_MyAddressListActivity;

public class DeleteAddressListener implements DialogInterface.OnClickListener {
	final Pc_MyAddressListActivity activity;
	private final int position;

	public DeleteAddressListener(Pc_MyAddressListActivity pc_myaddresslistactivity, int i) {
		activity = pc_myaddresslistactivity;
		position = i;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The id is captured at click time so the callback compares against the address that was
		// actually requested.
		String s = activity.addressList.get(position).getAddressId();
		Pc_MyAddressListActivity.getHttpClient(activity).request(Pc_MyAddressListActivity.getContext(activity), "address/delMyAddress.action",
				PinweiApi.buildDelMyAddressRequest(
						Pc_MyAddressListActivity.getLoginInfo(activity).getUserId(),
						activity.addressList.get(position).getAddressId(),
						Pc_MyAddressListActivity.getLoginInfo(activity).getToken()), new DeleteAddressCallback(this, s, position));
	}
}
