package com.tencent.tauth;

/**
 * Stand-in for the Tencent QQ open SDK's IUiListener (com.tencent.tauth), which no registry
 * serves: the outcome of a QQ call.
 */
public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
