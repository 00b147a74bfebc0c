package unnamed;

import org.apache.http.Header;

/**
 * Answer handler for ik's requests, called on the thread that started the request (it must have
 * a Looper): a(status, headers, body) on success, a(status, headers, body, error) on failure.
 */
public abstract class im {

	public abstract void a(int statusCode, Header[] headers, byte[] body);

	public abstract void a(int statusCode, Header[] headers, byte[] body, Throwable error);
}
