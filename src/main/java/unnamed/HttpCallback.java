package unnamed;

/**
 * Base of the named response callbacks. The hooks under the other names used by its subclasses
 * chain into the same start, body, failure and finish steps as {@link SessionResponseHandler}.
 */
public class HttpCallback extends SessionResponseHandler {

	@Override
	public void showProgress() {
		onLoadEmpty();
	}

	public void onLoadEmpty() {
		onRequestStart();
	}

	public void onRequestStart() {
		showLoading();
	}

	public void showLoading() {
		onProgressShow();
	}

	public void onProgressShow() {
	}

	@Override
	public void onResponse(String body) {
		handleResponse(body);
	}

	public void handleResponse(String body) {
	}

	@Override
	public void onFailure(String code, String desc) {
		onError(code, desc);
	}

	public void onError(String code, String desc) {
		showError(code, desc);
	}

	public void showError(String code, String desc) {
		onRequestStart(code, desc);
	}

	public void onRequestStart(String code, String desc) {
		showMessage(code, desc);
	}

	@Override
	public void hideProgress() {
		onRequestEnd();
	}

	public void onRequestEnd() {
		hideLoading();
	}

	public void hideLoading() {
		onProgressHide();
	}

	public void onProgressHide() {
	}
}
