/*
 * Button handler for the birthday error prompt; it reopens the date picker on the activity that
 * the parent confirm listener holds, so the user can pick a date again.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.Pc_PersionalInfoActivity;

class BirthdayErrorListener implements DialogInterface.OnClickListener
{
    final BirthdayConfirmListener parent;

    BirthdayErrorListener(BirthdayConfirmListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Pc_PersionalInfoActivity.openDatePicker(parent.activity);
    }
}
