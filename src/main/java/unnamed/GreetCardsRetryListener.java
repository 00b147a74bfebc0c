/*
 * Retry handler for the greeting card screen: on click it shows the loading state, then calls the
 * activity's card loading with argument 0.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.GreetCardsActivity;

public class GreetCardsRetryListener implements View.OnClickListener {
	final GreetCardsActivity activity;
	
	GreetCardsRetryListener(GreetCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GreetCardsActivity.showLoading(activity);
		activity.loadCards(0);
	}
}
