/*
 * Hides the web container and, when both cached values are present, opens DelingsRecordActivity
 * with them and then clears them, so a second click does not reopen it.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.DelingsRecordActivity;
import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;

public class MainRecordClickListener implements View.OnClickListener {
	final Main_FragmentActivity activity;
	
	public MainRecordClickListener(Main_FragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Main_FragmentActivity.getWebContainer(activity).setVisibility(View.GONE);
		// Both values must be non-empty; if either is missing, the click only hides the container.
		if (!TextUtils.isEmpty(BaseApplication.cachedSignature)
				&& !TextUtils.isEmpty(BaseApplication.cachedRefreshToken)) {
			Intent intent = new Intent(activity.activity,
					DelingsRecordActivity.class);
			// cachedSignature is passed as the orderId extra and cachedRefreshToken as flag.
			intent.putExtra("orderId", BaseApplication.cachedSignature);
			intent.putExtra("flag", BaseApplication.cachedRefreshToken);
			activity.startActivity(intent);
			Main_FragmentActivity.setOrderId(activity,null);
			Main_FragmentActivity.setOrderFlag(activity,null);
			// After the launch, the four cached static fields are reset, along with the activity's
			// order id and flag.
			BaseApplication.cachedToken = null;
			BaseApplication.cachedSignature = null;
			BaseApplication.cachedRefreshToken = null;
			BaseApplication.cachedSecret = null;
		}
	}
}
