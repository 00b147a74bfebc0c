package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.DelingsRecordActivity;

/**
 * The click does nothing, so choosing this button leaves the records untouched.
 */
public class DeleteCancelListener implements DialogInterface.OnClickListener {
	
    final DelingsRecordActivity activity;

    public DeleteCancelListener(DelingsRecordActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {}
}
