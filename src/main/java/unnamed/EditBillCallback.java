/*
 * Handles the reply to an edited bill from Pc_AddBillActivity via handleBody. A "00000000" code
 * shows a toast, returns RESULT_OK with "res" true and the company name, and closes the screen.
 * Any other code only shows the server's description.
 */
package unnamed;

import android.content.Intent;

import cn.com.lordavo.pinweicn.activity.Pc_AddBillActivity;
import cn.com.lordavo.pinweicn.activity.Pc_MyBillListActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class EditBillCallback
  extends SessionResponseHandler
{
  
  final Pc_AddBillActivity activity;
  /**
   * Company name captured when the edit is sent, returned to the caller as the "companyName"
   * extra.
   */
  private final String companyName;
  
  public EditBillCallback(Pc_AddBillActivity paramPc_AddBillActivity, String paramString)
  {
    this.activity = paramPc_AddBillActivity;
    this.companyName = paramString;
  }
  
  @Override
  public void handleBody(String paramString)
  {
    BaseResponse localBaseResponse = PinweiApi.parseBaseResponse(paramString);
    if ("00000000".equals(localBaseResponse.getRespCode()))
    {
      ToastUtil.show(this.activity, 2131165448);
      // Static flag on the bill list screen, cleared before this screen finishes.
      Pc_MyBillListActivity.finishOnResume = false;
      Intent localIntent = new Intent();
      localIntent.putExtra("res", true);
      localIntent.putExtra("companyName", this.companyName);
      this.activity.setResult(-1, localIntent);
      this.activity.finish();
      return;
    }
    ToastUtil.show(this.activity, localBaseResponse.getRespDesc());
  }
}
