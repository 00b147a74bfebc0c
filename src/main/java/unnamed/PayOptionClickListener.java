/*
 * Handles clicks in the pay-password dialog of the payment screen and tells the close view,
 * confirm button and forgot-password link apart by view id. Close shows a cancel toast, and
 * confirm posts the typed password for checking, with PayPasswordVerifyCallback handling the
 * reply. The forgot link opens UserPayVerifySmsActivity with type "3" and request code 2. Each
 * branch then dismisses the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.SelectPaytypeActivity;
import cn.com.lordavo.pinweicn.activity.UserPayVerifySmsActivity;

public class PayOptionClickListener implements View.OnClickListener {

	final SelectPaytypeActivity activity;

	public PayOptionClickListener(final SelectPaytypeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sends the user id, phone number and typed password to tael/payPasswdVerify.action. The order
	 * is submitted later, from the callback, and only if the server accepts the password.
	 */
	protected void verifyPayPassword() {
		SelectPaytypeActivity
				.getClient(this.activity)
				.post(SelectPaytypeActivity.getActivity(this.activity),
						"tael/payPasswdVerify.action",
						EntityParser.buildPayPasswordVerifyParams(
								SelectPaytypeActivity
										.getApplication3(this.activity).getUserId(),
								SelectPaytypeActivity
										.getApplication3(this.activity).getPhoneNumber(),
								SelectPaytypeActivity.getPasswordInput(
										this.activity).getPassword()),
						new PayPasswordVerifyCallback(this));
	}

	@Override
	public void onClick(final View v) {
		if (v.getId() == this.activity.passwordCloseView.getId()) {
			ToastUtil.showToast(
					SelectPaytypeActivity.getActivity(this.activity), "取消支付");
			this.activity.passwordDialog.dismiss();
		} else if (v.getId() == this.activity.passwordConfirmButton.getId()) {
			verifyPayPassword();
			// The dismiss comes after verifyPayPassword has already read the typed password.
			this.activity.passwordDialog.dismiss();
		} else if (v.getId() == this.activity.forgotPasswordText.getId()) {
			final Bundle bundle = new Bundle();
			bundle.putInt("INT_MODULE_USER_TITLE",
					R.string.pc_user_pwd_forget);
			bundle.putString("STR_PHONENUMBER",
					SelectPaytypeActivity.getApplication3(this.activity)
							.getPhoneNumber());
			bundle.putString("type", "3");
			SelectPaytypeActivity.openActivity(this.activity,
					UserPayVerifySmsActivity.class, bundle,
					2);
			this.activity.passwordDialog.dismiss();
		}
	}
}
