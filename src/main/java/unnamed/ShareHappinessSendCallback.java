/*
 * Handles the reply to sending a share. On success it toasts the server's message and finishes
 * with RESULT_OK, returning the activity's own starting Intent. A failure code or a failed request
 * shows a tip instead. onStart does nothing, and onFinish hides the progress indicator that
 * ShareHappinessSendHandler shows for message code 1.
 */
package unnamed;

import android.app.Activity;

import cn.com.lordavo.pinweicn.activity.ShareHappinessSendActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class ShareHappinessSendCallback extends HttpCallback {
	final ShareHappinessSendActivity activity;

	public ShareHappinessSendCallback(final ShareHappinessSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(final String tag, final String message) {
		ToastUtil.showTip(ShareHappinessSendActivity.getContext(this.activity), message);
	}

	@Override
	public void onSuccess(final String data) {
		final BaseResponse entry = PinweiApi.parseBaseResponse(data);
		if ("00000000".equals(entry.getRespCode())) {
			ToastUtil.showToast(ShareHappinessSendActivity.getContext(this.activity),
					entry.getRespDesc());
			this.activity.setResult(Activity.RESULT_OK,
					this.activity.getIntent());
			this.activity.finish();
		} else {
			ToastUtil.showTip(ShareHappinessSendActivity.getContext(this.activity),
					entry.getRespDesc());
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
		ToastUtil.dismissProgress();
	}
}
