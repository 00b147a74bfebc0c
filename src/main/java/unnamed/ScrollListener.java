/*
 * Loads the next home-page page once the list stops at its last row, provided no refresh is
 * running, entries exist, hasMore is set and the first entry has a comments list.
 */
package unnamed;

import android.widget.AbsListView;

import cn.com.lordavo.pinweicn.activity.HomePageActivity;

public class ScrollListener implements AbsListView.OnScrollListener {
	final HomePageActivity activity;
	
	public ScrollListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
		switch (scrollState) {
		// Checking only the idle state starts a load after scrolling stops, not while the list
		// moves.
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			if (!activity.refreshLayout.isRefreshing()
					&& view.getLastVisiblePosition() == view.getCount() - 1
					&& !activity.shareHappinessList.isEmpty()) {
				System.out.println(activity.shareHappinessList.get(0).toString());
				if (activity.hasMore
						&& activity.shareHappinessList.get(0)
								.getCommentsList() != null) {
					HomePageActivity.loadPageOf(activity, 1);
				}
			}
			break;
		}
	}
}
