/*
 * Shows one shared post, chosen by the "shareId" intent extra, with its comments, and lets the
 * user comment, copy text or delete. initData puts the adapter over the comments list and calls
 * loadShare, whose ShareQueryCallback gets this activity and its public fields. Sending reads the
 * bottom input, hides it and posts through AddCommentCallback2 with the typed text. Long-pressing
 * the post text or a comment row opens a context menu: item 1 copies, and item 2, added only for
 * comment rows when the current user owns the share, asks for confirmation before deleting.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.AlertDialog;
import android.content.Context;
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
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.ShareHappinessDetailEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappynessCommentDetailEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddCommentCallback2;
import unnamed.CancelCommentDeleteListener;
import unnamed.CancelShareDeleteListener;
import unnamed.CommentItemClickListener;
import unnamed.DeleteCommentListener;
import unnamed.DeleteShareListener;
import unnamed.NetworkUtils;
import unnamed.RequestParams;
import unnamed.ShareCommentAdapter;
import unnamed.ShareQueryCallback;

/**
 * @Description: 消息详情
 */
public class NewMessageDetailActivity extends BaseActivity {

	public LinearLayout headerLayout;
	private TextView deleteButton;
	public ShareHappinessDetailEntity share = new ShareHappinessDetailEntity();
	/**
	 * Filled from the "shareId" extra in getIntentBundle and used as the filter in loadShare.
	 */
	private String shareId = "";
	private EditText commentInput;
	//底部的输入框布局
	private LinearLayout inputPanel;
	private TextView sendButton;
	public ListView commentList;
	private ShareCommentAdapter commentAdapter = null;
	/**
	 * This same list object backs commentAdapter, and copying from the context menu reads it by
	 * row position.
	 */
	public List<ShareHappynessCommentDetailEntity> comments = new ArrayList<ShareHappynessCommentDetailEntity>();
	public ImageView likeIcon;
	public ImageView commentIcon;
	public ImageView shareIcon;
	public ImageView moreIcon;
	public TextView likeCountText;
	public TextView contentText;
	public TextView timeText;
	public TextView nameText;
	private ScrollView scrollView;
	private LinearLayout hideInputArea;
	public ImageView replyButton;
	private String targetId = "";
	/**
	 * Empty means a comment on the share itself; replyButton clears it before opening the input.
	 */
	private String replyToId = "";
	private String replyToName = "";

	@Override
	protected void getIntentBundle() {
		shareId = getIntent().getStringExtra("shareId");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_messagedetail;
	}

	@Override
	public void initData() {
		// The keyboard starts hidden, and resize mode shrinks the window when it opens so the
		// bottom input panel stays above it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mHeaderTv.setText("详情");
		commentAdapter = new ShareCommentAdapter(mActivity, comments);
		commentList.setAdapter(commentAdapter);
		// Both the comment rows and the post text get context menus; onCreateContextMenu tells
		// them apart by the view passed in.
		registerForContextMenu(commentList);
		registerForContextMenu(contentText);
		loadShare();
	}

	@Override
	protected void initEvents() {
		replyButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		hideInputArea.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		commentList.setOnItemClickListener(new CommentItemClickListener(NewMessageDetailActivity.this));
	}

	@Override
	protected void initViews() {
		scrollView = (ScrollView) findViewById(R.id.scrollViewR);
		scrollView.smoothScrollTo(0, 0);
		headerLayout = (LinearLayout) findViewById(R.id.headerLayout);
		commentInput = (EditText) findViewById(R.id.commentInput);
		inputPanel = (LinearLayout) findViewById(R.id.inputPanel);
		sendButton = (TextView) findViewById(R.id.sendBtn);
		commentList = (ListView) findViewById(R.id.commentList);
		replyButton = (ImageView) findViewById(R.id.replyButton);
        likeIcon = (ImageView) findViewById(R.id.likeIcon);
        commentIcon = (ImageView) findViewById(R.id.commentIcon);
        shareIcon = (ImageView) findViewById(R.id.shareIcon);
        moreIcon = (ImageView) findViewById(R.id.moreIcon);
        likeCountText = (TextView) findViewById(R.id.likeCountText);
        contentText = (TextView) findViewById(R.id.contentText);
        timeText = (TextView) findViewById(R.id.timeText);
        nameText = (TextView) findViewById(R.id.nameText);
        deleteButton = (TextView) findViewById(R.id.deleteShare);
		hideInputArea = (LinearLayout) findViewById(R.id.hideInputArea);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.replyButton:
			replyToId = "";
			showCommentInput("");
			break;
		case R.id.sendBtn:
			// When NetworkUtils reports no network, nothing is sent and the panel stays open with
			// the typed text.
			if(!NetworkUtils.isNetworkUnavailable())
				sendComment();
			break;
		case R.id.hideInputArea:
			hideCommentInput();
			break;
		case R.id.deleteShare:
			if(!NetworkUtils.isNetworkUnavailable())
				confirmDeleteShare(share.getShareId());
		default:
			break;
		}
	}

	//查询共享
	protected void loadShare() {
		// Asks for page 0 with up to 20 items, filtered by this screen's shareId.
		mClient.request(mActivity, "share/queryShare.action", RequestParams.shareQueryParams(
				mApplication.getUserId(), mApplication.getPhoneNumber(), 0, 20, shareId, ""),
				new ShareQueryCallback(this));
	}
	public void confirmDeleteShare(final String shareId) {
		// Confirming runs DeleteShareListener with the given share id; cancelling runs
		// CancelShareDeleteListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage("确定删除？");
		builder.setTitle("删除分享 ");
		builder.setPositiveButton("确定", new DeleteShareListener(NewMessageDetailActivity.this, shareId));
		builder.setNegativeButton("取消", new CancelShareDeleteListener(
				NewMessageDetailActivity.this));
		builder.create().show();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The post text is a plain view, so its menu info is null. That null is what lets case 1
		// copy the share text instead of a comment.
		final AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {
			case 1:
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				if (adapterContextMenuInfo == null){
					clipboard.setText(share.getShareText().trim());
				}else {
					// The row position indexes the adapter's comments list. For example, a long
					// press on the third row copies comments.get(2), trimmed.
					clipboard.setText(comments.get(adapterContextMenuInfo.position).getCommentText().trim());
				}
				break;
			case 2:
				// Item 2 is added only for list rows, so the menu info is non-null here. The
				// comment is looked up by the same position in the share's own comments list, and
				// the share owner's id is passed as the user id.
				confirmDeleteComment(share.getCommentsList().get(adapterContextMenuInfo.position).getCommentId(), share.getUserId(), share.getShareId());
				break;
			default:
				return super.onContextItemSelected(item);
		}
		return true;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		if (v == contentText) {
			menu.add(0, 1, 0, "复制");
		} else if (share.getUserId().equals(mApplication.getUserId())){
			menu.add(0, 1, 0, "复制");
			menu.add(0, 2, 0, "删除");
		} else {
			menu.add(0, 1, 0, "复制");
		}
	}

	public void confirmDeleteComment(String commentId, String userId, String shareId) {
		final String uId=userId;
		// Checks the passed user id (the share owner, from onContextItemSelected) against the
		// current user; on a mismatch no dialog appears.
		if(uId.equals(mApplication.getUserId())){
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setMessage("确定删除？");
			builder.setTitle("删除评论 ");
			builder.setPositiveButton("确定",
					new DeleteCommentListener(NewMessageDetailActivity.this, commentId, shareId));
			builder.setNegativeButton("取消", new CancelCommentDeleteListener(
					NewMessageDetailActivity.this));
			builder.create().show();
		}
	}
	private void sendComment() {
		// The text is read before hideCommentInput runs. Hiding does not clear the field;
		// showCommentInput clears it on the next open.
		String comment = commentInput.getText().toString();
		hideCommentInput();
		// Empty text sends nothing, but whitespace-only text is still sent, because
		// TextUtils.isEmpty checks length only.
		if (!TextUtils.isEmpty(comment)) {
			// Every comment targets the current share; replyToId names the comment being answered,
			// or is empty for a top-level comment.
			targetId = share.getShareId();
			mClient.request(mActivity, "comment/addComment.action", RequestParams.addCommentParams(
					mApplication.getUserId(), mApplication.getPhoneNumber(), targetId, replyToId,
					comment), new AddCommentCallback2(this, comment));
		}
	}

	private void hideCommentInput() {
		((InputMethodManager) commentInput.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				commentInput.getWindowToken(), 0);
		inputPanel.setVisibility(View.GONE);
	}

	private void showCommentInput(String hint) {
		inputPanel.setVisibility(View.VISIBLE);
		commentInput.setText("");
		// An empty hint, as replyButton passes, gets the fixed default hint; any other text is
		// shown as the hint.
		if (TextUtils.isEmpty(hint)) {
			commentInput.setHint("最多可输入100个字");
		} else {
			commentInput.setHint(hint);
		}
		// Makes the field focusable before requestFocus, so showSoftInput has a focused view to
		// attach the keyboard to.
		commentInput.setFocusable(true);
		commentInput.setFocusableInTouchMode(true);
		commentInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) commentInput.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(commentInput, 0);
	}
}
