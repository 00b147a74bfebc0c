/*
 * Binds share posts to list rows in one of two modes chosen by setShowNotice. Notice mode shows
 * only the new-message header. Share mode binds the author, type label, text with clickable links,
 * date, up to three pictures, a delete button and an embedded comment list. Every tap, long press
 * and link click is forwarded to a ShareActionListener, which starts as an all-no-op
 * implementation until setActionListener replaces it. Row views are reused through a holder kept
 * in the view tag, so each bind resets visibility on every branch it touches. Images load
 * asynchronously, and avatars fade in the first time their URL completes.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareHappinessAdapter extends BaseAdapter {

	private Context context;
	private List<ShareHappinessDetailEntity> shares;
	private ShareActionListener actionListener = null;
	/**
	 * Combined with BaseApplication.commentCount to decide whether the new-message row appears.
	 */
	private boolean loggedIn;//是否登录
	/**
	 * When true, getView binds only the notice header and leaves every share field unbound.
	 */
	private boolean showNotice = false;//是否只显示新消息头部(不显示分享、评论)
	/**
	 * Menu order matters: the comment long-press handler treats index 1 as delete and any other
	 * index as copy.
	 */
	String[] commentMenu = new String[]{"复制","删除"};
	/**
	 * One-entry copy menu, used for the share text and for comments on shares the current user did
	 * not post.
	 */
	String[] shareMenu = new String[]{"复制"};
	/**
	 * Applied as both width and height of each preview picture, in pixels, so the previews are
	 * squares.
	 */
	private int picSize = 0;
	/**
	 * Cached singleton reference used for every image load in this adapter.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * 
	 * 构造函数
	 * @param context
	 * @param shares
	 * @param isLogin
	 * @param picWidth
	 */
	public ShareHappinessAdapter(Context context,List<ShareHappinessDetailEntity> shares,boolean isLogin,int picWidth) {
		this.context = context;
		this.shares = shares;
		this.loggedIn = isLogin;//是否登录
		this.picSize = picWidth;
		// Every callback is a no-op, so taps before setActionListener do nothing instead of
		// needing null checks.
		actionListener = new ShareActionListener() {
			
			@Override
			public void onUserClick(String userType, String userID) {}
			
			@Override
			public void onPicClick(int index, ArrayList<String> pics) {}
			
			@Override
			public void onCommentDelete(String commentId, String userId, int position,
					String shareId) {}
			
			@Override
			public void onCommentButtonClick(int position, String shareId) {}

			@Override
			public void onCommentClick(int sharePosition, String shareId, String commentId,
									   String replyTo) {}

			@Override
			public void onNoticeClick() {}


			@Override
			public void onTypeLabelClick(View view, String tag) {}

			@Override
			public void onLinkClick(String url) {}

			@Override
			public void onHeaderClick() {}

			@Override
			public void onDeleteShareClick(String shareId, int position) {}
		};
	}

	/**
	 * 字符全角转半角
	 * @param str
	 * @return
	 */
	public static String toHalfWidth(String str) {
		// Works on a char array copy, so the input string is left untouched. Characters outside
		// the two handled ranges pass through unchanged.
		char[] buffer = str.toCharArray();
		// The strict bounds cover 65281 to 65374, the full-width forms of printable ASCII. For
		// example, full-width 'Ａ' is 65313, and 65313 minus 65248 gives 65, plain 'A'. The
		// full-width space 12288 becomes 32.
		for(int i = 0; i < buffer.length; i++) {
			if(buffer[i] == 12288) {//全角空格
				buffer[i] = 32;//半角空格
			} else
			if(buffer[i] > 65280 && buffer[i] < 65375) {//其它全角字符 
				// 全角字符与对应ASCII字符相差65248
				buffer[i] = (char) (buffer[i] - 65248);
			}
		}
		return new String(buffer);
	}
	
	/**
	 * 使指定的TextView内容中的url连接生效
	 * @param tv
	 * @param text
	 */
	public void applyLinks(TextView tv, String text) {
		// Without LinkMovementMethod the ClickableSpans would not receive taps.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		Pattern pattern = Pattern.compile("(?:https?://|www\\.)[-0-9A-Za-z:/_#?=.&%~+@!*,;]+", Pattern.CASE_INSENSITIVE);// 匹配的模式
		Matcher m = pattern.matcher(text);
		int index = 0;
		SpannableString ss = new SpannableString(text);
		// find(index) resets the matcher and searches from index. Moving index to the end of each
		// match makes the loop advance, and it ends when no further match exists.
		while (m.find(index)) {
			index = m.end();
			String url = m.group();
			//设置点击链接事件
			UrlSpan us = new UrlSpan(url);
			ss.setSpan(us, index - url.length(), index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		tv.setText(ss);
	}
	
	/**
	 * 点击链接事件监听
	 * @ClassName: UrlSpan 
	 */
	public class UrlSpan extends ClickableSpan{
		/**
		 * Holds the matched text for this span, before any scheme is added.
		 */
		String url = null;
		public UrlSpan(String path) {
			url = path;
		}
		@Override
		public void onClick(View widget) {
			// 进入事件
			if(!url.startsWith("http")){
				url = "http://"+url;
			}
			actionListener.onLinkClick(url);
		}
		@Override
		public void updateDrawState(TextPaint ds) {
			// Uses the paint's link color plus an underline so the span looks like a standard
			// link.
			ds.setColor(ds.linkColor);
			ds.setUnderlineText(true);
		}
		
	}
	
	/**
	 * 按钮点击事件接口
	 * @ClassName: ShareActionListener 
	 */
	public interface ShareActionListener{
		/**新消息受到点击通知*/
		void onNoticeClick();
		/**预览图片被点击*/
		void onPicClick(int index,ArrayList<String> pics);
		/**头像点击事件*/
		void onUserClick(String userType,String userID);
		/**评论按钮点击事件*/
		void onCommentButtonClick(int sharePosition,String shareID);
		/**评论框点击事件*/
		void onCommentClick(int shareIndex,String shareId,String commentID,String commentUser);
		/**评论删除事件*/
		void onCommentDelete(String commentId,String userId,int index,String shareId);
		/**删除分享*/
		void onDeleteShareClick(String shareid,int index);
		/**用户类型标签点击事件*/
		void onTypeLabelClick(View view, String tag);
		/**点击超链接事件*/
		void onLinkClick(String link);
		/**分享头部*/
		void onHeaderClick();
	}

	
	/**
	 * Replaces the no-op default. Row handlers read this field at click time, so rows already
	 * bound pick up the new listener.
	 */
	public void setActionListener(ShareActionListener actionListener) {
		this.actionListener = actionListener;
	}
	
	/**
	 * getView reads this on each bind, so rows already on screen change only after they are bound
	 * again.
	 */
	public void setShowNotice(boolean showNotice) {
		this.showNotice = showNotice;
	}

	@Override
	public int getCount() {
		return shares == null ? 0 : shares.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; getItemId gives the position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ShareViewHolder holder = null;
		if (convertView == null) {
			// Inflated against the parent with attachToRoot false, so the layout's own layout
			// params apply while the row is still handed back to the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_sharehappyness2, parent, false);
			holder = new ShareViewHolder();
			holder.shareHeader = (LinearLayout) convertView.findViewById(R.id.layout_share_header);
			holder.noticeHeader = (LinearLayout) convertView.findViewById(R.id.layout_notice);
			holder.userRow = (LinearLayout) convertView.findViewById(R.id.linear_userinfo);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.imageView_avatar);
			holder.picsLayout = (LinearLayout) convertView.findViewById(R.id.layout_pics);
			holder.pic1View = (ImageView) convertView.findViewById(R.id.pic_1);
			holder.pic2View = (ImageView) convertView.findViewById(R.id.pic_2);
			holder.pic3View = (ImageView) convertView.findViewById(R.id.pic_3);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.image_delete);
			holder.nameView = (TextView) convertView.findViewById(R.id.textview_share_username);
			holder.typeView = (TextView) convertView.findViewById(R.id.textview_share_usertype);
			holder.contentView = (TextView) convertView.findViewById(R.id.textview_share_content);
			holder.dateView = (TextView) convertView.findViewById(R.id.textview_share_date);
			holder.commentList = (ListView) convertView.findViewById(R.id.listview_share_comments);
			holder.commentButton = (ImageView) convertView.findViewById(R.id.imageView_share_comment_button);
			
			holder.noticeLayout = (LinearLayout) convertView.findViewById(R.id.layout_share1);
			holder.noticeAvatarView = (ImageView) convertView.findViewById(R.id.imageView_avatar1);
			holder.noticeTextView = (TextView) convertView.findViewById(R.id.textview_share1_username);
			convertView.setTag(holder);
		} else {
			holder = (ShareViewHolder) convertView.getTag();
		}
		// Reset on every bind because a recycled row may have shown the notice header; only notice
		// mode turns it back on.
		holder.noticeHeader.setVisibility(View.GONE);

		if(showNotice){//说明该页面是通知详情页面
			holder.shareHeader.setVisibility(View.GONE);
			holder.noticeHeader.setVisibility(View.VISIBLE);
			//设置未读消息样式
			if(BaseApplication.commentCount>0 && loggedIn){
				holder.noticeLayout.setVisibility(View.VISIBLE);
				holder.noticeTextView.setText(BaseApplication.commentCount+"条新消息");
				//加载用户头像
				if(!TextUtils.isEmpty(BaseApplication.deviceToken)){
					// When the token is empty no load is started, and the view keeps whatever
					// image it already holds.
					imageLoader.displayImage(BaseApplication.picBaseUrl+BaseApplication.deviceToken, holder.noticeAvatarView, ImageDisplayOptions.avatarOptions(), new ShareImageListener());
				}
				holder.noticeLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						actionListener.onNoticeClick();
					}
				});
			}else{//隐藏未读消息布局
				holder.noticeLayout.setVisibility(View.GONE);
			}
		}else{//说明不是通知详情页面而是分享详情页面
			//设置用户头部点击事件
			holder.userRow.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Reports a header tap with no row data.
					actionListener.onHeaderClick();
				}
			});
			
			//如果是第一条，显示头部通知
			if (position == 0) {
				//判断是否有新消息
				if(BaseApplication.commentCount>0 && loggedIn){
					// In share mode only the first row carries the new-message banner; every other
					// row hides it in the branch below.
					holder.noticeLayout.setVisibility(View.VISIBLE);
					holder.noticeTextView.setText(BaseApplication.commentCount+"条新消息");
					//加载用户头像
					if(!TextUtils.isEmpty(BaseApplication.deviceToken)){
						imageLoader.displayImage(BaseApplication.picBaseUrl+BaseApplication.deviceToken, holder.noticeAvatarView, ImageDisplayOptions.avatarOptions(),new ShareImageListener());
					}
					holder.noticeLayout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							actionListener.onNoticeClick();
						}
					});
				}else{//没有新消息则隐藏通知布局
					holder.noticeLayout.setVisibility(View.GONE);
				}
			}else{
				// Hidden for every row but the first, so a recycled first-row view does not repeat
				// the banner further down.
				holder.noticeLayout.setVisibility(View.GONE);
			}

			// An empty or null picture path shows the round default avatar, which also replaces
			// any avatar left over from a recycled row.
			if (!TextUtils.isEmpty(shares.get(position).getUserPic())) {
				imageLoader.displayImage(BaseApplication.picBaseUrl+shares.get(position).getUserPic(), holder.avatarView, ImageDisplayOptions.avatarOptions(),new ShareImageListener());
			}else{
				holder.avatarView.setImageResource(R.drawable.ic_avatar_default_round);
			}
			// The listener reads the share list at click time and reports the type and id of the
			// entry at this position.
			holder.avatarView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionListener.onUserClick(shares.get(position).getUserType(), shares.get(position).getUserId());
				}

			});

			String shareUser = shares.get(position).getUserName();//获取发布人姓名
			// Full-width characters in the name are converted before display; for example, 'ＡＢ'
			// becomes 'AB'.
			holder.nameView.setText(toHalfWidth(shareUser));//设置全角字符转半角字符

			//判断是否设置了用户身份
			if(!TextUtils.isEmpty(shares.get(position).getUserType()) ){
				 
				// A non-empty user type shows the label and colors the name with namecolor. Only
				// the codes "05", "06" and "07" get a one-character label. Any other code falls
				// back to the untyped coloring and hides the label again.
				holder.typeView.setVisibility(View.VISIBLE);
				holder.typeView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						actionListener.onTypeLabelClick(v,shares.get(position).getUserType());
					}
				});
				holder.nameView.setTextColor(context.getResources().getColor(R.color.namecolor));
				if(shares.get(position).getUserType().equals("05")){
					holder.typeView.setText("名");
				}else if(shares.get(position).getUserType().equals("06")){
					holder.typeView.setText("专");
				}else if(shares.get(position).getUserType().equals("07")){
					holder.typeView.setText("达");
				}else {
					// Untyped authors get lightorange when the name equals the fixed broadcast
					// name and green otherwise. The comparison uses the name before the full-width
					// conversion.
					if("往来广播".equals(shareUser)){
						holder.nameView.setTextColor(context.getResources().getColor(R.color.lightorange));
					}else{
						holder.nameView.setTextColor(context.getResources().getColor(R.color.green));
					}
					holder.typeView.setVisibility(View.GONE);
				}
			}else{
				if("往来广播".equals(shareUser)){
					holder.nameView.setTextColor(context.getResources().getColor(R.color.lightorange));
				}else{
					holder.nameView.setTextColor(context.getResources().getColor(R.color.green));
				}
				holder.typeView.setVisibility(View.GONE);
			}
			
			//加载分享信息
			if (!TextUtils.isEmpty(shares.get(position).getShareText())) {
				// Set visible again because a recycled row may have had its content hidden.
				holder.contentView.setVisibility(View.VISIBLE);
				String contentString = shares.get(position).getShareText();
				//去掉CDATA包装
				if(contentString.startsWith("<![CDATA[") && contentString.endsWith("]]>")){
					// "<![CDATA[" is 9 characters and "]]>" is 3. For example, "<![CDATA[hi]]>"
					// has 14 characters, and substring(9, 11) gives "hi". Text with only one of
					// the markers is left as it is.
					contentString = contentString.substring(9, contentString.length()-3);
				}
				// Links are found in the text after the wrapper is stripped.
				applyLinks(holder.contentView, contentString);//超链接监听
				holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {//长按复制
					
					@Override
					public boolean onLongClick(View v) {
						// A long press opens a one-entry copy menu. The clipboard receives the
						// share's stored text, trimmed and read at click time. Returning true
						// consumes the press so no click follows.
						AlertDialog dialog = new AlertDialog.Builder(context).setItems(shareMenu, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								//复制
								if(which==0){
									ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
									cmb.setText(shares.get(position).getShareText().trim()); 
								}
								dialog.dismiss();
							}
						}).create();
						dialog.show();
						return true;
					}
				});
			} else {
				holder.contentView.setVisibility(View.GONE);
			}
			
			// The stored date is reformatted into month, day and time. A ParseException logs the
			// trace and blanks the field, so a recycled row shows no stale date.
			try {
				holder.dateView.setText(DateConverter.reformatDate("MM月dd日 HH:mm", 
						shares.get(position).getCreateDate(), "yyyyMMddHHmmss"));
			} catch (ParseException e) {
				e.printStackTrace();
				holder.dateView.setText("");
			}
			// The button is visible only when the share's author id equals the logged-in id held
			// by the application, and equals is called on the share's id, so it must be non-null.
			// The click listener below is set in either case.
			if(shares.get(position).getUserId().equals(((BaseApplication) context.getApplicationContext()).getUserId())){
				//如果是本人发布的分享，显示删除按钮
				holder.deleteButton.setVisibility(View.VISIBLE);
			}else{
				holder.deleteButton.setVisibility(View.GONE);
			}
			//监听删除按钮
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Reports the share id and row position so the owner can remove the entry.
					actionListener.onDeleteShareClick(shares.get(position).getShareId(),position);
				}
			});
			
			// All three pictures are made visible first, then unused slots are set INVISIBLE,
			// which keeps their space so the used pictures stay in fixed positions.
			if(!TextUtils.isEmpty(shares.get(position).getSharePic())){//图片分享
				holder.picsLayout.setVisibility(View.VISIBLE);
				holder.pic1View.setVisibility(View.VISIBLE);
				holder.pic2View.setVisibility(View.VISIBLE);
				holder.pic3View.setVisibility(View.VISIBLE);
				// The same params object is set on all three views, giving each one a square of
				// picSize.
				ViewGroup.LayoutParams firstLp = holder.pic1View.getLayoutParams();
				firstLp.width = picSize;
				firstLp.height = picSize;
				holder.pic1View.setLayoutParams(firstLp);
				holder.pic2View.setLayoutParams(firstLp);
				holder.pic3View.setLayoutParams(firstLp);
				// split takes a regex, so the bar is escaped to be taken literally. For example,
				// "a.jpg|b.jpg" gives two paths, so the third slot goes invisible. Java drops
				// trailing empty strings, so "|" alone gives zero paths and the last branch hides
				// the layout.
				String[] pics = shares.get(position).getSharePic().split("\\|");
				// Each view gets its own index into the same path list, which PicClickListener
				// turns into full URLs.
				holder.pic1View.setOnClickListener(new PicClickListener(0, pics));
				holder.pic2View.setOnClickListener(new PicClickListener(1, pics));
				holder.pic3View.setOnClickListener(new PicClickListener(2, pics));
				if(pics.length == 1){
					imageLoader.displayImage(BaseApplication.picBaseUrl+pics[0], holder.pic1View, ImageDisplayOptions.pictureOptions());
					holder.pic2View.setVisibility(View.INVISIBLE);
					holder.pic3View.setVisibility(View.INVISIBLE);
				}else if(pics.length == 2){
					imageLoader.displayImage(BaseApplication.picBaseUrl+pics[0], holder.pic1View, ImageDisplayOptions.pictureOptions());
					imageLoader.displayImage(BaseApplication.picBaseUrl+pics[1], holder.pic2View, ImageDisplayOptions.pictureOptions());
					holder.pic3View.setVisibility(View.INVISIBLE);
				}else if(pics.length >= 3){
					imageLoader.displayImage(BaseApplication.picBaseUrl+pics[0], holder.pic1View, ImageDisplayOptions.pictureOptions());
					imageLoader.displayImage(BaseApplication.picBaseUrl+pics[1], holder.pic2View, ImageDisplayOptions.pictureOptions());
					imageLoader.displayImage(BaseApplication.picBaseUrl+pics[2], holder.pic3View, ImageDisplayOptions.pictureOptions());
				}else{
					holder.picsLayout.setVisibility(View.GONE);
				}
			}else{//不是图片分享
				holder.picsLayout.setVisibility(View.GONE);
			}
			
			//加载评论列表
			List<ShareHappynessCommentDetailEntity> cmmts = new ArrayList<ShareHappynessCommentDetailEntity>();
			// A fresh comment adapter and list are built on every bind, so comments never carry
			// over from a recycled row. The list is filled after the adapter is attached, and
			// notifyDataSetChanged refreshes it.
			final CommentAdapter2 commentAdapter = new CommentAdapter2(context, cmmts);
			holder.commentList.setAdapter(commentAdapter);
			cmmts.clear();
			holder.commentList.setVisibility(View.GONE);
			// The list stays hidden when the share's comments are null or empty.
			if(shares.get(position).getCommentsList() != null && shares.get(position).getCommentsList().size()>0){
				cmmts.addAll(shares.get(position).getCommentsList());
				commentAdapter.notifyDataSetChanged();
				holder.commentList.setVisibility(View.VISIBLE);
			}
			holder.commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int index,
										long id) {

					// The index is looked up in the share's own comment list, which holds the same
					// entries in the same order as the copy the adapter shows.
					actionListener.onCommentClick(position,shares.get(position).getShareId(),shares.get(position).getCommentsList().get(index).getCommentId(),shares.get(position).getCommentsList().get(index).getCommentUser());
				}
			});
			//设置评论列表长按监听(复制或者删除)
			holder.commentList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
											   final int index, long id) {
					// The share's author gets copy and delete; everyone else gets only copy.
					if(shares.get(position).getUserId().equals(((BaseApplication) context.getApplicationContext()).getUserId())){
						new  AlertDialog.Builder(context).setItems(commentMenu, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(which==1){
									// Reports the comment id, the share author's id, the row
									// position and the share id.
									actionListener.onCommentDelete(shares.get(position).getCommentsList().get(index).getCommentId(),shares.get(position).getUserId(),position,shares.get(position).getShareId());
								}
								else {
									ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
									cmb.setText(shares.get(position).getCommentsList().get(index).getCommentText().trim()); 
								}
								dialog.dismiss();
							}
						}).show();

					}else{

						new  AlertDialog.Builder(context).setItems(shareMenu, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(which==0){
									ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
									cmb.setText(shares.get(position).getCommentsList().get(index).getCommentText().trim()); 
								}
								dialog.dismiss();
							}
						}).show();
					}
					// Returning true consumes the long press so no item click follows.
					return true;
				}
			});
			//评论
			holder.commentButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Reports the row position and share id so the owner can open comment input
					// for this share.
					actionListener.onCommentButtonClick(position,shares.get(position).getShareId());
				}
			});	
		}
		return convertView;
	}
	
	/**
	 * The notice fields are used in both modes. The share fields are bound only when showNotice is
	 * false.
	 */
	static class ShareViewHolder {
		public LinearLayout noticeHeader;//通知头部
		public LinearLayout shareHeader;//分享头部
		public LinearLayout userRow;//用户信息点击事件
		public ImageView avatarView;//用户头像
		public TextView nameView;//用户名称
		public TextView typeView;//用户类型
		public TextView contentView;//分享内容
		public TextView dateView;//时间
		public LinearLayout picsLayout;
		public ImageView pic1View;
		public ImageView pic2View;
		public ImageView pic3View;
		public ListView commentList;//评论列表
		public ImageView commentButton;//评论按钮
		public ImageView deleteButton;//删除按钮
		
		//新消息提示view
		public LinearLayout noticeLayout;
		public ImageView noticeAvatarView;
		public TextView noticeTextView;
	}
	
	
	/**
	 * 图片首次加载完成时淡入显示
	 */
	static class ShareImageListener extends SimpleImageLoadingListener {

	    /**
	     * Static and shared by every instance, so an avatar URL fades in only on its first
	     * completed load in the process. Only avatar loads use this listener; preview pictures
	     * load without it.
	     */
	    static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

	    @Override
	    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
	    	if (loadedBitmap != null) {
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
	
	/**
	 * Holds one preview slot's index and the full URL list. As an inner class, onClick reaches the
	 * adapter's current actionListener.
	 */
	class PicClickListener implements View.OnClickListener{

		private int picIndex = 0;
		private ArrayList<String> picUrls = null;
		
		public PicClickListener(int index,String[] pics) {
			super();
			picIndex = index;
			// For null or empty input, picUrls stays null and is passed to onPicClick as null.
			if(pics != null && pics.length>0){
				picUrls = new ArrayList<String>(pics.length);
				for(String pic:pics){
					// Each path gets picBaseUrl in front, so the listener receives full URLs in
					// the same order as the split paths.
					picUrls.add(BaseApplication.picBaseUrl+pic);
				}
			}
		}
		@Override
		public void onClick(View v) {
			
			actionListener.onPicClick(picIndex,picUrls);
		}
		
	}
}
