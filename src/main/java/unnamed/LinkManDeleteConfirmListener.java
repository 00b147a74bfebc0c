/*
 * Confirm handler for removing the link-man at one list position. It posts the same delete action
 * with the user id, that entry's friend id, the user's phone and the source type. A link-man
 * delete callback carrying that position takes the reply.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.Pc_MyLinkMansActivity;

public class LinkManDeleteConfirmListener implements DialogInterface.OnClickListener {
	
	final Pc_MyLinkMansActivity activity;
	private final int position;
	
	public LinkManDeleteConfirmListener(Pc_MyLinkMansActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Pc_MyLinkMansActivity.getRequestHelper(activity).postRequest(Pc_MyLinkMansActivity.getContext(activity),
						"friend/delMyFriend.action",
						PinweiApi.buildDelMyFriendRequest(Pc_MyLinkMansActivity.getApp(activity).getUserId(), 
								Pc_MyLinkMansActivity.getFriends(activity).get(position).getFriId(), 
								Pc_MyLinkMansActivity.getApp(activity).getPhoneNumber(),
								Pc_MyLinkMansActivity.getSourceType(activity)), new LinkManDeleteCallback(this, this.position));

		
	}

}
