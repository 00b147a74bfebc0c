/*
 * Handles a reply in the safety-trouble flow. On "00000000" it opens UserPayPwdConfirmActivity,
 * not for result, with the module title, the app's phone number and the activity's type. Other
 * codes toast respDesc.
 */
package unnamed;

import android.os.Bundle;

import cn.com.lordavo.pinweicn.activity.UserPayPwdConfirmActivity;
import cn.com.lordavo.pinweicn.activity.UserSafetyTroubleActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class SafetyPayPwdCallback extends HttpCallback {
    final UserSafetyTroubleActivity activity;

    public SafetyPayPwdCallback(UserSafetyTroubleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        BaseResponse resp = PinweiApi.parseBaseResponse(result);
        if ("00000000".equals(resp.getRespCode())) {
            Bundle bundle = new Bundle();
            bundle.putInt("INT_MODULE_USER_TITLE", UserSafetyTroubleActivity.getModuleTitle(activity));
            // The phone number comes from the app object, not from the reply or the activity.
            bundle.putString("STR_PHONENUMBER", UserSafetyTroubleActivity.getApp(activity).getPhoneNumber());
            bundle.putString("type", UserSafetyTroubleActivity.getType(activity));
            UserSafetyTroubleActivity.startPage(activity, UserPayPwdConfirmActivity.class, bundle);
        } else {
            ToastUtil.showToast(activity, resp.getRespDesc());
        }
    }
}
