/*
 * Dialog button listener on PasswordManagementActivity that dismisses the dialog first and then
 * opens UserPayVerifySmsActivity for result with request code 1.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import cn.com.lordavo.pinweicn.activity.PasswordManagementActivity;
import cn.com.lordavo.pinweicn.activity.UserPayVerifySmsActivity;

public class VerifySmsDialogListener
  implements DialogInterface.OnClickListener
{
  
  final PasswordManagementActivity activity;
  
  public VerifySmsDialogListener(PasswordManagementActivity paramPasswordManagementActivity)
  {
    this.activity = paramPasswordManagementActivity;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    // The bundle carries a title string resource id, the phone number read from the activity's
    // account, and a type of "1".
    Bundle localBundle = new Bundle();
    localBundle.putInt("INT_MODULE_USER_TITLE", 2131165434);
    localBundle.putString("STR_PHONENUMBER", PasswordManagementActivity.getAccount(this.activity).getPhoneNumber());
    localBundle.putString("type", "1");
    PasswordManagementActivity.openActivityForResult(this.activity, UserPayVerifySmsActivity.class, localBundle, 1);
  }
}
