/*
 * Caches a card cell's picture and description views as its tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class CardViewHolder {
	public ImageView image;
	public TextView description;
}
