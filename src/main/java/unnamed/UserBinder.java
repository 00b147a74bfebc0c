/*
 * Sends the user binding on a new thread once GlobalConfig.publicKey is set. This lets bindUser be
 * called right after PusherInit.initialize without ordering the two. Failures set
 * GlobalConfig.success to false, and success leaves it unchanged.
 */
package unnamed;

import android.content.Context;

/**
 * 绑定用户
 *
 */
public class UserBinder {
	
	/**
	 * @description 绑定用户
	 */
	public static void bindUser(final Context context, final String userId) {
		
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				// the bind is encrypted with the key PusherInit's thread sets
				while (GlobalConfig.publicKey == null) {
					Thread.yield();
				}
				String requestString = RequestFactory.buildBindRequest(userId);
				// When the builder returns "creatxml_false", nothing is sent and success is left
				// unchanged.
				if (!requestString.equals("creatxml_false")) {
					try {
						String resultString = SecureHttpClient.request(requestString, context);
						if ("http_resp_error".equals(resultString) || "http_resp_nonet".equals(resultString) || "http_resp_timeout".equals(resultString)) {
							GlobalConfig.success = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
						GlobalConfig.success = false;
					}
				}
			}
		});
		t.start();
	}
}
