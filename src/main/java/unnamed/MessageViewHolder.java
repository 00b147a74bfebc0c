/*
 * Caches a message row's date, title, image, content, link hint and container views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MessageViewHolder {
	public TextView date;
	public TextView title;
	public ImageView image;
	public TextView content;
	public TextView linkHint;
	public RelativeLayout container;
}
