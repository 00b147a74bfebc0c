/*
 * Caches a goods row's picture, title and both price views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsCouponViewHolder {
	public ImageView image;
	public TextView name;
	public TextView price;
	public TextView originalPrice;
}
