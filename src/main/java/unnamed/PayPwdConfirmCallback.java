/*
 * Handles the reply to setting the pay password. On success it shows a success tip, marks the
 * cached user info as having a pay password ("1") and finishes with RESULT_OK and the extra "res"
 * set to true. On failure it shows the server's description.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.UserPayPwdConfirmActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class PayPwdConfirmCallback extends HttpCallback {
	final UserPayPwdConfirmActivity activity;

	public PayPwdConfirmCallback(final UserPayPwdConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final String data) {
		final BaseResponse entity = PinweiApi.parseBaseResponse(data);
		if ("00000000".equals(entity.getRespCode())) {
			ToastUtil.showTipRes(this.activity,
					R.string.password_success);
			// 设置当前缓存密码状态为已设置
			UserPayPwdConfirmActivity.getUserInfo(this.activity)
					.setIsPayPwd("1");
			final Intent it = new Intent();
			it.putExtra("res", true);
			this.activity.setResult(Activity.RESULT_OK, it);
			this.activity.finish();
		} else {
			ToastUtil.showToast(this.activity,
					entity.getRespDesc());
		}
	}
}
