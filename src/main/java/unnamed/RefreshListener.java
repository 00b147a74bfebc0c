/*
 * Pull-to-refresh on the home page reloads it starting from page 0 through the activity's static
 * loadPageOf.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.com.lordavo.pinweicn.activity.HomePageActivity;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final HomePageActivity activity;
	
	public RefreshListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		HomePageActivity.loadPageOf(activity, 0);
	}
}
