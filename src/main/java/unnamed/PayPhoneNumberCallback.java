/*
 * Handles a reply for the pay-phone screen, acting only when the pay type is 3; for other types
 * the reply is not read. For type 3 a success code opens a confirmation dialog showing the
 * returned phone number. Its No button only dismisses the dialog, and its Yes button, through
 * BindPhoneConfirmListener, stores the returned user id and starts phone verification. A failure
 * code shows the server's description as a toast.
 */
package unnamed;

import android.app.AlertDialog;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.UserPayPhoneNumberActivity;
import cn.com.lordavo.pinweicn.entity.LoginEntity;

public class PayPhoneNumberCallback extends HttpCallback {
	final UserPayPhoneNumberActivity activity;
	private final int payType;

	public PayPhoneNumberCallback(final UserPayPhoneNumberActivity activity,
			final int payType) {
		this.activity = activity;
		this.payType = payType;
	}

	@Override
	public void onSuccess(final String data) {
		switch (this.payType) {
		case 3:
			final LoginEntity entity = EntityParser.parseLogin(data);
			if ("00000000".equals(entity.getRespCode())) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
				builder.setMessage(
						this.activity.getResources().getText(R.string.pay_phone_verify2)
								+ entity.getPhoneNumber());
				builder.setTitle(R.string.pay_phone_verify1);
				builder.setNegativeButton(R.string.manu_no, new DismissClickListener(this));
				builder.setPositiveButton(R.string.manu_yes, new BindPhoneConfirmListener(this, entity));
				builder.create().show();
			} else {
				ToastUtil.showToast(
						this.activity,
						entity.getRespDesc());
			}

			break;
		default:
			break;
		}
	}

}
