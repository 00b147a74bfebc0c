package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: one SharedPreferences file behind a singleton. Values put as
 * Boolean, Integer, Long or Float keep their type; anything else is stored as its text.
 */
public class PrefsHelper {

	private static final String PREFS_NAME = "pinweicn_prefs";

	private static PrefsHelper instance;

	private final SharedPreferences prefs;

	public PrefsHelper(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized PrefsHelper getInstance(Context context) {
		if (instance == null) {
			instance = new PrefsHelper(context);
		}
		return instance;
	}

	/** The stored text, or "" when nothing is stored. */
	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public String getString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public void putValue(String key, Object value) {
		SharedPreferences.Editor editor = prefs.edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			editor.putString(key, value == null ? null : value.toString());
		}
		editor.commit();
	}

	public void putBoolean(String key, boolean value) {
		putValue(key, Boolean.valueOf(value));
	}

	public void clear() {
		prefs.edit().clear().commit();
	}
}
