/*
 * Collects the choices for one goods order (quantity, delivery mode, receiving friends or the
 * user's own address, greeting card and invoice) and posts them as a single SaveOrderReqEntity.
 * getIntentBundle fills the request and the local fields from the launching intent and from saved
 * preferences. initViews binds the widgets and adds fields that depend on the order type. initData
 * draws the first state and sends the user to login if needed, and initEvents routes every click
 * to onClick. The deliveryType field decides which sections are shown and how submitOrder builds
 * the receiver list. Child screens report back through onActivityResult, which updates the shared
 * fields, and static accessors let outside helper listeners read and refresh that state.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;
import cn.com.lordavo.pinweicn.entity.SaveOrderReqEntity;
import cn.com.lordavo.pinweicn.entity.SaveOrderUserReqEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.RequestParams;
import unnamed.ToastUtil;
import unnamed.StringUtil;
import unnamed.ConfigManager;
import unnamed.NetworkUtils;
import unnamed.Constants;
import unnamed.InvoiceContentItemListener;
import unnamed.QuantityItemListener;
import unnamed.SaveOrderResponseHandler;

/**
 * Implements BaseActivity's layout, intent, view, data and event hooks and acts as the click
 * listener for every view registered in initEvents.
 */
public class ConfirmPaymentActivity extends BaseActivity {

	LinearLayout priceLayout;
	ImageView goodsImage;
	TextView goodsNameText;
	TextView goodsPriceText;
	TextView quantityLabel;
	LinearLayout friendsLayout;
	LinearLayout selfLayout;
	TextView quantityCountText;
	TextView quantityValueText;
	ImageView minusButton;
	ImageView plusButton;
	LinearLayout cardLayout;
	LinearLayout modeLayout1;
	LinearLayout modeLayout2;
	LinearLayout modeLayout3;
	RadioButton modeRadio1;
	RadioButton modeRadio2;
	RadioButton modeRadio3;
	LinearLayout receiverLayout;
	TextView receiverText;
	LinearLayout addressLayout;
	TextView addressLabel;
	TextView addressText;
	RadioButton invoiceYesRadio;
	RadioButton invoiceNoRadio;
	RadioButton personalRadio;
	RadioButton companyRadio;
	LinearLayout invoiceOptionsLayout;
	LinearLayout invoiceDetailLayout;
	LinearLayout companyLayout;
	LinearLayout invoiceContentLayout;
	LinearLayout invoiceAddressLayout;
	TextView companyNameText;
	RelativeLayout billRow;
	public TextView invoiceContentText;
	TextView invoiceAddressText;
	TextView totalPriceText;
	LinearLayout greetCardLayout;
	TextView greetText;
	Button submitButton;

	/**
	 * Delivery mode is one of 0, 1 or 2. Mode 0 uses the user's own receiver and address, while
	 * modes 1 and 2 send to the selected friends. It is written only by setDeliveryType and read
	 * by refreshQuantityAndTotal, setInvoiceEnabled and submitOrder.
	 */
	private int deliveryType;

	/**
	 * The greeting card fields come from MessageActivity's result. The message defaults to the
	 * confirm_payment_no string, and submitOrder attaches the greeting only in mode 1.
	 */
	private String greetCardId = "";
	private String greetCardName = "";
	private String greetMsg = "";

	/**
	 * 提交请求对象
	 */
	public SaveOrderReqEntity orderRequest = null;
	String goodsPicUrl = "";// 商品图片url
	/**
	 * The plus and minus buttons keep this between 1 and 99, and refreshQuantityAndTotal raises
	 * anything below 1 to 1. In friend modes refreshFriendsSummary overwrites it with the sum of
	 * the friends' buy counts.
	 */
	public int quantity = 1;// 购买数量
	private String addressId = "";// 收货地址id
	private String area = "";// 区域
	private String detail = "";// 详细信息
	private String receiver = "";// 收货人
	/**
	 * Receivers for modes 1 and 2. Each mode switch clears the list, and the friend picker's
	 * result replaces it.
	 */
	private List<MyFriendsEntity> friends = new ArrayList<MyFriendsEntity>();// 朋友圈
	private String goodsName = "";
	private String goodsPrice = "";
	private String orderType;
	private String cardType;
	/**
	 * Split from the invoiceType extra, or empty when that extra is missing. The first entry is
	 * shown by default, and the picker dialog opens only when there is more than one entry.
	 */
	private String[] invoiceTypes;

	/**
	 * Request codes that tell onActivityResult which child screen answered. Code 11 is used
	 * separately for the login screen.
	 */
	private final int requestAddress = 100;
	private final int requestInvoiceAddress = 101;
	private final int requestBill = 102;
	private final int requestFriends = 103;
	private final int requestGreet = 104;
	private final int requestPay = 521;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_confirm_payment;
	}

	/**
	 * Rebuilds all order state from scratch. onActivityResult calls it again after login, which
	 * discards anything chosen before.
	 */
	@Override
	protected void getIntentBundle() {
		// 预先选中的好友
		friends = new ArrayList<MyFriendsEntity>();
		if (BaseApplication.myFriends != null) {
			friends.add(BaseApplication.myFriends);
		}
		// A new request starts with order type "01" and no invoice. initViews changes the order
		// type to "2" when the orderType extra is "2".
		orderRequest = new SaveOrderReqEntity();
		orderRequest.setMerchantId(getIntent().getStringExtra("merchantId"));
		orderRequest.setGoodsCode(getIntent().getStringExtra("goodsCode"));
		orderRequest.setOrderType("01");
		orderRequest.setCardTempletId(getIntent().getStringExtra(
				"cardTempletId"));
		orderRequest.setOrderSourc(getIntent().getStringExtra("orderSourc"));
		orderRequest.setUserId(mApplication.getUserId());
		orderRequest.setPhoneNumber(mApplication.getPhoneNumber());
		orderRequest.setIsInvoice("0");
		goodsPicUrl = getIntent().getStringExtra("goodsPic");
		goodsName = getIntent().getStringExtra("goodsName");
		goodsPrice = getIntent().getStringExtra("goodsPrice");
		orderType = getIntent().getStringExtra("orderType");
		cardType = getIntent().getStringExtra("yinpaioType");
		String tmpInvoiceTypes = getIntent().getStringExtra("invoiceType");
		if (!TextUtils.isEmpty(tmpInvoiceTypes)) {
			// Invoice content options arrive as one string joined by Constants.SEPARATOR.
			invoiceTypes = tmpInvoiceTypes.split(Constants.SEPARATOR);
		} else {
			invoiceTypes = new String[0];
		}
		greetMsg = getResources().getString(R.string.confirm_payment_no);
		greetCardId = "";
		greetCardName = "";
		// These are the same preference keys that onActivityResult writes after a successful
		// payment, so the last used address is prefilled.
		addressId = ConfigManager.getInstance(mActivity).getString(
				"zjm_addressId");
		area = ConfigManager.getInstance(mActivity).getString(
				"zjm_area");
		receiver = ConfigManager.getInstance(mActivity).getString(
				"receiver");
		detail = ConfigManager.getInstance(mActivity).getString(
				"zjm_detail");
		// When no receiver was saved, the logged-in user's name is used.
		if (TextUtils.isEmpty(receiver)) {
			receiver = mApplication.getUserName();
		}
	}

	/**
	 * Expects the orderType extra to be present, and the yinpaioType extra too when orderType is
	 * "2", because equals is called on both.
	 */
	@Override
	protected void initViews() {
		priceLayout = (LinearLayout) findViewById(R.id.price_layout);
		goodsImage = (ImageView) findViewById(R.id.goods_image);
		goodsNameText = (TextView) findViewById(R.id.goods_name);
		goodsPriceText = (TextView) findViewById(R.id.goods_price);
		quantityLabel = (TextView) findViewById(R.id.tv_quantityLabel);
		friendsLayout = (LinearLayout) findViewById(R.id.delivery_layout1);
		selfLayout = (LinearLayout) findViewById(R.id.delivery_layout3);
		quantityCountText = (TextView) findViewById(R.id.tv_quantityCount);
		quantityValueText = (TextView) findViewById(R.id.tv_quantityValue);
		minusButton = (ImageView) findViewById(R.id.ib_minus);
		plusButton = (ImageView) findViewById(R.id.ib_plus);
		cardLayout = (LinearLayout) findViewById(R.id.card_layout);
		modeLayout1 = (LinearLayout) findViewById(R.id.mode_layout1);
		modeLayout2 = (LinearLayout) findViewById(R.id.mode_layout2);
		modeLayout3 = (LinearLayout) findViewById(R.id.mode_layout3);
		modeRadio1 = (RadioButton) findViewById(R.id.radio_mode1);
		modeRadio2 = (RadioButton) findViewById(R.id.radio_mode2);
		modeRadio3 = (RadioButton) findViewById(R.id.radio_mode3);
		receiverLayout = (LinearLayout) findViewById(R.id.receiver_layout);
		receiverText = (TextView) findViewById(R.id.tv_receiver);
		addressLayout = (LinearLayout) findViewById(R.id.address_layout);
		addressText = (TextView) findViewById(R.id.tv_add_address);
		addressLabel = (TextView) findViewById(R.id.tv_address_label);
		invoiceYesRadio = (RadioButton) findViewById(R.id.radio_invoice_yes);
		personalRadio = (RadioButton) findViewById(R.id.radio_invoice_personal);
		invoiceNoRadio = (RadioButton) findViewById(R.id.radio_invoice_no);
		companyRadio = (RadioButton) findViewById(R.id.radio_invoice_company);
		invoiceOptionsLayout = (LinearLayout) findViewById(R.id.invoice_options_layout);
		invoiceDetailLayout = (LinearLayout) findViewById(R.id.invoice_detail_layout);
		companyLayout = (LinearLayout) findViewById(R.id.company_layout);
		invoiceContentLayout = (LinearLayout) findViewById(R.id.invoice_content_layout);
		invoiceAddressLayout = (LinearLayout) findViewById(R.id.invoice_address_layout);
		companyNameText = (TextView) findViewById(R.id.company_name);
		billRow = (RelativeLayout) findViewById(R.id.rl_tai);
		invoiceContentText = (TextView) findViewById(R.id.tv_invoice_content);
		invoiceAddressText = (TextView) findViewById(R.id.tv_invoice_address);
		totalPriceText = (TextView) findViewById(R.id.tv_totalPrice);
		greetCardLayout = (LinearLayout) findViewById(R.id.tv_greet_card);
		greetText = (TextView) findViewById(R.id.tv_greet);
		submitButton = (Button) findViewById(R.id.btn_submit);

		// orderType为2时需要另加字段
		if (orderType.equals("2")) {
			// For order type "2" the goods price is sent both as the par value and as the goods
			// price.
			orderRequest.setCardPic(getIntent().getStringExtra("ypheadpic"));
			orderRequest.setIssuer(getIntent().getStringExtra("Name"));
			orderRequest.setParValue(getIntent().getStringExtra("goodsPrice"));
			orderRequest.setSignature(getIntent().getStringExtra("Sign"));
			orderRequest.setGoodsPrice(getIntent().getStringExtra("goodsPrice"));
			orderRequest.setOrderType("2");
			// Card type "1" hides delivery mode 2 and card type "2" hides the whole card section.
			// Mode 0 and setInvoiceEnabled also treat card type "1" specially.
			if (cardType.equals("1")) {
				modeLayout2.setVisibility(View.GONE);
			} else if (cardType.equals("2")) {
				cardLayout.setVisibility(View.GONE);
			}
		} else if (orderType.equals("0")) {
			orderRequest.setParValue(getIntent().getStringExtra("goodsPrice"));
			cardLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The order of calls matters. setDeliveryType(1) makes the invoice address row visible, and
	 * the following setInvoiceEnabled(false) hides it again because no invoice is the default.
	 */
	@Override
	protected void initData() {
		mHeaderTv.setText("确认付款");
		goodsNameText.setText(goodsName);
		goodsPriceText.setText(getString(R.string.rmb) + StringUtil.formatPrice(goodsPrice));
		quantityValueText.setText(String.valueOf(quantity));
		if (!TextUtils.isEmpty(goodsPicUrl)) {
			imageLoader.displayImage(BaseApplication.imageBaseUrl + goodsPicUrl,
					goodsImage);
		}
		if (invoiceTypes.length > 0) {
			invoiceContentText.setText(invoiceTypes[0]);
		}
		greetText.setText(greetMsg);

		setDeliveryType(1);
		setInvoiceEnabled(false);

		// With fewer than two invoice types the drop-down arrow is removed, matching
		// showInvoiceContentDialog, which opens only for more than one type.
		if (invoiceTypes.length < 2) {
			invoiceContentText.setCompoundDrawables(null, null, null, null);
		}

		// Login uses request code 11. When it returns, onActivityResult either reruns setup or
		// finishes this screen.
		if (!mApplication.isLoggedIn()) {
			startActivity(UserLoginActivity.class, null, 11);
		}

	}

	@Override
	protected void initEvents() {
		priceLayout.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		modeLayout1.setOnClickListener(this);
		modeLayout2.setOnClickListener(this);
		modeLayout3.setOnClickListener(this);
		modeRadio1.setOnClickListener(this);
		modeRadio2.setOnClickListener(this);
		modeRadio3.setOnClickListener(this);
		receiverLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		quantityValueText.setOnClickListener(this);
		invoiceYesRadio.setOnClickListener(this);
		personalRadio.setOnClickListener(this);
		invoiceNoRadio.setOnClickListener(this);
		companyRadio.setOnClickListener(this);
		invoiceContentLayout.setOnClickListener(this);
		invoiceAddressLayout.setOnClickListener(this);
		billRow.setOnClickListener(this);
		greetCardLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	//商品数量数组
	String[] quantityItems = new String[99];

	/**
	 * 所有点击事件都会回调此方法
	 */
	@Override
	public void onClick(View v) {
		// One bundle shared by the cases that open child screens. The other cases ignore it.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.tv_quantityValue:
			showQuantityDialog();
			break;
		case R.id.ib_plus:
			// The cap of 99 matches the 99 entries offered by showQuantityDialog.
			if (quantity < 99) {
				quantity++;// 最大数量为99件
				refreshQuantityAndTotal();
			}
			break;
		case R.id.ib_minus:
			if (quantity > 1) {// 最少为1件
				quantity--;
				refreshQuantityAndTotal();
			}
			break;
		case R.id.price_layout:
			refreshQuantityAndTotal();
			break;
		// Each mode change clears the friends first, so counts from an earlier friend list do not
		// carry over. setDeliveryType then recomputes the quantity: mode 0 sets it to 1, and a
		// friend mode with an empty list also gives 1.
		case R.id.mode_layout1:
		case R.id.radio_mode1:
			clearFriends();
			setDeliveryType(1);
			break;
		case R.id.mode_layout2:
		case R.id.radio_mode2:
			clearFriends();
			setDeliveryType(2);
			break;
		case R.id.mode_layout3:
		case R.id.radio_mode3:
			clearFriends();
			setDeliveryType(0);
			break;
		// Passes the current selection and price to the friend picker, and chooseTag "2" only in
		// mode 2. In mode 0 this row is hidden and has no listener.
		case R.id.receiver_layout:
			bundle.putString("goodsPrice", goodsPrice);
			bundle.putSerializable("mSelectedFriends", (Serializable) friends);
			if (modeRadio2.isChecked())
				bundle.putString("chooseTag", "2");
			startActivity(AddReceiveFriendActivity.class, bundle, requestFriends);
			break;
		// Passes the current address id to the address list. Its result comes back under
		// requestAddress.
		case R.id.address_layout:
			bundle.putBoolean("otherActivity", true);
			bundle.putString("tmpZjm_addressId", addressId);
			startActivity(Pc_MyAddressListActivity.class, bundle, requestAddress);
			break;
		// Both radios share this case, which reads the yes radio's state after the click.
		case R.id.radio_invoice_yes:
		case R.id.radio_invoice_no:
			boolean wantInvoice = invoiceYesRadio.isChecked();
			setInvoiceEnabled(wantInvoice);
			break;
		case R.id.radio_invoice_personal:
		case R.id.radio_invoice_company:
			companyLayout
					.setVisibility(personalRadio.isChecked() ? View.GONE
							: View.VISIBLE);
			break;
		case R.id.invoice_content_layout:
			showInvoiceContentDialog();
			break;
		// Uses the same address list as the delivery address. updateAddressView writes the result
		// into both address texts.
		case R.id.invoice_address_layout:
			bundle.putBoolean("otherActivity", true);
			bundle.putString("tmpZjm_addressId", addressId);
			startActivity(Pc_MyAddressListActivity.class, bundle, requestInvoiceAddress);
			break;
		// The bill list returns a company name for the company invoice title.
		case R.id.rl_tai:
			bundle.putBoolean("otherActivity", true);
			startActivity(Pc_MyBillListActivity.class, bundle, requestBill);
			break;
		// The previous greeting is passed back only when message, card id and card name are all
		// non-empty. The message is left out when it is the "无" placeholder that onActivityResult
		// puts in for an empty message.
		case R.id.tv_greet_card:
			if (!TextUtils.isEmpty(greetMsg) && !TextUtils.isEmpty(greetCardId)
					&& !TextUtils.isEmpty(greetCardName)) {
				if (!greetMsg.equals("无")) {
					bundle.putString("msg", greetMsg);
				}
				bundle.putString("cardId", greetCardId);
				bundle.putString("cardName", greetCardName);
			}
			startActivity(MessageActivity.class, bundle, requestGreet);
			break;
		case R.id.btn_submit:
			// Submits only when NetworkUtils does not report the network as unavailable.
			if (!NetworkUtils.isUnavailable()) {
				submitOrder();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 更新地址等的显示内容
	 */
	private void updateAddressView(int deliveryType) {
		// If area, detail or receiver is empty, clearIncompleteAddress wipes all four address
		// fields and a prompt is shown. Mode 0's prompt is the exact text submitOrder checks for.
		// Otherwise both address texts show the receiver, then area plus detail, and mode 0 adds
		// the user's formatted phone.
		if (clearIncompleteAddress()) {
			switch (deliveryType) {
			case 0:
				addressText.setText("请选择收货人");
				break;
			default:
				addressText.setText(R.string.please_select_invoice_address);
				break;
			}
		} else {
			addressText.setText(receiver + "\n" + area + detail);
			invoiceAddressText.setText(receiver + "\n" + area + detail);
			switch (deliveryType) {
			case 0:
				if (!TextUtils.isEmpty(receiver)) {
					addressText.setText(receiver + "\t"
							+ StringUtil.formatPhone(mApplication.getPhoneNumber()) + "\n" + area + detail);
					receiverText.setText(receiver + "\t"
							+ StringUtil.formatPhone(mApplication.getPhoneNumber()));
				}
				break;
			}
		}
	}

	/**
	 * Static forwarder that lets helper classes outside this activity launch screens through its
	 * startActivity(Class, Bundle, int).
	 */
	public static void startActivityFrom(ConfirmPaymentActivity confirmPaymentActivity,
			Class c, Bundle bundle, int requestCode) {
		confirmPaymentActivity.startActivity(c, bundle, requestCode);
	}

	/**
	 * Returns true after clearing addressId, area, detail and receiver whenever any of area,
	 * detail or receiver is empty. For example, area "A", detail "" and receiver "R" become all
	 * empty, and the method returns true.
	 */
	private boolean clearIncompleteAddress() {
		boolean isNull = false;
		if (TextUtils.isEmpty(area) || TextUtils.isEmpty(detail)
				|| TextUtils.isEmpty(receiver)) {
			addressId = "";
			area = "";
			detail = "";
			receiver = "";
			isNull = true;
		}
		return isNull;
	}

	/**
	 * Exposes the invoice content options to helper classes outside this activity.
	 */
	public static String[] getInvoiceTypes(ConfirmPaymentActivity confirmPaymentActivity) {
		return confirmPaymentActivity.invoiceTypes;
	}

	/**
	 * Keeps the two radios, the invoice sections and the request's isInvoice flag ("1" or "0") in
	 * step. The company section is shown only when an invoice is wanted and personal is not
	 * checked.
	 */
	private void setInvoiceEnabled(boolean want) {
		invoiceYesRadio.setChecked(want);
		invoiceNoRadio.setChecked(!want);
		invoiceDetailLayout.setVisibility(want ? View.VISIBLE : View.GONE);
		invoiceOptionsLayout.setVisibility(want ? View.VISIBLE : View.GONE);
		companyLayout.setVisibility(View.GONE);
		invoiceContentLayout.setVisibility(want ? View.VISIBLE : View.GONE);
		orderRequest.setIsInvoice(want ? "1" : "0");
		companyLayout
				.setVisibility(want && !personalRadio.isChecked() ? View.VISIBLE
						: View.GONE);
		// The invoice address row is shown when an invoice is wanted in modes 1 and 2. In mode 0
		// it is shown only for order type "2" with card type "1", the case in which
		// setDeliveryType hides the delivery address row.
		if (deliveryType != 0 && want) {
			invoiceAddressLayout.setVisibility(View.VISIBLE);
		} else {
			invoiceAddressLayout.setVisibility(View.GONE);
			if (orderType.equals("2") && cardType.equals("1") && want) {
				invoiceAddressLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	private void clearFriends() {
		if (friends != null) {
			friends.clear();
		}
	}

	/**
	 * 设置配送方式并刷新相关视图
	 */
	private void setDeliveryType(int deliveryType) {
		this.deliveryType = deliveryType;
		switch (deliveryType) {
		case 1:
			modeRadio1.setChecked(true);
			modeRadio2.setChecked(false);
			modeRadio3.setChecked(false);

			modeRadio1.setTextColor(getResources().getColor(R.color.blue_master));
			modeRadio2.setTextColor(getResources().getColor(
					R.color.gray_text));
			modeRadio3.setTextColor(getResources().getColor(
					R.color.gray_text));
			receiverText.setHint(R.string.pc_confirmpayment_receiver_hint);
			break;
		case 2:
			modeRadio1.setChecked(false);
			modeRadio2.setChecked(true);
			modeRadio3.setChecked(false);
			modeRadio1.setTextColor(getResources().getColor(
					R.color.gray_text));
			modeRadio2.setTextColor(getResources().getColor(R.color.blue_master));
			modeRadio3.setTextColor(getResources().getColor(
					R.color.gray_text));
			receiverText.setHint(R.string.pc_confirmpayment_alert);
			break;
		default:
			modeRadio1.setChecked(false);
			modeRadio2.setChecked(false);
			modeRadio3.setChecked(true);
			modeRadio1.setTextColor(getResources().getColor(
					R.color.gray_text));
			modeRadio2.setTextColor(getResources().getColor(
					R.color.gray_text));
			modeRadio3.setTextColor(getResources().getColor(R.color.blue_master));
			receiverText.setHint(R.string.pc_confirmpayment_alert);
			break;
		}
		switch (deliveryType) {
		// Own delivery: the receiver row is hidden and unclickable, the address row is shown, the
		// greeting is hidden and the quantity goes back to 1.
		case 0:
			receiverText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			receiverLayout.setOnClickListener(null);
			addressLayout.setVisibility(View.VISIBLE);
			greetCardLayout.setVisibility(View.GONE);
			receiverLayout.setVisibility(View.GONE);
			addressLabel.setText("收货人");
			invoiceAddressLayout.setVisibility(View.GONE);
			// Order type "2" with card type "1" has no delivery address row in mode 0.
			if (orderType.equals("2") && cardType.equals("1")) {
				addressLayout.setVisibility(View.GONE);
			}
			receiverText.setText(receiver + "\t"
					+ StringUtil.formatPhone(mApplication.getPhoneNumber()));// 自己的其他信息
			quantity = 1;
			break;
		default:
			// Friend modes: the receiver row shows an arrow and opens the picker, and the greeting
			// card is offered only in mode 1. The quantity is recomputed from the friends list.
			receiverText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.arrow_right1, 0);// 右侧显示三角
			receiverLayout.setOnClickListener(this);
			addressLayout.setVisibility(View.GONE);
			if (2 == deliveryType) {
				greetCardLayout.setVisibility(View.GONE);
			} else {
				greetCardLayout.setVisibility(View.VISIBLE);
			}
			receiverLayout.setVisibility(View.VISIBLE);
			addressLabel.setText("地址");
			invoiceAddressLayout.setVisibility(View.VISIBLE);
			refreshFriendsSummary();
			break;
		}
		// Whatever the mode, the invoice address row stays hidden while no invoice is chosen.
		if (invoiceNoRadio.isChecked()) {
			invoiceAddressLayout.setVisibility(View.GONE);
		}
		updateAddressView(deliveryType);
		refreshQuantityAndTotal();
	}

	/**
	 * 刷新数量与总价
	 */
	public static void refreshTotalFor(ConfirmPaymentActivity confirmPaymentActivity) {
		confirmPaymentActivity.refreshQuantityAndTotal();
	}

	/**
	 * Returns the activity's own list object, so changes made by a caller affect what submitOrder
	 * sends.
	 */
	public static List getFriends(ConfirmPaymentActivity confirmPaymentActivity) {
		return confirmPaymentActivity.friends;
	}

	/**
	 * Sets quantity to the sum of the friends' buy counts and lists one friend per line. For
	 * example, counts "2" and "3" give quantity 5 and two lines ending "数量2" and "数量3". A null or
	 * empty list gives quantity 1 and empty text. Each buyCount must parse as an int, otherwise
	 * parseInt throws.
	 */
	private void refreshFriendsSummary() {
		if (friends != null) {
			if (friends.size() < 1) {
				quantity = 1;
				receiverText.setText("");
			} else {
				StringBuilder stringBuilder = new StringBuilder();
				int size = friends.size();
				quantity = 0;
				for (int i = 0; i < size; i++) {
					int buyCount = Integer.parseInt(friends.get(i)
							.getBuyCount());
					quantity += buyCount;
					stringBuilder.append(friends.get(i).getFriname()).append(
							"  数量").append(buyCount);
					if (i < size - 1) {
						stringBuilder.append("\n");
					}
				}
				receiverText.setText(stringBuilder);
			}

			refreshQuantityAndTotal();
		} else {
			quantity = 1;
			receiverText.setText("");
			refreshQuantityAndTotal();
		}
	}

	public static int getDeliveryType(ConfirmPaymentActivity confirmPaymentActivity) {
		return confirmPaymentActivity.deliveryType;
	}

	/**
	 * The picked item is handled by InvoiceContentItemListener, which is given this activity.
	 */
	private void showInvoiceContentDialog() {
		if (invoiceTypes.length > 1) {
			new AlertDialog.Builder(mActivity).setTitle("发票内容")
					.setItems(invoiceTypes, new InvoiceContentItemListener(this)).show();
		}
	}

	public static Activity getActivity(ConfirmPaymentActivity confirmPaymentActivity) {
		return confirmPaymentActivity.mActivity;
	}

	/**
	 * Fills the 99 entries so that index i holds the text of i + 1, giving the choices 1 to 99.
	 * The listener is given this activity.
	 */
	private void showQuantityDialog() {
		for (int i = 0; i < quantityItems.length; i++) {
			quantityItems[i] = String.valueOf(i + 1);
		}
		new AlertDialog.Builder(mActivity).setTitle("购买数量")
				.setItems(quantityItems, new QuantityItemListener(this)).show();

	}

	/**
	 * Also switches between the quantity panel for friend modes and the one for own delivery, and
	 * writes the quantity to all three quantity views.
	 */
	private void refreshQuantityAndTotal() {
		if (quantity < 1)
			quantity = 1;
		switch (deliveryType) {
		case 0:
			friendsLayout.setVisibility(View.GONE);
			selfLayout.setVisibility(View.VISIBLE);
			break;
		default:
			friendsLayout.setVisibility(View.VISIBLE);
			selfLayout.setVisibility(View.GONE);
			break;
		}
		quantityValueText.setText(String.valueOf(quantity));
		quantityLabel.setText(String.valueOf(quantity));
		quantityCountText.setText(String.valueOf(quantity));
		// The total is quantity times goodsPrice as an integer. For example, 3 × "1500" gives
		// 4500, formatted by StringUtil.formatPrice. A price that is not an integer, such as
		// "15.00" or null, makes parseInt throw, and the total shows 0.
		int total = 0;
		try {
			int price = Integer.parseInt(goodsPrice);
			total = quantity * price;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		totalPriceText.setText(getString(R.string.rmb) + StringUtil.formatPrice(String.valueOf(total)));
	}

	/**
	 * Cleared on each submit. The payment-result branch uses it when it is not empty, and
	 * otherwise uses the merchantOrderId extra.
	 */
	private String orderId = "";

	/**
	 * Builds the receiver list for the current mode, checks the input, then fills the invoice
	 * fields and posts. Each failed check shows a toast and returns before any request is sent.
	 */
	private void submitOrder() {
		orderId = "";
		List<SaveOrderUserReqEntity> list = new ArrayList<SaveOrderUserReqEntity>();
		switch (deliveryType) {
		case 0:
			// Own delivery is refused only while the address text still shows the mode 0 prompt
			// and the order type is "0". One entry carries the user's address, receiver, phone and
			// quantity.
			if ("请选择收货人"
					.equals(addressText.getText().toString())
					&& orderType.equals("0")) {
				ToastUtil.showRes(mActivity,
						R.string.pc_confirmpayment_alert);
				return;
			}
			orderRequest.setSendFlag("0");
			list.clear();
			SaveOrderUserReqEntity userEntity = new SaveOrderUserReqEntity();
			userEntity.setReceiveAddress(area + "\t" + detail);
			userEntity.setReceiver(receiver);
			userEntity.setReceivePhone(mApplication.getPhoneNumber());
			userEntity.setBuyCount(quantity + "");
			list.add(userEntity);
			orderRequest.setList(list);
			break;
		default:
			// The send flag is the mode number as text. At least one friend is required, and each
			// friend becomes one entry with their own id, name, phone and buy count and a blank
			// address.
			orderRequest.setSendFlag(String.valueOf(deliveryType));
			// 添加朋友圈
			if (friends == null || friends.size() < 1) {
				switch (deliveryType) {
				case 1:
					ToastUtil.showRes(mActivity, R.string.pc_confirmpayment_receiver_hint);
					break;
				case 2:
					ToastUtil.showRes(mActivity, R.string.pc_confirmpayment_alert);
					break;
				}
				return;
			} else {
				for (MyFriendsEntity friend : friends) {
					userEntity = new SaveOrderUserReqEntity();
					userEntity.setFriId(friend.getFriId());
					userEntity.setReceiveAddress("");// 地址置空
					userEntity.setReceiver(friend.getFriname());
					userEntity.setReceivePhone(friend.getFriPhoneNo());
					userEntity.setBuyCount(friend.getBuyCount());
					list.add(userEntity);
				}
				orderRequest.setList(list);
				// The greeting is attached only in mode 1, when the label is not the "no greeting"
				// string and a card id exists. Both values are cleared first on the reused request.
				orderRequest.setGreetCardId(null);
				orderRequest.setMsg(null);
				if (1 == deliveryType && !getResources().getString(R.string.confirm_payment_no).equals(greetText.getText().toString())) {// 添加贺卡信息
					if (!TextUtils.isEmpty(greetCardId)) {
						orderRequest.setGreetCardId(greetCardId);
						orderRequest.setMsg(greetMsg);
					}
				}
				break;
			}
		}
		// The checks run in order: a company name when the title is company, then a non-empty
		// invoice content, then an invoice address. In mode 0 the address is checked only for
		// order type "2" with card type "1", the only mode 0 case in which its row is shown.
		if (invoiceYesRadio.isChecked()) {// 需要发票
			orderRequest.setIsInvoice("1");
			if (companyRadio.isChecked()
					&& TextUtils.isEmpty(companyNameText.getText().toString()
							.trim())) {
				ToastUtil.showRes(mActivity, R.string.please_input_company_name);
				return;
			}
			if (TextUtils.isEmpty(invoiceContentText.getText().toString())) {
				ToastUtil.show(mActivity, "请选择发票内容！");
				return;
			}
			String noInvoiceAddress = getResources().getString(
					R.string.please_select_invoice_address);
			switch (deliveryType) {
			case 0:
				if (orderType.equals("2") && cardType.equals("1")
						&& noInvoiceAddress.equals(invoiceAddressText.getText().toString())) {
					ToastUtil.showRes(mActivity, R.string.please_select_invoice_address);
					return;
				}
				break;
			default:
				if (noInvoiceAddress.equals(invoiceAddressText.getText().toString())) {
					ToastUtil.showRes(mActivity, R.string.please_select_invoice_address);
					return;
				}
				break;
			}
			// The invoice address reuses the shared area and detail fields, joined by two tabs.
			// The title is "0" for personal and "1" for company.
			orderRequest.setInvoiceAddress(area + "\t\t" + detail);
			if (personalRadio.isChecked()) {
				orderRequest.setInvoiceTitle("0");
				orderRequest.setCompanyName("");
			} else {
				orderRequest.setInvoiceTitle("1");
				orderRequest.setCompanyName(companyNameText.getText()
						.toString().trim());
			}
			orderRequest.setInvoiceText(invoiceContentText.getText().toString());
			orderRequest.setInvoiceUser(receiver);
			orderRequest.setInvoicePhoneNo(mApplication.getPhoneNumber());
		} else {
			// Every invoice field is blanked because the same request object is reused across
			// submits.
			orderRequest.setIsInvoice("0");
			orderRequest.setCompanyName("");
			orderRequest.setInvoiceTitle("");
			orderRequest.setInvoiceText("");
			orderRequest.setInvoiceUser("");
			orderRequest.setInvoicePhoneNo("");
			orderRequest.setInvoiceAddress("");
		}
		orderRequest.setOrderWay("01");
		// The response is handled by SaveOrderResponseHandler, which is given this activity.
		mClient.request(mActivity, "order/saveOrder.action",
				RequestParams.fromEntity(orderRequest), new SaveOrderResponseHandler(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After login the three setup methods run again, rebuilding state and views. If the user
		// is still not logged in, the screen closes.
		if (11 == requestCode) {
			if (mApplication.isLoggedIn()) {
				getIntentBundle();
				initViews();
				initData();
			} else {
				finish();
			}
		} else if (data != null && (requestAddress == requestCode || requestInvoiceAddress == requestCode)) {
			// Address results carry mIsNull = false when an address was chosen. The fields are
			// shared by delivery and invoice addresses. The delivery-address request refreshes as
			// mode 0, which adds the phone, and the invoice request refreshes as mode 1.
			boolean isNull = data.getBooleanExtra("mIsNull", false);
			if (!isNull) {
				receiver = data.getStringExtra("receiver");
				addressId = data.getStringExtra("addressId");
				area = data.getStringExtra("area");
				detail = data.getStringExtra("detail");
				if(requestAddress == requestCode){
					updateAddressView(0);
				}else{
					updateAddressView(1);
				}
			} else {
				// No address was chosen, so only the prompt texts are reset and the address fields
				// keep their values.
				if(requestAddress == requestCode){
					addressText.setText(R.string.please_select_address);
				}else{
					addressText.setText(R.string.please_select_invoice_address);
					invoiceAddressText.setText("请选择发票邮寄地址");
				}
			}
		} else if (data != null && requestFriends == requestCode) {
			// Replaces the list, then recomputes the quantity and summary from the friends' buy
			// counts.
			friends = (List<MyFriendsEntity>) data.getSerializableExtra("mFriendsListData");
			refreshFriendsSummary();
		} else if (data != null && requestBill == requestCode) {
			companyNameText.setText(data.getStringExtra("companyName"));
		} else if (data != null && requestGreet == requestCode) {
			// An empty card id resets all three greeting fields to the defaults. An empty message
			// becomes "无", which onClick then leaves out when reopening the editor.
			greetMsg = data.getStringExtra("msg");
			greetCardId = data.getStringExtra("cardId");
			greetCardName = data.getStringExtra("cardName");

			if (TextUtils.isEmpty(data.getStringExtra("cardId"))) {
				greetCardId = "";
				greetCardName = "";
				greetMsg = getResources().getString(R.string.confirm_payment_no);
			}

			if(TextUtils.isEmpty(greetMsg)){
				greetMsg = "无";
			}
			
			greetText.setText(greetMsg);
		} else if (data != null && requestPay == requestCode) {
			String respCode = data.getExtras().getString("respCode");
			String respDesc = data.getExtras().getString("respDesc");
			// Only respCode "0000" takes this path. It saves the address under the keys
			// getIntentBundle reads, opens the order detail screen with the order id and the
			// isSuccess flag, and finishes. Any other code shows respDesc.
			if ("0000".equals(respCode)) {
				ConfigManager.getInstance(mActivity).putString("zjm_addressId",
						addressId);
				ConfigManager.getInstance(mActivity).putString("zjm_area",
						area);
				ConfigManager.getInstance(mActivity).putString("receiver",
						receiver);
				ConfigManager.getInstance(mActivity).putString("zjm_detail",
						detail);
				Intent mIntent = new Intent(mActivity,
						Pc_OrderDetailActivity.class);
				String expId = TextUtils.isEmpty(orderId) ? data
						.getStringExtra("merchantOrderId") : orderId;
				mIntent.putExtra("orderId", expId);
				//支付成功跳入我的订单详情
				mIntent.putExtra("isSuccess", data.getBooleanExtra("isSuccess", false));
				startActivity(mIntent);
				finish();
			} else {
				ToastUtil.show(mActivity, respDesc);
			}
		} else {
			// Results with no data, or with an unknown request code, go to BaseActivity.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
