package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Tencent QQ open SDK's Tencent entry class. QQ is never installed here and no
 * one is logged in, so a share fails with an error and no activity result belongs to QQ.
 */
public class Tencent {

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public boolean isSessionValid() {
		return false;
	}

	public String getOpenId() {
		return null;
	}

	public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listener.onError(new UiError(-6, "QQ not installed", appId));
			}
		});
	}

	/** Returns whether the result was a QQ result; it never is here. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
			IUiListener listener) {
		return false;
	}
}
