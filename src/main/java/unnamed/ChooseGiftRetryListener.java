/*
 * Click handler that reruns the fragment's home-buy request; ChooseGiftDataCallback attaches it to
 * the empty view it shows when a request starts.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.Main_ChooseGiftFragment_new;

public class ChooseGiftRetryListener implements View.OnClickListener {
	final Main_ChooseGiftFragment_new fragment;

	ChooseGiftRetryListener(Main_ChooseGiftFragment_new fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		Main_ChooseGiftFragment_new.refreshHomeBuy(fragment);
	}
}
