/*
 * Handles the confirm button of the phone-number dialog: it dismisses the dialog, stores the
 * returned user id in the app and runs the activity's login-success step.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.UserPhoneNumberActivity;
import cn.com.lordavo.pinweicn.entity.LoginEntity;

class PhoneNumberConfirmListener implements DialogInterface.OnClickListener {
    final PhoneNumberDialogCallback owner;
    private final LoginEntity entity;

    PhoneNumberConfirmListener(PhoneNumberDialogCallback owner, LoginEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The user id is set before onLoginSuccess so that step sees the new id.
        UserPhoneNumberActivity.getApp(owner.activity).setUserId(entity.getUserId());
        UserPhoneNumberActivity.onLoginSuccess(owner.activity);
    }
}
