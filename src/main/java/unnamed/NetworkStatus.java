/*
 * Returns NONE when there is no connectivity service or no active network, or when that network is
 * not connected. Otherwise it returns WIFI for a Wi-Fi network and MOBILE for every other
 * connected type.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network the device is connected to.
 */
public class NetworkStatus {

	public enum NetworkType {
		NONE, WIFI, MOBILE
	}

	public static NetworkType getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NetworkType.NONE;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
	}
}
