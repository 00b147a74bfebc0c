package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Callback of one API request made through {@link HttpClient}. All hooks run on the main thread,
 * in the order start, then body or failure, then finish. Each hook does nothing unless overridden,
 * except that the failure hook {@link #showMessage} shows the text in a toast. The body hook
 * receives the plain response XML.
 */
public class SessionResponseHandler {

	private Context toastContext;

	/** Called by the client with the context the request was made from. */
	final void attachToastContext(Context context) {
		toastContext = context;
	}

	public void showProgress() {
	}

	public void handleBody(String body) {
	}

	/** No network connection: reported as a failure with the client's text. */
	public void onNetworkError() {
		showMessage(HttpClient.RESP_NONET, HttpClient.describe(HttpClient.RESP_NONET));
	}

	public void showMessage(String type, String text) {
		if (toastContext != null && !TextUtils.isEmpty(text)) {
			Toast.makeText(toastContext, text, Toast.LENGTH_SHORT).show();
		}
	}

	public void hideProgress() {
	}
}
