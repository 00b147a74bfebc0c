package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo SDK's WbShareHandler. Without the Weibo client a message cannot be
 * handed over; the result of a share comes back in an intent whose extra
 * "_weibo_resp_errcode" is 0 (sent), 1 (cancelled) or 2 (failed).
 */
public class WbShareHandler {

	private static final String RESP_ERRCODE = "_weibo_resp_errcode";

	private boolean registered;

	public WbShareHandler(Activity activity) {
		// The share page would be shown over this activity; there is none without the client.
	}

	public boolean registerApp() {
		registered = true;
		return true;
	}

	/** Returns whether the message was handed to Weibo; it never is here. */
	public boolean shareMessage(WeiboMultiMessage message, boolean clientOnly) {
		return false;
	}

	public void doResultIntent(Intent intent, WbShareCallback callback) {
		if (!registered || intent == null || callback == null || !intent.hasExtra(RESP_ERRCODE)) {
			return;
		}
		switch (intent.getIntExtra(RESP_ERRCODE, -1)) {
		case 0:
			callback.onWbShareSuccess();
			break;
		case 1:
			callback.onWbShareCancel();
			break;
		default:
			callback.onWbShareFail();
			break;
		}
	}
}
