package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.com.lordavo.common.view.ProgressWebView;

/**
 * Chrome client of the app's web screens: passes the page's load progress on to a
 * {@link ProgressWebView}'s loading bar.
 */
public class ChromeClient extends WebChromeClient {

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (view instanceof ProgressWebView) {
			((ProgressWebView) view).setLoadingProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
