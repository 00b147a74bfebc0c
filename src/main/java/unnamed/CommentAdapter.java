/*
 * Renders comment entities as rows with the commenter name, comment text, avatar, formatted date,
 * and an attachment that is either extra text or a remote image. Rows are inflated once, with
 * their six views cached in a holder on the view tag. Because views are recycled, getView resets
 * visibility and images on every bind. Remote images load through the shared ImageLoader from
 * paths prefixed with BaseApplication.picBaseUrl. The attachment image goes through
 * FadeInImageListener, which fades each distinct URI in only on its first completed load.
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

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.NewMessageDetailEntity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.ParseException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 评论适配器
 * 
 */
public class CommentAdapter extends BaseAdapter {
    private Context context;
    private List<NewMessageDetailEntity> comments;

    public CommentAdapter(Context context, List<NewMessageDetailEntity> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so getItem cannot yield the entity; rows are read by position from
        // the list instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.f_comment_item, null);
            holder = new CommentHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.comment_item_user);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.comment_item_pic);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.comment_item_content);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.comment_item_date);
            holder.textView = (TextView) convertView.findViewById(R.id.comment_item_text);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.comment_item_avatar);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }

        holder.nameView.setText(comments.get(position).getCommentUser());
        holder.contentView.setText(comments.get(position).getCommentText());
        // An empty or null head URL falls back to the bundled default avatar, which also replaces
        // any image left on a recycled row. Otherwise the relative path is appended to picBaseUrl.
        if(!TextUtils.isEmpty(comments.get(position).getCommentUserHeadUrl())){
            ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + comments.get(position).getCommentUserHeadUrl(), holder.avatarView);
        }else {
            holder.avatarView.setImageResource(R.drawable.default_avatar);
        }

        // Converts the stored date between the compact yyyyMMddHHmmss form and yyyy-MM-dd
        // HH:mm:ss. On ParseException the stack trace is printed and the time view is cleared.
        try {
            holder.timeView.setText(DateConverter.reformatDate(
                    "yyyy-MM-dd HH:mm:ss", comments.get(position).getCommentDate(),
                    "yyyyMMddHHmmss"));
        } catch (ParseException e) {
            holder.timeView.setText("");
            e.printStackTrace();
        }
        // getTextFlag() must not be null. Flag "0" shows commentDesc as text. Flag "1" with a
        // non-empty commentDesc treats it as an image path under picBaseUrl. Any other case hides
        // both views.
        if (comments.get(position).getTextFlag().equals("0")) {
            holder.textView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            holder.textView.setText(comments.get(position).getCommentDesc());
        } else {
            // Both views are hidden before the inner checks so that a recycled row which showed an
            // image or text earlier does not keep it when this entry's description is empty.
            holder.textView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(comments.get(position).getCommentDesc())) {
                if (comments.get(position).getTextFlag().equals("1")) {
                    holder.textView.setVisibility(View.GONE);
                    holder.imageView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + comments.get(position).getCommentDesc(), holder.imageView, new FadeInImageListener());
                }
            }

        }
        return convertView;
    }

    static class CommentHolder {
        public TextView nameView;
        public ImageView imageView;
        public TextView contentView;
        public TextView textView;
        public TextView timeView;
        public ImageView avatarView;

    }
    /**
     * Fades an image in only the first time a given URI completes loading. Later completions for
     * the same URI, such as when a row scrolls back into view, show the image without the
     * animation.
     */
    static class FadeInImageListener extends SimpleImageLoadingListener {

        /**
         * Static, so the record is shared by every listener instance for the life of the process.
         * It is wrapped as a synchronized list, and entries are added here but never removed.
         */
        static final List<String> displayedUrls = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                Bitmap loadedImage) {
            // A null bitmap neither animates nor records the URI, so a later non-null load of the
            // same URI still fades in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedUrls.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedUrls.add(imageUri);
                }
            }
        }
    }
}
