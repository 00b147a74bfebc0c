/*
 * Dialog button handler that sends a delete-comment request for the given comment and parent ids,
 * along with the current user's id and phone number.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.HomePageActivity;

class DeleteCommentClickListener implements DialogInterface.OnClickListener {
	final ShareAdapterCallback activity;
	private final String commentId;
	private final String parentId;
	private final int position;
	
	DeleteCommentClickListener(ShareAdapterCallback activity,
			String commentId, String parentId, int position) {
		this.activity = activity;
		this.commentId = commentId;
		this.parentId = parentId;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The button index is not checked. The callback receives this listener and the position,
		// so it can reach the activity and know which item's comments to replace.
		HomePageActivity.getHttpClient(activity.activity).request(HomePageActivity
						.getHostActivity(activity.activity),
				"comment/delComment.action",
				PinweiApi
						.buildDelCommentRequest(
								HomePageActivity
										.getHostApplication(activity.activity)
										.getUserId(),
								HomePageActivity
										.getHostApplication(activity.activity)
										.getPhoneNumber(),
								commentId, parentId),
				new DeleteCommentCallback(this,
						position));
	}
}
