/*
 * Binds a list of followed-user entries into rows of a ListView-style widget. Each row shows an
 * avatar, a name, an optional plus icon and a follow action view. getView inflates the row layout
 * only when no recycled view is passed in, and keeps the child views in a FocusViewHolder stored
 * as the row's tag. Callers set a shared click listener and a layout mode before the list is
 * drawn. The action view's tag carries the row's entity, so one listener can tell which user was
 * tapped.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.entity.MingrenListFocusEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FocusUserAdapter extends BaseAdapter {

    private Context context;
     private List<MingrenListFocusEntity> entities;
    /** 0 带关注功能的model 1 不带关注功能的model */
    private int layoutMode = 0;

    public FocusUserAdapter(Context context,
						List<MingrenListFocusEntity> entities) {
		super();
		this.context = context;
		this.entities = entities;
	}

    public MingrenListFocusEntity getEntity(int position){
        return entities.get(position);
    }

    /**
     * Shared by every row's action view. While it is null, the action view has no click handler.
     */
    private View.OnClickListener clickListener = null;

    public void setClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }

    public void setLayoutMode(int layoutMode){
        this.layoutMode = layoutMode;
    }

	@Override
	public int getCount() {
		// A null list counts as empty, so the widget shows no rows instead of failing.
		return entities == null ? 0 : entities.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
        FocusViewHolder holder;
		// Child lookups run only when a row is first inflated; recycled rows reuse the holder kept
		// in the tag.
		if (convertView == null){
            convertView = View.inflate(context, R.layout.focus_user_list_item, null);
            holder = new FocusViewHolder();
            holder.avatar = (ImageView)convertView.findViewById(R.id.avatarPic);
            holder.nameView = (TextView)convertView.findViewById(R.id.userName);
            holder.actionView = (TextView)convertView.findViewById(R.id.focusButton2);
            holder.shareIcon = (ImageView) convertView.findViewById(R.id.plus_friend_icon);
            convertView.setTag(holder);
        }else{
            holder = (FocusViewHolder)convertView.getTag();
        }

        // 头像
        if (!TextUtils.isEmpty(entities.get(position).getFocusUserPic())) {
            // The avatar URL is the application's picture base URL with the entity's relative path
            // appended. An empty or null path shows the bundled default avatar instead.
            ImageLoader.getInstance().displayImage(
                    BaseApplication.picBaseUrl + entities.get(position).getFocusUserPic(),
                    holder.avatar, ImageDisplayOptions.pictureOptions());
        } else {
            holder.avatar.setImageResource(R.drawable.default_user_avantar);
        }


         // Mode 1 hides the follow action; any other value wires the action to the shared
         // listener.
         if(this.layoutMode == 1){
             holder.actionView.setVisibility(View.GONE);
         }else{
             //用tag传递关注实体
             holder.actionView.setTag(entities.get(position));
             holder.actionView.setOnClickListener(clickListener);
         }

        //判断是否显示加+图标
        if ("1".equals(entities.get(position).getShareType())) {
            // Only the exact string "1" shows the plus icon. Null or any other value hides it,
            // which also clears an icon left over from a recycled row.
            holder.shareIcon.setVisibility(View.VISIBLE);
        } else {
            holder.shareIcon.setVisibility(View.GONE);
        }

        // 名字
        holder.nameView.setVisibility(View.GONE);
        holder.nameView.setVisibility(View.VISIBLE);
        holder.nameView.setText(entities.get(position).getFocusUserName());

		return convertView;
	}

    static class FocusViewHolder{
        public ImageView avatar;
        public TextView nameView;
        public TextView actionView;
        /** 加+图标*/
        public ImageView shareIcon;
    }
}
