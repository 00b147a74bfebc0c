/*
 * Binds message entities to list rows showing a title, body, formatted date, an optional picture
 * and an optional link row. Row views are reused through a holder kept in the view tag. Link
 * clicks are forwarded to a MessageClickListener, which starts as a no-op so rows can be tapped
 * before setListener is called. Pictures load asynchronously and fade in only on the first
 * completed load of each URL. The date pattern given at construction is applied to every row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.MessageEntity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference, so the owner mutates this list and calls notifyDataSetChanged. getCount
	 * treats null as an empty list.
	 */
	List<MessageEntity> messages;
	private String datePattern;
	
	//点击连接接口
	public interface MessageClickListener{
		void onUrlClick(String url);
	}
	/**
	 * The constructor installs an empty implementation, so click handling needs no null check
	 * before setListener runs.
	 */
	MessageClickListener listener = null;
	
	public MessageAdapter(Context context,List<MessageEntity> messages,String datePattern){
		this.context = context;
		this.messages = messages;
		this.datePattern = datePattern;
		listener = new MessageClickListener() {
			
			@Override
			public void onUrlClick(String url) {}
		};
	}
	
	//监听链接点击事件
	public void setListener(MessageClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
	
		// No item object is exposed; only the position, returned by getItemId, identifies a row.
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = null;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_message, null);
			holder = new MessageViewHolder();
			holder.dateView = (TextView) convertView.findViewById(R.id.textview_pub_time_msg);
			holder.titleView = (TextView) convertView.findViewById(R.id.textview_title_msg);
			holder.picView = (ImageView) convertView.findViewById(R.id.imageview_msg_pic);
			holder.contentView = (TextView) convertView.findViewById(R.id.textview_msg_detail);
			holder.linkLayout = (LinearLayout) convertView.findViewById(R.id.message_link);
			holder.footerView = (TextView) convertView.findViewById(R.id.textview_more_msg);
			convertView.setTag(holder);
		}else{
			holder = (MessageViewHolder) convertView.getTag();
		}
		
		// TextUtils.isEmpty is true for both null and "", and either hides the picture. The other
		// branch sets it visible again because a recycled row may have been hidden.
		if(TextUtils.isEmpty(messages.get(position).getMsgPic())){
			holder.picView.setVisibility(View.GONE);
		}else{
			holder.picView.setVisibility(View.VISIBLE);
			// The URL is picBaseUrl plus the message's picture path, loaded with the shared
			// picture options.
			ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl+messages.get(position).getMsgPic(), holder.picView, ImageDisplayOptions.pictureOptions(),new MessageImageListener());
		}
		holder.titleView.setText(messages.get(position).getMsgTitle());
		holder.contentView.setText(messages.get(position).getMsgText());
		// The message date is formatted with the pattern given to the constructor.
		holder.dateView.setText(FormatUtil.formatDate(messages.get(position).getMsgDate(), datePattern));
		// Visibility and focusability are set in both branches, since a recycled row may carry the
		// other state.
		if(FormatUtil.isNotEmpty(messages.get(position).getMsgUrl())){
			holder.linkLayout.setVisibility(View.VISIBLE);
			holder.linkLayout.setFocusable(true);
		}else{
			holder.linkLayout.setVisibility(View.GONE);
			holder.linkLayout.setFocusable(false);
		}
		// A new listener is attached on each bind so the captured position matches this row. The
		// URL is checked again at click time, so a tap on a row whose message has no URL does
		// nothing.
		holder.linkLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(FormatUtil.isNotEmpty(messages.get(position).getMsgUrl())){
					
					listener.onUrlClick(messages.get(position).getMsgUrl());//回调链接点击事件
				}
			}
		});
		return convertView;
	}
	
	static class MessageViewHolder{
		public TextView titleView;
		public TextView dateView;
		public TextView footerView;
		public TextView contentView;
		public ImageView picView;
		public LinearLayout linkLayout;
	}
	
	/**
	 * 消息图片异步加载
	 */
	static class MessageImageListener extends SimpleImageLoadingListener {

	    /**
	     * Static and shared by all instances, so each URL fades in only on its first completed
	     * load in the process. Later loads of the same URL, such as when a row is recycled, are
	     * shown without animation.
	     */
	    static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

	    @Override
	    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	        if (loadedImage != null) {
	            ImageView imageView = (ImageView) view;
	            boolean firstDisplay = !loadedUrls.contains(imageUri);
	            if (firstDisplay) {
	                // The 500 ms fade runs only for a URL not yet recorded.
	                FadeInBitmapDisplayer.animate(imageView, 500);
	                loadedUrls.add(imageUri);
	            }
	        }
	    }
	}
}
