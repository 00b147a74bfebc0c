/*
 * Dismisses the dialog when its button is pressed and does nothing more, so the user id and the
 * login step are left untouched.
 */
package unnamed;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final PhoneNumberDialogCallback owner;

    DialogDismissListener(PhoneNumberDialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
