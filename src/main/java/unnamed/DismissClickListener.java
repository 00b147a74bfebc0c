/*
 * Handles the No button of the phone-confirmation dialog from PayPhoneNumberCallback by dismissing
 * the dialog, with no other effect.
 */
package unnamed;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final PayPhoneNumberCallback callback;

	DismissClickListener(final PayPhoneNumberCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
