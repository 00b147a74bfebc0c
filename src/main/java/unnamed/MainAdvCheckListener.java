/*
 * Stores the switch's checked state under the isadv preference on every change, using the
 * activity's activity field as the context.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;

public class MainAdvCheckListener implements CompoundButton.OnCheckedChangeListener {
	final Main_FragmentActivity activity;

	public MainAdvCheckListener(Main_FragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PreferenceHelper.getInstance(activity.activity).put("isadv", isChecked);
	}
}
