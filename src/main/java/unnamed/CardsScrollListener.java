/*
 * Asks for the next page of greeting cards when scrolling stops with the last row of the list in
 * view.
 */
package unnamed;

import android.widget.AbsListView;

import cn.com.lordavo.pinweicn.activity.GreetCardsActivity;

public class CardsScrollListener implements AbsListView.OnScrollListener {
	final GreetCardsActivity activity;
	
	public CardsScrollListener(GreetCardsActivity activity) {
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
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// This is skipped while a pull-to-refresh is running, so a page load never overlaps a
			// fresh one; the last position also counts a footer row if there is one.
			if (!GreetCardsActivity.getSwipeRefreshLayout(activity).isRefreshing()
					&& view.getLastVisiblePosition() == view.getCount() - 1) {
				activity.loadCards(1);
			}
			break;
		}
	}
}
