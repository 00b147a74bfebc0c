package unnamed;

import android.content.Context;

/** Static form of the API client call; see {@link HttpClient#request}. */
public final class HttpUtil {

	private HttpUtil() {
	}

	public static void request(Context context, String path, String xml, SessionResponseHandler callback) {
		new HttpClient().request(context, path, xml, callback);
	}
}
