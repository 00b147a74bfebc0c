/*
 * Handles the server reply to an avatar upload on the personal-info screen. On the "00000000"
 * response code it stores the returned picture path on the application object and reloads the
 * avatar view from it. Any other code toasts the response description.
 */
package unnamed;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.Pc_PersionalInfoActivity;
import cn.com.lordavo.pinweicn.entity.LoginEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

public class AvatarUploadCallback extends HttpCallback {
  final Pc_PersionalInfoActivity activity;
  public AvatarUploadCallback(Pc_PersionalInfoActivity activity) {
	  this.activity = activity;
  }
  
  @Override
  public void onSuccess(String responseString) {
	  LoginEntity entity = EntityParser.parseLoginEntity(responseString);
	  if ("00000000".equals(entity.getRespCode())) {
		  Pc_PersionalInfoActivity.getBaseApp(activity).setPicUrl(entity.getUserPic());
		  // The URL is the server base URL plus the stored relative path, which is read back right
		  // after it was set.
		  ImageLoader.getInstance().displayImage(
				  BaseApplication.serverUrl
						  + Pc_PersionalInfoActivity.getBaseApp(activity).getPicUrl(), Pc_PersionalInfoActivity.getAvatarImage(activity),
						  ImageOptions.avatarOptions());
	  } else {
		  ToastUtil.showToast(activity, entity.getRespDesc());
	  }
  }
}
