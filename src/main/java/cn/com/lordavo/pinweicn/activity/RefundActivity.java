/*
 * Screen for two order follow-ups, chosen by the title extra. For the title 退款 it explains the
 * refund and shows a service number that can be dialed, and submit returns RESULT_OK with the
 * launching intent. For any other title it says why a gift came back, lets the user pick a mailing
 * address and posts a receive request. resetAddressIfMissing is the shared check that clears an
 * incomplete address and reports that one is missing. Order type 02 hides the address row and lets
 * submission go through without an address.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;

import unnamed.PinweiApi;
import unnamed.ToastUtil;
import unnamed.FormatUtil;
import unnamed.ClickGuard;
import unnamed.ReceiveResponseHandler;
import cn.com.lordavo.pinweicn.activity.personAddress.Pc_MyAddressListActivity;

/**
 * 退款
 */
public class RefundActivity extends BaseActivity {

	private ImageView goodsImage; // 商品图片

	private TextView tipText; // 小提示

	private TextView descText; // 描述

	private TextView serviceText; // 客服电话

	private LinearLayout receiveLayout; // 收货
	private TextView addressText; // 收货地址

	private Button submitButton; // 提交

	/**
	 * These are overwritten in getIntentBundle, so any extra the caller left out becomes null
	 * rather than empty.
	 */
	String orderId = ""; // 订单id
	private String title; // 标题
	String goodsName = ""; // 礼物名字
	String receiveUser = ""; // 对方名字
	String receiveFlag = ""; // 拒绝收货标志
	String goodsPic = ""; // 商品图片
	String orderType = ""; // 订单类型

	/**
	 * Set only from the address list result and cleared together by resetAddressIfMissing; they
	 * start empty, so initData shows the hint first.
	 */
	private String addressId = ""; // 地址id
	private String area = ""; // 省市区
	private String detail = ""; // 详细地址
	private String receiver = ""; // 收件人

	private final String defaultAddressHint = "请选择收货地址";

	// 收货地址请求码
	private final int addressRequestCode = 100;

	@Override
	protected void getIntentBundle() {
		orderType = getIntent().getStringExtra("orderType");
		title = getIntent().getStringExtra("title");
		orderId = getIntent().getStringExtra("orderId");
		goodsName = getIntent().getStringExtra("goodsName");
		receiveUser = getIntent().getStringExtra("receiveUser");
		receiveFlag = getIntent().getStringExtra("receiveFlag");
		goodsPic = getIntent().getStringExtra("goodsPic");
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_refund;
	}

	@Override
	protected void initViews() {
		goodsImage = (ImageView) findViewById(R.id.goods_image);
		tipText = (TextView) findViewById(R.id.tip);
		descText = (TextView) findViewById(R.id.desc);
		serviceText = (TextView) findViewById(R.id.service);
		addressText = (TextView) findViewById(R.id.receive_address);
		receiveLayout = (LinearLayout) findViewById(R.id.receive);
		submitButton = (Button) findViewById(R.id.submit);
	}

	@Override
	protected void initEvents() {
		receiveLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		serviceText.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(title);

		// Compared with the exact string 退款; every other title takes the receive branch.
		if (title.equals("退款")) {
			receiveLayout.setVisibility(View.GONE);
			goodsImage.setVisibility(View.GONE);
			descText.setText("退款将退回到您支付的银行卡中，退款到账时间：15个工作日之内");
			// 客服电话
			String phone = getResources().getString(R.string.service_phone);
			StringBuffer strBuff = new StringBuffer();
			// Plain label text is followed by the underlined number, rendered through
			// Html.fromHtml; tapping it is handled in onClick.
			strBuff.append("<font>").append("客服电话：").append("</font>").append("<u>")
					.append(phone).append("</u>");
			serviceText.setText(Html.fromHtml(strBuff.toString()));
		} else {
			if (!TextUtils.isEmpty(goodsPic)) {
				imageLoader.displayImage(BaseApplication.picBaseUrl + goodsPic,
						goodsImage);
			}
			serviceText.setVisibility(View.GONE);
			receiveLayout.setVisibility(View.VISIBLE);

			// At this point area and detail are still empty, so this normally shows the hint, and
			// the call also resets addressId.
			if (resetAddressIfMissing()) {
				addressText.setText(defaultAddressHint);
			} else {
				StringBuilder addressBuilder = new StringBuilder()
						.append(receiver).append(" ")
						.append(mApplication.getPhoneNumber()).append("\n").append(area)
						.append(" ").append(detail);
				addressText.setText(addressBuilder);
			}

			tipText.setVisibility(View.GONE);

			// Flag 2 means the recipient declined the gift and 3 means it was not accepted within
			// seven days; for any other value the description keeps its layout text.
			if (receiveFlag.equals("2")) {
				descText.setText(receiveUser + "婉言拒绝了您的礼物：" + goodsName
						+ "，选择收货地址后我们将把" + goodsName + "邮寄给您");
			} else if (receiveFlag.equals("3")) {
				descText.setText(receiveUser + "7天内没有接收您的礼物：" + goodsName
						+ "，选择收货地址后我们将把" + goodsName + "邮寄给您");
			}
			
			// Runs after the lines above, so for order type 02 the address row ends hidden even
			// though it was made visible earlier.
			if (orderType.equals("02")) {
				receiveLayout.setVisibility(View.GONE);
			} else {// 收货
				receiveLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == receiveLayout) {
			// 设置选择地址
			Bundle bundle = new Bundle();
			// The flag is passed to the address list; the chosen address comes back in
			// onActivityResult under addressRequestCode.
			bundle.putBoolean("otherActivity", true);
			startActivity(Pc_MyAddressListActivity.class, bundle,
					addressRequestCode);
		} else if (v == submitButton) {
			// 提交
			if (!ClickGuard.isFastDoubleClick()) {
				if (title.equals("退款")) {
					// 退款
					setResult(RESULT_OK, getIntent());
					finish();
				} else {
					// 提交收货
					submitReceive(true);
				}
			}
		} else if (v == serviceText) {
			startActivity(new Intent(Intent.ACTION_DIAL, Uri
					.parse("tel:"
							+ getResources().getString(R.string.service_phone))));
		}
	}

	// 收货提交
	private void submitReceive(boolean showDialog) {
		// A complete address is needed unless the order type is 02; e.g. with area set but detail
		// empty, both are cleared and the hint shows as a toast.
		if(resetAddressIfMissing() && !orderType.equals("02")){
			ToastUtil.showMsgBottom(mActivity,defaultAddressHint);
			return;
		}
		// The user's phone number fills two slots, and the address goes as area and detail joined
		// by a space; ReceiveResponseHandler handles the reply with this activity.
		mClient.request(mActivity, "order/receive.action",
				PinweiApi.buildReceiveRequest(mApplication.getUserId(),
						orderId, "", "2",
						mApplication.getPhoneNumber(),
						receiver, mApplication.getPhoneNumber(), area
								+ " " + detail, "", ""),
				new ReceiveResponseHandler(this));
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent data) {
		// Any result code is taken as long as data is present; extras missing from data become
		// null and then fail the completeness check.
		if (data != null && addressRequestCode == arg0) {
			receiver = data.getStringExtra("receiver");
			addressId = data.getStringExtra("addressId");
			area = data.getStringExtra("area");
			detail = data.getStringExtra("detail");
			if (resetAddressIfMissing()) {
				this.addressText.setText(defaultAddressHint);
			} else {
				StringBuilder addressBuilder = new StringBuilder()
						.append(receiver).append(" ")
						.append(FormatUtil.formatPhone(mApplication.getPhoneNumber()))
						.append("\n").append(area)
						.append(" ").append(detail);
				addressText.setText(addressBuilder);
			}
		} else {
			super.onActivityResult(arg0, arg1, data);
		}
	}
	
	/**
	 * Treats the address as missing when area or detail is empty, and then clears addressId, area
	 * and detail together so a half-filled address cannot be sent; receiver is not cleared.
	 * Returns true when it cleared them.
	 */
	private boolean resetAddressIfMissing(){
	   boolean resetAddress = false;
	   if(TextUtils.isEmpty(area) || TextUtils.isEmpty(detail)){
		    addressId = "";
			area = "";
			detail = "";
			resetAddress = true;
	   }
	   return resetAddress;
	}


	/**
	 * Static accessors that let code outside the class reach mActivity and the base class
	 * startActivity with a request code.
	 */
	public static android.app.Activity getActivity(RefundActivity activity) {
		return activity.mActivity;
	}

	public static void launchActivityForResult(RefundActivity activity, Class<?> cls, Bundle bundle, int requestCode) {
		activity.startActivity(cls, bundle, requestCode);
	}
}
