/*
 * Binds invite entities to rows showing an avatar, a date and a user name, reusing child views
 * through InviteViewHolder tags. Avatars load through ImageLoader with avatar display options and
 * a listener that fades each URL in once.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.MyInviteEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class InviteListAdapter extends BaseAdapter {

	private Context context;

	private List<MyInviteEntity> invites;

	public InviteListAdapter(Context context, List<MyInviteEntity> invites) {
		this.context = context;
		this.invites = invites;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return invites == null ? 0 : invites.size();
	}

	@Override
	public Object getItem(int position) {
		return invites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteViewHolder holder;
		if(convertView == null) {
			convertView = View.inflate(context, R.layout.rvfriends_listitem, null);
			holder = new InviteViewHolder();
			holder.headImage = (ImageView) convertView.findViewById(R.id.invitefri_listitem_image);
			holder.dateView = (TextView) convertView.findViewById(R.id.invitefri_listitem_time);
			holder.nameView = (TextView) convertView.findViewById(R.id.invitefri_listitem_name);
			convertView.setTag(holder);
		} else {
			holder = (InviteViewHolder) convertView.getTag();
		}
		// A non-empty head picture path is appended to picBaseUrl to build the image URL.
		if(!TextUtils.isEmpty(invites.get(position).getHeadPic())) {
			ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + invites.get(position).getHeadPic(), 
					holder.headImage, ImageDisplayOptions.avatarOptions(), new InviteImageLoadingListener());
		} else {
			// Cancels any load still pending for this recycled ImageView so it cannot later
			// replace the default avatar set next.
			ImageLoader.getInstance().cancelDisplayTask(holder.headImage);
			holder.headImage.setImageResource(R.drawable.pic_tx);
		}
		// The date string is shown as stored, without reformatting.
		holder.dateView.setText(invites.get(position).getCerateDate());
		holder.nameView.setText(invites.get(position).getUserName());
		return convertView;
	}

}
