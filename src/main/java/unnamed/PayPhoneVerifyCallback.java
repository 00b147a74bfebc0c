/*
 * Handles the reply to the phone verification request. On success it opens
 * UserPayVerifySmsActivity with the pay_phone title and the phone number this callback was built
 * with. On failure it shows the server's description as a toast.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.UserPayPhoneNumberActivity;
import cn.com.lordavo.pinweicn.activity.UserPayVerifySmsActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class PayPhoneVerifyCallback extends HttpCallback {
	final UserPayPhoneNumberActivity activity;
	private final String phoneNumber;

	public PayPhoneVerifyCallback(final UserPayPhoneNumberActivity activity,
			final String phoneNumber) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onSuccess(final String data) {
		final BaseResponse entity = PinweiApi.parseBaseResponse(data);
		if ("00000000".equals(entity.getRespCode())) {

			// 开始短信验证
			final Bundle bundle = new Bundle();
			bundle.putInt("INT_MODULE_USER_TITLE", R.string.pay_phone);
			bundle.putString("STR_PHONENUMBER", this.phoneNumber);
			final Intent intent = new Intent(this.activity, UserPayVerifySmsActivity.class);
			intent.putExtras(bundle);
			// Started with startActivity rather than for a result, so this screen gets nothing
			// back when SMS verification ends.
			this.activity.startActivity(intent);
		} else {
			ToastUtil.showToast(this.activity,
					entity.getRespDesc());
		}
	}
}
