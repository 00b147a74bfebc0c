/*
 * Session response handler for the refund check on the order record detail screen: a success code
 * opens RefundActivity with a title and the order type in a bundle and request code 101, and any
 * other code toasts the response description.
 */
package unnamed;

import android.os.Bundle;

import cn.com.lordavo.pinweicn.activity.DelingsRecordDetailActivity;
import cn.com.lordavo.pinweicn.activity.RefundActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class RefundCallback extends SessionResponseHandler {
	final DelingsRecordDetailActivity activity;
	
	public RefundCallback(DelingsRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBody(String response) {
		BaseResponse result = PinweiApi.parseBaseResponse(response);
		if ("00000000".equals(result.getRespCode())) {
			Bundle bundle = new Bundle();
			bundle.putString("title", "退款");
			bundle.putString("orderType",
					DelingsRecordDetailActivity.getOrderType(activity));
			DelingsRecordDetailActivity.openActivity(activity,
					RefundActivity.class, bundle, 101);
		} else {
			ToastUtil.show(
					DelingsRecordDetailActivity.getContext(activity),
					result.getRespDesc());
		}
	}
}
