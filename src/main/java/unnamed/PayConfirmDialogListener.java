/*
 * Closes a dialog on the payment screen and finishes the activity with RESULT_OK. The returned
 * Intent holds the order id, the stored success flag and respCode "0000". AlipayErrorListener,
 * PaySuccessDialogListener and SubmitOrderErrorListener build an Intent of the same shape.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.com.lordavo.pinweicn.activity.SelectPaytypeActivity;

public class PayConfirmDialogListener implements DialogInterface.OnClickListener {

	final SelectPaytypeActivity activity;

	public PayConfirmDialogListener(final SelectPaytypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		final Intent resultData = new Intent();

		resultData.putExtra("merchantOrderId",
				SelectPaytypeActivity.getOrderId(this.activity));
		resultData.putExtra("isSuccess",
				SelectPaytypeActivity.isPaySuccess(this.activity));
		resultData.putExtra("respCode", "0000");
		this.activity.setResult(Activity.RESULT_OK, resultData);
		this.activity.finish();
	}
}
