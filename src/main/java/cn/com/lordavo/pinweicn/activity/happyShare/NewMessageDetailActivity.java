/*
 * Shows one share fetched by the id passed in the intent: author, text, date, up to three pictures
 * and its comments. It also lets the user comment or reply, delete their own share, and delete
 * comments. The loadShare handler fills the views and refills the comments list, which
 * CommentAdapter2 draws; sendComment and confirmDeleteComment change that same list in place.
 * Clicking a comment row sets replyCommentId and the reply button clears it, and sendComment reads
 * it. initData must run after initViews, because it attaches the adapter and context menus to
 * views bound there.
 */
package cn.com.lordavo.pinweicn.activity.happyShare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.ImagePagerActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.CommentByShareIdEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappinessDetailEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappinessListEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappynessCommentDetailEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.RequestFactory2;
import unnamed.ClickGuard;
import unnamed.CommentAdapter2;
import unnamed.DateConverter;
import unnamed.ImageDisplayOptions;
import unnamed.KeyboardHeightWatcher;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

/**
 * 消息详情界面
 */
public class NewMessageDetailActivity extends BaseActivity{

	/**
	 * Starts as an empty entity and is replaced by the first list entry when loadShare succeeds;
	 * the delete button, context menu and copy action all read it.
	 */
	ShareHappinessDetailEntity shareDetail = new ShareHappinessDetailEntity();
	public TextView shareTextView, userNameView,dateView, userTypeView;
	public LinearLayout picturesLayout;
	public ImageView userAvatar, picture1, picture2, picture3, replyButton;
	public ListView commentListView;
	private CommentAdapter2 commentAdapter = null;
	/**
	 * Backing list of commentAdapter; it is only ever cleared, filled or appended in place, so the
	 * adapter keeps seeing the same list object.
	 */
	List<ShareHappynessCommentDetailEntity> comments = new ArrayList<ShareHappynessCommentDetailEntity>();

	private LinearLayout commentMaskLayout, commentInputLayout;
	private ImageView deleteButton;
	private TextView sendButton;
	private EditText commentInput;
	/**
	 * Id from the intent extra, sent as the query filter in loadShare.
	 */
	private String shareId = "";
	/**
	 * Id taken from the loaded share and used when posting comments; it stays empty until
	 * loadShare succeeds.
	 */
	private String currentShareId = "";
	/**
	 * Empty means a top-level comment; otherwise the id of the comment being replied to, set by
	 * CommentItemClickListener.
	 */
	private String replyCommentId = "";
	private String replyUserName = "";

	private ScrollView scrollView;

	// ----------------------------------评论------------------------------------

	/**
	 * 发表评论
	 */
	private void sendComment() {
		// Text is read before the input is hidden; the field is not cleared here, but
		// showCommentInput empties it on the next open.
		final String content = commentInput.getText().toString();

		hideCommentInput();
		// Empty text only closes the input panel and sends no request.
		if (TextUtils.isEmpty(content)) {
		}
		else {
			// replyCommentId and replyUserName are captured now, as they may change before the
			// response arrives.
			final String sentReplyCommentId = replyCommentId;
			final String sentReplyUserName = replyUserName;
			mClient.request(mActivity, "comment/addComment.action",
					RequestFactory2.buildAddCommentRequest(mApplication.getUserId(), mApplication.getPhoneNumber(),
							currentShareId, replyCommentId, content),
					new SessionResponseHandler() {
						@Override
						public void handleBody(String responseBody) {
							BaseResponse resp = RequestFactory2.parseBaseResponse(responseBody);
							// "00000000" is the success code checked by every response handler in
							// these screens.
							if ("00000000".equals(resp.getRespCode())) {
								ToastUtil.show(mActivity, "评论成功");

								//将新评论加入列表
								ShareHappynessCommentDetailEntity newComment = new ShareHappynessCommentDetailEntity();
								newComment.setCommentText(content);
								newComment.setCommentUser(mApplication.getUserName());
								// Local time in the same yyyyMMddHHmmss pattern that loadShare
								// uses as the source format for createDate.
								newComment.setCommentDate(new SimpleDateFormat("yyyyMMddHHmmss").format(
										new Date(System.currentTimeMillis())));
								// Only a reply carries a target user name; a top-level comment
								// leaves it unset.
								if (!TextUtils.isEmpty(sentReplyCommentId)) {
									newComment.setCommentToUser(sentReplyUserName);
								}
								// The new comment is appended locally rather than reloaded from
								// the server.
								comments.add(newComment);
								commentAdapter.notifyDataSetChanged();
								// The list may have been hidden by loadShare when the share had no
								// comments.
								commentListView.setVisibility(View.VISIBLE);
							}
							else {
								ToastUtil.show(mActivity, resp.getRespDesc());
							}
						}
					});
		}
	}

	/**
	 * Opens the input panel with an empty field; an empty defaultText falls back to the generic
	 * length hint, otherwise e.g. "回复:name" becomes the hint.
	 */
	private void showCommentInput(String defaultText) {
		commentInputLayout.setVisibility(View.VISIBLE);
		commentInput.setText("");
		if (TextUtils.isEmpty(defaultText)) {
			commentInput.setHint("最多可输入100个字");
		}
		else {
			commentInput.setHint(defaultText);
		}

		// The field must be focusable and focused before showSoftInput, or the keyboard is not
		// shown for it.
		commentInput.setFocusable(true);
		commentInput.setFocusableInTouchMode(true);
		commentInput.requestFocus();
		InputMethodManager imm = (InputMethodManager)commentInput.getContext().getSystemService(
			Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(commentInput, 0);
	}

	/**
	 * Hides the keyboard using the input's window token, then collapses the panel.
	 */
	private void hideCommentInput() {
		((InputMethodManager)commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
			.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
		commentInputLayout.setVisibility(View.GONE);
	}

	/**
	 * 加载分享内容
	 */
	protected void loadShare() {
		// Queries page 0, size 20, filtered by shareId; only the first returned entry is shown,
		// and an empty list leaves the screen unchanged.
		mClient.request(mActivity, "share/queryShare.action",
				RequestFactory2.buildQueryShareRequest(mApplication.getUserId(), mApplication.getPhoneNumber(), 0, 20,
						shareId, ""), new SessionResponseHandler() {
					@Override
					public void handleBody(String responseBody) {
						ShareHappinessListEntity response = RequestFactory2.parseShareHappinessList(responseBody);
						if ("00000000".equals(response.getRespCode())) {
							if (response.getList() != null && response.getList().size() > 0) {
								shareDetail = response.getList().get(0);
								currentShareId = shareDetail.getShareId();

								// 用户头像
								if (!TextUtils.isEmpty(shareDetail.getUserPic())) {
									ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + shareDetail.getUserPic(),
											userAvatar, ImageDisplayOptions.avatarOptions());
								}
								userNameView.setText(shareDetail.getUserName());
								shareTextView.setText(shareDetail.getShareText());
							      //如果是重要人物
									if(!TextUtils.isEmpty(shareDetail.getUserType())){
										userTypeView.setVisibility(View.VISIBLE);
									    userTypeView.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												ToastUtil.show(mActivity, "此标识为公众人物");
											}
										});
									    userNameView.setTextColor(getResources().getColor(R.color.title_txt));
									    if(shareDetail.getUserType().equals("05")){
										    userTypeView.setText("名");
									    }
									    else if(shareDetail.getUserType().equals("06")){
										    userTypeView.setText("专");
									    }
									    else if(shareDetail.getUserType().equals("07")){
										    userTypeView.setText("达");
									     }
									    else{
										    if("往来广播".equals(shareDetail.getUserName())){
										    	userNameView.setTextColor(getResources().getColor(R.color.wldbColor));
										    }
										    else{
										        userNameView.setTextColor(getResources().getColor(R.color.userNameColorDefault));
										    }
										    userTypeView.setVisibility(View.GONE);
									    }
									}
									
									else{
										if("往来广播".equals(shareDetail.getUserName())){
									    	userNameView.setTextColor(getResources().getColor(R.color.wldbColor));
									    }
									    else{
									        userNameView.setTextColor(getResources().getColor(R.color.userNameColorDefault));
									    }
										userTypeView.setVisibility(View.GONE);
										
									}
							
								//登录用户是发布者，显示删除button
							    if(shareDetail.getUserId().equals(mApplication.getUserId())){
							        deleteButton.setVisibility(View.VISIBLE);
							      }	  
							    else{
							    	deleteButton.setVisibility(View.GONE);
							    }
							    
							    //显示日期格式为年-月-日 时-分-秒
									try {
										// Converts the server's yyyyMMddHHmmss string into
										// yyyy-MM-dd HH:mm:ss; on a ParseException the date view
										// keeps whatever text it had.
										dateView.setText(DateConverter.reformatDate("yyyy-MM-dd HH:mm:ss",
												shareDetail.getCreateDate(), "yyyyMMddHHmmss"));
									}
									catch (ParseException e) {
										e.printStackTrace();
									}

								// 图片
								if (!TextUtils.isEmpty(shareDetail.getSharePic())) {
									picturesLayout.setVisibility(View.VISIBLE);
									picture1.setVisibility(View.VISIBLE);
									picture2.setVisibility(View.VISIBLE);
									picture3.setVisibility(View.VISIBLE);

									// Paths are separated by a literal pipe, so "a.jpg|b.jpg"
									// gives two entries: pictures one and two load and the third
									// becomes invisible, keeping its space in the row.
									String[] pics = shareDetail.getSharePic().split("\\|");

									// Each listener gets the whole path array plus its own index,
									// so the pager opens on the tapped picture.
									picture1.setOnClickListener(new ImageClickListener(0, pics));
									picture2.setOnClickListener(new ImageClickListener(1, pics));
									picture3.setOnClickListener(new ImageClickListener(2, pics));

									if (pics.length == 1) {
										ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + pics[0], picture1);
										picture2.setVisibility(View.INVISIBLE);
										picture3.setVisibility(View.INVISIBLE);
									}
									else if (pics.length == 2) {
										ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + pics[0], picture1);
										ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + pics[1], picture2);
										picture3.setVisibility(View.INVISIBLE);
									}
									else if (pics.length == 3) {
										ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + pics[0], picture1);
										ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + pics[1], picture2);
										ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + pics[2], picture3);
									}
								}
								else {
									picturesLayout.setVisibility(View.GONE);
								}

								// 评论
								comments.clear();
								if (shareDetail.getCommentsList() != null && shareDetail.getCommentsList().size() > 0) {
									comments.addAll(shareDetail.getCommentsList());
									commentAdapter.notifyDataSetChanged();
								}
								else {
									// Hidden when there are none; sendComment makes the list
									// visible again after a successful post.
									commentListView.setVisibility(View.GONE);
								}
							}

						}
						else {
							// An error code shows a prompt whose click reruns initData.
							showPromptView(response.getRespDesc(), 0, new ReloadClickListener());
							ToastUtil.show(mActivity, response.getRespDesc());
						}
					}

					@Override
					public void showProgress() {
						showLoadingView();
					}

					@Override
					public void showMessage(String code, String desc) {
						// Transport-level messages from the handler also get the reload prompt.
						showPromptView(desc, 0, new ReloadClickListener());
					}

					@Override
					public void hideProgress() {
						dismissLoadingView();
					}
				});
	}

	/**
	 * Asks for confirmation, then deletes the share by id. On success it returns RESULT_OK with
	 * this activity's own intent as data, which NewMessageListActivity reads to close itself as
	 * well.
	 */
	public void confirmDeleteShare(final String shareId) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mActivity);
		builder.setMessage("确定删除？");
		builder.setTitle("删除分享 ");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override  
			public void onClick(DialogInterface dialog, int which) {
				mClient.request(mActivity, "share/delShare.action", RequestFactory2.buildDelShareRequest(
						mApplication.getUserId(), mApplication.getPhoneNumber(), shareId), new SessionResponseHandler() {
					@Override
					public void handleBody(String responseBody) {
						BaseResponse response = RequestFactory2.parseBaseResponse(responseBody);
						if ("00000000".equals(response.getRespCode())) {
							setResult(RESULT_OK, getIntent());
							finish();
							ToastUtil.show(mActivity, "删除分享成功");

						}
						else {
							ToastUtil.show(mActivity, response.getRespDesc());
						}
					}
				});
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
	}

	/**
	 * 删除自己的评论
	 * @param commentId
	 */
	public void confirmDeleteComment(final String commentId, final String userId, final String sId) {
		// The dialog opens only when userId matches the logged-in user; any other id does nothing.
		if (userId.equals(mApplication.getUserId())) {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mActivity);
			builder.setMessage("确定删除？");
			builder.setTitle("删除评论 ");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mClient.request(mActivity, "comment/delComment.action", RequestFactory2.buildDelCommentRequest(
							mApplication.getUserId(), mApplication.getPhoneNumber(), commentId, sId),
						new SessionResponseHandler() {
							@Override
							public void handleBody(String responseBody) {
								// The response carries the share's remaining comments, which
								// replace the local list rather than removing one entry.
								CommentByShareIdEntity response = RequestFactory2.parseCommentByShareId(responseBody);
								if ("00000000".equals(response.getRespCode())) {
									// An empty remaining list clears the adapter and hides the
									// list view.
									if (response.getCommentsList().size() < 1) {
										comments.clear();
										commentAdapter.notifyDataSetChanged();
										commentListView.setVisibility(View.GONE);

									}
									else {
										comments.clear();
										comments.addAll(response.getCommentsList());
										commentAdapter.notifyDataSetChanged();
									}
								}
								else {
									ToastUtil.show(mActivity, response.getRespDesc());
								}
							}
						});
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.create().show();
		}
	}

	@Override
	protected void initEvents() {
		// This activity is the listener for all four views; onClick dispatches on the view id.
		replyButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		commentMaskLayout.setOnClickListener(this);

		deleteButton.setOnClickListener(this);
		
		// 评论条目点击
		commentListView.setOnItemClickListener(new CommentItemClickListener());

		// 键盘收起时隐藏评论输入框
		KeyboardHeightWatcher.attach(this, new KeyboardHeightWatcher.KeyboardListener() {
			@Override
			public void onKeyboardShown(int height) {
			}

			@Override
			public void onKeyboardHidden(int height) {
				if (commentInputLayout.getVisibility() == View.VISIBLE) {
					commentInputLayout.setVisibility(View.GONE);
				}
			}
		});
	}
	
	/**
	 * Reruns initData, which rebuilds the adapter and reloads the share.
	 */
	class ReloadClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			initData();
		}
	}

	/**
	 * Builds full URLs by prefixing picBaseUrl to each path, then hands them and the start index
	 * to ImagePagerActivity through the "image_urls" and "image_index" extras. A null or empty
	 * array leaves imageUrls null, so the click does nothing.
	 */
	class ImageClickListener implements View.OnClickListener {
		private int position = 0;
		private ArrayList<String> imageUrls = null;

		public ImageClickListener(int position, String[] pics) {
			this.position = position;
			if (pics != null && pics.length > 0) {
				imageUrls = new ArrayList<String>(pics.length);
				for (String s : pics) {
					imageUrls.add(BaseApplication.picBaseUrl + s);
				}
			}
		}

		@Override
		public void onClick(View v) {
			if (imageUrls != null && imageUrls.size() > 0) {
				Intent intent = new Intent(mActivity, ImagePagerActivity.class);
				intent.putStringArrayListExtra("image_urls", imageUrls);
				intent.putExtra("image_index", position);
				startActivity(intent);
			}
		}
	}

	//----------------评论处理--------------------------------------------------------
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The share text only offers copy; comment rows also offer delete, but only when the
        // logged-in user wrote the share.
        if(v == shareTextView) {
            menu.add(0, 1, 0, "复制");
        }
    //只有自己发的分享显示删除
        else{
        	if(shareDetail.getUserId().equals(mApplication.getUserId())){
        		menu.add(0,1,0,"复制");
            	menu.add(0, 2, 0, "删除");
        	}
        	else{
        		menu.add(0,1,0,"复制");
        	}
        }
   }

	
   public boolean onContextItemSelected(MenuItem item) {
		final int singleId = 1;
		final int delId = 2;

        // Null for the share text view, because only AdapterView rows supply
        // AdapterContextMenuInfo; for a comment row it holds the row position.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
        // These cases match the item ids 1 and 2 added in onCreateContextMenu.
        case singleId:
        	ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        	//分享界面当前点击的是普通的textView非listView
        	if(info == null){
        		clipboard.setText(shareDetail.getShareText().trim());
        	}
        	else{
        	  clipboard.setText(comments.get(info.position).getCommentText().trim());
        	}
        	 break;

          case delId:
        	// Passes the share author's id, not the comment author's, so confirmDeleteComment's
        	// ownership check is against the share owner.
        	confirmDeleteComment(comments.get(info.position).getCommentId(), shareDetail.getUserId(), shareDetail.getShareId());
          break;
          
          default:
            return super.onContextItemSelected(item);
          }
          return true;
   }
	
	 //评论和回复的条目点击事件
	 class CommentItemClickListener implements AdapterView.OnItemClickListener {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows are matched by user name, not id; tapping one's own comment opens nothing.
				if (!mApplication.getUserName().equals(comments.get(position).getCommentUser())) {
					showCommentInput("回复:" + comments.get(position).getCommentUser());
					// The reply target is stored so sendComment can capture it when sending.
					replyCommentId = comments.get(position).getCommentId();
					replyUserName = comments.get(position).getCommentUser();
				}
			}
		}

	@Override
	protected int getLayoutId() {
		return R.layout.message_info;
	}

	@Override
	protected void getIntentBundle() {
		// Becomes null when the extra is absent.
		shareId = getIntent().getStringExtra("shareId");
	}


	@Override
	protected void initViews() {
		scrollView = (ScrollView) findViewById(R.id.scroll_main);
		// Starts the page at the top, before any content is loaded.
		scrollView.smoothScrollTo(0, 0);
		userAvatar = (ImageView) findViewById(R.id.img_avatar);
		picture1 = (ImageView) findViewById(R.id.img_picture_1);
		picture2 = (ImageView) findViewById(R.id.img_picture_2);
		picture3 = (ImageView) findViewById(R.id.img_picture_3);
		userNameView = (TextView) findViewById(R.id.text_user);
		shareTextView = (TextView) findViewById(R.id.text_share);
		dateView = (TextView) findViewById(R.id.text_create);
		 //显示用户类别标识
        userTypeView = (TextView)findViewById(R.id.name_type);
		replyButton = (ImageView) findViewById(R.id.icon_reply);
        deleteButton = (ImageView) findViewById(R.id.icon_delete_share);
		picturesLayout = (LinearLayout) findViewById(R.id.layout_picture);
		commentInput = (EditText) findViewById(R.id.input_comment);
		commentInputLayout = (LinearLayout) findViewById(R.id.layout_input_comment);
		sendButton = (TextView) findViewById(R.id.text_send);
		commentListView = (ListView) findViewById(R.id.comments_list);
		commentMaskLayout = (LinearLayout) findViewById(R.id.bottom_layout);

	}
	

	@Override
	protected void initData() {
		// Resize mode shrinks the layout so the bottom input panel stays above the keyboard, and
		// the keyboard starts hidden.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); // 控制键盘在挤压界面方式弹出
		mHeaderTv.setText("详情");
		// A new adapter is created on every call, including reloads from ReloadClickListener,
		// always over the same comments list.
		commentAdapter = new CommentAdapter2(mActivity, comments);
		commentListView.setAdapter(commentAdapter);
		registerForContextMenu(commentListView);
		//注册长按复制
		registerForContextMenu(shareTextView);
		loadShare();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 删除自己发表的分享
		 case R.id.icon_delete_share:
			// ClickGuard drops rapid repeat taps, so one tap yields one dialog or one request.
			if(!ClickGuard.isFastDoubleClick()){
				confirmDeleteShare(shareDetail.getShareId());
				
			}
			 break;
		case R.id.text_send:
			if(!ClickGuard.isFastDoubleClick()){
				sendComment();
			}
			break;
		case R.id.icon_reply:
			// Clearing the reply id makes the next comment top-level; replyUserName is left as is,
			// but sendComment only uses it when the id is non-empty.
			replyCommentId = "";
			showCommentInput("");
			break;
		
		// Tapping the mask area dismisses the input panel and keyboard.
		case R.id.bottom_layout:
			hideCommentInput();
			break;

		default:
			break;
		}
	}
}
