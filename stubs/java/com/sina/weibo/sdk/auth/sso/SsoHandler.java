package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

/**
 * Stand-in for the Weibo SDK's SsoHandler. Single sign-on needs the Weibo client, which is never
 * installed here, so every authorization fails at once.
 */
public class SsoHandler {

	private final Activity activity;

	public SsoHandler(Activity activity) {
		this.activity = activity;
	}

	public void authorizeClientSso(final WbAuthListener listener) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listener.onFailure(new WbConnectErrorMessage("-1", "微博客户端未安装"));
			}
		});
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		// No client authorization is ever started, so no activity result belongs to it.
	}
}
