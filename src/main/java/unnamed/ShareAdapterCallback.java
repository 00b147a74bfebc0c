/*
 * Turns taps in the home page's share feed into actions on the held HomePageActivity, always
 * through its static helpers. A share or reply tap opens the comment box and stores the share id,
 * receiver id and selected position on the activity. Deleting a share or a comment first asks for
 * confirmation, and the dialog listeners do the work. Picture taps open the full-screen pager, and
 * badge taps show a toast.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import cn.com.lordavo.pinweicn.activity.HomePageActivity;
import cn.com.lordavo.pinweicn.activity.ImagePagerActivity;
import cn.com.lordavo.pinweicn.activity.happyShare.NewMessageListActivity;

import java.util.ArrayList;

public class ShareAdapterCallback implements ShareActionListener {
	final HomePageActivity activity;
	
	private ShareAdapterCallback(HomePageActivity activity) {
		this.activity = activity;
	}

	// The second parameter is unused; it only gives outside code access to the private constructor.
	public ShareAdapterCallback(HomePageActivity activity, ShareAdapterCallback marker) {
		this(activity);
	}

	@Override
	public void onNewMessageClick() {
		HomePageActivity.launchActivity(this.activity,
				NewMessageListActivity.class, null,
				15);
	}

	@Override
	public void onShareClick(int position, String shareId) {
		// The box opens with an empty hint for a plain comment on the share.
		HomePageActivity.showCommentBoxOf(this.activity, "");
		HomePageActivity.setShareId(this.activity, shareId);
		HomePageActivity.setSelectedIndex(this.activity, position);
		// Clears a receiver id that an earlier reply may have left, so this comment is not
		// addressed to that user.
		HomePageActivity.setReceiverId(this.activity, "");
	}

	@Override
	public void onCommentReply(int position, String shareId,
			String receiverId, String commentUser) {
		// Tapping a comment the logged-in user wrote themselves does nothing, so nobody replies to
		// their own comment.
		if (!HomePageActivity.getHostApplication(this.activity).getUserName()
				.equals(commentUser)) {
			HomePageActivity.showCommentBoxOf(this.activity,
					"回复:" + commentUser);
			HomePageActivity.setShareId(this.activity, shareId);
			HomePageActivity.setReceiverId(this.activity, receiverId);
			HomePageActivity.setSelectedIndex(this.activity, position);
			HomePageActivity.setReplyUserName(this.activity, commentUser);
		}
	}

	/**
	 * Despite its name, this confirms deleting the whole share; HomeShareDeleteListener receives
	 * the comment id and position.
	 */
	@Override
	public void onCommentsClick(final String commentId, final int position) {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				HomePageActivity.getHostActivity(this.activity));
		builder.setMessage("确定删除？");
		builder.setTitle("删除分享 ");

		builder.setPositiveButton("确定",
				new HomeShareDeleteListener(this, commentId, position));
		builder.setNegativeButton("取消",
				new EmptyDialogListener(this));
		builder.create().show();
	}

	@Override
	public void onHeaderClick() {
		HomePageActivity.hideCommentBoxOf(this.activity);
	}

	@Override
	public void onCommentDelete(final String commentId,
			String sender, final int position, final String userId) {
		// Only the comment's sender, matched by user id, gets the delete dialog; for other users
		// the tap is ignored.
		if (sender.equals(HomePageActivity.getHostApplication(activity).getUserId())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					HomePageActivity.getHostActivity(this.activity));
			builder.setMessage("确定删除？");
			builder.setTitle("删除评论 ");
			builder.setPositiveButton("确定",
					new DeleteCommentClickListener(this,
							commentId, userId,
							position));
			builder.setNegativeButton("取消",
					new EmptyDialogListener(this));
			builder.create().show();
		}
	}

	@Override
	public void onPictureClick(int index,
			ArrayList<String> picUrls) {
		// 大图预览
		if (picUrls != null && picUrls.size() > 0) {
			// A null or empty url list opens no pager.
			Intent intent = new Intent(
					HomePageActivity.getHostActivity(this.activity),
					ImagePagerActivity.class);
			// 传递图片Urls和图片位置
			intent.putStringArrayListExtra("image_urls",
					picUrls);
			intent.putExtra("image_index", index);
			this.activity.startActivity(intent);
		}
	}

	@Override
	public void onUserClick(String sender, String userType) {
	}
	
	@Override
	public void onUserTypeClick(View v,
			final String userType) {
		// Only codes "05", "06" and "07" have a badge message; any other code shows nothing.
		if (userType.equals("05")) {
			ToastUtil.show(HomePageActivity.getHostActivity(this.activity),
					"此标识为名人");
		} else if (userType.equals("06")) {
			ToastUtil.show(HomePageActivity.getHostActivity(this.activity),
					"此标识为专家");
		} else if (userType.equals("07")) {
			ToastUtil.show(HomePageActivity.getHostActivity(this.activity),
					"此标识为达人");
		}
	}
}
