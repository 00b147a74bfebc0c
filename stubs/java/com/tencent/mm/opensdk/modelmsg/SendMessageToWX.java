package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat open SDK's SendMessageToWX: the share request to a chat or the moments
 * timeline.
 */
public final class SendMessageToWX {

	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {

		public static final int WXSceneSession = 0;

		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;

		public int scene;
	}

	/** WeChat's answer to a share (command type 2). */
	public static class Resp extends com.tencent.mm.opensdk.modelbase.BaseResp {

		@Override
		public int getType() {
			return 2;
		}
	}
}
