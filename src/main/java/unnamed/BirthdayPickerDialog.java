/*
 * Date picker dialog held by the personal-info activity; each date change runs the base handling,
 * then re-inits the picker with that same date.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import cn.com.lordavo.pinweicn.activity.Pc_PersionalInfoActivity;

public class BirthdayPickerDialog extends DatePickerDialog {
  final Pc_PersionalInfoActivity activity;
  public BirthdayPickerDialog(Pc_PersionalInfoActivity activity, Context context,
			OnDateSetListener callBack, int year, int monthOfYear,
			int dayOfMonth) {
	  super(context, callBack, year, monthOfYear, dayOfMonth);
	  this.activity = activity;
  }
  
  @Override
  public void onDateChanged(DatePicker view, int year, int month, int day) {
      super.onDateChanged(view, year, month, day);
      // Re-initialising sets a new DateChangedListener built on this dialog, so later changes
      // still reach it.
      view.init(year, month, day, new DateChangedListener(this));
  }
}
