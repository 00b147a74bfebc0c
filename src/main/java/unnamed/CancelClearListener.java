/*
 * When the birthday dialog is cancelled, resets the activity's birthdayDisplay field to an empty
 * string, so a value chosen before cancelling is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.Pc_PersionalInfoActivity;

/**
 * Class Name: CancelClearListener
 * Description: 取消当用户在点击生日后点击取消触发的事件，清空选中字段
 */
public class CancelClearListener implements DialogInterface.OnCancelListener
{
    final Pc_PersionalInfoActivity activity;

    public CancelClearListener(Pc_PersionalInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface)
    {
    	activity.birthdayDisplay = "";
    }
}
