/*
 * Dialog click listener that ends the verify card activity with code "9001" whichever button is
 * pressed, since the clicked index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.plugin.unionpay.activity.VerifyBankCardActivity;

public class ErrorCodeClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final VerifyBankCardActivity activity;

    public ErrorCodeClickListener(VerifyBankCardActivity verifybankcardactivity)
    {
        activity = verifybankcardactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    	activity.finishWithCode("9001");
    }
}
