package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a billing service that needs the
 * Alipay app or its servers. Every payment answers "unpaid" (resultStatus 6001, cancelled by the
 * user) unless a test has set the next result with setNextResult.
 */
public class PayTask {

	private static Map<String, String> nextResult;

	public PayTask(Activity activity) {
	}

	/** Test-only: the result the next payV2 call returns, once. */
	public static synchronized void setNextResult(Map<String, String> result) {
		nextResult = result;
	}

	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		synchronized (PayTask.class) {
			if (nextResult != null) {
				Map<String, String> result = new HashMap<String, String>(nextResult);
				nextResult = null;
				return result;
			}
		}
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", "6001");
		result.put("result", "");
		result.put("memo", "用户中途取消");
		return result;
	}
}
