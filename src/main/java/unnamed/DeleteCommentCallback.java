/*
 * Handles the reply to a comment deletion by replacing the comment list of the item at the stored
 * position with the list the server returns, then refreshing the adapter.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.HomePageActivity;
import cn.com.lordavo.pinweicn.entity.CommentByShareIdEntity;

class DeleteCommentCallback extends SessionResponseHandler {
	final DeleteCommentClickListener activity;
	private final int position;
	
	DeleteCommentCallback(DeleteCommentClickListener activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void handleBody(String response) {
		CommentByShareIdEntity result = PinweiApi.parseCommentByShareId(response);
		if ("00000000".equals(result.getRespCode())) {
			// The chain reaches the home page activity through the click listener and the adapter
			// callback; position is the one given when the listener was built.
			activity.activity.activity.shareHappinessList.get(
					position).setCommentsList(result.getCommentsList());
			HomePageActivity.getAdapter(activity.activity.activity).notifyDataSetChanged();;
		} else {
			ToastUtil.show(HomePageActivity.getHostActivity(activity.activity.activity),
					result.getRespDesc());
		}
	}
}
