/*
 * Handles the OK button of the payment-failure dialog built by AlipayResultHandler. It closes the
 * dialog and ends the payment screen with RESULT_OK and an Intent carrying the order id and the
 * stored success flag.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.com.lordavo.pinweicn.activity.SelectPaytypeActivity;

class AlipayErrorListener implements DialogInterface.OnClickListener {
	final AlipayResultHandler handler;

	AlipayErrorListener(final AlipayResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		final Intent resultData = new Intent();

		resultData.putExtra("merchantOrderId",
				SelectPaytypeActivity.getOrderId(this.handler.activity));
		resultData.putExtra("isSuccess",
				SelectPaytypeActivity.isPaySuccess(this.handler.activity));
		// respCode is "0000" even after a failure, so the caller has to read isSuccess to learn
		// the outcome.
		resultData.putExtra("respCode", "0000");
		this.handler.activity.setResult(Activity.RESULT_OK, resultData);
		this.handler.activity.finish();
	}
}
