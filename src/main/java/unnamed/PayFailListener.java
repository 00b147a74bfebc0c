/*
 * Dialog button handler that passes result code "9001" to BaseActivity.returnResult; unlike
 * LoadingFailListener, it does not dismiss the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.plugin.unionpay.activity.BaseActivity;

public class PayFailListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	public PayFailListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.returnResult("9001");
	}

}
