/*
 * Handles the reply to a share deletion. It reaches NewMessageDetailActivity through the activity
 * field of the DeleteShareListener that created it.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.NewMessageDetailActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

class DeleteShareCallback2
  extends HttpCallback
{
  
  final DeleteShareListener holder;
  
  DeleteShareCallback2(DeleteShareListener paramDeleteShareListener)
  {
    this.holder = paramDeleteShareListener;
  }
  
  @Override
  public void onSuccess(String paramString)
  {
    BaseResponse localBaseResponse = PinweiApi.parseBaseResponse(paramString);
    if ("00000000".equals(localBaseResponse.getRespCode()))
    {
      // On "00000000" the screen returns RESULT_OK with its own launching intent and finishes, and
      // the fixed success toast is shown after that. Any other code only shows the server's
      // description.
      this.holder.activity.setResult(-1, this.holder.activity.getIntent());
      this.holder.activity.finish();
      ToastUtil.showToast(NewMessageDetailActivity.getActivity(this.holder.activity), "删除分享成功");
      return;
    }
    ToastUtil.showToast(NewMessageDetailActivity.getActivity(this.holder.activity), localBaseResponse.getRespDesc());
  }
}
