/*
 * Handles the registration reply. The parsed LoginEntity is stored on the activity first. On
 * "00000000" its user id, name, phone number and picture URL go to the app object and the activity
 * moves to the next step; other codes toast respDesc.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.UserRegisterActivity;

public class RegisterUserInfoCallback extends HttpCallback {
    final UserRegisterActivity activity;

    public RegisterUserInfoCallback(UserRegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // The entity is stored before the code check, so it is kept even on failure.
        // RegisterFindUserCallback later reads it from the activity.
        UserRegisterActivity.setLoginEntity(activity, EntityParser.parseLoginEntity(result));
        if ("00000000".equals(UserRegisterActivity.getLoginEntity(activity).getRespCode())) {
            UserRegisterActivity.getApp(activity).setUserId(UserRegisterActivity.getLoginEntity(activity).getUserId());
            UserRegisterActivity.getApp(activity).setUserName(UserRegisterActivity.getLoginEntity(activity).getUserName());
            UserRegisterActivity.getApp(activity).setPhoneNumber(UserRegisterActivity.getLoginEntity(activity).getPhoneNumber());
            UserRegisterActivity.getApp(activity).setPicUrl(UserRegisterActivity.getLoginEntity(activity).getUserPic());
            activity.proceedToNextStep();
        } else {
            ToastUtil.showToast(activity, UserRegisterActivity.getLoginEntity(activity).getRespDesc());
        }
    }
}
