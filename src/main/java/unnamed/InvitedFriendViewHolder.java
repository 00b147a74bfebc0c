/*
 * Caches the name, phone, checkbox and avatar views of an invited-friend row, plus the
 * InvitedFriendsAdapter that owns it.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class InvitedFriendViewHolder {

	final InvitedFriendsAdapter adapter;
	InvitedFriendViewHolder(InvitedFriendsAdapter a){
		adapter = a;
	}
	
	TextView nameText;
	TextView phoneText;
	CheckBox checkBox;
	ImageView avatar;
}
