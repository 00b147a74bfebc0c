package unnamed;

/** Response callback passed by the screens that name it so; see {@link SessionResponseHandler}. */
public class ResponseCallback extends SessionResponseHandler {
}
