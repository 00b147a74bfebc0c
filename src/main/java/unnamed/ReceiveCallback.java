/*
 * Handles the server's answer to an action on DelingsRecordDetailActivity. Code 00000000 toasts
 * the description and closes the screen with RESULT_OK. Code 00000033 opens the login screen with
 * request code 11. Any other code only toasts the description.
 */
package unnamed;

import android.app.Activity;

import cn.com.lordavo.pinweicn.activity.DelingsRecordDetailActivity;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class ReceiveCallback extends SessionResponseHandler {
	final DelingsRecordDetailActivity activity;
	
	public ReceiveCallback(DelingsRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBody(String response) {
		BaseResponse result = PinweiApi.parseBaseResponse(response);
		if ("00000000".equals(result.getRespCode())) {
			// 操作成功
			ToastUtil.show(DelingsRecordDetailActivity.getContext(activity),
					result.getRespDesc());
			// Setting the result before finish lets the starting screen learn of the success in
			// its result callback.
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		} else if ("00000033".equals(result.getRespCode())) { // 登录
			DelingsRecordDetailActivity.openActivity(activity,
					UserLoginActivity.class, null,
					11);
		} else {
			ToastUtil.show(
					DelingsRecordDetailActivity.getContext(activity),
					result.getRespDesc());
		}
	}
}
