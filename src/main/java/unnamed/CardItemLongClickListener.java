/*
 * Long presses on a greeting card are consumed and start nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.GreetCardsActivity;

public class CardItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final GreetCardsActivity activity;
	
	public CardItemLongClickListener(GreetCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Returning true marks the long press as handled, so no item click follows it.
		return true;
	}
}
