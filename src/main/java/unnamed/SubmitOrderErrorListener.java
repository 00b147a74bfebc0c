/*
 * Handles OK on the order-failure dialog from SubmitOrderCallback. It closes the dialog and
 * finishes the payment screen with RESULT_OK and an Intent of the order id, respCode "0000" and
 * the isSuccess flag. SubmitOrderCallback sets that flag to false before it shows the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.com.lordavo.pinweicn.activity.SelectPaytypeActivity;

class SubmitOrderErrorListener implements DialogInterface.OnClickListener {
	final SubmitOrderCallback callback;

	SubmitOrderErrorListener(final SubmitOrderCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		final Intent resultData = new Intent();

		resultData.putExtra("merchantOrderId",
				SelectPaytypeActivity.getOrderId(this.callback.activity));
		resultData.putExtra("respCode", "0000");
		resultData.putExtra("isSuccess",
				SelectPaytypeActivity.isPaySuccess(this.callback.activity));
		this.callback.activity.setResult(Activity.RESULT_OK, resultData);
		this.callback.activity.finish();
	}
}
