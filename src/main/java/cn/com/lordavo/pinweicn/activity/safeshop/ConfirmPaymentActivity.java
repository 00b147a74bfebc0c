/*
 * Lets a signed-in user confirm a single-goods order and start payment. The goods, price and order
 * request come from the launching intent, and the goods can be sent to the user's own address or
 * to chosen friends. getIntentBundle builds orderRequest, and initViews then writes to it, so it
 * must run first; initViews also loads the last saved address from preferences. Clicks and
 * child-screen results update shared fields: payMode, buyCount, the address fields, friendsList
 * and the greeting-card pair. Each change redraws the price and receiver labels. submitOrder posts
 * the request and opens the payment chooser; a successful payment result saves the address and
 * opens the order detail.
 */
package cn.com.lordavo.pinweicn.activity.safeshop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.WebXinZiActivity;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.activity.personAddress.Pc_MyAddressListActivity;
import cn.com.lordavo.pinweicn.activity.personOrder.Pc_OrderDetailActivity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;
import cn.com.lordavo.pinweicn.entity.SaveOrderReqEntity;
import cn.com.lordavo.pinweicn.entity.SaveOrderRspEntity;
import cn.com.lordavo.pinweicn.entity.SaveOrderUserReqEntity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.FormatUtil;
import unnamed.PrefsHelper;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

public class ConfirmPaymentActivity extends BaseActivity {
	LinearLayout recalcLayout;
	ImageView goodsImage;
	TextView goodsNameText;
	TextView goodsPriceText;
	LinearLayout friendsLayout;
	LinearLayout pickupLayout;
	TextView quantityLabel;
	TextView quantityText;
	ImageView minusButton;
	ImageView plusButton;
	LinearLayout extraLayout;
	RadioButton firstModeRadio;
	RadioButton secondModeRadio;
	RadioButton addressModeRadio;
	LinearLayout friendsSelectLayout;
	TextView friendsListLeftText;
	TextView friendsListRightText;
	TextView extraText;
	LinearLayout addressLayout;
	TextView addressText;
	TextView addressDetailText;
	LinearLayout invoiceLayout;
	TextView invoiceTitleText;
	TextView totalPriceText;
	LinearLayout greetCardLayout;
	TextView greetCardText;
	Button submitButton;
	private String greetCardId = ""; // 贺卡ID
	private String greetMessage = ""; // 贺卡留言
	/**
	 * Written only by switchPayMode. refreshTotalPrice, submitOrder and the save-order callback
	 * all branch on it.
	 */
	private int payMode;
	/**
	 * One instance is created per getIntentBundle call and reused across submits, so fields set by
	 * one submit stay on it unless they are overwritten.
	 */
	SaveOrderReqEntity orderRequest = null;
	String goodsPicUrl = "";
	/**
	 * In mode 0 this is the quantity, kept between 1 and 99 by the buttons and the dialog. In
	 * friend modes refreshFriendsText recomputes it as the sum of the friends' counts.
	 */
	int buyCount = 1;
	/**
	 * These five fields form one address. initViews loads them from preferences, an address-picker
	 * result replaces them, validateAddress clears all five when any of the last four is empty,
	 * and a successful payment saves them back.
	 */
	private String addressId = "";
	private String area = "";
	private String receiverPhone = "";
	private String addressDetail = "";
	private String receiverName = "";
	private Boolean isInvoice = false; // 开发票
	private List<MyFriendsEntity> friendsList = new ArrayList<MyFriendsEntity>();
	private String goodsName = "";
	private String goodsPrice = "";
	private String orderType;
	/**
	 * onActivityResult routes child-screen results by these codes; the login screen uses the
	 * literal 11 instead.
	 */
	private final int requestCodeAddress = 100;
	private final int requestCodeInvoice = 101;
	private final int requestCodeSpare102 = 102;
	private final int requestCodeFriends = 103; // 选择好友
	private final int requestCodeSpare104 = 104;
	private final int requestCodeGreetCard = 105; // 贺卡
	private final int requestCodeGreetWeb = 106;
	private final int requestCodePay = 521; // 选择支付方式，真正下单支付
	/**
	 * showQuantityDialog fills it with "1" to "99", so list position p means quantity p+1.
	 */
	String[] quantityOptions = new String[99];
	/**
	 * Reset at each submit. When it is empty after payment, the result's merchantOrderId is passed
	 * to the order detail instead.
	 */
	private String paidOrderId = "";

	/**
	 * validateAddress runs first and may wipe the address fields. If the address is incomplete, a
	 * placeholder is shown: "请选择收货人" in mode 0, which submitOrder compares against, or a string
	 * resource otherwise. If it is complete, the label shows the name, then area plus detail; in
	 * mode 0 a non-empty name adds the formatted phone between them.
	 */
	private void refreshAddressText(int mode) {
		if (validateAddress()) {
			switch (mode) {
			case 0:
				addressText.setText("请选择收货人");
				break;
			default:
				addressText.setText(R.string.nofriend_address);
				break;
			}
		} else {
			addressText.setText(receiverName + "\n" + area + addressDetail);
			switch (mode) {
			case 0:
				if (!TextUtils.isEmpty(receiverName)) {
					addressText.setText(receiverName + "\n" + FormatUtil.formatPhone(receiverPhone) + "\n" + area + addressDetail);
				}
			default:
				break;
			}
		}
	}

	/**
	 * Returns true when the address is incomplete. In that case it also blanks all five address
	 * fields, addressId included, so a partial address never survives.
	 */
	private boolean validateAddress() {
		boolean isNull = false;
		if (TextUtils.isEmpty(this.area) || TextUtils.isEmpty(this.addressDetail) || TextUtils.isEmpty(this.receiverName) || TextUtils.isEmpty(this.receiverPhone)) {
			isNull = true;
			this.addressId = "";
			this.area = "";
			this.addressDetail = "";
			this.receiverName = "";
			this.receiverPhone = "";
		}
		return isNull;
	}

	/**
	 * Called before every radio-driven mode switch, so friends chosen under one mode are not
	 * carried into another.
	 */
	private void clearFriends() {
		if (friendsList != null) {
			friendsList.clear();
		}
	}

	// mode 0 ships to the user's own address; modes 1 and 2 send to selected friends
	private void switchPayMode(int mode) {
		payMode = mode;
		// The radio buttons are wired separately rather than grouped, so every mode sets all three
		// checked states itself. Modes 1 and 2 also set their own empty-list hint.
		switch (payMode) {
		case 1:
			firstModeRadio.setChecked(true);
			secondModeRadio.setChecked(false);
			addressModeRadio.setChecked(false);
			friendsListLeftText.setHint(R.string.buynum_hint);
			friendsListRightText.setText("");
			break;
		case 2:
			firstModeRadio.setChecked(false);
			secondModeRadio.setChecked(true);
			addressModeRadio.setChecked(false);
			friendsListLeftText.setHint(R.string.nofriend_hint);
			friendsListRightText.setText("");
			break;
		default:
			firstModeRadio.setChecked(false);
			secondModeRadio.setChecked(false);
			addressModeRadio.setChecked(true);
			break;
		}
		// Mode 0 removes the friend-row listener and resets the quantity to 1. Friend modes
		// re-enable that row, show the greeting card only in mode 1, and let refreshFriendsText
		// rebuild buyCount from the list.
		switch (payMode) {
		case 0:
			friendsSelectLayout.setOnClickListener(null);
			addressLayout.setVisibility(View.VISIBLE);
			greetCardLayout.setVisibility(View.GONE);
			friendsSelectLayout.setVisibility(View.GONE);
			buyCount = 1;
			break;
		default:
			friendsSelectLayout.setOnClickListener(this);
			addressLayout.setVisibility(View.GONE);
			if (2 == payMode) {
				greetCardLayout.setVisibility(View.GONE);
			} else {
				greetCardLayout.setVisibility(View.VISIBLE);
			}
			friendsSelectLayout.setVisibility(View.VISIBLE);
			refreshFriendsText();
			break;
		}
		// Runs after buyCount has been settled above, so the total uses the new mode's quantity.
		refreshAddressText(payMode);
		refreshTotalPrice();
	}

	/**
	 * Lays friends out in two columns: even indexes go left and odd indexes go right. Names longer
	 * than three characters are cut to three plus "...". With four friends (i = 0..3), a newline
	 * follows i=0 (0 < 2) and i=1 (1 < 3) but not i=2 or i=3. The result is left "A\nC" and right
	 * "B\nD".
	 */
	private void refreshFriendsText() {
		if (friendsList != null) {
			if (friendsList.size() < 1) {
				buyCount = 0;
				friendsListLeftText.setText("");
				friendsListRightText.setText("");
			} else {
				StringBuilder leftText = new StringBuilder();
				StringBuilder rightText = new StringBuilder();
				int count = friendsList.size();
				buyCount = 0;
				for (int i = 0; i < count; i++) {
					// Each friend's count must be an integer string; Integer.parseInt throws
					// otherwise, and nothing here catches it.
					int quantity = Integer.parseInt(friendsList.get(i).getBuyCount());
					buyCount += quantity;
					String name = friendsList.get(i).getFriname();
					if (i % 2 == 0) {
						if (name.length() > 3) {
							leftText.append(name.substring(0, 3)).append("... 数量").append(quantity);
						} else {
							leftText.append(name).append("    数量").append(quantity);
						}
						if (i < count - 2) {
							leftText.append("\n");
						}
					} else {
						if (name.length() > 3) {
							rightText.append(name.substring(0, 3)).append("... 数量").append(quantity);
						} else {
							rightText.append(name).append("    数量").append(quantity);
						}
						if (i < count - 1) {
							rightText.append("\n");
						}
					}
				}
				friendsListLeftText.setText(leftText);
				friendsListRightText.setText(rightText);
			}
			refreshTotalPrice();
		} else {
			buyCount = 0;
			friendsListLeftText.setText("");
			friendsListRightText.setText("");
		}
	}

	/**
	 * Refills the options on every call. Picking position p sets buyCount to p+1, matching the
	 * 1-to-99 range of the plus and minus buttons.
	 */
	private void showQuantityDialog() {
		for (int i = 0; i < quantityOptions.length; i++) {
			quantityOptions[i] = String.valueOf(i + 1);
		}
		new AlertDialog.Builder(mActivity).setTitle("购买数量").setItems(quantityOptions, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				buyCount = which + 1;
				refreshTotalPrice();
			}
		}).show();
	}

	/**
	 * Shows the friends row in friend modes and the pickup row in mode 0. The total is buyCount
	 * times goodsPrice parsed as an int: a price of "500" with a count of 3 gives 1500, which is
	 * passed to formatAmount. A price that does not parse as an int, null included, leaves the
	 * total at 0.
	 */
	private void refreshTotalPrice() {
		int totalPrice = 0;
		switch (payMode) {
		case 0: {
			friendsLayout.setVisibility(View.GONE);
			pickupLayout.setVisibility(View.VISIBLE);
		}
			break;
		default: {
			friendsLayout.setVisibility(View.VISIBLE);
			pickupLayout.setVisibility(View.GONE);
		}
			break;
		}
		quantityText.setText(String.valueOf(buyCount));
		quantityLabel.setText(String.valueOf(buyCount));
		try {
			int price = Integer.parseInt(goodsPrice);
			totalPrice = buyCount * price;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		totalPriceText.setText(getString(R.string.unit_rmb) + FormatUtil.formatAmount(String.valueOf(totalPrice)));
	}

	/**
	 * Builds the receiver list for the current mode. It then sets order way "01" and posts the
	 * request as XML to order/saveOrder.action. When the response code is "00000000", it opens the
	 * payment chooser under requestCodePay; otherwise it shows the server's description.
	 */
	private void submitOrder() {
		paidOrderId = "";
		List<SaveOrderUserReqEntity> userList = new ArrayList<SaveOrderUserReqEntity>();
		switch (payMode) {
		case 0: {
			// Relies on the exact placeholder text set by refreshAddressText. The block applies
			// only when orderType is "0"; otherwise submission continues with the address fields
			// blank.
			if ("请选择收货人".equals(addressText.getText().toString()) && orderType.equals("0")) {
				ToastUtil.show(mActivity, R.string.nofriend_hint);
				return;
			}

			orderRequest.setSendFlag("0");
			userList.clear();
			SaveOrderUserReqEntity user = new SaveOrderUserReqEntity();
			// Mode 0 sends exactly one receiver, with area and detail joined by a tab.
			user.setReceiveAddress(area + "\t" + addressDetail);
			user.setReceiver(receiverName);
			user.setReceivePhone(receiverPhone);
			user.setBuyCount("" + buyCount);
			userList.add(user);
			orderRequest.setList(userList);
		}
			break;
		default:
			// The mode number itself is sent as the send flag. Each friend becomes one receiver
			// with an empty address and that friend's own count.
			orderRequest.setSendFlag(String.valueOf(payMode));
			if (friendsList == null || friendsList.size() < 1) {
				switch (payMode) {
				case 1:
					ToastUtil.show(mActivity, R.string.buynum_hint);
					break;
				case 2:
					ToastUtil.show(mActivity, R.string.nofriend_hint);
					break;
				}
				return;
			}
			for (MyFriendsEntity friend : friendsList) {
				SaveOrderUserReqEntity orderUser = new SaveOrderUserReqEntity();
				orderUser.setFriId(friend.getFriId());
				orderUser.setReceiveAddress("");
				orderUser.setReceiver(friend.getFriname());
				orderUser.setReceivePhone(friend.getFriPhoneNo());
				orderUser.setBuyCount(friend.getBuyCount());
				userList.add(orderUser);
			}
			orderRequest.setList(userList);
			// A greeting card is attached only in mode 1, when the label differs from the default
			// text and a card id is set. Both values are cleared first on the reused request.
			orderRequest.setGreetCardId(null);
			orderRequest.setMsg(null);
			if (1 == payMode && !getResources().getString(R.string.letday_3).equals(greetCardText.getText().toString()) && !TextUtils.isEmpty(greetCardId)) {
				orderRequest.setGreetCardId(greetCardId);
				orderRequest.setMsg(greetMessage);
			}
			break;
		}
		orderRequest.setOrderWay("01");
		mClient.request(mActivity, "order/saveOrder.action", (RequestFactory2.buildSaveOrderXml((orderRequest))), new SessionResponseHandler() {
			@Override
			public void handleBody(String paramString) {
				SaveOrderRspEntity entity = RequestFactory2.parseSaveOrderResponse(paramString);
				if ("00000000".equals(entity.getRespCode())) {
					Bundle localBundle = new Bundle();
					// Only the first friend's phone is forwarded. The order type flag is true only
					// for mode 1.
					if ((friendsList != null) && (friendsList.size() >= 1)) {
						localBundle.putString("mFriendsNum", ((MyFriendsEntity) friendsList.get(0)).getFriPhoneNo());
					}
					localBundle.putString("mOrderId", entity.getOrderId());
					switch (payMode) {
					case 1:
						localBundle.putBoolean("orderType", true);
						break;
					default:
						localBundle.putBoolean("orderType", false);
						break;
					}
					localBundle.putString("balance", entity.getBalance());
					localBundle.putString("tealNum", entity.getTealNum());
					localBundle.putString("orderPrice", entity.getOrderPrice());
					localBundle.putString("isAgainPay", "2");
					localBundle.putString("goodsCode", orderRequest.getGoodsCode());
					startActivity(SelectPaytypeActivity.class, localBundle, requestCodePay);
					return;
				}
				ToastUtil.show(mActivity, entity.getRespDesc());
			}
		});
	}

	@Override
	protected void getIntentBundle() {
		// A friend preset in the application is preselected. This method runs again after login,
		// so a friend already in the list is not added again.
		if (BaseApplication.myFriends != null && !friendsList.contains(BaseApplication.myFriends)) {
			friendsList.add(BaseApplication.myFriends);
		}
		// Each call replaces the request, so invoice choices stored on the earlier instance are
		// dropped. The price, goods code and merchant come from the intent, and the user id and
		// phone come from the application.
		orderRequest = new SaveOrderReqEntity();
		orderRequest.setParValue(getIntent().getStringExtra("goodsPrice"));
		orderRequest.setMerchantId(getIntent().getStringExtra("merchantId"));
		orderRequest.setGoodsCode(getIntent().getStringExtra("goodsCode"));
		orderRequest.setOrderType("01");
		orderRequest.setCardTempletId(getIntent().getStringExtra("cardTempletId"));
		orderRequest.setOrderSourc(getIntent().getStringExtra("orderSourc"));
		orderRequest.setUserId(mApplication.getUserId());
		orderRequest.setPhoneNumber(mApplication.getPhoneNumber());
		orderRequest.setIsInvoice("0");

		goodsPicUrl = getIntent().getStringExtra("goodsPic");
		goodsName = getIntent().getStringExtra("goodsName");
		goodsPrice = getIntent().getStringExtra("goodsPrice");
		orderType = getIntent().getStringExtra("orderType");
		getIntent().getStringExtra("invoiceType");

		// Clearing the application-wide message and card id makes onResume fall back to "no card"
		// until they are set again.
		greetMessage = getResources().getString(R.string.letday_3);
		greetCardId = "";
		mApplication.setMessage("");
		mApplication.setCardId("");

		// Uses the account user name only when no receiver name is known yet.
		if (TextUtils.isEmpty(receiverName)) {
			receiverName = mApplication.getUserName();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_safeshop_confirm_payment;
	}

	/**
	 * Fills the goods header and always starts in mode 1. If nobody is logged in, it opens the
	 * login screen with code 11; onActivityResult then reruns getIntentBundle and this method, or
	 * finishes the screen.
	 */
	@Override
	protected void initData() {
		mHeaderTv.setText("确认付款");
		goodsNameText.setText(goodsName);
		goodsPriceText.setText(getString(R.string.unit_rmb) + FormatUtil.formatAmount(goodsPrice));
		quantityText.setText(String.valueOf(buyCount));
		if (!TextUtils.isEmpty(goodsPicUrl)) {
			imageLoader.displayImage(BaseApplication.picBaseUrl + goodsPicUrl, goodsImage);
		}

		greetCardText.setText(greetMessage);
		switchPayMode(1);
		if (!mApplication.isLoggedIn()) {
			startActivity(UserLoginActivity.class, null, 11);
		}
	}

	@Override
	protected void initEvents() {
		recalcLayout.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		firstModeRadio.setOnClickListener(this);
		secondModeRadio.setOnClickListener(this);
		addressModeRadio.setOnClickListener(this);
		friendsSelectLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		quantityText.setOnClickListener(this);
		invoiceLayout.setOnClickListener(this);
		greetCardLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * Binds every view and restores the last address saved after a successful payment. The
	 * setParValue call needs orderRequest to exist already.
	 */
	@Override
	protected void initViews() {
		recalcLayout = (LinearLayout) findViewById(R.id.recalc_lyt);
		goodsImage = (ImageView) findViewById(R.id.goods_iv);
		goodsNameText = (TextView) findViewById(R.id.goodsName_tv);
		goodsPriceText = (TextView) findViewById(R.id.goodsPrice_tv);
		friendsLayout = (LinearLayout) findViewById(R.id.friends_lyt);
		pickupLayout = (LinearLayout) findViewById(R.id.pickup_lyt);
		quantityLabel = (TextView) findViewById(R.id.buyQuantityText);
		quantityText = (TextView) findViewById(R.id.buyCount_tv);
		minusButton = (ImageView) findViewById(R.id.minus_iv);
		plusButton = (ImageView) findViewById(R.id.add_iv);
		extraLayout = (LinearLayout) findViewById(R.id.extra_lyt);
		firstModeRadio = (RadioButton) findViewById(R.id.rb_0);
		secondModeRadio = (RadioButton) findViewById(R.id.rb_1);
		addressModeRadio = (RadioButton) findViewById(R.id.rb_2);
		friendsSelectLayout = (LinearLayout) findViewById(R.id.friendsLabel_select_lyt);
		friendsListLeftText = (TextView) findViewById(R.id.friendsListLeft_tv);
		friendsListRightText = (TextView) findViewById(R.id.friendsListRigth_tv);
		extraText = (TextView) findViewById(R.id.extraText);
		addressLayout = (LinearLayout) findViewById(R.id.addressLabel_select_lyt);
		addressText = (TextView) findViewById(R.id.address1_tv);
		addressDetailText = (TextView) findViewById(R.id.address2_tv);
		invoiceLayout = (LinearLayout) findViewById(R.id.billLabel_select_lyt);
		invoiceTitleText = (TextView) findViewById(R.id.invoiceContent_tv);
		totalPriceText = (TextView) findViewById(R.id.totalPrice_tv);
		greetCardLayout = (LinearLayout) findViewById(R.id.greetLabel_select_lyt);
		greetCardText = (TextView) findViewById(R.id.greetCardName_tv);
		submitButton = (Button) findViewById(R.id.submitButton);
		orderRequest.setParValue(getIntent().getStringExtra("goodsPrice"));
		extraLayout.setVisibility(View.VISIBLE);
		addressId = PrefsHelper.getInstance(mActivity).getString("zjm_addressId");
		area = PrefsHelper.getInstance(mActivity).getString("zjm_area");
		receiverName = PrefsHelper.getInstance(mActivity).getString("receiver");
		addressDetail = PrefsHelper.getInstance(mActivity).getString("zjm_detail");
		receiverPhone = PrefsHelper.getInstance(mActivity).getString("receiver_phone");
	}

	/**
	 * Most branches require non-null data; anything unmatched goes to the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (11 == requestCode) {
			if (mApplication.isLoggedIn()) {
				getIntentBundle();
				initData();
			} else {
				finish();
			}
		} else if (data != null && requestCodeAddress == requestCode) {
			// The address screen sets "mIsNull" when it has no address. In that case only the hint
			// is shown and the current fields are kept.
			if (data.getBooleanExtra("mIsNull", false)) {
				addressText.setText(R.string.hint_noaddress);
				return;
			}
			receiverName = data.getStringExtra("receiver");
			addressId = data.getStringExtra("addressId");
			area = data.getStringExtra("area");
			addressDetail = data.getStringExtra("detail");
			receiverPhone = data.getStringExtra("phoneNo");
			refreshAddressText(0);
		} else if (data != null && requestCodeInvoice == requestCode) {
			String mIsBill = data.getStringExtra("mIsBill");
			// When invoicing, an invoiceTitle of "1" shows the company name; any other value shows
			// "个人". Turning invoicing off blanks the invoice fields on the request.
			if (FormatUtil.isTrue(mIsBill)) {
				isInvoice = true;
				orderRequest.setIsInvoice("1");
				orderRequest.setCompanyName(data.getStringExtra("companyName"));
				orderRequest.setInVoiceTaxNumber(data.getStringExtra("axpayerId"));
				orderRequest.setInvoiceText(data.getStringExtra("invoiceText"));
				orderRequest.setInvoiceAddress(data.getStringExtra("address"));
				orderRequest.setInvoiceTitle(data.getStringExtra("invoiceTitle"));
				if (data.getStringExtra("invoiceTitle").equals("1")) {
					invoiceTitleText.setText(data.getStringExtra("companyName"));
				} else {
					invoiceTitleText.setText("个人");
				}
			} else {
				isInvoice = false;
				orderRequest.setIsInvoice("0");
				orderRequest.setCompanyName("");
				orderRequest.setInvoiceTitle("");
				orderRequest.setInvoiceText("");
				orderRequest.setInvoiceUser("");
				orderRequest.setInvoicePhoneNo("");
				orderRequest.setInvoiceAddress("");
				invoiceTitleText.setText("不开发票");
			}
		} else if (data != null && requestCodeFriends == requestCode) {
			// The returned selection replaces the list outright. A null result makes
			// refreshFriendsText zero the quantity and clear both columns.
			friendsList = (List<MyFriendsEntity>) data.getSerializableExtra("mFriendsListData");
			refreshFriendsText();
		} else if (data != null && requestCodeGreetWeb == requestCode) {
			// Only result code 6 is accepted. A missing card id restores the default label, and an
			// empty message is shown as "无". The branch for requestCodeGreetCard below repeats the
			// same steps.
			if (resultCode == 6) {
				greetMessage = data.getStringExtra("msg");
				greetCardId = data.getStringExtra("cardId");
				if (TextUtils.isEmpty(data.getStringExtra("cardId"))) {
					greetCardId = "";
					greetMessage = getResources().getString(R.string.letday_3);
				}
				if (TextUtils.isEmpty(greetMessage)) {
					greetMessage = "无";
				}
				greetCardText.setText(greetMessage);
			}
		} else if (data != null && requestCodeGreetCard == requestCode) {
			if (resultCode == 6) {
				greetMessage = data.getStringExtra("msg");
				greetCardId = data.getStringExtra("cardId");
				if (TextUtils.isEmpty(data.getStringExtra("cardId"))) {
					greetCardId = "";
					greetMessage = getResources().getString(R.string.letday_3);
				}
				if (TextUtils.isEmpty(greetMessage)) {
					greetMessage = "无";
				}
				greetCardText.setText(greetMessage);
			}
		} else if (data != null && requestCodePay == requestCode) {
			String respCode = data.getExtras().getString("respCode");
			String respDesc = data.getExtras().getString("respDesc");
			// The payment screen reports success as "0000", which differs from the save-order code
			// "00000000". Only on success is the address saved for next time.
			if ("0000".equals(respCode)) {
				// 记录地址信息
				PrefsHelper.getInstance(mActivity).putValue("zjm_addressId", addressId);
				PrefsHelper.getInstance(mActivity).putValue("zjm_area", area);
				PrefsHelper.getInstance(mActivity).putValue("receiver", receiverName);
				PrefsHelper.getInstance(mActivity).putValue("zjm_detail", addressDetail);
				PrefsHelper.getInstance(mActivity).putValue("receiver_phone", receiverPhone);

				Intent i = new Intent(mActivity, Pc_OrderDetailActivity.class);
				i.putExtra("orderId", TextUtils.isEmpty(paidOrderId) ? data.getStringExtra("merchantOrderId") : paidOrderId);
				i.putExtra("isSuccess", data.getBooleanExtra("isSuccess", false));
				startActivity(i);
				finish();
			} else {
				ToastUtil.show(mActivity, respDesc);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Every view wired in initEvents is handled here by view id.
	 */
	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		switch (view.getId()) {
		case R.id.greetLabel_select_lyt:
			// With no card chosen, the card list opens. Otherwise the web editor opens with the
			// message URL-encoded as UTF-8: "hi there" becomes "hi+there".
			if (TextUtils.isEmpty(greetMessage) || TextUtils.isEmpty(greetCardId) || "无".equals(greetMessage)) {
				startActivity(GreetCardsActivity.class, new Bundle(), requestCodeGreetCard);
			} else {
				String encode = "";
				try {
					if (!TextUtils.isEmpty(greetMessage)) {
						encode = URLEncoder.encode(greetMessage, "utf-8");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				Bundle bundle2 = new Bundle();
				bundle2.putString("cardId", greetCardId);
				bundle2.putString("url", BaseApplication.apiBaseUrl + "order/editMsg.action?greetId=" + greetCardId + "&msg=" + encode);
				startActivity(WebXinZiActivity.class, bundle2, requestCodeGreetWeb);
			}
			break;
		case R.id.recalc_lyt:
			refreshTotalPrice();
			break;
		case R.id.submitButton:
			// submitOrder runs only when ClickGuard.isFastDoubleClick returns false.
			if (!ClickGuard.isFastDoubleClick()) {
				submitOrder();
			}
			break;
		case R.id.minus_iv:
			// The bounds 1 and 99 match the quantity dialog's range.
			if (buyCount > 1) {
				buyCount--;
				refreshTotalPrice();
			}
			break;
		case R.id.add_iv:
			if (buyCount < 99) {
				buyCount++;
				refreshTotalPrice();
			}
			break;
		case R.id.buyCount_tv:
			showQuantityDialog();
			break;
		// The radio ids do not match the mode numbers: rb_0 selects mode 1, rb_1 selects mode 2
		// and rb_2 selects mode 0.
		case R.id.rb_0:
			clearFriends();
			switchPayMode(1);
			break;
		case R.id.rb_1:
			clearFriends();
			switchPayMode(2);
			break;
		case R.id.rb_2:
			clearFriends();
			switchPayMode(0);
			break;
		case R.id.friendsLabel_select_lyt:
			// The friend picker receives the current selection and the price. chooseTag "2" is
			// added only in the second friend mode.
			bundle.putString("goodsPrice", goodsPrice);
			bundle.putSerializable("mSelectedFriends", (Serializable) friendsList);
			if (secondModeRadio.isChecked()) {
				bundle.putString("chooseTag", "2");
			}
			startActivity(AddReceiveFriendActivity.class, bundle, requestCodeFriends);
			break;
		case R.id.addressLabel_select_lyt:
			bundle.putBoolean("otherActivity", true);
			// The current address id is passed so the address list can mark it.
			bundle.putString("tmpZjm_addressId", addressId);
			startActivity(Pc_MyAddressListActivity.class, bundle, requestCodeAddress);
			break;
		case R.id.billLabel_select_lyt:
			bundle.putBoolean("isInvoice", isInvoice);
			bundle.putString("invoiceType", getIntent().getStringExtra("invoiceType"));
			startActivity(Pc_AddBillActivity.class, bundle, requestCodeInvoice);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Android calls onActivityResult before onResume, so this step decides which card is shown
		// after any child screen returns. A card is kept only when both the application message
		// and card id are non-empty; otherwise the card resets to "无".
		if (TextUtils.isEmpty(mApplication.getMessage()) || TextUtils.isEmpty(mApplication.getCardId())) {
			greetCardId = "";
			greetMessage = "无";
			greetCardText.setText(greetMessage);
		} else {
			greetCardId = mApplication.getCardId();
			greetMessage = mApplication.getMessage();
			greetCardText.setText(greetMessage);
		}
	}
}
