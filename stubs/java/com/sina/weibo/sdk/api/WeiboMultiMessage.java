package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's WeiboMultiMessage: text, picture and link of one post.
 */
public class WeiboMultiMessage {

	public TextObject textObject;

	public ImageObject imageObject;

	public BaseMediaObject mediaObject;
}
