/*
 * Dismisses the dialog it is attached to by cancelling it when a button is clicked; the stored
 * detail activity is not used by the click.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.DelingsRecordDetailActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
	final DelingsRecordDetailActivity activity;
	
	public CancelDialogListener(DelingsRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 取消
		dialog.cancel();
	}
}
