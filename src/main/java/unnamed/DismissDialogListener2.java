/*
 * Negative-button handler for the alert built by PhoneNumberCheckCallback. It only closes the
 * dialog, so no verification code is sent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DismissDialogListener2 implements OnClickListener {
	final PhoneNumberCheckCallback owner;
	DismissDialogListener2(PhoneNumberCheckCallback owner){
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
