package unnamed;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The app's handle on WeChat Pay for the old pay-type screen: the supported API level, app
 * registration, and sending a prepaid order.
 */
public class PayApi {

	private final IWXAPI api;

	public PayApi(IWXAPI api) {
		this.api = api;
	}

	public boolean register(String appId) {
		return api.registerApp(appId);
	}

	/**
	 * The order's fields carry the WeChat pay fields in the order the server sends them: amo is
	 * the app id, orderId the nonce, merCode the package, respCode the partner id, remark the
	 * prepay id, signature the sign and tn the time stamp.
	 */
	public boolean sendRequest(PayOrderInfo order) {
		PayReq req = new PayReq();
		req.appId = order.amo;
		req.nonceStr = order.orderId;
		req.packageValue = order.merCode;
		req.partnerId = order.respCode;
		req.prepayId = order.remark;
		req.sign = order.signature;
		req.timeStamp = order.tn;
		return api.sendReq(req);
	}
}
