/*
 * Handles the reply to a follow request. On success it stores the returned focus id, raises the
 * follow count by one and rebinds the personal info view; on failure it shows the server's
 * description in a toast.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.HomePageActivity;
import cn.com.lordavo.pinweicn.entity.AddFocusRspEntity;

public class AddFocusCallback extends SessionResponseHandler {
	final HomePageActivity activity;
	
	public AddFocusCallback(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBody(String response) {
		AddFocusRspEntity result = PinweiApi
				.parseAddFocusRsp(response);
		if ("00000000".equals(result.getRespCode())) {
			// 关注成功
			HomePageActivity.getPersonalInfo(activity).setFocusId(
					result.getFocusId());
			// The count is kept as a string, so it is parsed, incremented and written back: "12"
			// becomes "13". A non-numeric value throws NumberFormatException.
			HomePageActivity.getPersonalInfo(activity)
					.setFocusNum(
							String.valueOf(Integer
									.parseInt(HomePageActivity
											.getPersonalInfo(activity)
											.getFocusNum()) + 1));
			activity.bindPersonalInfo(HomePageActivity
					.getPersonalInfo(activity));
			ToastUtil.show(HomePageActivity.getHostActivity(activity),
					"关注成功");
		} else {
			ToastUtil.show(HomePageActivity.getHostActivity(activity), result
					.getRespDesc());
		}
	}
}
