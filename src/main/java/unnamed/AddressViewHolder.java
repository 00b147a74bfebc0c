/*
 * Holds the two text views AddressListAdapter looks up once per inflated row.
 */
package unnamed;

import android.widget.TextView;

class AddressViewHolder {

	public TextView receiverText;
	public TextView detailText;
}
