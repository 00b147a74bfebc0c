/*
 * Renders a feed of shared posts in rows inflated from item_msg. Each row has an author avatar and
 * name, an optional user-type tag, text with clickable links, a date, up to three pictures and an
 * embedded comment list. getView reuses a ShareViewHolder kept in the row tag and rebinds every
 * view and click handler for the current position. Apart from copying text to the clipboard, user
 * actions are forwarded to a ShareActionListener, which starts as a no-op and is replaced through
 * setListener. Row 0 can carry a new-message bar driven by BaseApplication.commentCount, and
 * author-only controls compare the item's user id with the application's user id.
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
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

/**
 * 分享快乐界面的数据适配器
 */
public class ShareHappinessAdapter2 extends BaseAdapter
{
	private Context context;  // Context
	private List< ShareHappinessDetailEntity > shareList;  // 分享快乐信息列表
	/**
	 * Together with BaseApplication.commentCount > 0, decides whether the new-message bar appears.
	 */
	private boolean showNewMessages;  // 是否显示新消息
	/**
	 * When true, getView hides a row's post content and shows only the message bar in its place.
	 */
	private boolean showMessageBar = false;  // 是否显示空视图
	/**
	 * Width and height, in pixels, applied to each of the three picture slots.
	 */
	private int imageSize = 0;
	private ShareActionListener listener = null;
	/**
	 * Menu order matters: the long-click handlers treat index 0 as copy and, in the owner menu,
	 * index 1 as delete.
	 */
	String[] ownMenuItems={"复制","删除"};
	String[] otherMenuItems={"复制"};

	/**
	 * The same ImageLoader singleton that other calls here reach through getInstance().
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * 全角转半角
	 */
	public static String toHalfWidth(String s)
	{
		// Maps the ideographic space U+3000 to an ASCII space, and each fullwidth form from U+FF01
		// to U+FF5E to its ASCII counterpart by subtracting 65248 (0xFEE0); for example 'Ａ'
		// (65313) becomes 'A' (65). Every other character passes through unchanged.
		char[] chars = s.toCharArray();
		for(int i=0;i<chars.length;i++)
		{
			if(chars[i]=='　')//全角空格  
			{
				chars[i]=' ';
			}
			else if(chars[i]>'＀'&&chars[i]<'｟') //其他全角字符
			{
				chars[i]-=65248;
			}
		}
		return new String(chars);
    }
	
	/**
	 * 功能：转换URL标签
	 * @param view 内容显示的view
	 * @param content 源文本
	 */
	public void linkifyText(TextView view, String content)
	{
		// A LinkMovementMethod is required for taps to reach the ClickableSpan onClick of each
		// LinkSpan.
		view.setMovementMethod(LinkMovementMethod.getInstance());
		Pattern pattern=Pattern.compile("(https?://|www\\.)[-0-9A-Za-z:/_#?=.&%~+@!*,;]+",Pattern.CASE_INSENSITIVE);
		Matcher matcher=pattern.matcher(content);
		SpannableString spannableString=new SpannableString(content);
		int start = 0;
		// find(start) resumes after the previous match; start - url.length() is the match start,
		// so in the example above the span covers offsets 4 to 13.
		while(matcher.find(start))
		{
			start=matcher.end();
			String url=matcher.group();
			ClickableSpan clickableSpan = new LinkSpan(url);
			spannableString.setSpan(clickableSpan, start-url.length(), start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}  
		view.setText(spannableString);
	}
	
	/**
	 * 内部类，用于处理点击超链接之后的动作
	 */
	public class LinkSpan extends ClickableSpan
	{
		String url;
		
		/**
		 * 构造函数。
		 * @param url 网页链接
		 */
		public LinkSpan(String url) 
		{
			this.url = url;
		}
		
		@Override
		public void onClick(View widget) 
		{
			if(!url.startsWith("http"))
			{
				url="http://"+url;
			}
			// Delivered to whichever listener the adapter holds at click time.
			listener.onLinkClick(url);
		}

		@Override
		public void updateDrawState(TextPaint ds) 
		{  
			// Draws the link in the theme's link color, underlined.
			ds.setColor(ds.linkColor);
			ds.setUnderlineText(true);  
		}  
	}
	
	public void setListener( ShareActionListener listener )
	{
		this.listener = listener;
	}

	/**
	 * 构造函数
	 * @param context Context
	 * @param list 分享信息列表
	 * @param showNewMessages 是否显示新消息
	 */
	public ShareHappinessAdapter2( Context context, List< ShareHappinessDetailEntity > list, boolean showNewMessages, int imageSize )
	{
		this.context = context;
		shareList = list;
		this.showNewMessages = showNewMessages;
		this.imageSize = imageSize;
		// Default listener whose callbacks do nothing, so click handlers have something to call
		// before setListener replaces it.
		listener = new ShareActionListener(){

			@Override
			public void onPicClick(int position, ArrayList<String> imageUrls) {
			}
			@Override
			public void onSharePositionClick(String shareId, int position) {
			}
			@Override
			public void onCommentReply(int position, String shareId,
					String commentId, String commentUser) {
			}
			@Override
			public void onUserProfileClick(String userType, String userId) {
			}
			@Override
			public void onUserTypeClick(View view, String userType) {
			}
			@Override
			public void onCommentDelete(String commentId, String userId,
					int sharePosition, String shareId) {
			}
			@Override
			public void onCommentOptions(int position, String defaultText) {
			}
			@Override
			public void onLinkClick(String url) {
			}
			@Override
			public void onHeaderClick() {
			}
			@Override
			public void onNewMessageClick(){
			}
		};
	}
	@Override
	public int getCount()
	{
		// A null list counts as empty.
		return shareList == null ? 0 : shareList.size();
	}

	@Override
	public Object getItem( int position )
	{
		// Always null; the listener callbacks carry the ids and positions that callers need.
		return null;
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent )
	{
		ShareViewHolder viewHolder;
		// Views are looked up only for a new row; a recycled row takes its holder from the tag, so
		// every view and handler below is rebound on each call.
		if( convertView == null )
		{
			convertView = View.inflate( context, R.layout.item_msg, null );
			viewHolder = new ShareViewHolder();
			viewHolder.rootLayout = (LinearLayout)convertView.findViewById( R.id.ll_content_layout );
			viewHolder.newMessageBar = (LinearLayout)convertView.findViewById( R.id.ll_emptyview );
			viewHolder.userLayout = (LinearLayout)convertView.findViewById( R.id.ll_user_layout );
			viewHolder.avatar = (ImageView)convertView.findViewById( R.id.img_avatar );
			viewHolder.picsLayout = (LinearLayout)convertView.findViewById( R.id.ll_pics_layout );
			viewHolder.pic1=(ImageView) convertView.findViewById(R.id.img_pic1);
			viewHolder.pic2=(ImageView) convertView.findViewById(R.id.img_pic2);
			viewHolder.pic3=(ImageView) convertView.findViewById(R.id.img_pic3);
			viewHolder.deleteButton = (ImageView)convertView.findViewById( R.id.img_delete );
			viewHolder.userNameText = (TextView)convertView.findViewById( R.id.txt_user_desc );
			viewHolder.userTypeTag = (TextView)convertView.findViewById(R.id.txt_user_tag);
			viewHolder.shareText = (TextView)convertView.findViewById( R.id.txt_share );
			viewHolder.createDateText =  (TextView)convertView.findViewById( R.id.txt_date );
			viewHolder.commentList = (ListView)convertView.findViewById( R.id.lv_comment );
			viewHolder.replyButton =  (ImageView)convertView.findViewById( R.id.img_button );
			viewHolder.newMessageLayout = (LinearLayout)convertView.findViewById( R.id.ll_friend_layout );
			viewHolder.newMessageAvatar = (ImageView)convertView.findViewById( R.id.img_friend_avatar );
			viewHolder.newMessageText = (TextView)convertView.findViewById( R.id.txt_friend_count );
			convertView.setTag( viewHolder );
		}
		else
		{
			viewHolder = (ShareViewHolder)convertView.getTag();
		}
		// Reset first because a recycled row may have shown the bar; the showMessageBar branch
		// turns it back on.
		viewHolder.newMessageBar.setVisibility( View.GONE );
		if( showMessageBar )
		{
			viewHolder.rootLayout.setVisibility( View.GONE );
			viewHolder.newMessageBar.setVisibility( View.VISIBLE );
			// 当有新消息时是否显示消息栏
			if( BaseApplication.commentCount > 0 && showNewMessages )
			{
				viewHolder.newMessageLayout.setVisibility( View.VISIBLE );
				// The text is the count followed by "条新消息", so a commentCount of 3 gives "3条新消息";
				// the bar's avatar is picBaseUrl + BaseApplication.deviceToken, loaded only when
				// that value is non-empty.
				viewHolder.newMessageText.setText( BaseApplication.commentCount + "条新消息" );
				if( !TextUtils.isEmpty( BaseApplication.deviceToken ) )
				{
					ImageLoader.getInstance().displayImage( BaseApplication.picBaseUrl + BaseApplication.deviceToken,
							viewHolder.newMessageAvatar, ImageDisplayOptions.avatarOptions(), new ShareImageListener() );
				}
				viewHolder.newMessageLayout.setOnClickListener( new OnClickListener()
				{
					@Override
					public void onClick( View v )
					{
						listener.onNewMessageClick();
					}
				});	
			}
			else
			{
				viewHolder.newMessageLayout.setVisibility( View.GONE );
			}
		}
		else
		{
			// Tapping the author area reports onHeaderClick, with no row data.
			viewHolder.userLayout.setOnClickListener( new OnClickListener()
			{
				@Override
				public void onClick( View v )
				{
					listener.onHeaderClick();
				}
			});

			// 当有新消息时是否显示消息栏
			if( position == 0 )
			{
				// Only the first row can show the bar, and only when there are unread comments and
				// the adapter was built with showNewMessages; every other case hides it explicitly
				// so a recycled view does not keep it.
				if( BaseApplication.commentCount > 0 && showNewMessages )
				{
					viewHolder.newMessageLayout.setVisibility( View.VISIBLE );
					viewHolder.newMessageText.setText( BaseApplication.commentCount + "条新消息" );
					if( !TextUtils.isEmpty( BaseApplication.deviceToken ) )
					{
						ImageLoader.getInstance().displayImage( BaseApplication.picBaseUrl + BaseApplication.deviceToken,
								viewHolder.newMessageAvatar, ImageDisplayOptions.avatarOptions(), new ShareImageListener() );
					}
					viewHolder.newMessageLayout.setOnClickListener( new OnClickListener()
					{
						@Override
						public void onClick( View v )
						{
							listener.onNewMessageClick();
						}
					});	
				}
				else
				{
					viewHolder.newMessageLayout.setVisibility( View.GONE );
				}
			}
			else
			{
				viewHolder.newMessageLayout.setVisibility( View.GONE );
			}

			//头像
			if ( !TextUtils.isEmpty(shareList.get(position).getUserPic()) ) {
				// Without a picture name the default avatar resource is set, which also replaces a
				// recycled row's old avatar.
				ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl+shareList.get(position).getUserPic(), viewHolder.avatar, ImageDisplayOptions.avatarOptions(),new ShareImageListener());
			}else{
				viewHolder.avatar.setImageResource(R.drawable.avatar_default);
			}
			viewHolder.avatar.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is final and captured, so each bind installs a fresh listener tied
					// to the current item.
					listener.onUserProfileClick( shareList.get( position ).getUserType(), shareList.get( position ).getUserId() );
				}
			});

			//昵称
			String userNameText = shareList.get( position ).getUserName();
			// Fullwidth letters, digits and spaces in the name are shown as their ASCII forms.
			viewHolder.userNameText.setText( toHalfWidth(userNameText) );	
			// A non-empty user type shows the tag: "05" gives 名, "06" 专, "07" 达, and the name is
			// drawn white. Any other code hides the tag and colors the name as for an untyped
			// user: "往来广播" gets home_text_other_member, and every other name gets gray_normal.
			if(!TextUtils.isEmpty(shareList.get(position).getUserType())) {
				viewHolder.userTypeTag.setVisibility(View.VISIBLE);
				viewHolder.userTypeTag.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onUserTypeClick(v, shareList.get(position).getUserType());
					}
				});

				viewHolder.userNameText.setTextColor(context.getResources().getColor(R.color.white)); //把昵称文字颜色变成白色
				//设置用户类型标签
				if(shareList.get(position).getUserType().equals("05")) {
					viewHolder.userTypeTag.setText("名"); 
				}else if(shareList.get(position).getUserType().equals("06")){
					viewHolder.userTypeTag.setText("专"); 
				}else if(shareList.get(position).getUserType().equals("07")){
					viewHolder.userTypeTag.setText("达"); 
				}else{
					if( "往来广播".equals( userNameText ) )
					{
						viewHolder.userNameText.setTextColor(context.getResources().getColor(R.color.home_text_other_member));
					}
					else
					{
						viewHolder.userNameText.setTextColor(context.getResources().getColor(R.color.gray_normal));
					}
					viewHolder.userTypeTag.setVisibility(View.GONE);
				}
			}else{
				if( "往来广播".equals( userNameText ) )
				{
					viewHolder.userNameText.setTextColor(context.getResources().getColor(R.color.home_text_other_member));
				}
				else
				{
					viewHolder.userNameText.setTextColor(context.getResources().getColor(R.color.gray_normal));
				}
				viewHolder.userTypeTag.setVisibility(View.GONE);
			}

			//正文
			if(!TextUtils.isEmpty(shareList.get(position).getShareText())) {
				viewHolder.shareText.setVisibility(View.VISIBLE);
				String pattern="CDATA";
				String tempStr=shareList.get(position).getShareText();
				//以CDATA包装时去掉首9个和末3个字符
				if(tempStr.startsWith("<![" + pattern + "[") && tempStr.endsWith("]]>")){
					// For example "<![CDATA[hi]]>" becomes "hi"; text that has only one of the two
					// markers is kept whole.
					tempStr=tempStr.substring(9,tempStr.length()-3);
				}
				
				linkifyText(viewHolder.shareText, tempStr);
				// A long press offers a single copy item.
				viewHolder.shareText.setOnLongClickListener(new View.OnLongClickListener() {			
					@Override
					public boolean onLongClick(View v) {		
						new AlertDialog.Builder(context).setItems(otherMenuItems,
								new DialogInterface.OnClickListener() {

							@SuppressWarnings("deprecation")
							@Override
							public void onClick(DialogInterface dialog,int which) {
								switch(which)
								{
								case 0:
									// 将内容复制到系统剪切板
									ClipboardManager clip=(ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
									// Copies the entity's text, trimmed, rather than the stripped
									// text shown in the view.
									clip.setText(shareList.get(position).getShareText().trim());
									break;
								default:
								}
								dialog.dismiss();
							}						
						}).show();
						return true;
					}
				});

			}else{
				viewHolder.shareText.setVisibility(View.GONE);
			}

			//日期
			try {
				// Expects a 14-digit yyyyMMddHHmmss stamp. On a parse failure the text is cleared.
				viewHolder.createDateText.setText(DateConverter.reformatDate("MM月dd日 HH:mm", shareList.get(position).getCreateDate(), "yyyyMMddHHmmss"));
			} catch (ParseException e) {
				e.printStackTrace();
				viewHolder.createDateText.setText("");
			}
			// The delete control is visible only on the logged-in user's own posts; the click
			// handler is installed in both cases, but a GONE view receives no clicks.
			if(shareList.get(position).getUserId().equals(((BaseApplication)context.getApplicationContext()).getUserId())){
				viewHolder.deleteButton.setVisibility(View.VISIBLE);
			}else {
				viewHolder.deleteButton.setVisibility(View.GONE);
			}
			viewHolder.deleteButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {					
					// Reports the share id and row position; the deletion itself is left to the
					// listener.
					listener.onSharePositionClick(shareList.get(position).getShareId(), position);
				}
			});

			//多图
			if(!TextUtils.isEmpty(shareList.get(position).getSharePic())){
				// All three slots are made visible first because a recycled row may have left some
				// of them INVISIBLE.
				viewHolder.picsLayout.setVisibility(View.VISIBLE);
				viewHolder.pic1.setVisibility(View.VISIBLE);
				viewHolder.pic2.setVisibility(View.VISIBLE);
				viewHolder.pic3.setVisibility(View.VISIBLE);

				// A single LayoutParams object, taken from pic1 and sized imageSize square, is
				// assigned to all three slots.
				ViewGroup.LayoutParams para=viewHolder.pic1.getLayoutParams();
				para.width=imageSize;
				para.height=imageSize;
				viewHolder.pic1.setLayoutParams(para);
				viewHolder.pic2.setLayoutParams(para);
				viewHolder.pic3.setLayoutParams(para);

				// Names are separated by "|"; split drops trailing empty strings, so
				// "a.jpg|b.jpg|" gives two names and "|" gives none.
				String[] pics=shareList.get(position).getSharePic().split("\\|");
				// Each slot's listener receives every name, not just the first three, along with
				// its own slot index from 0 to 2.
				viewHolder.pic1.setOnClickListener(new ImageClickListener(0,pics));
				viewHolder.pic2.setOnClickListener(new ImageClickListener(1,pics));
				viewHolder.pic3.setOnClickListener(new ImageClickListener(2,pics));
				// Images load for the first three names. Unused slots are made INVISIBLE, not
				// GONE, so they keep their space. With no name, the pictures are hidden.
				if(pics.length==1){                          
					imageLoader.displayImage(BaseApplication.picBaseUrl+pics[0], viewHolder.pic1, ImageDisplayOptions.pictureOptions());
					viewHolder.pic2.setVisibility(View.INVISIBLE);
					viewHolder.pic3.setVisibility(View.INVISIBLE);
				}else if(pics.length==2){
					imageLoader.displayImage(BaseApplication.picBaseUrl+pics[0], viewHolder.pic1, ImageDisplayOptions.pictureOptions());
					imageLoader.displayImage(BaseApplication.picBaseUrl+pics[1], viewHolder.pic2, ImageDisplayOptions.pictureOptions());
					viewHolder.pic3.setVisibility(View.INVISIBLE);
				}else if(pics.length>=3){
					imageLoader.displayImage(BaseApplication.picBaseUrl+pics[0], viewHolder.pic1, ImageDisplayOptions.pictureOptions());
					imageLoader.displayImage(BaseApplication.picBaseUrl+pics[1], viewHolder.pic2, ImageDisplayOptions.pictureOptions());
					imageLoader.displayImage(BaseApplication.picBaseUrl+pics[2], viewHolder.pic3, ImageDisplayOptions.pictureOptions());
				}else{
					viewHolder.picsLayout.setVisibility(View.GONE);
				}
			}else{
				viewHolder.picsLayout.setVisibility(View.GONE);
			}

			// 评论
			List< ShareHappynessCommentDetailEntity > commentList = new ArrayList< ShareHappynessCommentDetailEntity >();
			// A new list and a new CommentAdapter2 are created on each bind, so no comment state
			// carries over from a recycled row.
			CommentAdapter2 adapter = new CommentAdapter2( context, commentList );
			viewHolder.commentList.setAdapter( adapter );

			commentList.clear();
			viewHolder.commentList.setVisibility( View.GONE );
			// The entity's comments are copied into the adapter's own list; if the entity has
			// none, or the list is null, the comment view stays GONE.
			if( shareList.get( position ).getCommentsList() != null && shareList.get( position ).getCommentsList().size() > 0 )
			{
				commentList.addAll( shareList.get( position ).getCommentsList() );
				adapter.notifyDataSetChanged();
				viewHolder.commentList.setVisibility( View.VISIBLE );
			}

			viewHolder.commentList.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int id, long arg3)
				{
					// id is the clicked comment's position in the inner ListView, which indexes
					// the entity's comment list because the adapter's list was filled from it in
					// the same order.
					listener.onCommentReply( position, shareList.get(position).getShareId(), shareList.get( position ).getCommentsList().get( id ).getCommentId(),
							shareList.get( position ).getCommentsList().get( id ).getCommentUser());
				}
			});

			viewHolder.commentList.setOnItemLongClickListener(new OnItemLongClickListener()
			{
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View view, final int id, long arg3)
				{ // 长按弹出复制/删除菜单，分享发布者才可删除
					// Delete is offered to the share's author, not to the comment's author: the
					// check compares the post's user id with the logged-in user.
					if(shareList.get(position).getUserId().equals(((BaseApplication)context.getApplicationContext()).getUserId()))
					{
						new AlertDialog.Builder(context).setItems(ownMenuItems,
								new DialogInterface.OnClickListener() {

							@SuppressWarnings("deprecation")
							@Override
							public void onClick(DialogInterface dialog,int which) {
								switch(which)
								{
								case 1:
									// Only index 1 deletes; any other choice falls to the default
									// branch and copies the comment text.
									listener.onCommentDelete(shareList.get(position).getCommentsList().get(id).getCommentId(),shareList.get(position).getUserId(),position,shareList.get(position).getShareId());
									break;
								default:
									// 将内容复制到系统剪切板
									ClipboardManager clip=(ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
									clip.setText(shareList.get(position).getCommentsList().get(id).getCommentText().trim());
								}
								dialog.dismiss();
							}						
						}).show();
					}
					else
					{
						new AlertDialog.Builder(context).setItems(otherMenuItems,
								new DialogInterface.OnClickListener() {

							@SuppressWarnings("deprecation")
							@Override
							public void onClick(DialogInterface dialog,int which) {
								switch(which)
								{
								case 0:
									// 将内容复制到系统剪切板
									ClipboardManager clip=(ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
									clip.setText(shareList.get(position).getCommentsList().get(id).getCommentText().trim());								
									break;
								default:
								}
								dialog.dismiss();
							}						
						}).show();
					}
					return true;
				}
			});

			viewHolder.replyButton.setOnClickListener( new OnClickListener()
			{
				@Override
				public void onClick(View v) {
					// Passes the share id as the second argument.
					listener.onCommentOptions(position, shareList.get(position).getShareId());
				}
			});
		}

		return convertView;	
	}

	/**
	 * 分享快乐信息视图
	 */
	static class ShareViewHolder
	{
		public LinearLayout rootLayout;
		public LinearLayout newMessageBar;  // 消息栏
		public LinearLayout userLayout;  // 用户信息栏
		public ImageView avatar;  //头像
		public LinearLayout picsLayout;  //多图布局
		public ImageView pic1;  //图1
		public ImageView pic2;  //图2
		public ImageView pic3;  //图3
		public TextView userNameText;  // 用户名
		public TextView userTypeTag;  //user类型(名，达，专)
		public TextView shareText;  // 分享文字
		public TextView createDateText;
		public ListView commentList;
		public ImageView replyButton;
		public LinearLayout newMessageLayout;
		public ImageView newMessageAvatar;
		public TextView newMessageText;
		public ImageView deleteButton;
	}

	/**
	 * 图片加载监听器，首次显示时淡入
	 */
	static class ShareImageListener extends SimpleImageLoadingListener
	{
		/**
		 * Static and shared by all instances, so each distinct URI fades in over 500 ms only on
		 * its first completed load; a null bitmap records nothing.
		 */
		static final List< String > uris = Collections.synchronizedList( new LinkedList< String >() );
		@Override
		public void onLoadingComplete( String imageUri, View view, Bitmap loadedImage )
		{
			if( loadedImage != null )
			{
				ImageView imageView = (ImageView)view;
				boolean firstDisplay = !uris.contains( imageUri );
				if( firstDisplay )
				{
					FadeInBitmapDisplayer.animate( imageView, 500 );
					uris.add( imageUri );
				}
			}
		}
	}

	/**
	 * Callbacks for the actions a user can take in a row; the adapter itself only copies text to
	 * the clipboard and forwards everything else here.
	 */
	public interface ShareActionListener
	{
		void onPicClick(int position, ArrayList<String> imageUrls);
		void onUserProfileClick(String userType, String userId);
		void onUserTypeClick(View v, String userType);
		void onSharePositionClick(String shareId, int sharePosition);
		void onCommentDelete(String commentId, String userId, int sharePosition, String shareId);
		void onCommentReply(int position, String shareId, String commentId, String commentUser);
		void onCommentOptions(int position, String defaultText);
		void onLinkClick(String url);
		void onHeaderClick();
		void onNewMessageClick();
	}
	
	/**
	 * Created per picture slot: it keeps the slot index and the full URL list, each name prefixed
	 * with picBaseUrl; a null or empty array leaves the list null, and onPicClick receives it that
	 * way.
	 */
	class ImageClickListener implements android.view.View.OnClickListener
	{
		private int position;
		private ArrayList<String> imageUrls;
		
		public ImageClickListener(int position,String[] pics)
		{
			super();
			this.position=0;
			imageUrls = null;
			this.position=position;
			if(pics!=null  && pics.length>0)
			{
				imageUrls = new ArrayList<String>(pics.length);
				for(String pic:pics)
				{
					imageUrls.add(BaseApplication.picBaseUrl+pic);
				}
			}			
		}

		@Override
		public void onClick(View v) {			
			listener.onPicClick(this.position, imageUrls);			
		}		
	}
	
}
