/*
 * Feeds a list widget one text row per comment entity, drawing each as a single spannable line.
 * getView inflates comment_item_layout only for new rows and keeps its TextView in a
 * CommentViewHolder2 stored as the view's tag, so recycled rows skip the lookup. The text is
 * either "user:text" or "user 回复 target:text", with the names tinted blue-grey.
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

public class CommentListAdapter2 extends BaseAdapter {

	private Context context;
	private List<ShareHappynessCommentDetailEntity> comments;
	/**
	 * Its four characters, spaces included, feed the span offsets computed in getView, so those
	 * offsets follow any change to it.
	 */
	private static String replySeparator = " 回复 ";
	
	public CommentListAdapter2(Context context, List<ShareHappynessCommentDetailEntity> comments) {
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
	public View getView(int position, View v, ViewGroup parent) {
		CommentViewHolder2 holder;
		if (v == null) {
			v = View.inflate(context, R.layout.comment_item_layout, null);
			holder = new CommentViewHolder2();
			holder.textView = (TextView) v.findViewById(R.id.detail_comment_item);
			v.setTag(holder);
		} else {
			// Recycled rows carry the holder that was set when they were inflated.
			holder = (CommentViewHolder2) v.getTag();
		}
		ShareHappynessCommentDetailEntity entity = comments.get(position);
		SpannableStringBuilder builder;
		if (TextUtils.isEmpty(comments.get(position).getCommentToUser())) {
			
			String content = String.valueOf(entity.getCommentUser()) + ":" + entity.getCommentText();  
	        builder = new SpannableStringBuilder(content);
	        
	        //评论人
			ForegroundColorSpan buleSpan = new ForegroundColorSpan(Color.rgb(87, 107, 149));    
	        // The span end adds one so the colon after the name is tinted too; for user "Tom" it
	        // covers 0..4, which is "Tom:".
	        builder.setSpan(buleSpan, 0, entity.getCommentUser().length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
		} else {
			
			String content = String.valueOf(entity.getCommentUser()) + replySeparator + entity.getCommentToUser() + ":" + entity.getCommentText();  
	        builder = new SpannableStringBuilder(content);
	        
	        //评论人
			ForegroundColorSpan buleSpan = new ForegroundColorSpan(Color.rgb(87, 107, 149));    
	        builder.setSpan(buleSpan, 0, entity.getCommentUser().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	        
	        //被评论人
	        buleSpan = new ForegroundColorSpan(Color.rgb(87, 107, 149));
	        // For "Tom" replying to "Ann" the text is "Tom 回复 Ann:…"; this span runs from 7 to 11,
	        // tinting "Ann:", while the span above covers only 0..3.
	        builder.setSpan(buleSpan, (String.valueOf(entity.getCommentUser()) + replySeparator).length(), 
	        		(String.valueOf(entity.getCommentUser()) + replySeparator + entity.getCommentToUser()).length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
		}
		
		holder.textView.setText(builder);
		return v;
	}

}
