package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.UserPwdConfirmActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

/**
 * This uses the same result contract as PwdConfirmSuccessCallback: on "00000000" it sets RESULT_OK
 * with "res" true and finishes. Only rejections differ: they show respDesc centered.
 */
public class PwdConfirmFailCallback extends HttpCallback {
    final UserPwdConfirmActivity activity;

    public PwdConfirmFailCallback(UserPwdConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        BaseResponse resp = PinweiApi.parseBaseResponse(result);
        if ("00000000".equals(resp.getRespCode())) {
            ToastUtil.showToastCenter(activity, R.string.toast_pwd_change_success);
            Intent ir = new Intent();
            ir.putExtra("res", true);
            activity.setResult(Activity.RESULT_OK, ir);
            activity.finish();
        } else {
            ToastUtil.showToastCenter(activity, resp.getRespDesc());
        }
    }
}
