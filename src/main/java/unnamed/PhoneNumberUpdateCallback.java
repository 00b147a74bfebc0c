/*
 * Handles the reply to a phone-number change. On "00000000" it saves the new number as the app
 * user name, shows a centered success toast and closes the activity. Other codes show respDesc and
 * keep the screen open.
 */
package unnamed;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.UserPhoneNumberActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class PhoneNumberUpdateCallback extends HttpCallback {
    final UserPhoneNumberActivity activity;
    private final String phoneNumber;

    public PhoneNumberUpdateCallback(UserPhoneNumberActivity activity, String phoneNumber) {
        this.activity = activity;
        // The number is taken when the request is made, so the saved value is the number that was
        // sent, not one read from the reply.
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onSuccess(String result) {
        BaseResponse resp = PinweiApi.parseBaseResponse(result);
        if ("00000000".equals(resp.getRespCode())) {
            UserPhoneNumberActivity.getApp(activity).setUserName(phoneNumber);
            ToastUtil.showToastCenter(activity, R.string.toast_update_phone_success);
            activity.finish();
        } else {
            ToastUtil.showToast(activity, resp.getRespDesc());
        }
    }
}
