/*
 * Handles the reply to unfollowing the user shown on HomePageActivity. On success it clears the
 * focus id, lowers the follow count by one, rebinds the profile and shows a toast; otherwise it
 * shows the server's message.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.HomePageActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class DelFocusCallback extends SessionResponseHandler {
	final HomePageActivity activity;
	
	public DelFocusCallback(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBody(String response) {
		BaseResponse result = PinweiApi
				.parseBaseResponse(response);
		if ("00000000".equals(result.getRespCode())) {
			// 取消关注成功
			HomePageActivity.getPersonalInfo(activity).setFocusId("");
			// The count is kept as text and parsed back, so "12" becomes "11"; a non-numeric count
			// throws NumberFormatException.
			HomePageActivity.getPersonalInfo(activity)
					.setFocusNum(
							String.valueOf(Integer
									.parseInt(HomePageActivity
											.getPersonalInfo(activity)
											.getFocusNum()) - 1));
			activity.bindPersonalInfo(HomePageActivity
					.getPersonalInfo(activity));
			ToastUtil.show(HomePageActivity.getHostActivity(activity),
					"取消关注成功");
		} else {
			ToastUtil.show(HomePageActivity.getHostActivity(activity), result
					.getRespDesc());
		}
	}
}
