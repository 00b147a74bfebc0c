/*
 * Fills app-wide state from the user-info reply and then closes the login screen. On success it
 * saves the public share text to preferences and copies the pay-password, question and birthday
 * values into the user info. It then sets BaseApplication's cached fields, push ids and logout
 * state from the reply, stores the gift count, loads the avatar and finishes. A failed request or
 * a failure code shows a tip and leaves the screen open.
 */
package unnamed;

import android.text.TextUtils;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.UserLoginActivity;
import cn.com.lordavo.pinweicn.entity.FindUserInfoRspEntity;

public class UserInfoCallback2 extends HttpCallback {
	final UserLoginActivity activity;

	public UserInfoCallback2(final UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(final String tag, final String message) {
		ToastUtil.showTip(UserLoginActivity.getContext(this.activity), message);
	}

	@Override
	public void onSuccess(final String data) {
		final FindUserInfoRspEntity entity = EntityParser.parseFindUserInfo(data);
		if ("00000000".equals(entity.getRespCode())) {
			PreferenceHelper.getInstance(UserLoginActivity.getContext(this.activity)).putString(
					"publicShareText", entity.getPublicShareText());

			UserLoginActivity.getUserInfo(this.activity).setIsPayPwd(entity.getIsPayPwd());
			UserLoginActivity.getUserInfo(this.activity).setIsQuestion(
					entity.getIsQusetion());
			UserLoginActivity.getUserInfo(this.activity).setBirthday(entity.getBirthday());
			BaseApplication.cachedToken = entity.getGreetCardId();
			BaseApplication.cachedSecret = entity.getMsg();
			BaseApplication.cachedSignature = entity.getOrderId();
			BaseApplication.cachedRefreshToken = entity.getFlag();
			BaseApplication.isLoggedOut = false;

			BaseApplication.setPushClientId(entity.getMsgFlag());

			BaseApplication.setPushDeviceId(entity.getAccountFlag());

			BaseApplication.setLogoutState(entity.getIsWaitFriend());

			// 保存礼物数
			int messageCount = 0;
			if (!TextUtils.isEmpty(entity.getGiftNum())) {
				try {
					messageCount = Integer.parseInt(entity.getGiftNum());
				} catch (final NumberFormatException e) {
					e.printStackTrace();
				}
			}
			BaseApplication.unreadCount = messageCount;

			final AvatarLoader ava = new AvatarLoader(
					UserLoginActivity.getContext(this.activity));
			// The avatar is loaded by the user id already held in the user info, with
			// pc_others_head_icon passed as the drawable.
			ava.loadAvatar(UserLoginActivity
					.getUserInfo(this.activity).getUserId(),
					R.drawable.pc_others_head_icon);

			// 结束
			this.activity.finish();
		} else {
			ToastUtil.showTip(
					UserLoginActivity.getContext(this.activity), entity.getRespDesc());
		}
	}

	@Override
	public void onStart() {
	}

}
