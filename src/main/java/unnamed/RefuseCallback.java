/*
 * Handles the server's answer to an action on DelingsRecordDetailActivity. Code 00000000 toasts
 * the description and closes the screen without setting a result. Code 00000033 opens the login
 * screen with request code 11. Any other code only toasts the description.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.DelingsRecordDetailActivity;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class RefuseCallback extends SessionResponseHandler {
	final DelingsRecordDetailActivity activity;
	
	public RefuseCallback(DelingsRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBody(String response) {
		BaseResponse result = PinweiApi.parseBaseResponse(response);
		if ("00000000".equals(result.getRespCode())) {
			// 操作成功
			ToastUtil.show(DelingsRecordDetailActivity.getContext(activity),
					result.getRespDesc());
			activity.finish();
		} else if ("00000033".equals(result.getRespCode())) { // 登录
			DelingsRecordDetailActivity.openActivity(activity,
					UserLoginActivity.class, null,
					11);
		} else {
			// The screen stays open on this path.
			ToastUtil.show(
					DelingsRecordDetailActivity.getContext(activity),
					result.getRespDesc());
		}
	}
}
