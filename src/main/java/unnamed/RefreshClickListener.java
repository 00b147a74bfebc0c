/*
 * Retry action for the focus-list error bar: a click calls loadFocusInfo on the callback's
 * fragment again.
 */
package unnamed;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final FocusListCallback callback;
	
	RefreshClickListener(FocusListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.fragment.loadFocusInfo();
	}
}
