/*
 * Runs one Alipay payment off the calling thread: the SDK's pay call in run() returns a result
 * string, which is then posted to the activity's payHandler for handling.
 */
package unnamed;

import android.os.Message;

import cn.com.lordavo.pinweicn.activity.SelectPaytypeActivity;

import com.alipay.android.app.sdk.AliPay;

public class AliPayThread extends Thread {
	final SelectPaytypeActivity activity;
	private final String payInfo;

	public AliPayThread(final SelectPaytypeActivity activity,
			final String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		// 构造支付对象
		final AliPay alipay = new AliPay(
				SelectPaytypeActivity.getActivity(this.activity),
				this.activity.payHandler);
		// 调用支付接口
		final String result = alipay.pay(this.payInfo);
		final Message msg = new Message();
		// What code 1 is the case that AlipayResultHandler reads as a payment result.
		msg.what = 1;
		msg.obj = result;
		this.activity.payHandler.sendMessage(msg);
	}
}
