/*
 * Handles the reply after an existing address is edited on Pc_Add_AddressActivity. It takes the
 * same steps as the add-address reply, and only the toast resource differs on a "00000000" code.
 */
package unnamed;

import android.content.Intent;

import cn.com.lordavo.pinweicn.activity.Pc_Add_AddressActivity;
import cn.com.lordavo.pinweicn.activity.Pc_MyAddressListActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class EditAddressCallback
  extends HttpCallback
{
  
  final Pc_Add_AddressActivity activity;
  
  public EditAddressCallback(Pc_Add_AddressActivity paramPc_Add_AddressActivity)
  {
    this.activity = paramPc_Add_AddressActivity;
  }
  
  @Override
  public void onSuccess(String paramString)
  {
    BaseResponse localBaseResponse = PinweiApi.parseBaseResponse(paramString);
    if ("00000000".equals(localBaseResponse.getRespCode()))
    {
      ToastUtil.showToastRes(this.activity, 2131165450);
      // On success the static listLoaded flag on the address list screen is reset and RESULT_OK
      // with "res" true is set, both before finishing. Other codes only show the server's
      // description.
      Pc_MyAddressListActivity.listLoaded = false;
      Intent localIntent = new Intent();
      localIntent.putExtra("res", true);
      this.activity.setResult(-1, localIntent);
      this.activity.finish();
      return;
    }
    ToastUtil.showToast(this.activity, localBaseResponse.getRespDesc());
  }
}
