/*
 * Handles a password-change reply for UserPwdConfirmActivity. On "00000000" it shows a centered
 * success toast, returns RESULT_OK with extra "res" set to true and finishes. Other codes show
 * respDesc in a normal, uncentered toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.UserPwdConfirmActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class PwdConfirmSuccessCallback extends HttpCallback {
    final UserPwdConfirmActivity activity;

    public PwdConfirmSuccessCallback(UserPwdConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        BaseResponse resp = PinweiApi.parseBaseResponse(result);
        if ("00000000".equals(resp.getRespCode())) {
            ToastUtil.showToastCenter(activity, R.string.toast_pwd_change_success);
            Intent ir = new Intent();
            ir.putExtra("res", true);
            // setResult comes before finish so the caller receives the result.
            activity.setResult(Activity.RESULT_OK, ir);
            activity.finish();
        } else {
            ToastUtil.showToast(activity, resp.getRespDesc());
        }
    }
}
