/*
 * Handles the Yes button of the phone-confirmation dialog from PayPhoneNumberCallback. It stores
 * the user id returned by the server in the activity's user info and then calls verifyPhoneNumber.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.UserPayPhoneNumberActivity;
import cn.com.lordavo.pinweicn.entity.LoginEntity;

class BindPhoneConfirmListener implements DialogInterface.OnClickListener {
	final PayPhoneNumberCallback callback;
	private final LoginEntity loginEntity;

	BindPhoneConfirmListener(final PayPhoneNumberCallback callback,
			final LoginEntity entity) {
		this.callback = callback;
		this.loginEntity = entity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// The user id is set before verifyPhoneNumber is called.
		UserPayPhoneNumberActivity.getUserInfo(this.callback.activity).setUserId(
				this.loginEntity.getUserId());
		UserPayPhoneNumberActivity.verifyPhoneNumber(this.callback.activity);
	}
}
