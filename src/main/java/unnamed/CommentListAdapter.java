/*
 * Binds a list of comment entities to reusable rows, each showing user, text, reformatted date and
 * either a description or an image. A recycled row gets its views from the CommentViewHolder in
 * its tag, so every getView call must reset each text and visibility it uses. Images load through
 * the shared ImageLoader with a CommentImageLoadingListener, which fades each URL in only once.
 */
package unnamed;

import android.content.Context;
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

import java.text.ParseException;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

	private Context context;

	private List<NewMessageDetailEntity> comments;

	public CommentListAdapter(Context context, List<NewMessageDetailEntity> comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; code that needs the entity reads it from the list given
		// to the constructor.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		// Views are inflated and looked up only for a new row; recycled rows reuse the holder
		// stored in their tag.
		if(convertView == null) {
			convertView = View.inflate(context, R.layout.comment_listitem, null);
			holder = new CommentViewHolder();
			holder.userView = (TextView) convertView.findViewById(R.id.usernameText);
			holder.imageView = (ImageView) convertView.findViewById(R.id.photo);
			holder.textView = (TextView) convertView.findViewById(R.id.textcontent);
			holder.dateView = (TextView) convertView.findViewById(R.id.timeText);
			holder.descView = (TextView) convertView.findViewById(R.id.description);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		holder.userView.setText(comments.get(position).getCommentUser());
		holder.textView.setText(comments.get(position).getCommentText());
		try {
			// The comment date is reformatted between the compact and the dashed pattern. A
			// ParseException prints a trace and clears the date text of the row.
			holder.dateView.setText(DateConverter.reformatDate("yyyy-MM-dd HH:mm:ss", 
					comments.get(position).getCommentDate(), "yyyyMMddHHmmss"));
		} catch (ParseException e) {
			holder.dateView.setText("");
			e.printStackTrace();
		}

		// 设置描述/图片显示
		if(comments.get(position).getTextFlag().equals("0")) { // 描述显示，不显示图片
			// Flag "0" shows the description text. Each branch sets both visibilities because a
			// recycled row may still carry the other layout.
			holder.descView.setVisibility(View.VISIBLE);
			holder.imageView.setVisibility(View.GONE);
			holder.descView.setText(comments.get(position).getCommentDesc());
		} else if(!TextUtils.isEmpty(comments.get(position).getCommentDesc()) && comments.get(position).getTextFlag().equals("1")) { // 图片显示，不显示描述
			holder.descView.setVisibility(View.GONE);
			holder.imageView.setVisibility(View.VISIBLE);
			// With flag "1" the description holds an image path, which is appended to picBaseUrl
			// to form the URL.
			ImageLoader.getInstance().displayImage(
					BaseApplication.picBaseUrl + comments.get(position).getCommentDesc(), 
					holder.imageView, new CommentImageLoadingListener());
		} else {
			// Any other flag, or flag "1" with an empty description, hides both views, leaving
			// only user, text and date.
			holder.descView.setVisibility(View.GONE);
			holder.imageView.setVisibility(View.GONE);
		}
		return convertView;
	}

}
