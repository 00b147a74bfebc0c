/*
 * Drives an order cancel request on the order detail screen. A loading view spans the request, and
 * a failure shows its description in the prompt without a retry action. A parsed reply always
 * toasts its description, and the "00000000" code also reloads the order detail.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.Pc_OrderDetailActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

public class OrderCancelCallback extends HttpCallback {
  final Pc_OrderDetailActivity activity;
  public OrderCancelCallback(Pc_OrderDetailActivity activity) {
	  this.activity = activity;
  }
  
  @Override
  public void onFailure(String arg0, String arg1) {
  	Pc_OrderDetailActivity.showPrompt(activity, arg1, null);
  	// The base failure handling still runs after the prompt is shown.
  	super.onFailure(arg0, arg1);
  }
	@Override
	public void onSuccess(String responseString) {
		BaseResponse entity = PinweiApi.parseBaseResponse(responseString);
		if ("00000000".equals(entity.getRespCode())) {
			ToastUtil.showToast(Pc_OrderDetailActivity.getActivity(activity), entity.getRespDesc());
			Pc_OrderDetailActivity.reloadOrderDetail(activity);
		} else {
			ToastUtil.showToast(Pc_OrderDetailActivity.getActivity(activity), entity.getRespDesc());
		}
	}
	
	@Override
	public void onStart() {
		Pc_OrderDetailActivity.showLoading(activity);
	}
	
	@Override
	public void onFinish() {
		Pc_OrderDetailActivity.dismissLoading(activity);
	}
}
