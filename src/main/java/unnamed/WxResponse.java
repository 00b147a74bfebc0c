package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat's answer as the app reads it: the error code and the kind of request answered
 * (5 is a payment).
 */
public class WxResponse {

	public int errCode;

	public String errStr;

	private final int type;

	public WxResponse(BaseResp resp) {
		this.errCode = resp.errCode;
		this.errStr = resp.errStr;
		this.type = resp.getType();
	}

	public int getType() {
		return type;
	}
}
