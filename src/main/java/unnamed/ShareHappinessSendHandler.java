/*
 * Runs the share screen's UI steps on the handler's thread, chosen by message code. Code 1 shows
 * progress, and code 2 sends the share with the typed text and the friend string in obj, which
 * FriendsListBuilderTask builds. Code 3 calls handleCheckResult only when obj is non-null.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.com.lordavo.pinweicn.activity.ShareHappinessSendActivity;

public class ShareHappinessSendHandler extends Handler {

	final ShareHappinessSendActivity activity;

	public ShareHappinessSendHandler(final ShareHappinessSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			ToastUtil.showProgress(ShareHappinessSendActivity.getContext(this.activity));
			break;
		case 2:
			ShareHappinessSendActivity.sendShare(this.activity,
					ShareHappinessSendActivity.getContentEditText(this.activity).getText()
							.toString(), msg.obj.toString());
			break;
		case 3:
			if (msg.obj == null) {
				return;
			}
			ShareHappinessSendActivity.handleCheckResult(this.activity);
			break;
		default:
			break;
		}

	}
}
