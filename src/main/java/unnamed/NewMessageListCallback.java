/*
 * Loads new messages for NewMessageListActivity. showLoading and hideLoading drive the activity's
 * progress indicator. Errors show a prompt whose retry button calls loadComments again through
 * RetryClickListener2. A successful reply replaces the messages list with the parsed comments.
 */
package unnamed;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.NewMessageListActivity;
import cn.com.lordavo.pinweicn.entity.NewMessageListEntity;

public class NewMessageListCallback
  extends HttpCallback
{
  
  final NewMessageListActivity activity;
  
  public NewMessageListCallback(NewMessageListActivity paramNewMessageListActivity)
  {
    this.activity = paramNewMessageListActivity;
  }
  
  @Override
  public void hideLoading()
  {
    NewMessageListActivity.dismissProgress(this.activity);
  }
  
  @Override
  public void onError(String paramString1, String paramString2)
  {
    NewMessageListActivity.showPrompt(this.activity, paramString2, new RetryClickListener2(this.activity));
    super.onError(paramString1, paramString2);
  }
  
  @Override
  public void onSuccess(String paramString)
  {
    // Runs on every reply that reaches onSuccess, before the code is checked. deviceToken is set
    // to an empty string and commentCount to 0 even when the code is not "00000000".
    BaseApplication.deviceToken = "";
    BaseApplication.commentCount = 0;
    // The list is emptied and redrawn before parsing, so a non-success code leaves an empty list
    // plus a toast of the server's description.
    this.activity.messages.clear();
    NewMessageListActivity.getAdapter(this.activity).notifyDataSetChanged();
    NewMessageListEntity localNewMessageListEntity = PinweiApi.parseNewMessageList(paramString);
    if ("00000000".equals(localNewMessageListEntity.getRespCode()))
    {
      if ((localNewMessageListEntity.getCommentsList() != null) && (localNewMessageListEntity.getCommentsList().size() > 0))
      {
        this.activity.messages.addAll(localNewMessageListEntity.getCommentsList());
        NewMessageListActivity.getAdapter(this.activity).notifyDataSetChanged();
      }
      // This empty-list prompt has a null listener, so unlike the error prompt it offers no retry.
      if (this.activity.messages.size() < 1) {
        NewMessageListActivity.showPrompt(this.activity, "无新消息", null);
      }
      return;
    }
    ToastUtil.showToast(NewMessageListActivity.getActivity(this.activity), localNewMessageListEntity.getRespDesc());
  }
  
  @Override
  public void showLoading()
  {
    NewMessageListActivity.showProgress(this.activity);
  }
}
