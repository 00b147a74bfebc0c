/*
 * Button handler for the update dialog that only dismisses it, starting no download.
 */
package unnamed;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnClickListener {
	final CheckUpdateCallback owner;

	UpdateDismissListener(CheckUpdateCallback checkupdatecallback) {
		owner = checkupdatecallback;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
