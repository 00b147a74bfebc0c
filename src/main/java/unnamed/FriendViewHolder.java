/*
 * Caches the name, phone, area, avatar and optional checkbox views of one friend row.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/*package*/ class FriendViewHolder {
	public TextView nameView;
	public TextView phoneView;
	public TextView areaView;
	/**
	 * 只有选择好友列表有这个checkbox
	 */
	public CheckBox checkBox;
	public ImageView headImage;
}
