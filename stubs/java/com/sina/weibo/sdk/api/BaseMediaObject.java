package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the Weibo SDK's BaseMediaObject: the fields common to every shared object.
 */
public abstract class BaseMediaObject {

	public String actionUrl;

	public String identify;

	public String title;

	public String description;

	public byte[] thumbData;

	public final void setThumbImage(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		thumbData = out.toByteArray();
	}
}
