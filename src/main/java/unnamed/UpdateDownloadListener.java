/*
 * Button handler for the update dialog. It dismisses the dialog, then opens the download URL from
 * the update response with an ACTION_VIEW intent started from the activity that ran the check.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.com.lordavo.pinweicn.entity.CheckUpdateEntity;

class UpdateDownloadListener implements DialogInterface.OnClickListener {
	final CheckUpdateCallback owner;
	private final CheckUpdateEntity entity;

	UpdateDownloadListener(CheckUpdateCallback checkupdatecallback, CheckUpdateEntity checkUpdateEntity) {
		owner = checkupdatecallback;
		entity = checkUpdateEntity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// CheckUpdateCallback creates this listener only when the URL is non-empty.
		Uri uri = Uri.parse(entity.getDownLoadUrl());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		owner.activity.startActivity(intent);
	}
}
