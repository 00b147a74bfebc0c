/*
 * Handles the reply to the registration SMS request. On "00000000" it resets the send button's
 * countdown, moves focus to the code field and toasts "短信已发送". Other codes toast respDesc.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.UserRegisterActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class RegisterSendSmsCallback extends HttpCallback {
    final UserRegisterActivity activity;

    public RegisterSendSmsCallback(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        BaseResponse resp = PinweiApi.parseBaseResponse(result);
        if ("00000000".equals(resp.getRespCode())) {
            // Calls resetCountdown on the existing button instead of creating a new SmsCountdown.
            SmsCountdown.resetCountdown(UserRegisterActivity.getSendButton(activity));
            UserRegisterActivity.getCodeEditText(activity).requestFocus();
            ToastUtil.showToast(activity, "短信已发送");

        } else {
            ToastUtil.showToast(activity, resp.getRespDesc());
        }
    }
}
