/*
 * Keeps string settings in one of four private SharedPreferences files, chosen by an environment
 * number, and stores each value in a protected form. putValue passes the value through
 * SecurityUtils.buildDigest before saving it. getValue and getValueOrDefault pass it back through
 * SecurityUtils.decodeAndVerify. A single instance is shared through getInstance, so every caller
 * reads and writes the file that was chosen on the first call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigStore {

	private final String testPrefsName = "System_Configue_Test";
	private final String devPrefsName = "System_Configue_Dev";
	private final String releasePrefsName = "System_Configue_Release";
	private final String merchantTestPrefsName = "System_Configue_Merchant_Test";
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public static String keyPubVersion = "KEY_PUBVERSION";
	public static String keyPublicKey = "KEY_PUBLICKKEY";

	public static String keyPayPadPubVersion = "KEY_PAYPADPUBVERSION";
	public static String keyPayPadPublicKey = "KEY_PAYPADPUBLICKEY";

	public static String keyUpopPubVersion = "KEY_UPOPPUBVERSION";
	public static String keyUpopPublicKey = "KEY_UPOPPUBLICKEY";

	public static String keyOrderType = "KEY_ORDERTYPE";

	private static ConfigStore instance= null;

	/**
	 * Only the first call builds the instance. Later calls return it and ignore their context and
	 * env, so the environment cannot be switched after that.
	 */
	public static ConfigStore getInstance(Context context,int env) {
		if (instance == null) {
			synchronized (ConfigStore.class) {
				if (instance == null) {
					instance = new ConfigStore(context,env);
				}
			}
		}
		return instance;
	}

	public ConfigStore(Context context, int env) {
		// The mapping is 0 to merchant test, 1 to release, 2 to test, and 3 to dev. Any other
		// number also falls back to the dev file.
		switch (env) {
	    case 0:
		    prefs = context.getSharedPreferences(merchantTestPrefsName,
		    		Context.MODE_PRIVATE);
	    	break;
	    case 1:
		    prefs = context.getSharedPreferences(releasePrefsName,
				    Context.MODE_PRIVATE);
	    	break;
	    case 2:
		    prefs = context.getSharedPreferences(testPrefsName,
				    Context.MODE_PRIVATE);
	    	break;
	    case 3:
		    prefs = context.getSharedPreferences(devPrefsName,
				    Context.MODE_PRIVATE);
	    	break;
		default:
			prefs = context.getSharedPreferences(devPrefsName,
					Context.MODE_PRIVATE);
		    break;
		}
		// One editor is created here and reused by every putValue call on this instance.
		editor = prefs.edit();
	}

	/**
	 * Returns "" when the key is absent, when decoding or the digest check fails, or when an
	 * exception is thrown.
	 */
	public String getValue(String key) {
		String value = "";
		try {
			value = prefs.getString(key, "");
			if (!"".equals(value)) {
				value = SecurityUtils.decodeAndVerify(value);
			}
		} catch (Exception e) {
			e.printStackTrace();
			value = "";
		}
		return value;
	}

	public void putValue(String key, String value) {
		try {
			// Saves "ciphertext|md5" in the format that decodeAndVerify expects. If encoding
			// throws, nothing is written and the old value stays.
			String codeValue = SecurityUtils.buildDigest(value);
			editor.putString(key, codeValue);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A stored string equal to defaultValue is returned without decoding. Any exception returns
	 * defaultValue, and a null defaultValue makes equals throw, which also returns null through
	 * the catch.
	 */
	public String getValueOrDefault(String key, String defaultValue) {
		try {
			String value = prefs.getString(key, defaultValue);
			// 如果缺省的值不相等，那么说明预存有值，应该解密
			if (!defaultValue.equals(value)) {
				value = SecurityUtils.decodeAndVerify(value);
			}
			return value;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultValue;
	}
}
