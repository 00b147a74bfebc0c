/*
 * Joins the activity's friend list into one string, passing each entry through formatFriend and
 * separating entries with "|". It posts the string as a what-2 message, the code that
 * ShareHappinessSendHandler forwards to sendShare.
 */
package unnamed;

import android.os.Message;

import cn.com.lordavo.pinweicn.activity.ShareHappinessSendActivity;

public class FriendsListBuilderTask implements Runnable {

	final ShareHappinessSendActivity activity;

	public FriendsListBuilderTask(final ShareHappinessSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ShareHappinessSendActivity.getFriendList(this.activity).size(); i++) {
			sb.append(ShareHappinessSendActivity.formatFriend(this.activity,
					(String) ShareHappinessSendActivity.getFriendList(this.activity).get(i)));
			// No separator follows the last entry: three entries give "x|y|z", and an empty list
			// gives "".
			if (i < ShareHappinessSendActivity.getFriendList(this.activity).size() - 1) {
				sb.append("|");
			}
		}
		final Message msg = Message.obtain();
		msg.what = 2;
		msg.obj = sb.toString();
		this.activity.handler.sendMessage(msg);
	}
}
