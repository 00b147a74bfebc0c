package unnamed;

import android.content.Context;

import cn.com.lordavo.pinweicn.BaseApplication;

/**
 * Forgets the server session of the logged-out user.
 */
public class SessionHelper {

	public static void clearSession(Context context) {
		BaseApplication.setSessionId("");
	}
}
