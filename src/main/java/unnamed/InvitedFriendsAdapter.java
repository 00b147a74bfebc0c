/*
 * Lists invited friends with name, formatted phone number, avatar and a check box that only
 * mirrors each entry's checked flag. A non-empty avatar path is loaded through ImageLoader from
 * picBaseUrl plus the path, and an empty path shows the default avatar. Rows are recycled through
 * a holder kept in the view's tag, and a null list counts as empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.InvitedFriendsEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 已邀请好友列表
 *
 * 图片的加载使用 ImageLoader
 */
public class InvitedFriendsAdapter extends BaseAdapter {
	
	/**
	 * Held by reference, so getView always shows the entities' current fields, including their
	 * checked flags.
	 */
	private List<InvitedFriendsEntity> friends;
	
	private Context context;
	
	public InvitedFriendsAdapter(Context context, List<InvitedFriendsEntity> friends){
		this.friends = friends;
		this.context = context;
	}

	@Override
	public int getCount() {
		return friends == null? 0 : friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_invited_friends, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
			
			convertView.setTag(holder);
		} else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.nameView.setText(friends.get(position).getInviterUserName());
		// The else branch sets the default image, so a recycled row with an empty path does not
		// keep the previous friend's avatar.
		if(!TextUtils.isEmpty(friends.get(position).getInviterHeadPic()))
			ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + friends.get(position).getInviterHeadPic(), holder.avatarView, ImageDisplayOptions.avatarOptions());
		else
			holder.avatarView.setImageResource(R.drawable.ic_user_default_avatar);
		holder.phoneView.setText(FormatUtil.formatPhone(friends.get(position).getInviterPhoneNo()));
		// The box always shows the entity's flag, so changing the selection means updating the
		// entity and rebinding the row.
		holder.checkBox.setChecked(friends.get(position).isChecked());
		// With clicks disabled, the box does not consume taps, and it never changes state on its
		// own.
		holder.checkBox.setClickable(false);	// 不允许点击
		
		return convertView;
	}
	
	class ViewHolder {
		TextView nameView, phoneView;
		ImageView avatarView;
		CheckBox checkBox;

		private ViewHolder() {}
	}

}
