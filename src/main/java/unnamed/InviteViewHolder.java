/*
 * Caches the avatar, date and name views of one invite row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/*package*/ class InviteViewHolder {
	public ImageView headImage;
	public TextView dateView;
	public TextView nameView;
}
