package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message box with one button, e.g. a failed load with a "reload" button.
 */
public class DialogUtil {

	public static void showDialog(Context context, String message, String buttonText,
			DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
				.setPositiveButton(buttonText, listener).show();
	}
}
