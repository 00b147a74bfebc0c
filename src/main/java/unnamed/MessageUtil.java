package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.List;

/**
 * Messages and dialogs of the card-pay plugin, and the checks its screens make before acting.
 */
public class MessageUtil {

	public static void showMessage(String message, Context context) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(int resId, Context context) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/** A short notice such as "设置成功" after an action succeeded. */
	public static void showMessage(Context context, String message, Context owner) {
		showMessage(message, context);
	}

	/** A dialog with the message and one button labelled buttonText. */
	public static void showDialog(Context context, String buttonText, String message,
			DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
				.setPositiveButton(buttonText, listener).show();
	}

	/** Asks to confirm the message; only the confirm button runs the listener. */
	public static void showConfirmDialog(Context context, String message, boolean cancelable,
			DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
				.setPositiveButton(ResourceUtils.getStringResId(ResourceIds.StringRes.confirmText, context),
						listener)
				.setNegativeButton(ResourceUtils.getStringResId(ResourceIds.StringRes.cancelText, context),
						null)
				.show();
	}

	/** Whether the activity is the top screen of its task. */
	public static boolean isTopActivity(Activity activity) {
		ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
		return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
				&& activity.getClass().getName().equals(tasks.get(0).topActivity.getClassName());
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
