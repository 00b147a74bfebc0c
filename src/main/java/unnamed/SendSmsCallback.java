/*
 * Handles the send-SMS reply for UserPayVerifySmsActivity. On "00000000" it starts a new countdown
 * on the send button and toasts "短信已发送"; other codes toast respDesc.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.UserPayVerifySmsActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class SendSmsCallback extends HttpCallback {
    final UserPayVerifySmsActivity activity;

    public SendSmsCallback(UserPayVerifySmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        BaseResponse resp = PinweiApi.parseBaseResponse(result);
        if ("00000000".equals(resp.getRespCode())) {
            // The countdown starts only after the server accepts the request.
            new SmsCountdown().startCountdown(UserPayVerifySmsActivity.getSendButton(activity));
            ToastUtil.showToast(activity, "短信已发送");
        } else {
            ToastUtil.showToast(activity, resp.getRespDesc());
        }
    }
}
