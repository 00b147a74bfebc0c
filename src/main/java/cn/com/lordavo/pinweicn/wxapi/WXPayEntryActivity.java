package cn.com.lordavo.pinweicn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.com.lordavo.pinweicn.activity.safeshop.SelectPaytypeActivity;

import unnamed.ToastUtil;
import unnamed.WxApi;
import unnamed.WxApiFactory;
import unnamed.WxEventHandler;
import unnamed.WxRequest;
import unnamed.WxResponse;

public class WXPayEntryActivity extends Activity implements WxEventHandler {

	private WxApi api;

	@Override
	public void onReq(WxRequest req) {

	}

	@Override
	public void onResp(WxResponse resp) {
		Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

		// 5: 支付结果响应
		if (resp.getType() == 5) {
			if (String.valueOf(resp.errCode).equals("0")) {
				ToastUtil.show(this,"支付成功");
			}
			if (String.valueOf(resp.errCode).equals("-2")) {
				
			}
			SelectPaytypeActivity.payResultCode = String.valueOf(resp.errCode);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WxApiFactory.createDefaultApi(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

}
