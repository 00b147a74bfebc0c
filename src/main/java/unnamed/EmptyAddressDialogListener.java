/*
 * Dialog button handler for the address list screen whose click adds nothing to the dialog's
 * default behaviour.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.Pc_MyAddressListActivity;

public class EmptyAddressDialogListener implements DialogInterface.OnClickListener {
	final Pc_MyAddressListActivity activity;


	public EmptyAddressDialogListener(Pc_MyAddressListActivity pc_myaddresslistactivity) {
		activity = pc_myaddresslistactivity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
