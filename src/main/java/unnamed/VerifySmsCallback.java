/*
 * Handles the server reply to a verification code request for a new phone number. On the
 * "00000000" code it opens VerifySmsActivity for a result with request code 17. The bundle passes
 * the phone number and the activity's module title. Other codes toast the response description.
 */
package unnamed;

import android.os.Bundle;

import cn.com.lordavo.pinweicn.activity.Pc_NewPhoneNumActivity;
import cn.com.lordavo.pinweicn.activity.VerifySmsActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class VerifySmsCallback extends HttpCallback {
  final Pc_NewPhoneNumActivity activity;
  private final String phone;
  public VerifySmsCallback(Pc_NewPhoneNumActivity activity, String phone) {
	  this.activity = activity;
	  this.phone = phone;
  }
  
  @Override
  public void onSuccess(String responseString) {
	  BaseResponse entity = PinweiApi.parseBaseResponse(responseString);
	  if ("00000000".equals(entity.getRespCode())) {
		  Bundle bundle = new Bundle();
		  bundle.putString("STR_PHONENUMBER", phone);
		  bundle.putInt("INT_MODULE_USER_TITLE",
				  Pc_NewPhoneNumActivity.getModuleTitle(activity));
		  Pc_NewPhoneNumActivity.openActivityForResult(activity, VerifySmsActivity.class, bundle,
				  17);
	  } else {
		  ToastUtil.showToast(activity, entity.getRespDesc());
	  }
  }
}
