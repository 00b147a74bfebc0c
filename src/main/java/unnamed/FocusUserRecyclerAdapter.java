/*
 * Binds the same followed-user entries for a RecyclerView, so the widget creates holders through
 * onCreateViewHolder and fills them through onBindViewHolder. onCreateViewHolder hands off to
 * createHolder, which inflates the row and looks up its four child views once. onBindViewHolder
 * hands off to bindItem. Two listeners are kept. A shared click listener serves the follow action,
 * whose tag carries the row's entity. An OnItemClickListener serves avatar taps and receives the
 * tapped view and the bound position. setLayoutMode chooses whether the follow action appears.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.entity.MingrenListFocusEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FocusUserRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MingrenListFocusEntity> entities;
    private LayoutInflater inflater;

    /**
     * 0 带关注功能的model 1 不带关注功能的model
     */
    private int layoutMode = 0;

    public FocusUserRecyclerAdapter(Context context,
                                List<MingrenListFocusEntity> entities) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.entities = entities;
    }



    @Override
    public int getItemCount() {
        // There is no null check here, so the list given to the constructor must not be null.
        return entities.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    public RecyclerViewHolder createHolder(ViewGroup parent,int viewType){

        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        View view = inflater.inflate(R.layout.focus_user_list_item, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);

        holder.avatar = (ImageView)view.findViewById(R.id.avatarPic);
            holder.nameView = (TextView)view.findViewById(R.id.userName);
            holder.actionView = (TextView)view.findViewById(R.id.focusButton2);
            holder.shareIcon = (ImageView) view.findViewById(R.id.plus_friend_icon);


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only produces RecyclerViewHolder instances.
        bindItem((RecyclerViewHolder) viewHolder,i);
    }

    private View.OnClickListener clickListener = null;
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);

    }
    /**
     * Receives the avatar view and its position. It must be set before any avatar is tapped, since
     * bindItem calls it without a check.
     */
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
       listener = onItemClickListener;
    }
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder{
        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }
        public ImageView avatar;
        public TextView nameView;
        public TextView actionView;
        /** 加+图标*/
        public ImageView shareIcon;
    }


    /**
     * Fills a holder from the entity at position. A recycled holder arrives with the previous
     * row's state, so the avatar, share icon and name are set again on every call.
     */
    public void bindItem(RecyclerViewHolder holder, final int  position){

        // 头像
        if (!TextUtils.isEmpty(entities.get(position).getFocusUserPic())) {
            ImageLoader.getInstance().displayImage(
                    BaseApplication.picBaseUrl + entities.get(position).getFocusUserPic(),
                    holder.avatar, ImageDisplayOptions.pictureOptions());
        } else {
            holder.avatar.setImageResource(R.drawable.default_user_avantar);
        }


        // Mode 1 hides the follow action; any other value tags the action view with the entity and
        // attaches the shared listener.
        if (this.layoutMode == 1) {
            holder.actionView.setVisibility(View.GONE);
        }else{
            //用tag传递关注实体
            holder.actionView.setTag(entities.get(position));
            holder.actionView.setOnClickListener(clickListener);
        }

        //判断是否显示加+图标
        if ("1".equals(entities.get(position).getShareType())) {
            holder.shareIcon.setVisibility(View.VISIBLE);
        } else {
            holder.shareIcon.setVisibility(View.GONE);
        }
        // 名字
        holder.nameView.setVisibility(View.GONE);
        holder.nameView.setVisibility(View.VISIBLE);
        holder.nameView.setText(entities.get(position).getFocusUserName());

        // A new listener is attached on each bind, so the captured position matches the row now
        // shown. It is the position at bind time, though, so it no longer matches if items move
        // without a rebind.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view,position);
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }
}
