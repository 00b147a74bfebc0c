package com.sina.weibo.sdk.share;

/**
 * Stand-in for the Weibo SDK's WbShareCallback: the outcome of a share.
 */
public interface WbShareCallback {

	void onWbShareSuccess();

	void onWbShareCancel();

	void onWbShareFail();
}
