/*
 * Handles the server reply to a submitted payment SMS code. On code "00000000" it opens the next
 * page for the flow chosen by type, passing the module title, the user's phone number and the type
 * in a Bundle. Any other code shows respDesc and clears the code field so a new code can be typed.
 */
package unnamed;

import android.os.Bundle;

import cn.com.lordavo.pinweicn.activity.UserPayPwdConfirmActivity;
import cn.com.lordavo.pinweicn.activity.UserPayVerifySmsActivity;
import cn.com.lordavo.pinweicn.activity.UserSafetyTroubleActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class PayVerifySmsCallback extends HttpCallback {
    final UserPayVerifySmsActivity activity;
    private final String type;

    public PayVerifySmsCallback(UserPayVerifySmsActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(String result) {
        BaseResponse resp = PinweiApi.parseBaseResponse(result);
        if ("00000000".equals(resp.getRespCode())) {
            // Type "1" always goes to UserSafetyTroubleActivity with request code 17. Type "3"
            // uses request code 18 and picks the page from isPayPwd. Any other type does nothing
            // after the accepted reply.
            if (type.equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putInt("INT_MODULE_USER_TITLE", UserPayVerifySmsActivity.getModuleTitle(activity));
                bundle.putString("STR_PHONENUMBER", UserPayVerifySmsActivity.getUserInfo(activity).getPhoneNumber());
                bundle.putString("type", type);
                UserPayVerifySmsActivity.startPageForResult(activity, UserSafetyTroubleActivity.class, bundle, 17);
            }else if(type.equals("3")){
                Bundle bundle = new Bundle();
                bundle.putInt("INT_MODULE_USER_TITLE", UserPayVerifySmsActivity.getModuleTitle(activity));
                bundle.putString("STR_PHONENUMBER", UserPayVerifySmsActivity.getUserInfo(activity).getPhoneNumber());
                bundle.putString("type", type);
                // A null isPayPwd, or a value other than "0" or "1", starts no page and leaves the
                // user on the SMS screen.
                if( UserPayVerifySmsActivity.getUserInfo(activity).getIsPayPwd() !=null) {
                    if (UserPayVerifySmsActivity.getUserInfo(activity).getIsPayPwd().equals("0")) {
                        // isPayPwd "0" opens UserPayPwdConfirmActivity and "1" opens
                        // UserSafetyTroubleActivity, both with the same Bundle.
                        UserPayVerifySmsActivity.startPageForResult(activity, UserPayPwdConfirmActivity.class, bundle, 18);
                    } else if (UserPayVerifySmsActivity.getUserInfo(activity).getIsPayPwd().equals("1")) {
                        UserPayVerifySmsActivity.startPageForResult(activity, UserSafetyTroubleActivity.class, bundle, 18);
                    }
                }
            }
        } else {
            ToastUtil.showToast(activity, resp.getRespDesc());
            // Clearing the field after the toast makes the next try start from an empty code.
            UserPayVerifySmsActivity.getCodeEditText(activity).setText("");
        }
    }
}
