/*
 * Dialog button listener for NewMessageDetailActivity whose click handler is empty, so the button
 * adds no action beyond what the dialog itself does.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.NewMessageDetailActivity;

public class NoOpDialogClickListener
  implements DialogInterface.OnClickListener
{
  
  final NewMessageDetailActivity activity;
  
  public NoOpDialogClickListener(NewMessageDetailActivity paramNewMessageDetailActivity)
  {
    this.activity = paramNewMessageDetailActivity;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {}
}
