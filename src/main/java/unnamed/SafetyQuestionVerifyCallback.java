/*
 * Handles the reply to a security-answer check. On "00000000" it records the activity's
 * pendingValue in the app through setRefreshToken. It then opens UserPayPwdConfirmActivity with
 * the module title, phone number, type and the list's isQuestion value. Other codes toast
 * respDesc.
 */
package unnamed;

import android.os.Bundle;

import cn.com.lordavo.pinweicn.activity.UserPayPwdConfirmActivity;
import cn.com.lordavo.pinweicn.activity.UserSafetyTroubleActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.PwdQuestionList;

public class SafetyQuestionVerifyCallback extends HttpCallback {
    final UserSafetyTroubleActivity activity;
    private final PwdQuestionList list;

    public SafetyQuestionVerifyCallback(UserSafetyTroubleActivity activity, PwdQuestionList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onSuccess(String result) {
        BaseResponse resp = PinweiApi.parseBaseResponse(result);
        if ("00000000".equals(resp.getRespCode())) {
            // Appending "" turns pendingValue into its string form, whatever its type, before it
            // is stored.
            UserSafetyTroubleActivity.getApp(activity).setRefreshToken(activity.pendingValue + "");
            Bundle bundle = new Bundle();
            bundle.putInt("INT_MODULE_USER_TITLE", UserSafetyTroubleActivity.getModuleTitle(activity));
            bundle.putString("STR_PHONENUMBER", UserSafetyTroubleActivity.getApp(activity).getPhoneNumber());
            bundle.putString("type", UserSafetyTroubleActivity.getType(activity));
            // The value is sent under the key "isQusetion", spelled that way, so the receiving
            // page must read that exact key.
            bundle.putString("isQusetion", list.getIsQuestion());
            UserSafetyTroubleActivity.startPage(activity, UserPayPwdConfirmActivity.class, bundle);
        } else {
            ToastUtil.showToast(activity, resp.getRespDesc());
        }
    }
}
