/*
 * Retry action for the empty view shown after a bill load fails: it shows the loading view and
 * reloads the bill list.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.Pc_MyBillListActivity;

public class BillEmptyAddListener implements View.OnClickListener {
	final Pc_MyBillListActivity activity;

	BillEmptyAddListener(Pc_MyBillListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Pc_MyBillListActivity.showLoadingView(activity);
		activity.loadBillList();
	}

}
