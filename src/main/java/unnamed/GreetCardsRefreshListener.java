package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.com.lordavo.pinweicn.activity.GreetCardsActivity;

public class GreetCardsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final GreetCardsActivity activity;
	
	public GreetCardsRefreshListener(GreetCardsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Pull-to-refresh reloads from the first page, replacing the current cards.
	 */
	@Override
	public void onRefresh() {
		activity.loadData(0);
	}
}
