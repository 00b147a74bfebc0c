/*
 * Click handler that reruns the record detail screen's data initialisation on each tap.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.DelingsRecordDetailActivity;

public class ReloadClickListener implements View.OnClickListener {
	final DelingsRecordDetailActivity activity;
	
	ReloadClickListener(DelingsRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.initData();
	}
}
