/*
 * Broadcast receiver that redraws the home page list whenever a broadcast arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.lordavo.pinweicn.activity.HomePageActivity;

public class RefreshBroadcastReceiver extends BroadcastReceiver {
	final HomePageActivity activity;
	
	public RefreshBroadcastReceiver(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context,
			Intent intent) {
		// The intent is not read; the adapter only re-renders its current data and fetches
		// nothing.
		HomePageActivity.getAdapter(activity)
				.notifyDataSetChanged();
	}
}
