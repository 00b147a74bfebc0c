/*
 * Handles the server's reply to an add-comment request sent from ShareFeedFragment. When the
 * response code matches the fixed code checked here, it clears the input, shows a toast and, if
 * replyPosition names a row, builds the comment locally and appends it to that share's comment
 * list so the row updates without a reload. Any other code shows the server's description.
 * replyPosition and the adapter are read from the fragment when the response arrives, not when the
 * request is sent.
 */
package unnamed;

import android.text.TextUtils;

import cn.com.lordavo.pinweicn.entity.AddCommentRspEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappynessCommentDetailEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class AddCommentCallback2 extends SessionResponseHandler {

	final ShareFeedFragment fragment;
	
	private final String commentText;

	private final String replyToCommentId;

	private final String replyToUser;
	
	AddCommentCallback2(ShareFeedFragment fragment, String commentText) {
		this.fragment = fragment;
		this.commentText = commentText;
		// Taken at send time, as another reply may be chosen before the response arrives.
		this.replyToCommentId = fragment.replyToCommentId;
		this.replyToUser = fragment.replyToUser;
	}

	@Override
	public void handleBody(String content) {
		AddCommentRspEntity response = PinweiApi.parseAddCommentRsp(content);
		if ("00000000".equals(response.getRespCode())) {
			fragment.commentEdit.setText("");
			ToastUtil.show(fragment.activity, "评论成功");
			if (fragment.replyPosition != -1) {
				ShareHappynessCommentDetailEntity comment = new ShareHappynessCommentDetailEntity();
				comment.setCommentText(commentText);
				comment.setCommentId(response.getCommentId());
				comment.setCommentUser(fragment.application.getUserName());
				// The local copy is stamped with the device clock as a 14-digit yyyyMMddHHmmss
				// string.
				comment.setCommentDate(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())));
				if (!TextUtils.isEmpty(replyToCommentId)) {
					comment.setCommentToUser(replyToUser);
				}
				// A share may hold a null comment list, so one is created before the append.
				if (fragment.shareList.get(fragment.replyPosition).getCommentsList() == null) {
					fragment.shareList
							.get(fragment.replyPosition)
							.setCommentsList(
									new ArrayList<ShareHappynessCommentDetailEntity>());
				}
				fragment.shareList.get(fragment.replyPosition).getCommentsList().add(comment);
				fragment.shareListAdapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.show(fragment.activity, response.getRespDesc());
		}
	}
}
