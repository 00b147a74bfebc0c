/*
 * Sends info, error and verbose messages to Android Log with a fixed tag plus a caller-supplied
 * key, and only while debugEnabled is set.
 */
package unnamed;

import android.util.Log;

public class Logger {

	/**
	 * While this is false, which is the default, all three log methods do nothing.
	 */
	public static boolean debugEnabled = false;

	/**
	 * Always returns the fixed text "mylog".
	 */
	public static String getTag() {
		StringBuffer buffer = new StringBuffer();
		Throwable ex = new Throwable();
		StackTraceElement[] stackElements = ex.getStackTrace();
		int depth = stackElements.length;
		buffer.append("mylog");
		return buffer.toString();
	}

	public static void logInfo(String type, String info) {
		if (debugEnabled) {
			// For example, type "error" gives the tag "mylog key : error".
			Log.i(getTag() + " key : " + type, info);
		}
	}

	public static void logError(String type, String info) {
		if (debugEnabled) {
			Log.e(getTag() + " key : " + type, info);
		}
	}

	public static void logVerbose(String type, String info) {
		if (debugEnabled) {
			Log.v(getTag() + " key : " + type, info);
		}
	}
}
