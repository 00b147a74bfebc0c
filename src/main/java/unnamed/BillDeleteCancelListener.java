/*
 * Cancel handler for the bill delete dialog; its click does nothing, so the invoice list stays
 * unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.Pc_MyBillListActivity;

public class BillDeleteCancelListener implements DialogInterface.OnClickListener {
	final Pc_MyBillListActivity activity;


	public BillDeleteCancelListener(Pc_MyBillListActivity pc_mybilllistactivity) {
		activity = pc_mybilllistactivity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
