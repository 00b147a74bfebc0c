/*
 * Dialog button handler that dismisses the dialog first, then passes result code "9001" to
 * LoadingActivity.returnResult.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.plugin.unionpay.activity.LoadingActivity;

public class LoadingFailListener implements DialogInterface.OnClickListener {

	final LoadingActivity activity;

	public LoadingFailListener(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.returnResult("9001");
	}

}
