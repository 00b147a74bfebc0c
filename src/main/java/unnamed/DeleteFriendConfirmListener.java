/*
 * Confirm handler for deleting the friend at one list position. It posts a delete request built
 * from the user id, that friend's id, the user's phone and the source type. The reply goes to a
 * delete callback that carries the same position.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.Pc_MyFriendsActivity;

public class DeleteFriendConfirmListener implements DialogInterface.OnClickListener {
	
	final Pc_MyFriendsActivity activity;
	private final int position;
	
	public DeleteFriendConfirmListener(Pc_MyFriendsActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Pc_MyFriendsActivity.getRequestHelper(activity).postRequest(Pc_MyFriendsActivity.getContext(activity),
						"friend/delMyFriend.action",
						PinweiApi.buildDelMyFriendRequest(Pc_MyFriendsActivity.getApp(activity).getUserId(), 
								Pc_MyFriendsActivity.getFriends(activity).get(position).getFriId(), 
								Pc_MyFriendsActivity.getApp(activity).getPhoneNumber(),
								Pc_MyFriendsActivity.getSourceType(activity)), new DeleteFriendCallback(this, this.position));

		
	}

}
