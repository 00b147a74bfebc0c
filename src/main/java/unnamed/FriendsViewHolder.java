/*
 * Caches the group title, divider, name, phone, avatar and checkbox views of a friend row,
 * together with the FriendsListAdapter that created it.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class FriendsViewHolder {

    final FriendsListAdapter adapter;

    FriendsViewHolder(FriendsListAdapter a) {
        adapter = a;
    }

    TextView groupTitle;
    View divider;
    TextView nameText;
    TextView phoneText;
    ImageView avatar;
    CheckBox checkBox;
}
