/*
 * Caches the group title, divider, name, phone, avatar and status views of a friend row, plus the
 * FriendStatusListAdapter that built it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FriendStatusViewHolder {

    final FriendStatusListAdapter adapter;

    FriendStatusViewHolder(FriendStatusListAdapter a) {
        adapter = a;
    }

    TextView groupTitle;
    View divider;
    TextView nameText;
    TextView phoneText;
    ImageView avatar;
    TextView statusText;
}
