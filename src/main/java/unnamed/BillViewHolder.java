/*
 * Caches the company-name text view of a bill row for reuse.
 */
package unnamed;

import android.widget.TextView;

class BillViewHolder {

	public TextView companyName;
}
