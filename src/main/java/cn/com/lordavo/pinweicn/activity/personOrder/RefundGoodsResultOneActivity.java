/*
 * Confirms that a return or exchange request was submitted, naming the type from the "refundType"
 * extra: "1" reads as a return, anything else as an exchange. It can open the dialer with the
 * service number, and both the close button and any key press finish with RESULT_OK and a "res"
 * extra of true, which the request screen passes on to its own caller.
 */
package cn.com.lordavo.pinweicn.activity.personOrder;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

public class RefundGoodsResultOneActivity extends BaseActivity {

	private TextView resultText;
	private TextView serviceCallText;
	private ImageView closeButton;
	private String refundType = "";
	private String refundTypeName = "";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_refund_goods_result_one;
	}

	@Override
	protected void initViews() {
		resultText = (TextView) findViewById(R.id.refund_goods_result_tv);
		serviceCallText = (TextView) findViewById(R.id.refund_goods_service_call_tv);
		closeButton = (ImageView) findViewById(R.id.refund_goods_close_btn);
	}

	@Override
	protected void initEvents() {
		serviceCallText.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("退换货结果");
		resultText.setText("您的" + refundTypeName + "申请已提交");
		// The shared header is hidden, so the title set above does not show.
		mHeaderLl.setVisibility(View.GONE);
	}

	@Override
	protected void getIntentBundle() {
		refundType = getIntent().getStringExtra("refundType");
		refundTypeName = refundType.equals("1") ? "退货" : "换货";
	}

	@Override
	public void onClick(View v) {
		if (v == serviceCallText) {
			// 打开拨打电话界面
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ getResources().getString(R.string.service_call))));
		} else if (v == closeButton) {
			// 退出当前界面
			Intent intent = new Intent();
			intent.putExtra("res", true);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key, not only Back, ends the screen with the same result as the close button.
		Intent intent = new Intent();
		intent.putExtra("res", true);
		setResult(RESULT_OK, intent);
		finish();
		return super.onKeyDown(keyCode, event);
	}
}
