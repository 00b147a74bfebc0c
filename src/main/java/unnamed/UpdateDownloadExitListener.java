/*
 * Opens the entity's download URL through an ACTION_VIEW intent, leaving the system to choose the
 * app, then finishes the loading activity. UpdateDownloadOpenListener instead continues startup.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.com.lordavo.pinweicn.activity.LoadingActivity;
import cn.com.lordavo.pinweicn.entity.ClientInitRspEntity;

public class UpdateDownloadExitListener implements DialogInterface.OnClickListener {

	final LoadingActivity activity;
	private final ClientInitRspEntity entity;
	
	public UpdateDownloadExitListener(LoadingActivity activity,ClientInitRspEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The URL comes from the client-init response captured when the listener was built.
		Uri uri = Uri.parse(entity.getDownLoadUrl());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
		activity.finish();
	}
	
}
