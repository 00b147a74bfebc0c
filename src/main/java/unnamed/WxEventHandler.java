package unnamed;

/**
 * Receives what WeChat hands back to the pay entry screen, in the app's own request and response
 * types.
 */
public interface WxEventHandler {

	void onReq(WxRequest req);

	void onResp(WxResponse resp);
}
