/*
 * Handles the SMS-code check for VerifySmsActivity. On "00000000" it returns RESULT_OK with "res"
 * true and finishes. In one mode it first saves the new phone number, shows a success toast and
 * disables the submit button. Other codes toast respDesc and clear the code field.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.VerifySmsActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class VerifySmsCallback2 extends HttpCallback {
    final VerifySmsActivity activity;

    public VerifySmsCallback2(VerifySmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        BaseResponse resp = PinweiApi.parseBaseResponse(result);
        if ("00000000".equals(resp.getRespCode())) {
           // Only a mode equal to 2131165445 updates the stored phone number; every other mode
           // just returns the result.
           if(VerifySmsActivity.getMode(activity) == 2131165445){
               VerifySmsActivity.getApp(activity).setPhoneNumber(VerifySmsActivity.getPhoneNumber(activity));
               ToastUtil.showToastCenter(activity, R.string.toast_modify_success);
               // Making the button unclickable stops a second submit while the activity finishes.
               VerifySmsActivity.getSubmitButton(activity).setClickable(false);
               Intent intent = new Intent();
               intent.putExtra("res",true);
               activity.setResult(Activity.RESULT_OK,intent);
               activity.finish();
            }else if("00000000".equals(resp.getRespCode())){
               Intent ir = new Intent();
               ir.putExtra("res",true);
               activity.setResult(Activity.RESULT_OK,ir);
               activity.finish();
           }
        } else {
            ToastUtil.showToast(activity, resp.getRespDesc());
            VerifySmsActivity.getCodeEditText(activity).setText("");
        }
    }
}
