/*
 * Skip button that cancels the dialog, sets the countdown to 0 and stops the timer, so
 * LoadingJumpTask opens the main screen without sleeping.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.LoadingActivity;

/**
 * 
 * Description: 点击跳过倒计时<br>
 */
public class LoadingSkipListener implements DialogInterface.OnClickListener {

	final LoadingActivity activity;
	
	LoadingSkipListener(LoadingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		LoadingActivity.setCountdown(activity,0);
		activity.timer.cancel();
		LoadingActivity.startBackgroundTask(activity);
	}
}
