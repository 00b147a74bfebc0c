/*
 * Shows a list of friends, each row with a name, phone, area text and a checkbox. The checkbox
 * appears only when the adapter was built as checkable. Row views are inflated once and their
 * children kept in a FriendViewHolder stored as the row's tag. The checkbox only mirrors the
 * entity's checked flag; changing a selection means changing the entity and refreshing the list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

import java.util.List;

public class FriendAdapter extends BaseAdapter {

    private Context context;

    private List<MyFriendsEntity> friends;

    /**
     * Unboxed in getView, so it must be non-null.
     */
    private Boolean checkable;

	public FriendAdapter(Context context, List<MyFriendsEntity> friends, Boolean checkable) {
		super();
		this.context = context;
		this.friends = friends;
        this.checkable = checkable;
	}

	public MyFriendsEntity getFriend(int position){
		return friends.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return friends == null ? 0 : friends.size();
	}

	@Override
	public Object getItem(int position) {
		return getFriend(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder;
        
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.friend_list_item, null);
            holder = new FriendViewHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.name);
            holder.phoneView = (TextView)convertView.findViewById(R.id.phone);
            holder.areaView = (TextView)convertView.findViewById(R.id.area);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.checked);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder)convertView.getTag();
        }

        holder.nameView.setText(friends.get(position).getFriname());
        holder.phoneView.setText(friends.get(position).getFriPhoneNo());
        // Area and detail are joined with one space, so area "A" and detail "B" show as "A B".
        holder.areaView.setText(friends.get(position).getArea() + " " + friends.get(position).getDetail());
        holder.checkBox.setVisibility(this.checkable ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(friends.get(position).isChecked());
        // Made unclickable so a tap goes to the row instead of toggling the box on its own; the
        // checked state comes only from isChecked.
        holder.checkBox.setClickable(false);

		return convertView;
	}

    static class FriendViewHolder{
        public TextView nameView;
        public TextView phoneView;
        public TextView areaView;
        public CheckBox checkBox;
    }
}
