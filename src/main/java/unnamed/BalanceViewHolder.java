/*
 * Caches the four text views and the extra layout of a balance row between binds.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

class BalanceViewHolder {

	public TextView journalTypeText;
	public TextView dateText;
	public TextView amountText;
	public TextView balanceText;
	LinearLayout relevLayout;
}
