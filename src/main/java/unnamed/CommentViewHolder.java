/*
 * Caches the user, text, date, image and description views of one comment row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** package */
class CommentViewHolder {
	public TextView userView;
	public TextView textView;
	public TextView dateView;
	public ImageView imageView;
	public TextView descView;
}
