/*
 * Handles a click in a choice dialog: the clicked item's index is stored and shown through the
 * activity's static helpers, then the dialog is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.plugin.unionpay.activity.VerifyBankCardActivity;

public class SelectionDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final VerifyBankCardActivity activity;

    public SelectionDialogListener(VerifyBankCardActivity verifybankcardactivity)
    {
        activity = verifybankcardactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    	VerifyBankCardActivity.setSelectedIndex(activity, i);
    	VerifyBankCardActivity.showSelectedItem(activity, i);
        dialoginterface.dismiss();
    }
}
