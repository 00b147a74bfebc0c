/*
 * Renders friends as rows grouped by first letter. Each row shows a name and a formatted phone
 * taken from one combined string, plus either an avatar or a read-only check box. rows, keys and
 * friends are parallel: rows supplies the count and, through keys[position], the combined string,
 * while friends supplies the avatar path and checked state. A letter header and divider appear
 * only on a row whose first letter differs from that of the row above it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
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
 * 好友复选列表适配器
 */
public class FriendCheckAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<Map<String, String>> rows;
    private String[] keys;
    private List<MyFriendsEntity> friends;
    /**
     * Chooses check box mode over avatar mode. It must not be null, since getView unboxes it.
     */
    private Boolean showCheckbox;

    public FriendCheckAdapter(Context context,
            ArrayList<Map<String, String>> rows, String[] keys,
            List<MyFriendsEntity> friend, Boolean showCheckbox) {
        inflater = LayoutInflater.from(context);
        this.rows = rows;
        this.keys = keys;
        this.friends = friend;
        this.showCheckbox = showCheckbox;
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

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {

        final FriendCheckHolder mHolder;
        if (contentView == null) {
            // 加载视图
            contentView = inflater.inflate(R.layout.f_friend_check_item, null);
            // 自定义一个类，把所有组件都屏蔽到里面
            mHolder = new FriendCheckHolder();
            mHolder.titleView = (TextView) contentView
                    .findViewById(R.id.item_title);
            mHolder.dividerView = contentView
                    .findViewById(R.id.item_divider);
            mHolder.contentView = (TextView) contentView
                    .findViewById(R.id.item_content);
            mHolder.timeView = (TextView) contentView
                    .findViewById(R.id.item_time);
            mHolder.avatarView = (ImageView) contentView
                    .findViewById(R.id.item_avatar);
            mHolder.checkBox = (CheckBox) contentView
                    .findViewById(R.id.item_checkbox);
            // 将组合设置为标签
            contentView.setTag(mHolder);
        } else {
            mHolder = (FriendCheckHolder) contentView.getTag();
        }
        // 设置各组件显示值
        int messageLength = rows.get(position).get(keys[position]).length();
        // The stored value must end in an 11-character phone number. For "Li" followed by 11
        // digits the length is 13, so the content view gets "Li" and the phone is characters 2 to
        // 12. A value shorter than 11 characters throws StringIndexOutOfBoundsException.
        mHolder.contentView.setText(rows.get(position).get(keys[position])
                .substring(0, messageLength - 11));
        mHolder.timeView.setText(FormatUtil.formatPhone(rows.get(position)
                .get(keys[position]).substring(messageLength - 11, messageLength)));
        Context context = inflater.getContext();

        String currentLetter = Pc_MyFriendsActivity.firstLetterOf(context, keys[position]);

        // The first row compares its letter with a single space, so it gets a header unless
        // firstLetterOf returns that same space.
        String priorLetter;
        if (position - 1 >= 0) {
            priorLetter = Pc_MyFriendsActivity.firstLetterOf(context, keys[position - 1]);
        } else {
            priorLetter = " ";
        }
        // The check box and the avatar are mutually exclusive: true shows the box and hides the
        // avatar, and false does the reverse.
        if (showCheckbox) {
            mHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            mHolder.checkBox.setVisibility(View.GONE);

        }

        if (showCheckbox) {
            mHolder.avatarView.setVisibility(View.GONE);
        } else {
            mHolder.avatarView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(friends.get(position).getHeadPic())) {
                ImageLoader.getInstance().displayImage(
                        BaseApplication.picBaseUrl
                                + friends.get(position).getHeadPic(),
                        mHolder.avatarView, ImageDisplayOptions.avatarOptions());
            } else {
                mHolder.avatarView.setImageResource(R.drawable.default_avatar);

            }
        }
        // The box mirrors the entity's checked flag on each bind and is made unclickable, so a tap
        // on it cannot change what it shows apart from that flag.
        mHolder.checkBox.setChecked(friends.get(position).isChecked());
        mHolder.checkBox.setClickable(false);

        // 首字母变化时显示分组标题
        if (!priorLetter.equals(currentLetter)) {
            mHolder.titleView.setVisibility(View.VISIBLE);
            mHolder.dividerView.setVisibility(View.VISIBLE);
            mHolder.titleView.setText(currentLetter);
        } else {
            // Both views are hidden on this path because a recycled row may still show a header
            // for another letter.
            mHolder.titleView.setVisibility(View.GONE);
            mHolder.dividerView.setVisibility(View.GONE);
        }
        return contentView;
    }

    /**
     * 屏蔽了所有组件的类
     */
    class FriendCheckHolder {
        TextView titleView;
        View dividerView;
        TextView contentView;
        TextView timeView;
        CheckBox checkBox;
        ImageView avatarView;
    }

}
