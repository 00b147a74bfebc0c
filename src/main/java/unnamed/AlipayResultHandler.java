/*
 * Turns a payment result message into the end of the payment screen. A what-1 message carries a
 * status string in obj, which is wrapped in Result. Status "9000" records success; the screen then
 * either opens PayResultActivity for a new order or returns the result Intent at once. Any other
 * status records failure and shows a non-cancelable dialog, and its OK button finishes the
 * activity through AlipayErrorListener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.PayResultActivity;
import cn.com.lordavo.pinweicn.activity.SelectPaytypeActivity;
import cn.com.lordavo.pinweicn.alipay.Result;

/**
 * 收银结果Handler
 */
public class AlipayResultHandler extends Handler {

	final SelectPaytypeActivity activity;

	public AlipayResultHandler(final SelectPaytypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		// Result is built before the switch, so obj must be a String for every message sent here,
		// including messages with other what codes.
		final Result resultObj = new Result((String) msg.obj);
		switch (msg.what) {
		case 1:

			final String status = resultObj.getResultStatusKey();
			if (status.equals("9000")) {
				// 支付成功
				SelectPaytypeActivity.setPaySuccess(this.activity, true);
				final Intent resultData = new Intent();
				resultData.putExtra("merchantOrderId",
						SelectPaytypeActivity.getOrderId(this.activity));
				resultData.putExtra("respCode", "0000");
				resultData.putExtra("isSuccess",
						SelectPaytypeActivity.isPaySuccess(this.activity));
				resultData.putExtra("respDesc", resultObj.getResultStatus());

				// For a new order the Intent is stored on the activity rather than set now, and
				// the result page opens with request code 522.
				if (this.activity.isNewOrder) {
					SelectPaytypeActivity.setResultIntent(this.activity,
							resultData);
					// 开始支付结果页面
					final Bundle intentBundle = new Bundle();
					intentBundle.putString("mFriendsNum",
							SelectPaytypeActivity.getFriendsNum(this.activity));
					SelectPaytypeActivity.openActivity(this.activity,
							PayResultActivity.class, intentBundle,
							522);
				} else {
					this.activity.setResult(Activity.RESULT_OK, resultData);
					this.activity.finish();
				}
			} else {
				SelectPaytypeActivity.setPaySuccess(this.activity, false);
				// 交易失败
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						SelectPaytypeActivity.getActivity(this.activity));
				builder.setMessage(resultObj.getResultStatus());
				builder.setCancelable(false);
				builder.setPositiveButton(R.string.ok2,
						new AlipayErrorListener(this));
				builder.show();
			}

			break;
		default:
			break;
		}
	}
}
