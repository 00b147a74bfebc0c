/*
 * Handles the reply to a phone-number check. On "00000000" it opens VerifySmsActivity for result
 * with request code 13, passing the module title and the number that was checked. Other codes show
 * respDesc.
 */
package unnamed;

import android.os.Bundle;

import cn.com.lordavo.pinweicn.activity.UserPhoneNumberActivity;
import cn.com.lordavo.pinweicn.activity.VerifySmsActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class PhoneNumberVerifyCallback extends HttpCallback {
    final UserPhoneNumberActivity activity;
    private final String phoneNumber;

    public PhoneNumberVerifyCallback(UserPhoneNumberActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onSuccess(String result) {
        BaseResponse resp = PinweiApi.parseBaseResponse(result);
        if ("00000000".equals(resp.getRespCode())) {
            Bundle bundle = new Bundle();
            bundle.putInt("INT_MODULE_USER_TITLE", UserPhoneNumberActivity.getModuleTitle(activity));
            // Uses the number held since the request rather than one from the reply, so the SMS
            // page verifies exactly the number that passed the check.
            bundle.putString("STR_PHONENUMBER", phoneNumber);
            UserPhoneNumberActivity.startPageForResult(activity, VerifySmsActivity.class, bundle, 13);
        } else {
            ToastUtil.showToast(activity, resp.getRespDesc());
        }
    }
}
