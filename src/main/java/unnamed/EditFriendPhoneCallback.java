/*
 * Handles the reply to a friend phone-number edit from Pc_Add_FriendActivity. A "00000000" code
 * shows a toast chosen by the add tag (tags other than "1" and "2" show none), returns RESULT_OK
 * with "res" true and the new number, and finishes. Any other code shows the server's description.
 * The refresh broadcast is sent on both paths.
 */
package unnamed;

import android.content.Intent;

import cn.com.lordavo.pinweicn.activity.Pc_Add_FriendActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class EditFriendPhoneCallback
  extends HttpCallback
{
  
  final Pc_Add_FriendActivity activity;
  /**
   * The number sent in the edit, returned to the caller as the "newPhoneNum" extra.
   */
  private final String newPhoneNumber;
  
  public EditFriendPhoneCallback(Pc_Add_FriendActivity paramPc_Add_FriendActivity, String paramString)
  {
    this.activity = paramPc_Add_FriendActivity;
    this.newPhoneNumber = paramString;
  }
  
  @Override
  public void onSuccess(String paramString)
  {
    BaseResponse localBaseResponse = PinweiApi.parseBaseResponse(paramString);
    if ("00000000".equals(localBaseResponse.getRespCode()))
    {
      if (Pc_Add_FriendActivity.getAddTag(this.activity).equals("1")) {
        ToastUtil.showToastRes(Pc_Add_FriendActivity.getActivity(this.activity), 2131165460);
      } else if (Pc_Add_FriendActivity.getAddTag(this.activity).equals("2")) {
        ToastUtil.showToastRes(Pc_Add_FriendActivity.getActivity(this.activity), 2131165461);
      }
      Intent localIntent = new Intent();
      localIntent.putExtra("res", true);
      localIntent.putExtra("newPhoneNum", this.newPhoneNumber);
      this.activity.setResult(-1, localIntent);
      this.activity.finish();
    }
    else
    {
      ToastUtil.showToast(Pc_Add_FriendActivity.getActivity(this.activity), localBaseResponse.getRespDesc());
    }
    // Reached after either branch, so the refresh broadcast also goes out when the server refuses
    // the edit.
    Intent localBroadcastIntent = new Intent();
    localBroadcastIntent.setAction("cn.com.lordavo.pinweicn.refreshBarBroadCast");
    Pc_Add_FriendActivity.getActivity(this.activity).sendBroadcast(localBroadcastIntent);
  }
}
