/*
 * Handles the server reply after a new address is submitted from Pc_Add_AddressActivity. The body
 * is parsed into a BaseResponse. Only a response code of exactly "00000000" takes the completion
 * path. Any other code shows the server's description and leaves the screen open.
 */
package unnamed;

import android.content.Intent;

import cn.com.lordavo.pinweicn.activity.Pc_Add_AddressActivity;
import cn.com.lordavo.pinweicn.activity.Pc_MyAddressListActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class AddAddressCallback
  extends HttpCallback
{
  
  final Pc_Add_AddressActivity activity;
  
  public AddAddressCallback(Pc_Add_AddressActivity paramPc_Add_AddressActivity)
  {
    this.activity = paramPc_Add_AddressActivity;
  }
  
  @Override
  public void onSuccess(String paramString)
  {
    BaseResponse localBaseResponse = PinweiApi.parseBaseResponse(paramString);
    if ("00000000".equals(localBaseResponse.getRespCode()))
    {
      ToastUtil.showToastRes(this.activity, 2131165451);
      // This static flag on the address list screen is reset before this screen finishes, so the
      // state is shared across activities rather than passed in the result.
      Pc_MyAddressListActivity.listLoaded = false;
      Intent localIntent = new Intent();
      localIntent.putExtra("res", true);
      // The caller gets RESULT_OK (-1) with a boolean "res" extra of true. setResult has to run
      // before finish for the caller to receive it.
      this.activity.setResult(-1, localIntent);
      this.activity.finish();
      return;
    }
    ToastUtil.showToast(this.activity, localBaseResponse.getRespDesc());
  }
}
