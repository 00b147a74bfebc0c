/*
 * Plain holder of four view references for one list row, with no behaviour.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class FocusUserViewHolder
{
	public ImageView avatar;
	public TextView name;
	public TextView actionButton;
	public ImageView typeIcon;
}
