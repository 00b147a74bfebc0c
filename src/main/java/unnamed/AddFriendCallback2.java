/*
 * Handles the reply to an add-friend request from Pc_Add_FriendActivity. On a "00000000" code it
 * shows a toast picked by the screen's add tag, returns RESULT_OK with "res" true, finishes, and
 * broadcasts the refresh action. On any other code it only shows the server's description, with no
 * result and no broadcast.
 */
package unnamed;

import android.content.Intent;

import cn.com.lordavo.pinweicn.activity.Pc_Add_FriendActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class AddFriendCallback2
  extends HttpCallback
{
  
  final Pc_Add_FriendActivity activity;
  
  public AddFriendCallback2(Pc_Add_FriendActivity paramPc_Add_FriendActivity)
  {
    this.activity = paramPc_Add_FriendActivity;
  }
  
  @Override
  public void onSuccess(String paramString)
  {
    BaseResponse localBaseResponse = PinweiApi.parseBaseResponse(paramString);
    if ("00000000".equals(localBaseResponse.getRespCode()))
    {
      // Tags "1" and "2" each select their own toast resource. Any other tag shows no toast but
      // still sets the result and finishes.
      if (Pc_Add_FriendActivity.getAddTag(this.activity).equals("1")) {
        ToastUtil.showToastRes(Pc_Add_FriendActivity.getActivity(this.activity), 2131165462);
      } else if (Pc_Add_FriendActivity.getAddTag(this.activity).equals("2")) {
        ToastUtil.showToastRes(Pc_Add_FriendActivity.getActivity(this.activity), 2131165463);
      }
      Intent localIntent = new Intent();
      localIntent.putExtra("res", true);
      this.activity.setResult(-1, localIntent);
      this.activity.finish();
      Intent localBroadcastIntent = new Intent();
      // The refresh broadcast goes out only on this success path, after finish, sent through the
      // activity's context.
      localBroadcastIntent.setAction("cn.com.lordavo.pinweicn.refreshBarBroadCast");
      Pc_Add_FriendActivity.getActivity(this.activity).sendBroadcast(localBroadcastIntent);
      return;
    }
    ToastUtil.showToast(Pc_Add_FriendActivity.getActivity(this.activity), localBaseResponse.getRespDesc());
  }
}
