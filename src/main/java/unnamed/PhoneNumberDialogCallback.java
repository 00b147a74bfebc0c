/*
 * Handles a login reply for UserPhoneNumberActivity, and only mode 3 acts on it. On "00000000" it
 * asks the user to confirm the returned phone number in a dialog. The dialog's confirm button
 * completes the login and its cancel button just closes it. Other codes show respDesc.
 */
package unnamed;

import android.app.AlertDialog;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.UserPhoneNumberActivity;
import cn.com.lordavo.pinweicn.entity.LoginEntity;

public class PhoneNumberDialogCallback extends HttpCallback {
    final UserPhoneNumberActivity activity;
    private final int mode;

    public PhoneNumberDialogCallback(UserPhoneNumberActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(String result) {
        // Any mode other than 3 ignores the reply.
        switch (mode) {
            case 3:
                LoginEntity entity = EntityParser.parseLoginEntity(result);
                if ("00000000".equals(entity.getRespCode())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // The message is the confirm text followed directly by the phone number, with
                    // no separator added here.
                    builder.setMessage(activity.getResources().getText(R.string.phone_number_confirm_message) + entity.getPhoneNumber());
                    builder.setTitle(R.string.phone_number_confirm_title);
                    builder.setNegativeButton(R.string.dialog_cancel, new DialogDismissListener(this));
                    // The entity goes to the confirm listener, so the user id is stored only if
                    // the user confirms.
                    builder.setPositiveButton(R.string.dialog_confirm, new PhoneNumberConfirmListener(this, entity));
                    builder.create().show();
                } else {
                    ToastUtil.showToast(activity, entity.getRespDesc());
                }
                break;
            default:
                break;
        }
    }
}
