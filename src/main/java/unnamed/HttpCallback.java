package unnamed;

/**
 * Base of the named response callbacks; they override the hooks of {@link SessionResponseHandler}.
 */
public class HttpCallback extends SessionResponseHandler {
}
