/*
 * Caches the date and amount text views of an earnings row.
 */
package unnamed;

import android.widget.TextView;

class EarningsViewHolder {

	public TextView dateText;
	public TextView amountText;
}
