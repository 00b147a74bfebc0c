package unnamed;

import android.content.Context;

/**
 * The name some callers use for the settings store {@link PrefsHelper}, with their short
 * method names: a(context) for the instance, a(key, value) to store, b(key, default) to read.
 */
public class ConfigManager extends PrefsHelper {

	private static ConfigManager instance;

	public ConfigManager(Context context) {
		super(context);
	}

	public static synchronized ConfigManager getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigManager(context);
		}
		return instance;
	}

	public static ConfigManager a(Context context) {
		return getInstance(context);
	}

	public void a(String key, Object value) {
		putValue(key, value);
	}

	public String b(String key, String defaultValue) {
		return getString(key, defaultValue);
	}
}
