/*
 * Reports a client service state code to the server on a new thread, using the same encrypted
 * request as other calls. Failures only set GlobalConfig.success to false, and a successful reply
 * changes nothing.
 */
package unnamed;

import android.content.Context;

/**
 * 上报客服端服务状态
 */
public class ServiceStateReporter {
	
	/**
	 * @description 上报客服端服务状态
	 */
	public static void reportServiceState(final Context context, final String state) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				String requestString = RequestFactory.buildStateRequest(state);
				if (!requestString.equals("creatxml_false")) {
					String resultString = "";
					try {
						resultString = SecureHttpClient.request(requestString, context);
					} catch (Exception e) {
						GlobalConfig.success = false;
					}
					if ("http_resp_error".equals(resultString) || "http_resp_nonet".equals(resultString) || "http_resp_timeout".equals(resultString)) {
						GlobalConfig.success = false;
					} else {
						XmlResponseParser parse = new XmlResponseParser();
						ResponseBase response = parse.parse(resultString);
						if (response != null && "00000000".equals(response.getResCode())) {
							
						}
					}
				}
			}
		});
		t.start();
	}
}
