/*
 * When the progress dialog on Pc_Add_AddressActivity is cancelled, this sets the activity's
 * picking-area flag to true. AddressSelectListener then ignores further address results.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.Pc_Add_AddressActivity;

public class ProgressCancelListener
  implements DialogInterface.OnCancelListener
{
  
  final Pc_Add_AddressActivity activity;
  
  public ProgressCancelListener(Pc_Add_AddressActivity paramPc_Add_AddressActivity)
  {
    this.activity = paramPc_Add_AddressActivity;
  }
  
  @Override
  public void onCancel(DialogInterface paramDialogInterface)
  {
    Pc_Add_AddressActivity.setPickingArea(this.activity, true);
  }
}
