/*
 * Renders friends as alphabetically grouped rows. Each row shows a name and a formatted phone
 * split out of one combined string, an optional avatar and a relation label. rows gives the count
 * and, through keys[position], the combined string, while friends at the same position gives the
 * avatar path and relation flag, so all three must line up. A letter header with divider shows
 * only where a row's first letter differs from the previous row's.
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
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.personContacts.Pc_MyFriendsActivity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 好友列表适配器
 */
public class FriendListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<Map<String, String>> rows;
    private String[] keys;
    private List<MyFriendsEntity> friends;
    /**
     * When true, every row hides its avatar and skips loading it. It must not be null, because
     * getView unboxes it.
     */
    private Boolean hideAvatar;

    public FriendListAdapter(Context context,
            ArrayList<Map<String, String>> rows, String[] keys,
            List<MyFriendsEntity> friend, Boolean hideAvatar) {
        inflater = LayoutInflater.from(context);
        this.rows = rows;
        this.keys = keys;
        this.friends = friend;
        this.hideAvatar = hideAvatar;
    }

    @Override
    public int getCount() {
        // The count comes from rows; keys and friends are indexed by the same position, so each
        // needs at least as many entries.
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

        final FriendListHolder mHolder;
        if (contentView == null) {
            // 加载视图
            contentView = inflater.inflate(R.layout.f_friend_list_item, null);
            // 自定义一个类，把所有组件都屏蔽到里面
            mHolder = new FriendListHolder();
            mHolder.titleView = (TextView) contentView
                    .findViewById(R.id.item_title);
            mHolder.dividerView = contentView.findViewById(R.id.item_divider);
            mHolder.contentView = (TextView) contentView
                    .findViewById(R.id.item_content);
            mHolder.timeView = (TextView) contentView
                    .findViewById(R.id.item_time);
            mHolder.avatarView = (ImageView) contentView
                    .findViewById(R.id.item_avatar);
            mHolder.flagView = (TextView) contentView
                    .findViewById(R.id.item_flag_view);
            // 将组合设置为标签
            contentView.setTag(mHolder);
        } else {
            mHolder = (FriendListHolder) contentView.getTag();
        }

        // 设置各组件显示值
        int messageLength = rows.get(position).get(keys[position]).length();
        // The combined string's last 11 characters are the phone and the rest is the name. A
        // 15-character value yields a 4-character name and the phone from index 4 to 15. A value
        // with fewer than 11 characters throws StringIndexOutOfBoundsException.
        mHolder.contentView.setText(rows.get(position).get(keys[position])
                .substring(0, messageLength - 11));
        mHolder.timeView.setText(FormatUtil.formatPhone(rows.get(position)
                .get(keys[position]).substring(messageLength - 11, messageLength)));

        Context context = inflater.getContext();

        String currentLetter = Pc_MyFriendsActivity.firstLetterOf(context, keys[position]);

        // Row 0 compares against a single space, so it shows a header unless its letter is that
        // same space.
        String priorLetter;
        if (position - 1 >= 0) {
            priorLetter = Pc_MyFriendsActivity.firstLetterOf(context, keys[position - 1]);
        } else {
            priorLetter = " ";
        }

        if (hideAvatar) {
            mHolder.avatarView.setVisibility(View.GONE);
        } else {
            mHolder.avatarView.setVisibility(View.VISIBLE);
            // An empty or null head path loads the default avatar instead, which also replaces an
            // image left on a recycled row.
            if (!TextUtils.isEmpty(friends.get(position).getHeadPic())) {
                ImageLoader.getInstance().displayImage(
                        BaseApplication.picBaseUrl
                                + friends.get(position).getHeadPic(),
                        mHolder.avatarView, ImageDisplayOptions.avatarOptions());
            } else {
                mHolder.avatarView.setImageResource(R.drawable.default_avatar);

            }
        }
        // getFriendflag() must not be null. "0" shows 互为好友 and "1" shows 已添加. Any other flag
        // clears the text.
        if (friends.get(position).getFriendflag().equals("0")) {
            mHolder.flagView.setText("互为好友");
        } else if (friends.get(position).getFriendflag().equals("1")) {
            mHolder.flagView.setText("已添加");
        } else {
            // Clearing the text stops a recycled row from showing the previous friend's label.
            mHolder.flagView.setText("");
        }

        // 首字母变化时显示分组标题
        if (!priorLetter.equals(currentLetter)) {
            mHolder.titleView.setVisibility(View.VISIBLE);
            mHolder.dividerView.setVisibility(View.VISIBLE);
            mHolder.titleView.setText(currentLetter);
        } else {
            // The title and divider are both hidden here because a recycled row may still show
            // another letter's header.
            mHolder.titleView.setVisibility(View.GONE);
            mHolder.dividerView.setVisibility(View.GONE);
        }
        return contentView;
    }

    /**
     * 屏蔽了所有组件的类
     */
    class FriendListHolder {
        /**
         * These six views are looked up once at inflation and reused on every later bind of the
         * same row view.
         */
        TextView titleView;
        View dividerView;
        TextView contentView;
        TextView timeView;
        ImageView avatarView;
        TextView flagView;

    }

}
