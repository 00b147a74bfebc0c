package unnamed;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The app's handle on the WeChat API for the pay entry screen. It turns the SDK's callbacks into
 * WxRequest and WxResponse.
 */
public class WxApi {

	private final IWXAPI api;

	public WxApi(IWXAPI api) {
		this.api = api;
	}

	public boolean handleIntent(Intent intent, final WxEventHandler handler) {
		return api.handleIntent(intent, new IWXAPIEventHandler() {
			@Override
			public void onReq(BaseReq req) {
				handler.onReq(new WxRequest(req));
			}

			@Override
			public void onResp(BaseResp resp) {
				handler.onResp(new WxResponse(resp));
			}
		});
	}
}
