package unnamed;

import android.content.Context;
import android.provider.Settings;

import cn.com.lordavo.pinweicn.BaseApplication;

/**
 * Start-up parameters of the application: records the device id once the app starts.
 */
public class AppInitializer {

	private static AppInitializer instance;

	public static synchronized AppInitializer getInstance() {
		if (instance == null) {
			instance = new AppInitializer();
		}
		return instance;
	}

	public void init(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		BaseApplication.deviceId = id == null ? "" : id;
	}
}
