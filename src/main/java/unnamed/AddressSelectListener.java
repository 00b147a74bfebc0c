/*
 * Writes a located address into the area field of Pc_Add_AddressActivity. Both AddressListener
 * callbacks share one handler, which acts only for a non-null event with result code 161 while the
 * activity's picking-area flag is false. ProgressCancelListener sets that flag when the progress
 * dialog is cancelled, so results arriving after a cancel are ignored. The dialog itself is static
 * state on the activity.
 */
package unnamed;

import android.app.ProgressDialog;

import cn.com.lordavo.pinweicn.activity.Pc_Add_AddressActivity;

public class AddressSelectListener
  implements AddressListener
{
  
  final Pc_Add_AddressActivity activity;
  
  public AddressSelectListener(Pc_Add_AddressActivity paramPc_Add_AddressActivity)
  {
    this.activity = paramPc_Add_AddressActivity;
  }
  
  // Fills the area field unless cancelled, then closes the progress dialog
  private void handleEvent(AddressEvent paramAddressEvent)
  {
    if ((paramAddressEvent != null) && (!Pc_Add_AddressActivity.isPickingArea(this.activity)) && (paramAddressEvent.getResultCode() == 161))
    {
      // When province and city match, the province is omitted so the name is not written twice.
      // Province "X", city "X", district "Y" gives "XY", while "P", "C", "D" gives "PCD".
      if (paramAddressEvent.getProvince().equals(paramAddressEvent.getCity())) {
        Pc_Add_AddressActivity.getAreaView(this.activity).setText(new StringBuilder(String.valueOf(paramAddressEvent.getCity())).append(paramAddressEvent.getDistrict()).toString());
      } else {
        Pc_Add_AddressActivity.getAreaView(this.activity).setText(new StringBuilder(String.valueOf(paramAddressEvent.getProvince())).append(paramAddressEvent.getCity()).append(paramAddressEvent.getDistrict()).toString());
      }
      if ((Pc_Add_AddressActivity.getProgressDialog() != null) && (Pc_Add_AddressActivity.getProgressDialog().isShowing())) {
        Pc_Add_AddressActivity.getProgressDialog().dismiss();
      }
      // The static reference is nulled even if the dialog was not showing, so a later event finds
      // nothing to dismiss.
      Pc_Add_AddressActivity.setProgressDialog((ProgressDialog)null);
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
