package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's WebpageObject: a link card in a Weibo post.
 */
public class WebpageObject extends BaseMediaObject {
}
