/*
 * Displays a friend list grouped under header titles, each row with a name, a formatted phone, an
 * optional avatar and a friendship status label. dataList, keys and friends are all read at the
 * same position, so they must be parallel and at least as long as dataList, whose size sets the
 * row count. Each row's stored string is split into a name and a trailing eleven-character phone.
 * A group title appears only where the group key differs from the previous row's.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.Pc_MyFriendsActivity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendStatusListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;

    private ArrayList<Map<String, String>> dataList;

    /**
     * keys[i] is both the lookup key into dataList.get(i) and the input for that row's group key.
     */
    private String[] keys;

    private List<MyFriendsEntity> friends;

    /**
     * Unboxed in getView, so it must not be null.
     */
    private Boolean editable;	// 是否可编辑，否可显示用户头像

    public FriendStatusListAdapter(Context context, ArrayList<Map<String, String>> dataList, String[] keys, List<MyFriendsEntity> friends, Boolean editable) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.keys = keys;
        this.friends = friends;
        this.editable = editable;
    }

    public int getCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FriendStatusViewHolder viewHolder = null;
        // 重用convertView,初始化控件
        if (convertView == null) {
            convertView = inflater.inflate(2130903152, null);
            viewHolder = new FriendStatusViewHolder(this);
            viewHolder.groupTitle = (TextView) convertView.findViewById(R.id.tv_adapter_group_title);
            viewHolder.divider = convertView.findViewById(R.id.divider);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_adapter_name);
            viewHolder.phoneText = (TextView) convertView.findViewById(R.id.tv_adapter_phone);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_adapter_avatar);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.tv_adapter_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FriendStatusViewHolder) convertView.getTag();
        }

        // 初始化group和child的数据
        String name = dataList.get(position).get(keys[position]);
        // The value needs at least eleven characters: the last eleven are the phone and everything
        // before them is the name. For "AB12345678901" (13 characters) the name is "AB" and the
        // phone is "12345678901"; a shorter value makes substring throw.
        int lengthTotal = name.length();
        viewHolder.nameText.setText(dataList.get(position).get(keys[position]).substring(0, lengthTotal - 11));
        viewHolder.phoneText.setText(StringUtil.formatPhone(dataList.get(position).get(keys[position]).substring(lengthTotal - 11, lengthTotal)));

        String currentStr = Pc_MyFriendsActivity.getGroupKey(inflater.getContext(), keys[position]);
        // Row 0 has no predecessor and compares against a single space, so its title shows unless
        // its own group key is exactly that.
        String previewStr = position - 1 >= 0 ? Pc_MyFriendsActivity.getGroupKey(inflater.getContext(), keys[position - 1]) : " ";

        // In editable mode the avatar is hidden. Otherwise it loads serverUrl plus the head
        // picture path, and falls back to a fixed drawable when the path is empty.
        if (editable)
            viewHolder.avatar.setVisibility(View.GONE);
        else {
            viewHolder.avatar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(friends.get(position).getHeadPic()))    // 头像存在
                ImageLoader.getInstance().displayImage(BaseApplication.serverUrl + friends.get(position).getHeadPic(), viewHolder.avatar, ImageOptions.getDisplayOptions());
            else
                viewHolder.avatar.setImageResource(2130837768);
        }

        // getFriendflag must not be null. Values other than "0" and "1" clear the status text.
        if(friends.get(position).getFriendflag().equals("0")){
        	viewHolder.statusText.setText("互为好友");
        }
        else if(friends.get(position).getFriendflag().equals("1")){
        	viewHolder.statusText.setText("已添加");
        }
        else {
        	viewHolder.statusText.setText("");
        }
        
        // 把相同group的放在一起
        if (!previewStr.equals(currentStr)) {
            viewHolder.groupTitle.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.groupTitle.setText(currentStr);
        } else {
            viewHolder.groupTitle.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.GONE);
        }
        return convertView;
    }
}
