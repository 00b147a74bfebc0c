/*
 * Shows the picked payment method's label in the confirmation screen's method text field.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.ConfirmPaymentActivity;

public class PaymentMethodSelectListener implements DialogInterface.OnClickListener {

    final ConfirmPaymentActivity activity;

    public PaymentMethodSelectListener(ConfirmPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the activity's method array directly, so the dialog items must be in the
        // same order as that array.
        activity.paymentMethodText.setText(ConfirmPaymentActivity.getPaymentMethods(activity)[which]);
    }

}
