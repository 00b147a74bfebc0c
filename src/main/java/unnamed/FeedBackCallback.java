/*
 * Handles the feedback-submit response. A success code shows a confirmation toast, returns
 * RESULT_OK to the caller and closes the screen. Any other code shows the server's description and
 * leaves the screen open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.com.lordavo.pinweicn.activity.Pc_FeedBackActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class FeedBackCallback extends SessionResponseHandler {
	final Pc_FeedBackActivity activity;

	public FeedBackCallback(Pc_FeedBackActivity pc_feedbackactivity) {
		activity = pc_feedbackactivity;
	}

	@Override
	public void handleBody(String result) {
		BaseResponse baseResponse = PinweiApi.parseBaseResponse(result);
			if ("00000000".equals(baseResponse.getRespCode())) {
				ToastUtil.show(activity, 2131165467);
				Intent i = new Intent();
				activity.setResult(Activity.RESULT_OK, i);
				activity.finish();
			} else {
				ToastUtil.show(activity, baseResponse.getRespDesc());
			}
		}
	}
