package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A small asynchronous HTTP client: a(url, handler) fetches the URL with a GET on a worker thread
 * and hands status, headers and body to the handler on the caller's thread. Statuses from 200 to
 * 299 count as success; anything else, or a network error, as failure.
 */
public class ik {

	private static final int TIMEOUT_MS = 10000;

	public void a(final String url, final im handler) {
		Looper looper = Looper.myLooper();
		final Handler callbackHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
		new Thread("ik-get") {
			@Override
			public void run() {
				int status = 0;
				Header[] headers = new Header[0];
				byte[] body = null;
				Throwable error = null;
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(TIMEOUT_MS);
					connection.setReadTimeout(TIMEOUT_MS);
					status = connection.getResponseCode();
					headers = headersOf(connection);
					InputStream in = status >= 400 ? connection.getErrorStream()
							: connection.getInputStream();
					body = in == null ? null : readAll(in);
				} catch (IOException e) {
					error = e;
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
				final int finalStatus = status;
				final Header[] finalHeaders = headers;
				final byte[] finalBody = body;
				if (error == null && (status < 200 || status > 299)) {
					error = new IOException("HTTP " + status);
				}
				final Throwable finalError = error;
				callbackHandler.post(new Runnable() {
					@Override
					public void run() {
						if (finalError == null) {
							handler.a(finalStatus, finalHeaders, finalBody);
						} else {
							handler.a(finalStatus, finalHeaders, finalBody, finalError);
						}
					}
				});
			}
		}.start();
	}

	private static Header[] headersOf(HttpURLConnection connection) {
		List<Header> headers = new ArrayList<Header>();
		for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
			if (field.getKey() == null) {
				continue;
			}
			for (String value : field.getValue()) {
				headers.add(new BasicHeader(field.getKey(), value));
			}
		}
		return headers.toArray(new Header[headers.size()]);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
