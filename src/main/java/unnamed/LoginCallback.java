/*
 * Handles the login reply. On code "00000000" it clears the first-login flag in preferences,
 * empties the password field, copies the user id, name, phone number and picture into the shared
 * user info and calls onLoginSuccess. Otherwise it shows the server's description.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.UserLoginActivity;
import cn.com.lordavo.pinweicn.entity.LoginEntity;

public class LoginCallback extends HttpCallback {

	final UserLoginActivity activity;

	public LoginCallback(final UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final String data) {
		final LoginEntity entity = EntityParser.parseLogin(data);
		if ("00000000".equals(entity.getRespCode())) {
			PreferenceHelper.getInstance(
					UserLoginActivity.getContext(activity)).putBoolean("first_login_register",
					false);
			// 清空密码
			UserLoginActivity.getPasswordEditText(activity).setText("");
			UserLoginActivity.getUserInfo(activity).setUserId(entity.getUserId());
			UserLoginActivity.getUserInfo(activity).setUserName(entity.getUserName());
			UserLoginActivity.getUserInfo(activity).setPhoneNumber(entity.getPhoneNumber());
			UserLoginActivity.getUserInfo(activity).setUserPic(entity.getUserPic());

			// Called last, so the user info is already filled when onLoginSuccess runs.
			activity.onLoginSuccess();
		} else {
			ToastUtil.showTip(activity, entity.getRespDesc());
		}
	}
}
