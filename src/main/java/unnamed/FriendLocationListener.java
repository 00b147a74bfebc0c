/*
 * Writes a located address into the area field of Pc_Add_FriendActivity. Both AddressListener
 * callbacks share one handler, which acts only for a non-null event with result code 161 while the
 * picking-area flag is false. FriendCancelListener sets that flag on a dialog cancel, so results
 * arriving after a cancel are dropped. The progress dialog is static state on the activity.
 */
package unnamed;

import android.app.ProgressDialog;

import cn.com.lordavo.pinweicn.activity.Pc_Add_FriendActivity;

public class FriendLocationListener
  implements AddressListener
{
  
  final Pc_Add_FriendActivity activity;
  
  public FriendLocationListener(Pc_Add_FriendActivity paramPc_Add_FriendActivity)
  {
    this.activity = paramPc_Add_FriendActivity;
  }
  
  // Fills the area field unless cancelled, then closes the progress dialog
  private void handleEvent(AddressEvent paramAddressEvent)
  {
    if ((paramAddressEvent != null) && (!Pc_Add_FriendActivity.isPickingArea(this.activity)) && (paramAddressEvent.getResultCode() == 161))
    {
      // A province equal to the city is left out so the name is not written twice. Province "X",
      // city "X", district "Y" gives "XY", while "P", "C", "D" gives "PCD".
      if (paramAddressEvent.getProvince().equals(paramAddressEvent.getCity())) {
        Pc_Add_FriendActivity.getAreaView(this.activity).setText(new StringBuilder(String.valueOf(paramAddressEvent.getCity())).append(paramAddressEvent.getDistrict()).toString());
      } else {
        Pc_Add_FriendActivity.getAreaView(this.activity).setText(new StringBuilder(String.valueOf(paramAddressEvent.getProvince())).append(paramAddressEvent.getCity()).append(paramAddressEvent.getDistrict()).toString());
      }
      if ((Pc_Add_FriendActivity.getProgressDialog() != null) && (Pc_Add_FriendActivity.getProgressDialog().isShowing())) {
        Pc_Add_FriendActivity.getProgressDialog().dismiss();
      }
      // Nulled even when the dialog was not showing, so a later event has nothing left to dismiss.
      Pc_Add_FriendActivity.setProgressDialog((ProgressDialog)null);
    }
  }
  
  @Override
  public void onAddressChanged(AddressEvent paramAddressEvent)
  {
    handleEvent(paramAddressEvent);
  }
  
  @Override
  public void onAddressConfirmed(AddressEvent paramAddressEvent)
  {
    handleEvent(paramAddressEvent);
  }
}
