package unnamed;

import android.content.Context;

/**
 * {@link NetworkStatus} for callers that use the top-level {@link NetworkType}.
 */
public class NetworkUtil {

	public static NetworkType getNetworkType(Context context) {
		return NetworkType.valueOf(NetworkStatus.getNetworkType(context).name());
	}

	public static NetworkType a(Context context) {
		return getNetworkType(context);
	}
}
