/*
 * Click listener that hands a click to the gift-choosing activity's back handling, so the view
 * behaves like the system back key.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.ChooseGiftActivity;

public class ChooseGiftBackClickListener implements View.OnClickListener {

	final ChooseGiftActivity activity;

	public ChooseGiftBackClickListener(ChooseGiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
