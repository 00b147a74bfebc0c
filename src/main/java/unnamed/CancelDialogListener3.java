/*
 * Dialog click listener that takes the message detail activity but stores nothing and does nothing
 * when clicked.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.NewMessageDetailActivity;

public class CancelDialogListener3
    implements DialogInterface.OnClickListener
{
    public CancelDialogListener3(NewMessageDetailActivity paramContext)
    {
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
    }
}
