/*
 * Handles the server reply to the old pay-password check. On code "00000000" it opens
 * UserPayPwdConfirmActivity and passes it this screen's title id, the user's phone number, type
 * "2" and the old password given to this callback. On any other code it shows the server's
 * description as a tip.
 */
package unnamed;

import android.os.Bundle;

import cn.com.lordavo.pinweicn.activity.UserCheckPwdActivity;
import cn.com.lordavo.pinweicn.activity.UserPayPwdConfirmActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class ChangePayPwdCallback extends HttpCallback {
	final UserCheckPwdActivity activity;
	private final String oldPwd;

	public ChangePayPwdCallback(final UserCheckPwdActivity activity,
			final String oldPwd) {
		this.activity = activity;
		this.oldPwd = oldPwd;
	}

	@Override
	public void onSuccess(final String data) {
		final BaseResponse entity = PinweiApi.parseBaseResponse(data);
		if ("00000000".equals(entity.getRespCode())) {
			// 旧密码验证成功
			final Bundle bundle = new Bundle();
			bundle.putInt("INT_MODULE_USER_TITLE",
					UserCheckPwdActivity.getTitleResId(this.activity));
			bundle.putString("STR_PHONENUMBER",
					UserCheckPwdActivity.getUserInfo(this.activity).getPhoneNumber());
			bundle.putString("type", "2");
			bundle.putString("oldPwd", this.oldPwd);
			UserCheckPwdActivity.openActivity(this.activity, UserPayPwdConfirmActivity.class, bundle);

		} else {
			ToastUtil.showTip(this.activity, entity.getRespDesc());
		}
	}
}
