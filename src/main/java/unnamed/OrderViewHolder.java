/*
 * Caches an order row's goods name, image, user, date, state and refund-status views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {
	public TextView goodsName;
	public ImageView image;
	public TextView user;
	public TextView date;
	public TextView state;
	public TextView refundStatus;
}
