/*
 * Handles the server reply to a posted comment. On success it clears the input and, if a shared
 * item is selected, appends a locally built entry to that item's comment list and refreshes the
 * adapter instead of refetching. Text, receiver and reply user are fixed at construction, while
 * the selected index is read when the reply arrives.
 */
package unnamed;

import android.text.TextUtils;

import cn.com.lordavo.pinweicn.activity.HomePageActivity;
import cn.com.lordavo.pinweicn.entity.AddCommentRspEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappynessCommentDetailEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AddCommentCallback extends SessionResponseHandler {
	final HomePageActivity activity;
	private final String commentText;

	private final String receiverId;

	private final String replyToUser;
	
	public AddCommentCallback(HomePageActivity activity, String commentText) {
		this.activity = activity;
		this.commentText = commentText;
		// Taken at send time, as another reply may be chosen before the response arrives.
		this.receiverId = HomePageActivity.getReceiverId(activity);
		this.replyToUser = HomePageActivity.getReplyUserName(activity);
	}

	@Override
	public void handleBody(String response) {
		AddCommentRspEntity result = PinweiApi
				.parseAddCommentRsp(response);
		// A response code of "00000000" counts as success; any other code shows the server's
		// description and leaves the list untouched.
		if ("00000000".equals(result.getRespCode())) {
			// 评论成功
			HomePageActivity.getCommentEdit(activity).setText("");
			ToastUtil.show(HomePageActivity.getHostActivity(activity),
					"评论成功");
			// An index of -1 means no item is selected, so only the input and toast are updated.
			if (HomePageActivity.getSelectedIndex(activity) != -1) {
				ShareHappynessCommentDetailEntity commentEntry = new ShareHappynessCommentDetailEntity();
				commentEntry.setCommentText(commentText);
				commentEntry.setCommentId(result
						.getCommentId());
				commentEntry.setCommentUser(HomePageActivity
						.getHostApplication(activity).getUserName());
				// The time comes from the device clock, formatted as fourteen digits from year to
				// second with no separators.
				commentEntry.setCommentDate(new SimpleDateFormat(
						"yyyyMMddHHmmss").format(new Date(System
						.currentTimeMillis())));
				// The reply target is set only when a receiver id was captured; otherwise the
				// entry carries no target user.
				if (!TextUtils.isEmpty(receiverId)) {
					commentEntry.setCommentToUser(replyToUser);
				}
				// The list is created when missing, so the add below has a list to append to.
				if (activity.shareHappinessList.get(HomePageActivity.getSelectedIndex(activity))
						.getCommentsList() == null) {
					activity.shareHappinessList.get(
							HomePageActivity.getSelectedIndex(activity)).setCommentsList(
							new ArrayList<ShareHappynessCommentDetailEntity>());
				}
				activity.shareHappinessList.get(HomePageActivity.getSelectedIndex(activity))
						.getCommentsList().add(commentEntry);
				HomePageActivity.getAdapter(activity).notifyDataSetChanged();
			}
		} else {
			ToastUtil.show(HomePageActivity.getHostActivity(activity), result
					.getRespDesc());
		}
	}
}
