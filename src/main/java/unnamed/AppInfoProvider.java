package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the push client's settings from the application's meta-data in the manifest.
 */
public class AppInfoProvider {

	/**
	 * The value of the meta-data "API_KEY", or "" when the manifest has none.
	 */
	public static String getApiKey(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			if (metaData != null && metaData.get("API_KEY") != null) {
				return String.valueOf(metaData.get("API_KEY"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
}
