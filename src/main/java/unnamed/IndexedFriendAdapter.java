/*
 * Backs an alphabetically indexed friend list: rows gives the row count, while friends and
 * indexLetters supply each row's data at the same position. Each getView fills a holder, shows a
 * letter header when a row starts a new group, and styles the action view as added or addable.
 * Avatar and action clicks go through per-row listeners to a FriendActionListener, which is a
 * no-op until setListener is called.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.Pc_MyFriendsActivity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IndexedFriendAdapter extends BaseAdapter
{
	/**
	 * Package-visible so the click listeners can reach it; setListener replaces it.
	 */
	FriendActionListener listener = null;

	private String selectMode;
	private String viewMode;
	private LayoutInflater inflater;

	/**
	 * Parallel to rows: getView reads indexLetters[position] and friends.get(position), so both
	 * must be at least as long as rows.
	 */
	private String[] indexLetters;
	private ArrayList<Map<String, String>> rows;
	List<MyFriendsEntity> friends;

	public IndexedFriendAdapter(Context context, List<MyFriendsEntity> friendlist, String selectMode, String viewMode,
	                               ArrayList<Map<String, String>> rows, String[] indexLetters) {
		this.friends = friendlist;
		inflater = LayoutInflater.from(context);
		this.selectMode = selectMode;
		this.viewMode = viewMode;
		this.rows = rows;
		this.indexLetters = indexLetters;
		// Starts with a no-op listener, so clicks before setListener do nothing instead of
		// reaching a null listener.
		this.listener = new NoOpFriendActionListener(this);
	}

	public void setListener(FriendActionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		IndexedFriendViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.indexed_friend_item, null);
			holder = new IndexedFriendViewHolder(this);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.actionView = (TextView) convertView.findViewById(R.id.action);
			holder.nameView = (TextView) convertView.findViewById(R.id.friendname);
			holder.phoneView = (TextView) convertView.findViewById(R.id.friendphone);
			holder.indexView = (TextView) convertView.findViewById(R.id.indextext);
			convertView.setTag(holder);
		} else {
			holder = (IndexedFriendViewHolder) convertView.getTag();
		}
		// 项目本分组的index字母
		String current = Pc_MyFriendsActivity.getIndexLetter(inflater.getContext(), indexLetters[position]);
		// 项目上一分组的index字母
		String last = position - 1 >= 0 ?
				Pc_MyFriendsActivity.getIndexLetter(inflater.getContext(), indexLetters[position - 1])
				: " ";

		// selectMode "2" shows the add button. viewMode matters only in the other case, where "2"
		// hides the phone number.
		if(selectMode.equals("2")) { // 显示按钮
			holder.actionView.setVisibility(View.VISIBLE);
		} else { // 其他情况隐藏按钮
			holder.actionView.setVisibility(View.GONE);
			if(viewMode.equals("2")) { // 隐藏手机信息
				holder.phoneView.setVisibility(View.GONE);
			}
		}

		holder.nameView.setText(friends.get(position).getFriname());
		holder.phoneView.setText(friends.get(position).getFriPhoneNo());
		// An empty head picture path falls back to the bundled default avatar; a non-empty one is
		// appended to serverUrl.
		if(!TextUtils.isEmpty(friends.get(position).getHeadPic())) { // 显示头像
			ImageLoader.getInstance().displayImage(BaseApplication.serverUrl 
					+ friends.get(position).getHeadPic(), holder.avatar, ImageOptions.getOptions());
		} else { // 无可用头像显示默认头像
			holder.avatar.setImageResource(R.drawable.pic_tx);
		}
		// Row 0 compares with a single space, so it gets a header unless its own letter is a
		// space. For example, letters A, A, B give headers on rows 0 and 2 only.
		if (!last.equals(current)) { // 本分组与上一分组index不同，显示index
			holder.indexView.setVisibility(View.VISIBLE);
			holder.indexView.setText(current);
		} else {
			holder.indexView.setVisibility(View.GONE);
		}

		// 设置添加/已添加按钮
		if(friends.get(position).isChecked()) {
			// Checked friends show plain blue text with no background; AddFriendClickListener2
			// ignores clicks on them.
			holder.actionView.setText("已添加");
			holder.actionView.setBackgroundResource(0);
			holder.actionView.setTextColor(Color.parseColor("#054B8E"));
			friends.get(position).setChecked(true);
		} else {
			holder.actionView.setText("加好友");
			holder.actionView.setBackgroundResource(R.drawable.order_share_red);
			holder.actionView.setTextColor(Color.parseColor("#E4393C"));
		}

		// New listeners are set on every bind so a recycled row reports the position it now shows,
		// not the one it was inflated for.
		holder.avatar.setOnClickListener(new AvatarClickListener(this, position));
		holder.actionView.setOnClickListener(new AddFriendClickListener2(this, position));
		return convertView;
	}

}
