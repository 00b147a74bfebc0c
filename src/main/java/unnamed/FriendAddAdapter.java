/*
 * Renders a friend list in which each row shows an avatar, name, phone and an add button whose
 * look follows the entity's checked flag. The row count comes from rows, while names, phones and
 * images come from friends at the same position, so both lists and rowKeys must line up index by
 * index. Clicks on the avatar and the add button are forwarded to a FriendActionListener, which
 * does nothing until setListener replaces it. sourceType and viewType are fixed at construction
 * and decide which views appear.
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
import cn.com.lordavo.pinweicn.activity.personContacts.Pc_MyFriendsActivity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新的好友
 */
public class FriendAddAdapter extends BaseAdapter {
    private List<MyFriendsEntity> friends;
    private LayoutInflater inflater;
    private String viewType;
    private String sourceType;
    private ArrayList<Map<String, String>> rows;
    private String[] rowKeys;
    /**
     * The field is read only when a click fires, so a listener set after rows are bound still
     * receives later clicks.
     */
    private FriendActionListener listener = null;

    public void setListener(FriendActionListener listener) {
        this.listener = listener;
    }

    public FriendAddAdapter(Context context, List<MyFriendsEntity> friend,
            String sourceType, String viewType,
            ArrayList<Map<String, String>> rows, String[] rowKeys) {
        this.friends = friend;
        this.viewType = viewType;
        this.sourceType = sourceType;
        inflater = LayoutInflater.from(context);
        this.rows = rows;
        this.rowKeys = rowKeys;
        // 默认监听器，不做任何处理
        listener = new FriendActionListener() {

            @Override
            public void onAvatarClick(MyFriendsEntity friend) {
            }

            @Override
            public void onAddFriend(MyFriendsEntity friend) {
            }
        };
    }

    /**
     * Each callback receives the entity behind the tapped row; onAddFriend fires only for entities
     * not yet checked.
     */
    public interface FriendActionListener {
        public abstract void onAvatarClick(MyFriendsEntity friend);

        public abstract void onAddFriend(MyFriendsEntity friend);
    }

    @Override
    public int getCount() {
        // Counts rows, not friends. getView indexes friends and rowKeys with the same position, so
        // if either is shorter, an index exception is thrown.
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
    public View getView(final int position, View contentView, ViewGroup parent) {
        final FriendAddHolder mHolder;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.f_friend_item, null);
            // 自定义一个类，把所有组件都屏蔽到里面
            mHolder = new FriendAddHolder();
            mHolder.avatarView = (ImageView) contentView
                    .findViewById(R.id.item_avatar);
            mHolder.addButton = (TextView) contentView
                    .findViewById(R.id.item_add_button);
            mHolder.nameView = (TextView) contentView
                    .findViewById(R.id.item_name);
            mHolder.phoneView = (TextView) contentView
                    .findViewById(R.id.item_moblie);
            mHolder.statusView = (TextView) contentView
                    .findViewById(R.id.item_status);
            // 将组合设置为标签
            contentView.setTag(mHolder);
        } else {
            mHolder = (FriendAddHolder) contentView.getTag();
        }

        Context context = inflater.getContext();

        Pc_MyFriendsActivity.firstLetterOf(context, rowKeys[position]);

        if (position - 1 >= 0) {
            Pc_MyFriendsActivity.firstLetterOf(context, rowKeys[position - 1]);
        }
        // sourceType "2" shows the add button. Any other value hides it, and viewType "2" then
        // also hides the phone. Neither string may be null.
        if (sourceType.equals("2")) {
            mHolder.addButton.setVisibility(View.VISIBLE);

        } else {
            mHolder.addButton.setVisibility(View.GONE);
            if (viewType.equals("2")) {
                mHolder.phoneView.setVisibility(View.GONE);
            }

        }
        mHolder.nameView.setText(friends.get(position).getFriname());
        mHolder.phoneView.setText(friends.get(position).getFriPhoneNo());
        if (!TextUtils.isEmpty(friends.get(position).getHeadPic())) {
            ImageLoader.getInstance().displayImage(
                    BaseApplication.picBaseUrl
                            + friends.get(position).getHeadPic(),
                    mHolder.avatarView, ImageDisplayOptions.avatarOptions());
        } else {
            mHolder.avatarView.setImageResource(R.drawable.default_avatar);

        }

        // 添加事件
        if (friends.get(position).isChecked()) {
            // Checked entities get the 已添加 label on a cleared background with orange text. Other
            // entities get the 加好友 label on the green button background with near-white text.
            // Text, background and colour are all set in both branches, so a recycled row does not
            // keep the other state.
            mHolder.addButton.setText("已添加");
            mHolder.addButton.setBackgroundResource(0);
            mHolder.addButton.setTextColor(Color.parseColor("#ff6b00"));
            friends.get(position).setChecked(true);
        } else {
            mHolder.addButton.setText("加好友");
            mHolder.addButton.setBackgroundResource(R.drawable.green_btn_bg);
            mHolder.addButton.setTextColor(Color.parseColor("#fefefe"));
        }

        // New listeners are attached on every bind and capture the final position, so a recycled
        // view always reports the row it currently shows.
        mHolder.avatarView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onAvatarClick(friends.get(position));

            }
        });
        mHolder.addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on an already checked entity does nothing, so the add callback fires only
                // while the flag is clear.
                if (!friends.get(position).isChecked()) {
                    listener.onAddFriend(friends.get(position));
                }

            }
        });

        return contentView;
    }

    class FriendAddHolder {
        ImageView avatarView;
        TextView addButton;
        TextView nameView;
        TextView phoneView;
        TextView statusView;
    }
}
