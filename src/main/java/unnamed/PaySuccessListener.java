/*
 * Dialog button handler that passes result code "9000" to BaseActivity.returnResult without
 * dismissing the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.plugin.unionpay.activity.BaseActivity;

public class PaySuccessListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	public PaySuccessListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.returnResult("9000");
	}

}
