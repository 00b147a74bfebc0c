/*
 * Dialog key listener that cancels the activity's asyncTask, with interruption allowed, when the
 * back key arrives.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import cn.com.lordavo.plugin.unionpay.activity.BaseActivity;

public class KeyCancelListener implements DialogInterface.OnKeyListener {

	final BaseActivity activity;

	public KeyCancelListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (activity.asyncTask != null) {
				activity.asyncTask.cancel(true);
				Log.v("BaseActivity", "MyTask mProgDialog back");
			}
		}
		// Returns false in every case, so the key event is not consumed and the dialog still
		// applies its own back handling.
		return false;
	}
}
