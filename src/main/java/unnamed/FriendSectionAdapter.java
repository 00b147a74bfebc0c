/*
 * Shows friends grouped by first letter, each row with a name, phone and an optional checkbox. A
 * section letter and divider appear on the first row of each group. getView reads the friend at a
 * position from friends and that row's sort key from sectionKeys. Both lists must therefore line
 * up index by index, and sectionKeys must be at least as long as friends. The group letter comes
 * from Pc_MyFriendsActivity.firstLetterOf, applied to the key of the current row and of the one
 * before it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.personContacts.Pc_MyFriendsActivity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendSectionAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private ArrayList<Map<String, String>> rows;    

    private String[] sectionKeys;

    private List<MyFriendsEntity> friends;

    /**
     * Unboxed in getView, so it must be non-null.
     */
    private Boolean checkable;

	public FriendSectionAdapter(Context context, ArrayList<Map<String, String>> rows, String[] sectionKeys, List<MyFriendsEntity> friends, Boolean checkable) {
		super();
		inflater = LayoutInflater.from(context);
		this.rows = rows;
        this.sectionKeys = sectionKeys;
		this.friends = friends;
        this.checkable = checkable;
	}

	public MyFriendsEntity getFriend(int position){
		return friends.get(position);
	}

	@Override
	public int getCount() {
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
        FriendSectionViewHolder holder;
        
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.friend_section_list_item, null);
            holder = new FriendSectionViewHolder();
            holder.sectionView = (TextView)convertView.findViewById(R.id.section);
            holder.sectionDivider = convertView.findViewById(R.id.sectionDivider);
            holder.nameView = (TextView)convertView.findViewById(R.id.name);
            holder.phoneView = (TextView)convertView.findViewById(R.id.phone);
            holder.tagView = (TextView)convertView.findViewById(R.id.area);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.checked);
            convertView.setTag(holder);
        } else {
            holder = (FriendSectionViewHolder)convertView.getTag();
        }

        holder.nameView.setText(friends.get(position).getFriname());
        holder.phoneView.setText(friends.get(position).getFriPhoneNo());
        // The area field of the shared row layout is not used in this list and is always hidden.
        holder.tagView.setVisibility(View.GONE);
        holder.checkBox.setVisibility(this.checkable ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(friends.get(position).isChecked());
        // Unclickable, so the box only reflects isChecked and taps go to the row.
        holder.checkBox.setClickable(false);
        
        String currentStr = Pc_MyFriendsActivity.firstLetterOf(inflater.getContext(), sectionKeys[position]);
        // Row 0 has no row before it, so its previous letter is taken as a single space. The
        // header therefore shows on row 0 unless firstLetterOf also returns a space.
        String previewStr = (position - 1) >= 0 ? Pc_MyFriendsActivity.firstLetterOf(inflater.getContext(), sectionKeys[position-1]) : " ";
        
		// A header appears wherever the letter changes: keys whose letters run A, A, B give
		// headers on rows 0 and 2 only. Both branches set visibility because a recycled row may
		// still carry a header from another position.
		if (!previewStr.equals(currentStr)) {  
			holder.sectionView.setVisibility(View.VISIBLE);
            holder.sectionDivider.setVisibility(View.VISIBLE);
			holder.sectionView.setText(currentStr);  
		} else {  
			holder.sectionView.setVisibility(View.GONE); 
            holder.sectionDivider.setVisibility(View.GONE);
		}  

		return convertView;
	}

    static class FriendSectionViewHolder{
        TextView sectionView;
        View sectionDivider;
        public TextView nameView;
        public TextView phoneView;
        public TextView tagView;
        public CheckBox checkBox;
    }
}
