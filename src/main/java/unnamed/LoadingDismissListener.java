/*
 * Dialog button handler that closes the dialog and then continues startup by running the loading
 * activity's background task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.LoadingActivity;

/**
 * 
 * Description: 警告框点击监听<br>
 */
public class LoadingDismissListener implements DialogInterface.OnClickListener {
	final LoadingActivity activity;
	
	public LoadingDismissListener(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		LoadingActivity.startBackgroundTask(activity);
	}
}
