/*
 * Stores the payment type chosen in a dialog and refreshes the payment info shown on the
 * confirmation screen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.ConfirmPaymentActivity;

public class PaymentChoiceListener implements DialogInterface.OnClickListener {

    final ConfirmPaymentActivity activity;

    public PaymentChoiceListener(ConfirmPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dialog item indexes start at 0, so the first item gives paymentType 1 and the second
        // gives 2.
        activity.paymentType = (which + 1);
        ConfirmPaymentActivity.refreshPaymentInfo(activity);
    }

}
