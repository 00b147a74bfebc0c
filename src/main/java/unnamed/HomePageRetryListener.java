/*
 * Retry handler for the home page: on click it switches to the loading state, then calls the page
 * loader with index 0.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.HomePageActivity;

public class HomePageRetryListener implements View.OnClickListener {
	final HomePageActivity activity;
	
	HomePageRetryListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HomePageActivity.showLoadingFor(activity);
		HomePageActivity.loadPageOf(activity, 0);
	}
}
