/*
 * Binds a list of share entities to ListView rows. getView inflates or reuses a row, caching its
 * views in a ShareViewHolder, then either shows only the header and new-message bar (header mode)
 * or fills avatar, name, type label, text, date, delete button, up to three pictures and a nested
 * comment list. Each clickable view gets a small listener that keeps this adapter and the row
 * index and, when tapped, reads the current share list and reports to the listener field.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.ShareHappinessDetailEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappynessCommentDetailEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends BaseAdapter
{

    /**
     * Used for inflation, resources, system services and the application object; the dialog and
     * clipboard listeners reach it through their owner.
     */
    Context context;
    /**
     * Read by the row listeners at click time, so an index captured during binding refers to
     * whatever the list holds then.
     */
    List<ShareHappinessDetailEntity> shares;
    /**
     * Set to a no-op implementation in the constructor; the listener classes call it without a
     * null check, so setListener needs a non-null value.
     */
    ShareActionListener listener = null;
    private boolean showHeader = false;
    /**
     * Set only in the constructor; together with a positive commentCount it decides whether the
     * new-message bar appears.
     */
    private boolean showNewMessageBar = false;
    /**
     * Index 0 is the copy entry and index 1 delete; CommentMenuClickListener and
     * CommentCopyClickListener depend on this order.
     */
    String[] ownMenuItems = new String[] { "复制", "删除" };
    String[] otherMenuItems = new String[] { "复制" };

    /**
     * The last argument sets showNewMessageBar; the listener starts as a NoOpShareListener so
     * clicks have no effect before setListener is called.
     */
    public ShareAdapter(Context c, List<ShareHappinessDetailEntity> s, boolean b)
    {
        context = c;
        shares = s;
        showNewMessageBar = b;
        listener = new NoOpShareListener(this);
    }

    public void setListener(ShareActionListener listener)
    {
        this.listener = listener;
    }

    public void setShowHeader(boolean showHeader)
    {
        this.showHeader = showHeader;
    }

    public int getCount()
    {
        // A null share list counts as empty.
        return shares == null ? 0 : shares.size();
    }

    public Object getItem(int arg0)
    {
        // Returns null for every position; row data is taken from the shares list inside getView
        // and the listeners.
        return null;
    }

    public long getItemId(int arg0)
    {
        return arg0;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ShareViewHolder holder;

        // Views are looked up only when a new row is inflated; recycled rows reuse the holder
        // stored as the tag.
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.share_list_item, null);
            holder = new ShareViewHolder();
            // share list header (default)
            holder.defaultHeaderLayout = (LinearLayout) convertView.findViewById(R.id.shareListHeader);
            // share list header (bottom)
            holder.listHeaderLayout = (LinearLayout) convertView.findViewById(R.id.shareListFooter);
            // header
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.header);
            // avatar
            holder.avatar = (ImageView) convertView.findViewById(R.id.userAvatar);
            // picture
            holder.picturesLayout = (LinearLayout) convertView.findViewById(R.id.pictures);
            holder.picture1 = (ImageView) convertView.findViewById(R.id.shareImage1);
            holder.picture2 = (ImageView) convertView.findViewById(R.id.shareImage2);
            holder.picture3 = (ImageView) convertView.findViewById(R.id.shareImage3);
            // delete button
            holder.deleteButton = (TextView) convertView.findViewById(R.id.deleteButton);
            // other views
            holder.userName = (TextView) convertView.findViewById(R.id.userName);
            holder.userTypeLabel = (TextView) convertView.findViewById(R.id.userTypeLabel);
            holder.shareText = (TextView) convertView.findViewById(R.id.shareText);
            holder.createDate = (TextView) convertView.findViewById(R.id.createDate);
            holder.commentList = (ListView) convertView.findViewById(R.id.commenListView);
            holder.commentButton = (ImageView) convertView.findViewById(R.id.openButton);
            // new message bar
            holder.newMessageLayout = (LinearLayout) convertView.findViewById(R.id.newMessageLayout);
            holder.newMessageAvatar = (ImageView) convertView.findViewById(R.id.newMessageAvatar);
            holder.newMessageText = (TextView) convertView.findViewById(R.id.newMessageText);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ShareViewHolder) convertView.getTag();
        }
        // Reset first so a row recycled from header mode does not keep its footer visible.
        holder.listHeaderLayout.setVisibility(View.GONE);
        // In header mode only the header area and new-message bar are set; none of the share
        // fields below are touched, and the bar does not depend on position.
        if (showHeader)
        {
            holder.defaultHeaderLayout.setVisibility(View.GONE);
            holder.listHeaderLayout.setVisibility(View.VISIBLE);
            // The bar needs both a positive global comment count and the constructor flag.
            // Example: commentCount 3 shows "3" followed by the fixed suffix.
            if (BaseApplication.commentCount > 0 && showNewMessageBar)
            {
                holder.newMessageLayout.setVisibility(View.VISIBLE);
                holder.newMessageText.setText(BaseApplication.commentCount + "条新消息");
                // The avatar loads only when deviceToken is non-empty, appended to picBaseUrl;
                // otherwise the image view keeps what it had.
                if (!TextUtils.isEmpty(BaseApplication.deviceToken))
                {
                    ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + BaseApplication.deviceToken, holder.newMessageAvatar,
                            ImageDisplayOptions.avatarOptions(), new DisplayedImageListener());
                }
                holder.newMessageLayout.setOnClickListener(new HeaderNewMessageClickListener(this));
            }
            else
            {
                holder.newMessageLayout.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.headerLayout.setOnClickListener(new HeaderClickListener(this));
            // show new message bar if there is any
            if (position == 0)
            {
                // Outside header mode only the first row can carry the new-message bar, under the
                // same two conditions as in header mode.
                if (BaseApplication.commentCount > 0 && showNewMessageBar)
                {
                    holder.newMessageLayout.setVisibility(View.VISIBLE);
                    holder.newMessageText.setText(BaseApplication.commentCount + "条新消息");
                    if (!TextUtils.isEmpty(BaseApplication.deviceToken))
                    {
                        ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + BaseApplication.deviceToken, holder.newMessageAvatar,
                                ImageDisplayOptions.avatarOptions(), new DisplayedImageListener());
                    }
                    holder.newMessageLayout.setOnClickListener(new NewMessageClickListener(this));
                }
                else
                {
                    holder.newMessageLayout.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.newMessageLayout.setVisibility(View.GONE);
            }
            // avatar
            if (!TextUtils.isEmpty(shares.get(position).getUserPic()))
            {
                ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + shares.get(position).getUserPic(), holder.avatar, ImageDisplayOptions.avatarOptions(),
                        new DisplayedImageListener());
            }
            else
            {
                // An empty or null picture path shows the bundled default avatar instead of
                // loading picBaseUrl alone.
                holder.avatar.setImageResource(R.drawable.default_avatar);
            }
            holder.avatar.setOnClickListener(new UserAvatarClickListener(this, position));

            // user name
            final String userName = shares.get(position).getUserName();
            // Full-width characters in the name are converted before display; the name must be
            // non-null because toHalfWidth calls toCharArray.
            holder.userName.setText(toHalfWidth(userName));
            // Only codes 05, 06 and 07 show the label with its character and the highlighted name
            // colour; any other non-empty code, like an empty one, hides the label and uses the
            // plain colour.
            if (!TextUtils.isEmpty(shares.get(position).getUserType()))
            {
                holder.userTypeLabel.setVisibility(View.VISIBLE);
                holder.userTypeLabel.setOnClickListener(new UserTypeClickListener(this, position));
                holder.userName.setTextColor(context.getResources().getColor(R.color.newColor1));
                if (shares.get(position).getUserType().equals("05"))
                {
                    holder.userTypeLabel.setText("名");
                }
                else if (shares.get(position).getUserType().equals("06"))
                {
                    holder.userTypeLabel.setText("专");
                }
                else if (shares.get(position).getUserType().equals("07"))
                {
                    holder.userTypeLabel.setText("达");
                }
                else
                {
                    holder.userName.setTextColor(context.getResources().getColor(R.color.newColor6));
                    holder.userTypeLabel.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.userName.setTextColor(context.getResources().getColor(R.color.newColor6));
                holder.userTypeLabel.setVisibility(View.GONE);
            }
            // share text
            if (!TextUtils.isEmpty(shares.get(position).getShareText()))
            {
                holder.shareText.setVisibility(View.VISIBLE);
                String shareText = shares.get(position).getShareText();
                // Text wrapped as <![CDATA[...]]> loses its 9 leading and 3 trailing characters,
                // e.g. "<![CDATA[hi]]>" becomes "hi". Other text is shown as it is.
                if (shareText.startsWith("<![CDATA[") && shareText.endsWith("]]>"))
                {
                    shareText = shareText.substring(9, shareText.length() - 3);
                }
                holder.shareText.setText(shareText);
                // The long-press menu copies the raw stored text, not the unwrapped text shown
                // here.
                holder.shareText.setOnLongClickListener(new ShareTextLongClickListener(this, position));
            }
            else
            {
                holder.shareText.setVisibility(View.GONE);
            }
            // create date
            try
            {
                // Parses the stored yyyyMMddHHmmss value and shows month, day and time. On a parse
                // error the field is cleared.
                holder.createDate.setText(DateConverter.reformatDate("MM月dd日 HH:mm",
                        shares.get(position).getCreateDate(), "yyyyMMddHHmmss"));
            }
            catch (ParseException e)
            {
                // The stack trace is printed and the date left blank, so a bad value does not stop
                // the row from binding.
                e.printStackTrace();
                holder.createDate.setText("");
            }
            // 如果是主人，则显示删除按钮
            if (shares.get(position).getUserId().equals(((BaseApplication) context.getApplicationContext()).getUserId()))
            {
                // Shown only when the share's user id, which must be non-null, equals the
                // signed-in user's id from the application object.
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.deleteButton.setVisibility(View.GONE);
            }
            // The listener is attached whether or not the button is visible; a click reports
            // through onCommentsClick.
            holder.deleteButton.setOnClickListener(new ShareCommentsClickListener(this, position));

            // 图片附件，如果没有图片，则隐藏
            if (!TextUtils.isEmpty(shares.get(position).getSharePic()))
            {
                holder.picturesLayout.setVisibility(View.VISIBLE);
                holder.picture1.setVisibility(View.VISIBLE);
                holder.picture2.setVisibility(View.VISIBLE);
                holder.picture3.setVisibility(View.VISIBLE);

                // Paths are separated by '|', escaped because split takes a regex. Example:
                // "a.jpg|b.jpg" gives two entries, showing picture1 and picture2 and making
                // picture3 invisible.
                String[] pics = shares.get(position).getSharePic().split("\\|");

                // Each slot gets its own index and the full path array, even when the slot is
                // later hidden.
                holder.picture1.setOnClickListener(new PictureClickListener(this, 0, pics));
                holder.picture2.setOnClickListener(new PictureClickListener(this, 1, pics));
                holder.picture3.setOnClickListener(new PictureClickListener(this, 2, pics));

                if (pics.length == 1)
                {
                    ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + pics[0], holder.picture1, new DisplayedImageListener());
                    holder.picture2.setVisibility(View.INVISIBLE);
                    holder.picture3.setVisibility(View.INVISIBLE);
                }
                else if (pics.length == 2)
                {
                    ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + pics[0], holder.picture1, new DisplayedImageListener());
                    ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + pics[1], holder.picture2, new DisplayedImageListener());
                    holder.picture3.setVisibility(View.INVISIBLE);
                }
                else if (pics.length >= 3)
                {
                    // Paths beyond the third are not shown but still reach the gallery through the
                    // click listeners.
                    ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + pics[0], holder.picture1, new DisplayedImageListener());
                    ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + pics[1], holder.picture2, new DisplayedImageListener());
                    ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + pics[2], holder.picture3, new DisplayedImageListener());
                }
                else
                {
                    // Reached when the split yields no entries, as for a value made only of
                    // separators such as "|", since split drops trailing empty strings.
                    holder.picturesLayout.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.picturesLayout.setVisibility(View.GONE);
            }

            // 回复列表
            List<ShareHappynessCommentDetailEntity> hComments = new ArrayList<ShareHappynessCommentDetailEntity>();
            // A fresh adapter and backing list are created on every bind, so no comment state
            // carries over from a recycled row.
            CommentListAdapter2 adapter = new CommentListAdapter2(context, hComments);
            holder.commentList.setAdapter(adapter);
            hComments.clear();
            holder.commentList.setVisibility(View.GONE);
            if (shares.get(position).getCommentsList() != null && shares.get(position).getCommentsList().size() > 0)
            {
                // Comments are copied into the adapter's own list, so later changes to the share's
                // list appear only after the row is bound again.
                hComments.addAll(shares.get(position).getCommentsList());
                adapter.notifyDataSetChanged();
                holder.commentList.setVisibility(View.VISIBLE);
            }
            // 点评列表点击监听
            holder.commentList.setOnItemClickListener(new CommentItemClickListener(this, position));
            // 点评列表长按监听
            holder.commentList.setOnItemLongClickListener(new CommentLongClickListener(this, position));

            holder.commentButton.setOnClickListener(new ShareOpenClickListener(this, position));
        }

        return convertView;
    }

    /**
     * 全角转半角
     */
    public static String toHalfWidth(String input)
    {
        // Input must be non-null. Works on a copy of the characters and returns a new string;
        // characters outside the handled ranges are kept as they are.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++)
        {
            if (c[i] == '\u3000')
            {
                c[i] = ' ';
            }
            else if (c[i] > '\uFF00' && c[i] < '\uFF5F')
            {
                // Characters strictly between U+FF00 and U+FF5F, that is U+FF01 to U+FF5E, shift
                // down by 65248 (0xFEE0) onto printable ASCII. Example: U+FF21 becomes 'A' (0x41),
                // and U+FF10 becomes '0'.
                c[i] = (char) (c[i] - 65248);

            }
        }
        return new String(c);
    }
}
