package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Makes the app's WeChat Pay handle for an app id.
 */
public final class PayApiFactory {

	private PayApiFactory() {
	}

	public static PayApi create(Context context, String appId) {
		return new PayApi(WXAPIFactory.createWXAPI(context, appId));
	}
}
