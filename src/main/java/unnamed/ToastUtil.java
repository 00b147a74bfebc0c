package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast, alert and progress helper: {@link #toast}, {@link #alert} and the one shared progress dialog.
 */
public class ToastUtil {

	private static ProgressDialog progress;

	static void toast(Context context, CharSequence text, int duration, int gravity) {
		if (context == null || text == null || text.length() == 0) {
			return;
		}
		Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
		if (gravity != 0) {
			toast.setGravity(gravity, 0, 0);
		}
		toast.show();
	}

	static String text(Context context, int resId) {
		return context == null ? null : context.getString(resId);
	}

	public static void show(Context c, CharSequence s) { toast(c, s, Toast.LENGTH_SHORT, 0); }
	public static void show(Context c, int resId) { show(c, text(c, resId)); }
	public static void showLong(Context c, CharSequence s) { toast(c, s, Toast.LENGTH_LONG, 0); }
	public static void showMsgBottom(Context c, CharSequence s) { toast(c, s, Toast.LENGTH_SHORT, Gravity.BOTTOM); }

	/** A message box with one confirm button; the listener runs when it is pressed. */
	public static void alert(Context context, String message, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
				.setCancelable(false).setPositiveButton("确定", listener).show();
	}

	/** Shows the shared, non-cancelable progress dialog. */
	public static void showProgress(Context context) {
		dismissProgress();
		progress = ProgressDialog.show(context, null, "请稍候...", true, false);
	}

	public static void dismissProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		progress = null;
	}
}
