/*
 * All three request overloads turn their body into request XML and end in execute. execute binds
 * the callback's toast context, shows its progress, and runs the blocking post on a shared worker
 * pool. It then hops back to the main thread and routes the result by its string. No network goes
 * to onNetworkError, a timeout or other failure goes to showMessage with a readable text, and
 * anything else goes to handleBody as the response body. hideProgress runs last in every case.
 * Transport failures are reported as the sentinel strings below instead of exceptions.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import cn.com.lordavo.pinweicn.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Client of the app's API: POSTs the request XML (UTF-8, text/plain) to
 * {@code BaseApplication.apiBaseUrl + path} on a background thread and calls the callback back on
 * the main thread. A map or {@link RequestParams} body is turned into request XML first.
 */
public class HttpClient {

	/**
	 * Sentinel results that post returns in place of a response body; execute and describe compare
	 * against them.
	 */
	public static final String RESP_NONET = "http_resp_nonet";
	public static final String RESP_TIMEOUT = "http_resp_timeout";
	public static final String RESP_ERROR = "http_resp_error";

	/**
	 * Used for both the connect timeout and the read timeout: 30 seconds each.
	 */
	private static final int TIMEOUT_MS = 30000;
	/**
	 * A cached pool creates a thread per concurrent request and reuses idle ones, so requests
	 * never queue behind each other.
	 */
	private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
	private static Handler mainHandler;

	public void request(Context context, String path, String xml, SessionResponseHandler callback) {
		execute(context, path, xml, callback);
	}

	public void request(Context context, String path, RequestParams params, SessionResponseHandler callback) {
		execute(context, path, params.toXml(path), callback);
	}

	public void request(Context context, String path, Map<String, String> params, SessionResponseHandler callback) {
		execute(context, path, RequestParams.toXml(path, params), callback);
	}

	private void execute(final Context context, String path, final String xml,
			final SessionResponseHandler callback) {
		// The path is appended to the base URL as is, so it must not start with a separator that
		// the base already ends with.
		final String url = BaseApplication.apiBaseUrl + path;
		callback.attachToastContext(context);
		// Progress is shown on the calling thread before the worker starts, and hidden only after
		// the result has been dispatched.
		callback.showProgress();
		WORKERS.execute(new Runnable() {
			@Override
			public void run() {
				// An empty cookie means no Cookie header is sent.
				final String result = post(url, xml, "", context);
				mainHandler().post(new Runnable() {
					@Override
					public void run() {
						if (RESP_NONET.equals(result)) {
							callback.onNetworkError();
						} else if (RESP_TIMEOUT.equals(result) || RESP_ERROR.equals(result)) {
							callback.showMessage(result, describe(result));
						} else {
							callback.handleBody(result);
						}
						// Runs after every outcome, including handleBody, so the loading state
						// ends only once the result has been handled.
						callback.hideProgress();
					}
				});
			}
		});
	}

	/**
	 * Created lazily on the main looper; synchronized so that worker threads racing here share a
	 * single Handler.
	 */
	private static synchronized Handler mainHandler() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}

	/** The text shown for one of the transport results. */
	static String describe(String result) {
		if (RESP_NONET.equals(result)) {
			return "网络连接不可用，请检查网络设置";
		}
		if (RESP_TIMEOUT.equals(result)) {
			return "网络连接超时，请稍后重试";
		}
		// Any other value, including RESP_ERROR, gets the generic failure text.
		return "网络请求失败，请稍后重试";
	}

	/**
	 * Blocking POST of body to url. Returns the response body, or "http_resp_nonet" with no network
	 * connection, "http_resp_timeout" on a timeout and "http_resp_error" on any other failure.
	 * cookie, when not empty, is sent as the Cookie header.
	 */
	public static String post(String url, String body, String cookie, Context context) {
		// The connectivity check runs only when a context is given; a null context goes straight
		// to the connection attempt.
		if (context != null) {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A missing ConnectivityManager is treated the same as having no active network.
			NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				return RESP_NONET;
			}
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
			if (cookie != null && cookie.length() > 0) {
				connection.setRequestProperty("Cookie", cookie);
			}
			// A null body is sent as empty. Streaming mode uses the UTF-8 byte length rather than
			// the character count, so two Chinese characters declare 6 bytes.
			byte[] data = (body == null ? "" : body).getBytes("UTF-8");
			connection.setFixedLengthStreamingMode(data.length);
			OutputStream out = connection.getOutputStream();
			out.write(data);
			out.close();
			// Any status other than 200 is reported as RESP_ERROR without reading the body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return RESP_ERROR;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int n;
			// Chunks are collected and decoded as UTF-8 only once at the end, so a multi-byte
			// character split across two 4096-byte reads still decodes correctly.
			while ((n = in.read(chunk)) != -1) {
				buffer.write(chunk, 0, n);
			}
			in.close();
			return buffer.toString("UTF-8");
		} catch (SocketTimeoutException e) {
			return RESP_TIMEOUT;
		} catch (IOException e) {
			return RESP_ERROR;
		} finally {
			// Runs on every path, including the early RESP_ERROR return, so the connection is
			// always released.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
