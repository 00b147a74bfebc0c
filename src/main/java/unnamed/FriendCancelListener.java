/*
 * When the progress dialog on Pc_Add_FriendActivity is cancelled, this sets the activity's
 * picking-area flag to true. FriendLocationListener then ignores any later location results.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.Pc_Add_FriendActivity;

public class FriendCancelListener
  implements DialogInterface.OnCancelListener
{
  
  final Pc_Add_FriendActivity activity;
  
  public FriendCancelListener(Pc_Add_FriendActivity paramPc_Add_FriendActivity)
  {
    this.activity = paramPc_Add_FriendActivity;
  }
  
  @Override
  public void onCancel(DialogInterface paramDialogInterface)
  {
    Pc_Add_FriendActivity.setPickingArea(this.activity, true);
  }
}
