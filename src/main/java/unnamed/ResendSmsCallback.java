/*
 * Handles a resend-SMS reply for VerifySmsActivity. On "00000000" it starts a countdown on the
 * resend button and toasts "短信已发送"; other codes toast respDesc.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.VerifySmsActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class ResendSmsCallback extends HttpCallback {
    final VerifySmsActivity activity;

    public ResendSmsCallback(VerifySmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        BaseResponse resp = PinweiApi.parseBaseResponse(result);
        if ("00000000".equals(resp.getRespCode())) {
            // A new SmsCountdown is created for each accepted reply.
            new SmsCountdown().startCountdown(VerifySmsActivity.getResendButton(activity));
            ToastUtil.showToast(activity, "短信已发送");
        } else {
            ToastUtil.showToast(activity, resp.getRespDesc());
        }
    }
}
