/*
 * Handles the server check of a new phone number. On the "00000000" code it shows an alert whose
 * message is a text resource followed by the number. The negative button only dismisses the alert,
 * while the positive button dismisses it and sends a verification code to that number. Other codes
 * show the response description as a message.
 */
package unnamed;

import android.app.AlertDialog;

import cn.com.lordavo.pinweicn.activity.Pc_NewPhoneNumActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class PhoneNumberCheckCallback extends HttpCallback {
  final Pc_NewPhoneNumActivity activity;
  private final String phone;
  public PhoneNumberCheckCallback(Pc_NewPhoneNumActivity activity, String phone) {
	  this.activity = activity;
	  this.phone = phone;
  }
  
  @Override
  public void onSuccess(String responseString) {
	  BaseResponse entity = PinweiApi.parseBaseResponse(responseString);
	  if("00000000".equals(entity.getRespCode())){
		  AlertDialog.Builder builder = new AlertDialog.Builder(activity);      
		  CharSequence message = activity.getResources().getText(2131165502);  
		  builder.setMessage(message + phone);
		  builder.setTitle(2131165500);  
		  builder.setNegativeButton(2131165289, new DismissDialogListener2(this));
		  builder.setPositiveButton(2131165296, new ConfirmPhoneClickListener(this, phone));

		  AlertDialog alert = builder.create();
		  alert.show();
	  } else{
		  ToastUtil.showMessage(activity, entity.getRespDesc());
	  }
  }
}
