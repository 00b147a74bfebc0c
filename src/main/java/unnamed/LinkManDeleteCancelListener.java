/*
 * Cancel handler for the link-man delete dialog; it stores the activity, but its click has no
 * effect, so nothing is deleted.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.Pc_MyLinkMansActivity;

public class LinkManDeleteCancelListener implements DialogInterface.OnClickListener {
	
	final Pc_MyLinkMansActivity activity;
	
	public LinkManDeleteCancelListener(Pc_MyLinkMansActivity activity){
		this.activity = activity;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
