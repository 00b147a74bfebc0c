/*
 * Dialog button handler whose click does nothing, for buttons that need no action beyond what the
 * dialog itself does.
 */
package unnamed;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
	final ShareAdapterCallback activity;
	
	EmptyDialogListener(ShareAdapterCallback activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
