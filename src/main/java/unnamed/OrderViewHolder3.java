/*
 * Holds five text views for an order row: description, amount, date and two status labels.
 */
package unnamed;

import android.widget.TextView;

class OrderViewHolder3 {

	public TextView descText;
	public TextView amountText;
	public TextView dateText;
	public TextView statusDescText;
	public TextView refundStatusText;
}
