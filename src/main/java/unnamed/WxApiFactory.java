package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Makes the app's WeChat handle for an app id.
 */
public final class WxApiFactory {

	private WxApiFactory() {
	}

	public static WxApi createDefaultApi(Context context, String appId) {
		return new WxApi(WXAPIFactory.createWXAPI(context, appId));
	}
}
