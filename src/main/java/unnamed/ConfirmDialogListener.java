package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.DelingsRecordDetailActivity;

/**
 * Positive button of the "refuse this gift?" dialog: sends the refusal.
 */
public class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final DelingsRecordDetailActivity activity;

	public ConfirmDialogListener(DelingsRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DelingsRecordDetailActivity.refuseGoods(activity, true);
	}
}
