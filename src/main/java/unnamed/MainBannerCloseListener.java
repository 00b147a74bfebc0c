/*
 * Hides the main activity's web container when clicked; GONE also gives up its layout space.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;

public class MainBannerCloseListener implements View.OnClickListener {

	final Main_FragmentActivity activity;
	public MainBannerCloseListener(Main_FragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Main_FragmentActivity.getWebContainer(activity).setVisibility(View.GONE);
	}
}
