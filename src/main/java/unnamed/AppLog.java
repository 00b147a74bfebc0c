package unnamed;

import android.util.Log;

/**
 * Short logging calls on top of {@link Logger}; like Logger they write only while
 * {@link Logger#debugEnabled} is set.
 */
public class AppLog extends Logger {

	public static void log(String info) {
		logInfo("", info);
	}

	public static void log(String type, String info) {
		logInfo(type, info);
	}

	public static void debug(String info) {
		logVerbose("", info);
	}

	public static void debug(String type, String info) {
		logVerbose(type, info);
	}

	public static void error(Exception e) {
		if (debugEnabled) {
			Log.e(getTag(), String.valueOf(e.getMessage()), e);
		}
	}
}
