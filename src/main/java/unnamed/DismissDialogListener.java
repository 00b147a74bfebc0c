/*
 * Dialog button listener for PasswordManagementActivity that dismisses the dialog whose button was
 * pressed, for any button index, and does nothing more.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.PasswordManagementActivity;

public class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  
  final PasswordManagementActivity activity;
  
  public DismissDialogListener(PasswordManagementActivity paramPasswordManagementActivity)
  {
    this.activity = paramPasswordManagementActivity;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
