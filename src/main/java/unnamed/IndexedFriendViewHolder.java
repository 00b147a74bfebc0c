/*
 * Holds one friend row's views. IndexedFriendAdapter creates it with itself as owner and stores it
 * as the row view's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 好友列表中的好友布局持有者
 */
/*package*/ class IndexedFriendViewHolder {
	ImageView avatar;
	TextView nameView;
	TextView phoneView;
	TextView indexView;
	/**
	 * 添加好友操作，主要用于显示“已添加”按钮文字
	 */
	TextView actionView;

	final IndexedFriendAdapter owner;

	IndexedFriendViewHolder(IndexedFriendAdapter owner) {
		this.owner = owner;
	}
}
