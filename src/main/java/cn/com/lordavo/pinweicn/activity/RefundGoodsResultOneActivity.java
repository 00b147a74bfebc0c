/*
 * Confirms that a return or exchange request was sent, naming which one from the refundType extra,
 * and offers a button that opens the phone dialer with the service number.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

public class RefundGoodsResultOneActivity extends BaseActivity {

	private String refundType = "";
	private String refundTypeLabel = "";

	private TextView statusText;
	private TextView backButton;

	@Override
	protected void getIntentBundle() {
		refundType = getIntent().getStringExtra("refundType");
		// A missing refundType extra makes equals throw; "1" means return and anything else means
		// exchange.
		refundTypeLabel = refundType.equals("1") ? "退货" : "换货";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.refund_goods_one;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("退换货结果");
		statusText.setText("您的" + refundTypeLabel + "申请已提交");
	}

	@Override
	protected void initEvents() {

		backButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		statusText = (TextView) findViewById(R.id.tv_prompt_header);
		backButton = (TextView) findViewById(R.id.tv_back);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			// ACTION_DIAL only fills in the dialer, so no call permission is needed and the user
			// places the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.service_number)));
			startActivity(intent);
		}

	}
}
