/*
 * Handles the reply to the password check and, on success, picks the next screen by the title id
 * this check screen holds. The phone-update title opens Pc_NewPhoneNumActivity with request code
 * 17, and the password-modify title opens UserPwdConfirmActivity with request code 16; each passes
 * its title on. A failure code shows the server's description.
 */
package unnamed;

import android.os.Bundle;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.Pc_NewPhoneNumActivity;
import cn.com.lordavo.pinweicn.activity.UserCheckPwdActivity;
import cn.com.lordavo.pinweicn.activity.UserPwdConfirmActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class UserCheckPwdCallback extends HttpCallback {
	final UserCheckPwdActivity activity;

	public UserCheckPwdCallback(final UserCheckPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final String data) {
		final BaseResponse entity = PinweiApi.parseBaseResponse(data);
		if ("00000000".equals(entity.getRespCode())) {

			// 修改预留手机号
			if (UserCheckPwdActivity.getTitleResId(this.activity) == R.string.pc_user_phone_update) {
				final Bundle bundle = new Bundle();
				bundle.putInt("INT_MODULE_USER_TITLE",
						R.string.pc_user_phone_update);
				UserCheckPwdActivity.openActivityForResult(this.activity, Pc_NewPhoneNumActivity.class,
						bundle, 17);
			} else if (UserCheckPwdActivity.getTitleResId(this.activity) == R.string.pc_user_pwd_modify) {
				// 修改密码
				final Bundle bundle = new Bundle();
				bundle.putInt("INT_MODULE_USER_TITLE",
						R.string.pc_user_pwd_modify);
				UserCheckPwdActivity.openActivityForResult(this.activity, UserPwdConfirmActivity.class, bundle,
						16);
			} else if (UserCheckPwdActivity.getTitleResId(this.activity) == R.string.pc_user_pwd_forget) {
				final Bundle bundle = new Bundle();
				bundle.putInt("INT_MODULE_USER_TITLE",
						R.string.pc_user_pwd_modify);
			}
		} else {
			ToastUtil.showTip(this.activity, entity.getRespDesc());
		}
	}
}
