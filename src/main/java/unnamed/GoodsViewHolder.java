/*
 * Holds a goods row's picture, name and price views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {
	public ImageView image;
	public TextView name;
	public TextView price;

}
