/*
 * Cancel handler for the delete-friend dialog; it keeps the activity reference, but its click does
 * nothing, so no request is sent.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.Pc_MyFriendsActivity;

public class DeleteFriendCancelListener implements DialogInterface.OnClickListener {
	
	final Pc_MyFriendsActivity activity;
	
	public DeleteFriendCancelListener(Pc_MyFriendsActivity activity){
		this.activity = activity;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
