/*
 * Handles the order-submission reply and starts the payment method chosen by payType. On success
 * it stores the returned send text under "mmsTextClient". Type 2 passes the Alipay data to
 * queryPayResult, type 1 passes the WeChat data to applyPayParams and type 0 hands the raw reply
 * to launchUnionPay. Types 3, 4 and 5 record success and post a ready "9000" result to payHandler.
 * A failure code records failure and shows a non-cancelable dialog whose OK button finishes the
 * screen through SubmitOrderErrorListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Message;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.SelectPaytypeActivity;
import cn.com.lordavo.pinweicn.entity.SubmitOrderRspEntity;

public class SubmitOrderCallback extends HttpCallback {
	final SelectPaytypeActivity activity;
	private final int payType;

	public SubmitOrderCallback(final SelectPaytypeActivity activity,
			final int payType) {
		this.activity = activity;
		this.payType = payType;
	}

	@Override
	public void onSuccess(final String data) {
		final SubmitOrderRspEntity entity = PinweiApi.parseSubmitOrderRsp(data);
		if ("00000000".equals(entity.getRespCode())) {

			PreferenceHelper.getInstance(
					SelectPaytypeActivity.getActivity(this.activity)).putString(
					"mmsTextClient", entity.getSendText());

			final Message msg = new Message();
			msg.what = 1;
			// "9000" is the status that AlipayResultHandler treats as success, so types 3 to 5
			// reuse its success path with no Alipay call.
			msg.obj = "9000";

			switch (this.payType) {
			case 2:
				SelectPaytypeActivity.queryPayResult(this.activity,
						entity.getAlipayData());
				break;
			case 3:
				SelectPaytypeActivity.setPaySuccess(this.activity, true);
				this.activity.payHandler.sendMessage(msg);
				break;
			case 5:
				SelectPaytypeActivity.setPaySuccess(this.activity, true);
				this.activity.payHandler.sendMessage(msg);
				break;
			case 4:
				SelectPaytypeActivity.setPaySuccess(this.activity, true);
				this.activity.payHandler.sendMessage(msg);
				break;
			case 1:
				SelectPaytypeActivity.applyPayParams(this.activity,
						entity.getWxpayData());
				break;
			case 0:
				SelectPaytypeActivity.launchUnionPay(this.activity, data);
				break;
			default:
				break;
			}
		} else {
			SelectPaytypeActivity.setPaySuccess(this.activity, false);
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					SelectPaytypeActivity.getActivity(this.activity));
			builder.setCancelable(false);
			builder.setMessage(entity.getRespDesc());
			builder.setPositiveButton(R.string.ok2,
					new SubmitOrderErrorListener(this));
			builder.show();
		}
	}
}
