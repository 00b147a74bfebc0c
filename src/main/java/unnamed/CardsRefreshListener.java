/*
 * Pull-to-refresh on the greeting-card list reloads it from the start by calling loadCards with 0.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.com.lordavo.pinweicn.activity.GreetCardsActivity;

public class CardsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final GreetCardsActivity activity;
	
	public CardsRefreshListener(GreetCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadCards(0);
	}
}
