/*
 * Holds an icon image view together with a title and a subtitle text view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder {
	public ImageView icon;
	public TextView title;
	public TextView subtitle;
}
