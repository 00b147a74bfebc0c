package unnamed;

import android.content.DialogInterface;

/**
 * Cancel button handler; doing nothing still lets the dialog close itself.
 */
class EmptyDialogListener implements DialogInterface.OnClickListener {
	final HomePageActionListener activity;
	
	EmptyDialogListener(HomePageActionListener activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
