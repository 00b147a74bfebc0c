/*
 * Receives the result of a WeChat payment: the WeChat SDK parses the launching intent and calls
 * onResp, which passes the error code to SelectPaytypeActivity through its static payResultCode
 * field and closes this screen.
 */
package cn.com.lordavo.pinweicn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.com.lordavo.pinweicn.activity.safeshop.SelectPaytypeActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ToastUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

		// 5: 支付结果响应
		if (resp.getType() == 5) {
			if (String.valueOf(resp.errCode).equals("0")) {
				ToastUtil.show(this,"支付成功");
			}
			if (String.valueOf(resp.errCode).equals("-2")) {
				
			}
			// The code is kept as a string in a shared static field, so the paying screen can read
			// it after this activity finishes.
			SelectPaytypeActivity.payResultCode = String.valueOf(resp.errCode);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest payment callback
		// rather than the first one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

}
