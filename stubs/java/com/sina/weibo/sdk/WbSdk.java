package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * Stand-in for the Weibo SDK's WbSdk (com.sina.weibo.sdk), which no registry serves. It keeps the
 * app's auth info; there is no Weibo client or server here.
 */
public final class WbSdk {

	private static AuthInfo authInfo;

	private WbSdk() {
	}

	public static void install(Context context, AuthInfo info) {
		authInfo = info;
	}
}
