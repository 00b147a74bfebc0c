/*
 * Tapping a greeting card returns that card's id and description to the calling screen as the
 * activity result, then closes the list.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.GreetCardsActivity;

public class CardItemClickListener implements AdapterView.OnItemClickListener {
	final GreetCardsActivity activity;
	
	public CardItemClickListener(GreetCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent();
		// The tapped position indexes activity.cards directly, so any header row placed above the
		// cards would shift every lookup by one.
		intent.putExtra("cardId", activity.cards
				.get(position).getCardId());
		intent.putExtra("cardDesc", activity.cards
				.get(position).getCardDesc());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
