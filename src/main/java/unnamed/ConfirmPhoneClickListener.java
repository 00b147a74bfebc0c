/*
 * Positive-button handler for the alert built by PhoneNumberCheckCallback: it closes the dialog,
 * then has the new-phone activity send a verification code to the number captured at construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import cn.com.lordavo.pinweicn.activity.Pc_NewPhoneNumActivity;

class ConfirmPhoneClickListener implements OnClickListener {
	private final String phone;
	final PhoneNumberCheckCallback owner;
	ConfirmPhoneClickListener(PhoneNumberCheckCallback owner, String phone){
		this.owner = owner;
		this.phone = phone;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Pc_NewPhoneNumActivity.sendVerifyCode(owner.activity, phone);
	}
}
