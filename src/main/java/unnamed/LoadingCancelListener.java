/*
 * Finishes the loading activity whenever its dialog is cancelled, for example by the back key.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.LoadingActivity;

public class LoadingCancelListener implements DialogInterface.OnCancelListener {
	final LoadingActivity activity;

	public LoadingCancelListener(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
