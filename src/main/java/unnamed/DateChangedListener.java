/*
 * Keeps the personal-info activity in step with a birthday date picker. Each change rebuilds the
 * shared birthdayDisplay text, shows it as the picker dialog's title and stores the year, month
 * and day on the activity.
 */
package unnamed;

import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;

import cn.com.lordavo.pinweicn.activity.Pc_PersionalInfoActivity;

class DateChangedListener implements OnDateChangedListener {
	final BirthdayPickerDialog dialog;
	DateChangedListener(BirthdayPickerDialog dialog){
		this.dialog = dialog;
	}
	  
      @Override
      public void onDateChanged(DatePicker view, int year, int month,
                                int day) {
          // DatePicker months count from 0, so 1 is added here and in the stored month: year 1990,
          // month 4, day 9 gives 1990年5月9日.
          dialog.activity.birthdayDisplay = year + "年" + (month + 1) + "月"
                  + day + "日";
          Pc_PersionalInfoActivity.getDatePicker(dialog.activity).setTitle(dialog.activity.birthdayDisplay);
          Pc_PersionalInfoActivity.setSelectedYear(dialog.activity,year);
          Pc_PersionalInfoActivity.setSelectedMonth(dialog.activity,month + 1);
          Pc_PersionalInfoActivity.setSelectedDay(dialog.activity,day);
      }
 }
