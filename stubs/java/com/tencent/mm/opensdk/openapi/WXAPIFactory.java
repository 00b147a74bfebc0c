package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat open SDK's WXAPIFactory. The API it makes answers "WeChat not
 * installed": nothing can be sent. An intent that carries a result in the SDK's bundle form
 * (command type 2, a share, or 5, a payment) is read as the SDK reads it.
 */
public final class WXAPIFactory {

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new NotInstalledApi();
	}

	private static final class NotInstalledApi implements IWXAPI {

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			return false;
		}

		@Override
		public boolean isWXAppSupportAPI() {
			return false;
		}

		@Override
		public int getWXAppSupportAPI() {
			// 0 is what the SDK reports when WeChat is absent.
			return 0;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			return false;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra("_wxapi_command_type")) {
				return false;
			}
			BaseResp resp = intent.getIntExtra("_wxapi_command_type", 0) == 5
					? new com.tencent.mm.opensdk.modelpay.PayResp() : new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp();
			resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
			resp.errStr = intent.getStringExtra("_wxapi_baseresp_errstr");
			resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
			handler.onResp(resp);
			return true;
		}
	}
}
