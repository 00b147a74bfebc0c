/*
 * Renders share comments as one text row each, in the form "user:text" or, for a reply, "user 回复
 * target:text". User names are tinted with colour spans whose offsets are computed from the same
 * strings that build the text. Rows are recycled through a holder kept in the view's tag, and a
 * null list counts as empty.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.ShareHappynessCommentDetailEntity;

import java.util.List;

/**
 * 分享幸福评论列表
 */
public class CommentAdapter2 extends BaseAdapter {

    private Context context;

    private List<ShareHappynessCommentDetailEntity> comments;

    /**
     * Used both to build the reply text and to compute the span offsets, so the highlighted ranges
     * stay aligned only while both places read this field.
     */
    private static String replySeparator = " 回复 ";

    public CommentAdapter2(Context context, List<ShareHappynessCommentDetailEntity> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_happyness_detail_comment, null);
            holder = new ViewHolder();

            holder.contentView = (TextView) convertView.findViewById(R.id.tv_comment);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SpannableStringBuilder spanBuilder;
        ShareHappynessCommentDetailEntity comment = comments.get(position);

        // A null or empty reply target selects the plain "user:text" form.
        if (TextUtils.isEmpty(comments.get(position).getCommentToUser())) {
            // 不是回复的评论
            String content = comment.getCommentUser() + ":" + comment.getCommentText();
            spanBuilder = new SpannableStringBuilder(
                    content);
            // The span covers the user name plus the colon: for user "Amy" the content is "Amy:hi"
            // and the span is 0 to 4, covering "Amy:".
            spanBuilder.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#3b5f86")),
                    0, comment.getCommentUser().length() + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            // 回复评论
            String content = comment.getCommentUser() + replySeparator + comment.getCommentToUser() + ":" + comment.getCommentText();
            spanBuilder = new SpannableStringBuilder(
                    content);

            // Here only the first name is tinted, and the separator keeps the default colour.
            spanBuilder.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#3b5f86")),
                    0, comment.getCommentUser().length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The span starts after user plus separator and ends one past the target name, so it
            // includes the colon. For "Amy 回复 Bob:hi" the separator is 4 characters long, which
            // gives start 7 and end 7+3+1=11, covering "Bob:".
            spanBuilder.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#3b5f86")),
                    (comment.getCommentUser() + replySeparator)
                            .length(),
                    (comment.getCommentUser() + replySeparator + comment
                            .getCommentToUser()).length() + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        holder.contentView.setText(spanBuilder);

        return convertView;
    }

    static class ViewHolder {
        public TextView contentView;

        private ViewHolder() {}
    }


}
