/*
 * Lets the user take back a gift and have it mailed to their own address: it shows the sender or
 * receiver, the goods and the current address, then posts a receive request. Five address fields
 * are shared state. They are first loaded from preferences, then replaced by the result from the
 * address list, and resetAddressIfIncomplete clears all five whenever area, detail, receiver or
 * phone is empty. Both the address display and submitReceive go through that check, so an
 * incomplete address shows a hint and blocks the request. A successful response sets RESULT_OK and
 * finishes, and one session response code opens the login screen instead.
 */
package cn.com.lordavo.pinweicn.activity.record;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.common.view.RoundImageView;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.activity.personAddress.Pc_MyAddressListActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.QueryMyGoodsDetailEntity;

import unnamed.ClickGuard;
import unnamed.FormatUtil;
import unnamed.ImageDisplayOptions;
import unnamed.PrefsHelper;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

public class RefundMyselyActivity extends BaseActivity {

	private FrameLayout contentFrame;
	private ImageView backButton;
	private TextView recipientTypeView;
	private TextView recipientTypeHint;
	private LinearLayout titleLayout;
	private TextView userNameView;
	private LinearLayout userLayout;
	private ImageView goodsImage;
	private TextView goodsNameView;
	private TextView goodsCountView;
	private TextView statusView;
	private LinearLayout exchangeLayout;
	private TextView exchangeHintView;
	private LinearLayout emptyLayout;
	private TextView messageView;
	private LinearLayout addressSelectLayout;
	private TextView addressReceiverView;
	private TextView addressPhoneView;
	private TextView addressDetailView;
	private ImageView addressArrow;
	private ImageView arrowImage;
	private LinearLayout remarkLayout;
	private TextView remarkLabel;
	private EditText remarkEdit;
	private LinearLayout dividerView;
	private TextView remarkView;
	private View dividerLine;
	private RoundImageView headImage;
	private Button confirmButton;
	private TextView hintView;
	private LinearLayout sendLayout;
	private TextView receiverLabel;
	private TextView senderLabel;
	private View separatorView;

	/**
	 * Read from the "flag" extra, defaulting to 1. Only 0 shows the sender's name and avatar; any
	 * other value shows the receiver's.
	 */
	private int sourceType = 1;

	private String addressId = "";// 地址编号
	private String addressArea = "";// 地址区域
	private String addressDetail = "";// 具体地址
	private String receiverName = "";// 收件人
	private String receiverPhone = "";// 收件人号码

	private LinearLayout bottomBar;
	/**
	 * Used both as placeholder text in the phone view and as the toast when submitting is refused.
	 */
	private final String selectAddressHint = "请选择收货地址";// 地址信息不完整时不允许提交
	QueryMyGoodsDetailEntity goodsDetail = null;
	/**
	 * Request code for the address list; onActivityResult handles only results carrying this code.
	 */
	private final int addressRequestCode = 100;

	@Override
	protected void getIntentBundle() {
		sourceType = getIntent().getIntExtra("flag", 1);
		goodsDetail = (QueryMyGoodsDetailEntity) getIntent().getSerializableExtra("qEntity");
		// Prefills the address from stored preferences, so a previously saved address can be
		// submitted without opening the list.
		addressId = PrefsHelper.getInstance(mActivity).getString("zjm_addressId");
		addressArea = PrefsHelper.getInstance(mActivity).getString("zjm_area");
		addressDetail = PrefsHelper.getInstance(mActivity).getString("zjm_detail");
		receiverName = PrefsHelper.getInstance(mActivity).getString("receiver");
		receiverPhone = PrefsHelper.getInstance(mActivity).getString("receiver_phone");

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_refund_gift;
	}

	/**
	 *
	 * 方法说明: 用于处理无地址状态，地址信息不完整时清空地址
	 *
	 * @return 地址信息不完整时返回 true
	 */
	private boolean resetAddressIfIncomplete() {
		// addressId is not checked, but it is cleared with the rest. Example: area "A", detail
		// empty: all five become "" and the method returns true.
		if (TextUtils.isEmpty(addressArea) || TextUtils.isEmpty(addressDetail) || TextUtils.isEmpty(receiverName)
				|| TextUtils.isEmpty(receiverPhone)) {
			addressId = "";
			addressArea = "";
			addressDetail = "";
			receiverName = "";
			receiverPhone = "";
			return true;
		}

		return false;
	}

	private void submitReceive() {
		if (resetAddressIfIncomplete()) {
			// 不允许直接提交
			ToastUtil.show(mActivity, selectAddressHint);
			return;
		}
		String postPath = "order/receive.action";

		// The delivery address is sent as area plus a space plus detail. The other arguments are
		// the user id, the detail order id, the fixed "2", the account phone, and the receiver's
		// name and phone, with empty strings in the remaining slots.
		mClient.request(mActivity, postPath, RequestFactory2.buildReceiveRequest(mApplication.getUserId(),
				goodsDetail.getDetailOrderId(), "", "2", mApplication.getPhoneNumber(), receiverName, receiverPhone,
				addressArea + " " + addressDetail, "", ""), new SessionResponseHandler() {
			@Override
			public void handleBody(String body) {
				BaseResponse resp = RequestFactory2.parseBaseResponse(body);
				// "00000000" shows the message, returns the original intent with RESULT_OK and
				// closes. "00000033" opens login with request code 11, which onActivityResult
				// hands to super. Any other code only shows the response description.
				if ("00000000".equals(resp.getRespCode())) {
					ToastUtil.show(mActivity, resp.getRespDesc());
					setResult(RESULT_OK, getIntent());
					finish();
				} else if ("00000033".equals(resp.getRespCode())) {
					startActivity(UserLoginActivity.class, null, 11);
				} else {// 其他错误，弹出信息
					ToastUtil.show(mActivity, resp.getRespDesc());
				}
			}

		});
	}

	@Override
	protected void initData() {
		recipientTypeView.setText("给自己");
		recipientTypeHint.setVisibility(View.INVISIBLE);
		// Hides the shared header bar from BaseActivity; the layout's own back image handles
		// closing.
		mHeaderLl.setVisibility(View.GONE);
		confirmButton.setText("确定");
		if (sourceType == 0) {
			userNameView.setText(goodsDetail.getSendUser());
			imageLoader.displayImage(mApplication.picBaseUrl + goodsDetail.getSendUserHeadUrl(), headImage,
					ImageDisplayOptions.avatarOptions());
		} else {
			userNameView.setText(goodsDetail.getReceiveUser());
			imageLoader.displayImage(mApplication.picBaseUrl + goodsDetail.getReceiverUserHeadUrl(), headImage,
					ImageDisplayOptions.avatarOptions());
		}
		if (!TextUtils.isEmpty(goodsDetail.getGoodsPic()))
			imageLoader.displayImage(mApplication.picBaseUrl + goodsDetail.getGoodsPic(), goodsImage);
		goodsNameView.setText(goodsDetail.getGoodsName());
		goodsCountView.setText("X" + goodsDetail.getBuyCount());
		statusView.setText(goodsDetail.getReceiveFlagDesc() + "/" + goodsDetail.getProcessFlagDesc());
		// Shows either the hint or the receiver, the phone formatted by FormatUtil.formatPhone,
		// and "area detail".
		if (resetAddressIfIncomplete()) {
			addressDetailView.setVisibility(View.INVISIBLE);
			addressReceiverView.setVisibility(View.INVISIBLE);
			addressPhoneView.setText(selectAddressHint);
		} else {
			StringBuilder build = new StringBuilder();
			build.append(addressArea);
			build.append(" ");
			build.append(addressDetail);
			addressReceiverView.setText(receiverName);
			addressPhoneView.setText(FormatUtil.formatPhone(receiverPhone));
			addressDetailView.setText(build);
			addressReceiverView.setVisibility(View.VISIBLE);
			addressPhoneView.setVisibility(View.VISIBLE);
		}
		// Only receiveFlag "2" or "3" sets a message; any other value leaves the message view as
		// the layout set it.
		if (goodsDetail.getReceiveFlag().equals("2")) {
			messageView.setText(goodsDetail.getReceiveUser() + "婉言拒绝了您的礼物，请重新选择邮寄地址");
		} else if (goodsDetail.getReceiveFlag().equals("3")) {
			messageView.setText(goodsDetail.getReceiveUser() + "7天内没有接收您的礼物，请重新选择邮寄地址");
		}
		emptyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initEvents() {
		backButton.setOnClickListener(this);
		// Besides attaching listeners, this fixes the screen's mode: exchange, remark and
		// separator are hidden, while the confirm button, address selector and bottom bar are
		// shown.
		exchangeLayout.setVisibility(View.GONE);
		remarkLayout.setVisibility(View.GONE);
		separatorView.setVisibility(View.GONE);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(this);
		addressSelectLayout.setOnClickListener(this);
		addressSelectLayout.setVisibility(View.VISIBLE);
		bottomBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initViews() {
		contentFrame = (FrameLayout) findViewById(R.id.content_frame_layout);
		backButton = (ImageView) findViewById(R.id.back_image_id);
		recipientTypeView = (TextView) findViewById(R.id.recipient_type);
		recipientTypeHint = (TextView) findViewById(R.id.recipient_hint);
		titleLayout = (LinearLayout) findViewById(R.id.title_layout);
		userNameView = (TextView) findViewById(R.id.user_name);
		userLayout = (LinearLayout) findViewById(R.id.user_layout);
		goodsImage = (ImageView) findViewById(R.id.refund_goods_image);
		goodsNameView = (TextView) findViewById(R.id.refund_goods_name);
		goodsCountView = (TextView) findViewById(R.id.refund_goods_count);
		statusView = (TextView) findViewById(R.id.goods_status);
		exchangeLayout = (LinearLayout) findViewById(R.id.exchange_layout);
		exchangeHintView = (TextView) findViewById(R.id.exchange_num);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		messageView = (TextView) findViewById(R.id.message);
		addressSelectLayout = (LinearLayout) findViewById(R.id.address_select);
		addressReceiverView = (TextView) findViewById(R.id.address_receiver);
		addressPhoneView = (TextView) findViewById(R.id.phone_num);
		addressDetailView = (TextView) findViewById(R.id.address_detail);
		addressArrow = (ImageView) findViewById(R.id.address_arrow);
		arrowImage = (ImageView) findViewById(R.id.spinner_arrow);
		remarkLayout = (LinearLayout) findViewById(R.id.remark_layout);
		remarkLabel = (TextView) findViewById(R.id.remark);
		remarkEdit = (EditText) findViewById(R.id.remark_edit);
		dividerView = (LinearLayout) findViewById(R.id.divider_layout);
		remarkView = (TextView) findViewById(R.id.remarkView);
		headImage = (RoundImageView) findViewById(R.id.head_image);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		hintView = (TextView) findViewById(R.id.hint);
		sendLayout = (LinearLayout) findViewById(R.id.send_layout);
		receiverLabel = (TextView) findViewById(R.id.receiver_newspaper_name);
		senderLabel = (TextView) findViewById(R.id.send_spinner_text);
		dividerLine = findViewById(R.id.divider_line);
		separatorView = findViewById(R.id.sperator);
		bottomBar = (LinearLayout) findViewById(R.id.refund_bottom_layout);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than an address pick with data, including the login result, go to super.
		if (data != null && addressRequestCode == requestCode) {
			// When "mIsNull" is true the views are reset and the held address fields are cleared.
			if (!data.getBooleanExtra("mIsNull", false)) {
				// Replaces all five fields from the picked address. Unlike initData, the phone is
				// shown here without formatting.
				receiverName = data.getStringExtra("receiver");
				addressId = data.getStringExtra("addressId");
				addressArea = data.getStringExtra("area");
				addressDetail = data.getStringExtra("detail");
				receiverPhone = data.getStringExtra("phoneNo");

				if (resetAddressIfIncomplete()) {
					addressDetailView.setVisibility(View.INVISIBLE);
					addressReceiverView.setVisibility(View.INVISIBLE);
					addressPhoneView.setText(selectAddressHint);
				} else {
					StringBuilder build = new StringBuilder();
					build.append(addressArea);
					build.append(" ");
					build.append(addressDetail);
					addressReceiverView.setText(receiverName);
					addressPhoneView.setText(receiverPhone);
					addressDetailView.setText(build);
					addressReceiverView.setVisibility(View.VISIBLE);
					addressPhoneView.setVisibility(View.VISIBLE);
					addressDetailView.setVisibility(View.VISIBLE);
				}
			} else {
				// Emptying the area makes resetAddressIfIncomplete clear the other four fields as
				// well.
				addressArea = "";
				resetAddressIfIncomplete();
				addressDetailView.setVisibility(View.INVISIBLE);
				addressReceiverView.setVisibility(View.INVISIBLE);
				addressPhoneView.setText(selectAddressHint);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == addressSelectLayout) {
			Bundle bundle = new Bundle();
			// The "otherActivity" flag is passed to the address list, which is started with
			// addressRequestCode so its pick comes back here.
			bundle.putBoolean("otherActivity", true);
			startActivity(Pc_MyAddressListActivity.class, bundle, addressRequestCode);
		} else if (v == confirmButton) {
			// ClickGuard drops fast repeat taps, so one quick double tap sends a single receive
			// request.
			if (!ClickGuard.isFastDoubleClick()) {
				submitReceive();
			}
		} else if (v == backButton) {
			finish();
		}
	}
}
