/*
 * Handles the server reply to a nickname change. On the "00000000" code it puts the nickname kept
 * from construction into the info text, stores it as the user name on the application object and
 * shows a fixed message resource. Otherwise it toasts the response description.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.Pc_PersionalInfoActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class NicknameUpdateCallback extends HttpCallback {
  final Pc_PersionalInfoActivity activity;
  private final String nickname;
  public NicknameUpdateCallback(Pc_PersionalInfoActivity activity, String nickname) {
	  this.activity = activity;
	  this.nickname = nickname;
  }
  
  @Override
  public void onSuccess(String responseString) {
	  BaseResponse entity = PinweiApi
			  .parseBaseResponse(responseString);
	  if ("00000000".equals(entity.getRespCode())) {
		  Pc_PersionalInfoActivity.getInfoText(activity).setText(nickname);
		  Pc_PersionalInfoActivity.getBaseApp(activity).setUserName(nickname);
		  ToastUtil.showMessage(activity, 2131165391);
	  } else {
		  ToastUtil.showToast(activity, entity.getRespDesc());
	  }
  }
}
