/*
 * Sends the add-invite share text to the one app whose ResolveInfo the list holds at the tapped
 * position.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.AddInviteActivity;

/**
 * Tap on a share target of the add-invite screen: sends the public share text to that app.
 */
public class InviteItemClickListener implements AdapterView.OnItemClickListener {
	final AddInviteActivity activity;

	public InviteItemClickListener(AddInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast holds only while the list's adapter returns ResolveInfo items; any other item
		// type throws ClassCastException here.
		ResolveInfo target = (ResolveInfo) parent.getItemAtPosition(position);
		Intent intent = new Intent(Intent.ACTION_SEND);
		// Package plus activity name make the intent explicit, so it goes to that activity without
		// a chooser.
		intent.setComponent(new ComponentName(target.activityInfo.packageName, target.activityInfo.name));
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, AddInviteActivity.getShareText(activity));
		activity.startActivity(intent);
	}
}
