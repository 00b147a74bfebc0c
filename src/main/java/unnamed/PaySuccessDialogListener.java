/*
 * Closes a dialog on the payment screen and finishes the activity with RESULT_OK and an Intent of
 * the order id, respCode "0000" and the stored isSuccess flag. The caller reads the outcome from
 * isSuccess, not from the result code.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.com.lordavo.pinweicn.activity.SelectPaytypeActivity;

public class PaySuccessDialogListener implements DialogInterface.OnClickListener {

	final SelectPaytypeActivity activity;

	public PaySuccessDialogListener(final SelectPaytypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		final Intent resultData = new Intent();

		resultData.putExtra("merchantOrderId",
				SelectPaytypeActivity.getOrderId(this.activity));
		resultData.putExtra("respCode", "0000");
		resultData.putExtra("isSuccess",
				SelectPaytypeActivity.isPaySuccess(this.activity));
		this.activity.setResult(Activity.RESULT_OK, resultData);
		this.activity.finish();
	}
}
