package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * A request WeChat hands to the app, wrapping the SDK's request.
 */
public class WxRequest {

	public final BaseReq req;

	public WxRequest(BaseReq req) {
		this.req = req;
	}
}
