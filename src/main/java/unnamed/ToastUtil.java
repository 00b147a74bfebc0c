package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast, alert and progress helper. The callers reach it under many method names; all of them
 * end in {@link #toast}, {@link #alert} or the one shared progress dialog.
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
	public static void showShort(Context c, CharSequence s) { show(c, s); }
	public static void showLong(Context c, CharSequence s) { toast(c, s, Toast.LENGTH_LONG, 0); }
	public static void showMsgBottom(Context c, CharSequence s) { toast(c, s, Toast.LENGTH_SHORT, Gravity.BOTTOM); }

	public static void a(Context c, CharSequence s) { show(c, s); }
	public static void a(Context c, int resId) { show(c, resId); }
	public static void b(Context c, CharSequence s) { show(c, s); }
	public static void c(Context c, int resId) { show(c, resId); }
	public static void prompt(Context c, CharSequence s) { show(c, s); }
	public static void promptRes(Context c, int resId) { show(c, resId); }
	public static void showAlert(Context c, CharSequence s) { show(c, s); }
	public static void showError(Context c, CharSequence s) { show(c, s); }
	public static void showError(Context c, int resId) { show(c, resId); }
	public static void showErrorRes(Context c, int resId) { show(c, resId); }
	public static void showErrorToast(Context c, CharSequence s) { show(c, s); }
	public static void showErrorToast(Context c, int resId) { show(c, resId); }
	public static void showHint(Context c, CharSequence s) { show(c, s); }
	public static void showHint(Context c, int resId) { show(c, resId); }
	public static void showInfo(Context c, CharSequence s) { show(c, s); }
	public static void showInfo(Context c, int resId) { show(c, resId); }
	public static void showInputError(Context c, int resId) { show(c, resId); }
	public static void showMessage(Context c, CharSequence s) { show(c, s); }
	public static void showMessage(Context c, int resId) { show(c, resId); }
	public static void showMessageRes(Context c, int resId) { show(c, resId); }
	public static void showNotice(Context c, CharSequence s) { show(c, s); }
	public static void showNotice(Context c, int resId) { show(c, resId); }
	public static void showNoticeRes(Context c, int resId) { show(c, resId); }
	public static void showRes(Context c, int resId) { show(c, resId); }
	public static void showSuccess(Context c, CharSequence s) { show(c, s); }
	public static void showSuccess(Context c, int resId) { show(c, resId); }
	public static void showText(Context c, CharSequence s) { show(c, s); }
	public static void showTextRes(Context c, int resId) { show(c, resId); }
	public static void showTip(Context c, CharSequence s) { show(c, s); }
	public static void showTip(Context c, int resId) { show(c, resId); }
	public static void showTipById(Context c, int resId) { show(c, resId); }
	public static void showToast(Context c, CharSequence s) { show(c, s); }
	public static void showToast(Context c, int resId) { show(c, resId); }
	public static void showToastById(Context c, int resId) { show(c, resId); }
	public static void showToastRes(Context c, int resId) { show(c, resId); }
	public static void showWarning(Context c, CharSequence s) { show(c, s); }
	public static void showWarning(Context c, int resId) { show(c, resId); }
	public static void showWarningRes(Context c, int resId) { show(c, resId); }

	/** A message box with one confirm button; the listener runs when it is pressed. */
	public static void alert(Context context, String message, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
				.setCancelable(false).setPositiveButton("确定", listener).show();
	}

	public static void showDialog(Context c, String message, DialogInterface.OnClickListener l) { alert(c, message, l); }
	public static void showAlert(Context c, String message, DialogInterface.OnClickListener l) { alert(c, message, l); }
	public static void showPromptDialog(Context c, String message, DialogInterface.OnClickListener l) { alert(c, message, l); }

	/** Shows the shared, non-cancelable progress dialog. */
	public static void showProgress(Context context) {
		dismissProgress();
		progress = ProgressDialog.show(context, null, "请稍候...", true, false);
	}

	public static void showLoading(Context context) { showProgress(context); }

	public static void dismissProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		progress = null;
	}

	public static void dismissLoading() { dismissProgress(); }
	public static void hideLoading() { dismissProgress(); }
}
