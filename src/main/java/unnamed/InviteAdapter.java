/*
 * Shows invitation records, each with an avatar, a date and a user name, using a view holder kept
 * as the row's tag. Avatars load through the image loader with FadeInImageListener. That listener
 * fades a picture in only the first time its URI finishes loading in this process. Later displays
 * of the same URI, such as after scrolling back, appear without animation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.entity.MyInviteEntity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class InviteAdapter extends BaseAdapter {

    private Context context;

    private List<MyInviteEntity> invites;

	public InviteAdapter(Context context, List<MyInviteEntity> invites) {
		super();
		this.context = context;
		this.invites = invites;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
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

		if (convertView == null) {
            
            convertView = View.inflate(context, R.layout.invitelist_item, null);
            
            holder = new InviteViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.dateView = (TextView) convertView.findViewById(R.id.date);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            
            convertView.setTag(holder);
        }else{
            holder = (InviteViewHolder) convertView.getTag();
        }
		
		// user avatar
        String avatartURL = invites.get(position).getHeadPic();
        // For an empty or null path, any load still pending for this recycled image view is
        // cancelled first. Otherwise a late-arriving picture from an earlier row could replace the
        // default avatar set next.
        if (!TextUtils.isEmpty(avatartURL)) {
            ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + avatartURL, holder.avatar, 
                    ImageDisplayOptions.pictureOptions(), new FadeInImageListener());
        }else{
            ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
            holder.avatar.setImageResource(R.drawable.default_user_avantar);
        }

        holder.dateView.setText(invites.get(position).getCerateDate());
        holder.nameView.setText(invites.get(position).getUserName());

		return convertView;
	}

    static class InviteViewHolder{
        public TextView dateView;
        public TextView nameView;
        public ImageView avatar;
    }

    static class FadeInImageListener extends SimpleImageLoadingListener {
        
        /**
         * Static and synchronized, so it is shared by every adapter instance and is touched from
         * the loader's callbacks. Entries are only added and never removed, so a URI fades in only
         * on its first completed load.
         */
        static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap skips both the animation and the record, so the URI can still fade on
            // a later successful load.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUris.contains(imageUri);
                if (firstDisplay) {
                    // The fade lasts 500 ms.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUris.add(imageUri);
                }
            }
        }
        
        
    }
}
