/*
 * Handles the confirm button of the birthday date dialog: it checks the chosen year, month and day
 * against today, saves the birthday through the activity when the date is not after today, and
 * otherwise shows a prompt whose button reopens the date picker.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.Pc_PersionalInfoActivity;

/**
 * Class Name: BirthdayConfirmListener
 * Description: 更改用户生日时候的确定按钮的点击事件
 */
public class BirthdayConfirmListener implements DialogInterface.OnClickListener
{
    final Pc_PersionalInfoActivity activity;

    public BirthdayConfirmListener(Pc_PersionalInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        if (StringUtil2.isNotAfterToday(Pc_PersionalInfoActivity.getSelectedYear(activity) + "", Pc_PersionalInfoActivity.getSelectedMonth(activity) + "", Pc_PersionalInfoActivity.getSelectedDay(activity) + ""))
        {
            // updateBirthday receives the current birthdayDisplay value, which CancelClearListener
            // resets when the dialog is cancelled.
            Pc_PersionalInfoActivity.updateBirthday(activity, activity.birthdayDisplay);
        }
        else
        {
            ToastUtil.showPromptDialog(Pc_PersionalInfoActivity.getActivity(activity), "生日不能大于当前日期", new BirthdayErrorListener(this));
        }
    }
}
