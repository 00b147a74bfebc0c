/*
 * Lets the user settle an order with one of three payment radios, a voucher, the account balance
 * or a mix of these. It then submits the choice to the server and sends the outcome to a result
 * page or back to the caller. The isAgainPay extra sets the mode. With "1", the price comes from
 * realPay, and balance and voucher come from the intent at submit time. With "2", the screen
 * offers voucher and balance and recomputes the amount due as they change. The listener, handler
 * and thread classes call back into the activity through the static bridge methods at the end, and
 * payment outcomes return through onActivityResult or the static payResult string read in
 * onResume.
 */
package cn.com.lordavo.pinweicn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.common.view.SecurityPasswordEditText;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.plugin.unionpay.activity.LoadingActivity;

import unnamed.CancelPasswordSetupListener;
import unnamed.FirstPayCheckedListener;
import unnamed.HttpClient;
import unnamed.PasswordDialogClickListener;
import unnamed.PayApi;
import unnamed.PayApiFactory;
import unnamed.PayFailDialogListener;
import unnamed.PayOrderInfo;
import unnamed.PayResultDialogListener;
import unnamed.PayResultHandler;
import unnamed.QueryOrderThread;
import unnamed.RequestParams;
import unnamed.SecondPayCheckedListener;
import unnamed.SetupPasswordListener;
import unnamed.StringUtil;
import unnamed.SubmitOrderResponseHandler;
import unnamed.ToastUtil;
import unnamed.UseBalanceCheckedListener;

public class SelectPaytypeActivity extends BaseActivity {
	/**
	 * Voucher amount string, either returned by the voucher picker or read from the intent in mode
	 * "1". It is passed to submitOrder as its last argument and cleared when the voucher is
	 * removed.
	 */
	private String zananAmount;
	private FrameLayout balanceLayout;
	ImageView taelIcon;
	private RelativeLayout taelRow;
	public CheckBox useBalanceCheck;
	LinearLayout taelEntryLayout;
	public RadioButton firstPayRadio;
	public RadioButton secondPayRadio;
	public RadioButton wechatRadio;			// 微信
	
	
	public Button dialogConfirmButton;
	public ImageView dialogCloseIcon;
	public TextView dialogForgotText;
	private SecurityPasswordEditText passwordEdit;
	public AlertDialog passwordDialog;


	private Button payButton;

	private String taelNo;
	private RelativeLayout balanceRow;
	/**
	 * Balance portion sent with the order. It holds useCount as text when the balance box is
	 * ticked and is empty otherwise.
	 */
	public String extraPayAmount = "";
	/**
	 * Mode from the intent, "1" or "2". getIntentBundle, initData and the pay button all branch on
	 * it, and any other value leaves those branches doing nothing.
	 */
	private String isAgainPay;


	/**
	 * Amounts are ints shown through StringUtil.formatPrice. orderPrice can be reduced by the
	 * voucher in place, so paths that need the full price read it again from the intent.
	 */
	private int orderPrice;
	private int tealNum;
	private int balance;

	private PayApi orderManager;
	private final int requestPayCode = 521; // 请求支付
	private final int requestResultCode = 522; // 支付结果
	private final int requestSpareCode = 523; 
	

	/**
	 * Public. This class only sets it to 0 and copies its text into extraPayAmount when balance is
	 * used.
	 */
	public int useCount;
	/**
	 * Holds the success data while PayResultActivity is open; the request code 522 branch passes
	 * it to setResult when that screen returns.
	 */
	private Intent payResultIntent = null;
	/**
	 * Read from the orderType extra in mode "2". True routes a success through PayResultActivity;
	 * false returns it straight to the caller.
	 */
	public boolean isNormalOrder = true;
	private String friendsNum = "";
	TextView orderPriceText;
	public TextView taelUsedText;
	TextView tealCountText;
	TextView balanceText;
	public TextView taelDeductText;
	public TextView balanceDeductText;
	public TextView payAmountText;

	/** 使用代金券 */
	private int requestTaelCode = 19;
	LinearLayout taelLayout;
	public LinearLayout taelDeductLayout;
	public LinearLayout balanceDeductLayout;
	public LinearLayout taelUsedLayout;
	/**
	 * Value of the chosen voucher, 0 when none is chosen. It is compared with orderPrice to decide
	 * whether anything is left to pay.
	 */
	public int taelPrice;

	private boolean paySuccess = false;
	private String isMix;
	private String orderId = "";
	private String goodsCode = "";

	@SuppressLint("HandlerLeak")
	public Handler payHandler = new PayResultHandler(this);
	private final int typeOneCode = 1;
	private final int typeTwoCode = 2;
	/**
	 * The listeners are separate classes built around this activity. initViews attaches them, so
	 * it must run before any checkbox or radio changes state.
	 */
	CompoundButton.OnCheckedChangeListener useBalanceListener = new UseBalanceCheckedListener(this);
	CompoundButton.OnCheckedChangeListener firstPayListener = new FirstPayCheckedListener(this);
	CompoundButton.OnCheckedChangeListener secondPayListener = new SecondPayCheckedListener(this);


	@Override
	protected void getIntentBundle() {
		orderId = getIntent().getStringExtra("mOrderId");
		isAgainPay = getIntent().getStringExtra("isAgainPay");
		goodsCode = getIntent().getStringExtra("goodsCode");
		// Mode "1" needs nothing more here; its values are read when the pay button is pressed.
		if (isAgainPay.equals("1")) {
		} else if (isAgainPay.equals("2")) {
			isNormalOrder = getIntent().getBooleanExtra("orderType", true);
			friendsNum = getIntent().getStringExtra("mFriendsNum");
			// Amounts arrive as strings and are parsed to int, so a missing or non-numeric extra
			// throws NumberFormatException here.
			balance = Integer.parseInt(getIntent().getStringExtra("balance"));
			tealNum = Integer.parseInt(getIntent().getStringExtra("tealNum"));
			orderPrice = Integer.parseInt(getIntent().getStringExtra(
					"orderPrice"));

		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_paytype_select;
	}

	@Override
	protected void initData() {
		if (isAgainPay.equals("1")) {
			String realPay = getIntent().getStringExtra("realPay");
			orderPriceText.setText("￥" + StringUtil.formatPrice(realPay));
		} else if (isAgainPay.equals("2")) {
			mHeaderTv.setText("选择支付方式");
			// The voucher entry shows only for a positive count. For example, tealNum 2 shows
			// "2张可用", while tealNum 0 hides the entry.
			if (tealNum > 0) {
				taelEntryLayout.setVisibility(View.VISIBLE);
				tealCountText.setText(tealNum + "张可用");
			} else {
				taelEntryLayout.setVisibility(View.GONE);
			}

			if (balance > 0) {
				balanceText.setText("￥" + StringUtil.formatPrice(balance + ""));
				balanceText.setVisibility(View.VISIBLE);
				taelLayout.setVisibility(View.VISIBLE);
			} else {
				taelLayout.setVisibility(View.GONE);
				balanceText.setVisibility(View.GONE);

			}
			orderPriceText.setText("￥" + StringUtil.formatPrice(orderPrice + ""));



		}

	}

	@Override
	protected void initEvents() {
		// onClick handles all of these. The two row views are accepted there but trigger nothing.
		taelRow.setOnClickListener(this);
		balanceRow.setOnClickListener(this);
		payButton.setOnClickListener(this);
		taelIcon.setOnClickListener(this);
		taelEntryLayout.setOnClickListener(this);

	}

	@Override
	protected void initViews() {
		taelRow = (RelativeLayout) findViewById(R.id.rl_use_tael);
		balanceRow = (RelativeLayout) findViewById(R.id.rl_use_balance);

		orderPriceText = (TextView) findViewById(R.id.tv_order_price);
		taelUsedText = (TextView) findViewById(R.id.tv_used_tael);
		tealCountText = (TextView) findViewById(R.id.tv_tael_count);
		balanceText = (TextView) findViewById(R.id.tv_balance);
		taelDeductText = (TextView) findViewById(R.id.tv_tael_deduct);
		balanceDeductText = (TextView) findViewById(R.id.tv_balance_deduct);
		payAmountText = (TextView) findViewById(R.id.tv_pay_amount);
		taelIcon = (ImageView) findViewById(R.id.iv_tael);

		useBalanceCheck = (CheckBox) findViewById(R.id.cb_use_balance);
		firstPayRadio = (RadioButton) findViewById(R.id.rb_pay_first);
		secondPayRadio = (RadioButton) findViewById(R.id.rb_pay_second);
		wechatRadio = (RadioButton) findViewById(R.id.rb_pay_wechat);

		taelEntryLayout = (LinearLayout) findViewById(R.id.ll_tael_entry);

		taelDeductLayout = (LinearLayout) findViewById(R.id.ll_tael_deduct);
		balanceDeductLayout = (LinearLayout) findViewById(R.id.ll_balance_deduct);
		taelUsedLayout = (LinearLayout) findViewById(R.id.ll_tael_used);
		taelLayout = (LinearLayout) findViewById(R.id.ll_tael);


		payButton = (Button) findViewById(R.id.ok);


		// Only the balance box and the first two radios get change listeners; the WeChat radio has
		// none.
		useBalanceCheck.setOnCheckedChangeListener(useBalanceListener);
		firstPayRadio.setOnCheckedChangeListener(firstPayListener);
		secondPayRadio.setOnCheckedChangeListener(secondPayListener);

		balanceLayout = (FrameLayout) findViewById(R.id.fl_use_balance);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results come from three sources: the UnionPay screen (521), PayResultActivity (522) and
		// the voucher picker (19). The 521 and 19 branches require data; the 522 branch does not.
		if (data != null && requestPayCode == requestCode) {
			String respCode = data.getStringExtra("respCode");
			String respDesc = data.getStringExtra("respDesc");
			// "0000" in respCode means success. Any other code shows respDesc in a dialog whose OK
			// button is handled by PayFailDialogListener.
			if ("0000".equals(respCode)) {
				paySuccess = true;
				if (isNormalOrder) {
					payResultIntent = data;
					Bundle b = new Bundle();
					b.putString("mFriendsNum", friendsNum);
					// The result is stored so the 522 branch can return it once the result page
					// closes.
					startActivity(PayResultActivity.class, b, requestResultCode);
				} else {
					setResult(Activity.RESULT_OK, data);
					finish();

				}
			} else {
				paySuccess = false;
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setMessage(respDesc);
				builder.setPositiveButton(R.string.ok, new PayFailDialogListener(this));
				builder.show();
			}
		} else if (requestResultCode == requestCode) {
			setResult(Activity.RESULT_OK, payResultIntent);
			finish();
		} else if (requestTaelCode == requestCode && data != null) {
			// The full price is read again because an earlier pass may have subtracted a voucher
			// from orderPrice in place.
			orderPrice = Integer.parseInt(getIntent().getStringExtra(
					"orderPrice"));
			taelNo = data.getStringExtra("taelNo");
			zananAmount = data.getStringExtra("taelprice");
			// An empty taelNo means the picker returned without a voucher, and the else branch
			// then resets all voucher state.
			if (StringUtil.isNotEmpty(taelNo)) {
				taelPrice = Integer.parseInt(data.getStringExtra("taelprice"));
				taelDeductLayout.setVisibility(View.VISIBLE);
				taelDeductText.setText("￥-" + StringUtil.formatPrice(taelPrice + ""));
				taelUsedText.setText("已抵用￥" + StringUtil.formatPrice(taelPrice + ""));
				taelUsedLayout.setVisibility(View.VISIBLE);
				// Here the voucher covers the whole order. For example, voucher 1200 against price
				// 1000 leaves nothing due, so the balance box and all radios are disabled and
				// cleared, and their backgrounds are dimmed to alpha 80.
				if (taelPrice - orderPrice >= 0) {

					payAmountText.setText("￥0.00");
					taelLayout.getBackground().setAlpha(80);
					useBalanceCheck.setClickable(false);
					useBalanceCheck.setChecked(false);
					balanceLayout.getBackground().setAlpha(80);

					firstPayRadio.setEnabled(false);
					secondPayRadio.setEnabled(false);
					wechatRadio.setEnabled(false);
					firstPayRadio.setChecked(false);
					secondPayRadio.setChecked(false);
					wechatRadio.setChecked(false);
					if (useBalanceCheck.isChecked()) {
						orderPrice = orderPrice - taelPrice;
						balanceDeductLayout.setVisibility(View.VISIBLE);
						balanceDeductText.setText("￥0.00");
					} else {
						balanceDeductLayout.setVisibility(View.GONE);
					}
				} else {
					// Here the voucher covers part of the order. For example, price 1000 with
					// voucher 300 shows 700 due before any balance is applied.
					payAmountText.setText("￥"
							+ StringUtil.formatPrice(orderPrice - taelPrice + ""));
					useBalanceCheck.setClickable(true);
					taelLayout.getBackground().setAlpha(250);
					if (useBalanceCheck.isChecked()) {
						// With balance ticked, the remainder is written back into orderPrice and
						// the balance is applied to it. With remainder 700 and balance 500, the
						// screen shows -500 from balance and 200 due; with balance 800, it shows
						// -700 and 0 due.
						orderPrice = orderPrice - taelPrice;
						balanceDeductLayout.setVisibility(View.VISIBLE);
						if (balance - orderPrice >= 0) {
							balanceDeductText.setText("￥-"
									+ StringUtil.formatPrice(orderPrice + ""));
							payAmountText.setText("￥0.00");
						} else {
							balanceDeductText.setText("￥-"
									+ StringUtil.formatPrice(balance + ""));
							payAmountText.setText("￥"
									+ StringUtil.formatPrice(orderPrice - balance
											+ ""));
						}
						// When the balance covers the remainder, the radios lose focusability and
						// are unchecked; otherwise they become focusable again. This branch
						// toggles focusability, whereas the full-cover branch toggles the enabled
						// state.
						if (balance - orderPrice >= 0) {
							balanceLayout.getBackground().setAlpha(80);
							firstPayRadio.setFocusable(false);
							secondPayRadio.setFocusable(false);
							wechatRadio.setFocusable(false);

							firstPayRadio.setChecked(false);
							secondPayRadio.setChecked(false);

							wechatRadio.setChecked(false);
						} else {
							balanceLayout.getBackground().setAlpha(250);
							firstPayRadio.setFocusable(true);
							secondPayRadio.setFocusable(true);
							wechatRadio.setFocusable(true);
						}
					} else {
						balanceLayout.getBackground().setAlpha(250);
						firstPayRadio.setFocusable(true);
						secondPayRadio.setFocusable(true);
						wechatRadio.setFocusable(true);
						balanceDeductLayout.setVisibility(View.GONE);
					}
				}

			} else {
				// With the voucher removed, opacity is restored, the balance box becomes clickable
				// again, and totals are recomputed from the full price.
				taelLayout.getBackground().setAlpha(250);
				useBalanceCheck.setClickable(true);
				taelNo = null;
				zananAmount = null;
				taelPrice = 0;
				taelDeductLayout.setVisibility(View.GONE);
				taelUsedText.setText("未使用");
				if (useBalanceCheck.isChecked()) {
					balanceDeductLayout.setVisibility(View.VISIBLE);
					// If the balance alone covers the price, the radios are disabled. Otherwise
					// they are enabled and the remainder is shown.
					if (balance - orderPrice >= 0) {
						balanceDeductText.setText("￥-"
								+ StringUtil.formatPrice(orderPrice + ""));
						payAmountText.setText("￥0.00");
						balanceLayout.getBackground().setAlpha(80);
						firstPayRadio.setEnabled(false);
						secondPayRadio.setEnabled(false);
						wechatRadio.setEnabled(false);
					} else {
						balanceLayout.getBackground().setAlpha(250);
						firstPayRadio.setEnabled(true);
						secondPayRadio.setEnabled(true);
						wechatRadio.setEnabled(true);
						// Each radio is checked and then unchecked, ending with none selected. The
						// listeners on the first two radios see these transitions.
						firstPayRadio.setChecked(true);
						secondPayRadio.setChecked(true);
						wechatRadio.setChecked(true);
						firstPayRadio.setChecked(false);
						secondPayRadio.setChecked(false);
						wechatRadio.setChecked(false);

						balanceDeductText.setText("￥-"
								+ StringUtil.formatPrice(balance + ""));
						payAmountText.setText("￥"
								+ StringUtil.formatPrice(orderPrice - balance + ""));
					}
				} else {
					balanceLayout.getBackground().setAlpha(250);
					firstPayRadio.setEnabled(true);
					secondPayRadio.setEnabled(true);
					wechatRadio.setEnabled(true);
					firstPayRadio.setChecked(true);
					secondPayRadio.setChecked(true);
					wechatRadio.setChecked(true);
					firstPayRadio.setChecked(false);
					secondPayRadio.setChecked(false);
					wechatRadio.setChecked(false);
					taelUsedLayout.setVisibility(View.GONE);
					balanceDeductLayout.setVisibility(View.GONE);
				}
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View view) {
		if (view == taelRow || view == balanceRow) {

		} else if (view == taelEntryLayout) {
			Bundle b = new Bundle();
			// The voucher picker URL carries the user id, the phone number, goodsCode as flag, and
			// type=3. The picker returns taelNo and taelprice under request code 19.
			b.putString(
					"url",
					BaseApplication.serverUrl
							+ "tael/queryTaels.action?userId="
							+ mApplication.getUserId() + "&phoneNumber="
							+ mApplication.getPhoneNumber() + "&flag="+goodsCode+"&type=3");
			startActivity(MyWalletWebActivity.class, b, requestTaelCode);
		} else if (view == payButton) {
			// In mode "1", a radio is required, and voucher, balance and isMix come from intent
			// extras. The payType codes are 0 for the first radio, 2 for the second and 1 for
			// WeChat.
			if (isAgainPay.equals("1")) {
				if (!secondPayRadio.isChecked() && !wechatRadio.isChecked() 
						&& !firstPayRadio.isChecked()) {
					ToastUtil.showShort(mActivity, "请选择一种支付方式");
					return;
				}
				getIntent().getStringExtra("payType");
				isMix = getIntent().getStringExtra("isMix");
				taelNo = getIntent().getStringExtra("taelNo");
				zananAmount = getIntent().getStringExtra("zananAmount");
				String balance = getIntent().getStringExtra("balance");
				if (firstPayRadio.isChecked()) {
					submitOrder(0, "0", taelNo, balance, zananAmount);
				} else if (secondPayRadio.isChecked()) {
					submitOrder(2, "0", taelNo, balance, zananAmount);
				} else if (wechatRadio.isChecked()) {
					// The PayApi kept in orderManager is the one parseOrderInfo later uses to
					// register and send the request.
					orderManager = PayApiFactory.create(this, "WECHAT_APP_ID_PLACEHOLDER");
					// 微信支付所需的最低版本
					boolean isPaySupported = orderManager.getSupportedApiVersion() >= 570425345;
					if (isPaySupported == false) {
						ToastUtil.showShort(mActivity, "您未安装微信或您微信版本不支持支付");
						return;
					} else {
						submitOrder(1, "0", taelNo, balance, zananAmount);
					}
				}
			} else if (isAgainPay.equals("2")) {
				// Price and balance are read again from the intent, discarding any in-place
				// voucher subtraction, before the choice is validated.
				orderPrice = Integer.parseInt(getIntent().getStringExtra(
						"orderPrice"));
				balance = Integer.parseInt(getIntent().getStringExtra("balance"));
				// A payment radio is required only when voucher and balance together leave
				// something due. For example, price 1000, voucher 300 and balance 800 give
				// 1000-300-800 = -100, so no radio is needed; with balance 500 the result is 200,
				// and one is.
				if (StringUtil.isNotEmpty(taelNo)) {
					if (taelPrice - orderPrice < 0) {
						if (useBalanceCheck.isChecked()) {
							if (orderPrice - taelPrice - balance > 0) {
								if (!secondPayRadio.isChecked()
										&& !wechatRadio.isChecked()
										&& !firstPayRadio.isChecked()) {
									ToastUtil.showShort(mActivity, "请选择一种支付方式");
									return;
								}
							}
						} else {
							if (!secondPayRadio.isChecked()
									&& !wechatRadio.isChecked()
									&& !firstPayRadio.isChecked()) {
								ToastUtil.showShort(mActivity, "请选择一种支付方式");
								return;
							}
						}

					}
				} else {
					if (useBalanceCheck.isChecked()) {
						if (orderPrice - balance > 0) {
							if (!secondPayRadio.isChecked()
									&& !wechatRadio.isChecked()
									&& !firstPayRadio.isChecked()) {
								ToastUtil.showShort(mActivity, "请选择一种支付方式");
								return;
							}
						}
					} else {
						if (!secondPayRadio.isChecked()
								&& !wechatRadio.isChecked()
								&& !firstPayRadio.isChecked()) {
							ToastUtil.showShort(mActivity, "请选择一种支付方式");
							return;
						}

					}

				}
				// Counts the selected options. Balance and voucher are added only when at most one
				// radio is checked. isMix is "0" only for a single means of payment. WeChat plus
				// balance gives 2, hence "1". Balance alone gives 1, hence "0".
				int b = 0;

				if (firstPayRadio.isChecked()) {
					b++;
				}
				if (secondPayRadio.isChecked()) {
					b++;
				}
				if (wechatRadio.isChecked()) {
					b++;
				}
				if (b <= 1) {
					if (useBalanceCheck.isChecked()) {
						b++;
					}
					if (StringUtil.isNotEmpty(taelNo)) {
						b++;
					}
				}

				if (b == 1) {
					isMix = "0";
				} else {
					isMix = "1";
				}
				// With neither voucher nor balance, the order is submitted at once with the
				// radio's payType and an empty balance amount, and no password is asked.
				if (!StringUtil.isNotEmpty(taelNo) && !useBalanceCheck.isChecked()) {
					useCount = 0;
					extraPayAmount = "";
					if (firstPayRadio.isChecked()) {
						submitOrder(0, isMix, taelNo, extraPayAmount + "",
								zananAmount);

					} else if (secondPayRadio.isChecked()) {
						submitOrder(2, isMix, taelNo, extraPayAmount + "",
								zananAmount);

					} else if (wechatRadio.isChecked()) {
						orderManager = PayApiFactory.create(this, "WECHAT_APP_ID_PLACEHOLDER");
						boolean isPaySupported = orderManager.getSupportedApiVersion() >= 570425345;
						if (isPaySupported == false) {
							ToastUtil.showShort(mActivity, "您未安装微信或您微信版本不支持支付");
							return;
						} else {

							submitOrder(1, isMix, taelNo, extraPayAmount + "",
									zananAmount);
						}

					} else if (StringUtil.isNotEmpty(taelNo)) {
						if (useBalanceCheck.isChecked()) {
							submitOrder(5, isMix, taelNo, extraPayAmount + "",
									zananAmount);
						} else {
							submitOrder(4, isMix, taelNo, extraPayAmount + "",
									zananAmount);
						}
					} else if (useBalanceCheck.isChecked()) {
						submitOrder(3, isMix, taelNo, extraPayAmount + "",
								zananAmount);
					} else {
						ToastUtil.showShort(mActivity, "请选择一种支付方式");
						return;
					}
				} else {
					// With voucher or balance in use, the balance amount is fixed here, and
					// submission waits on the pay password check.
					extraPayAmount = useCount + "";
					if (!useBalanceCheck.isChecked()) {
						extraPayAmount = "";
					}

					// 查询用户支付密码是否设置
					checkPayPassword();

				}

			}

		}

	}

	/**
	 * Flag "0" asks the user to set a password first; SetupPasswordListener and
	 * CancelPasswordSetupListener handle the two buttons. Any other non-empty flag opens the
	 * password dialog. An empty flag does nothing, so no order is submitted.
	 */
	private void checkPayPassword() {
		if (StringUtil.isNotEmpty(mApplication.getPayPasswordFlag())) {
			// 未设置
			if(mApplication.getPayPasswordFlag().equals("0")){
				AlertDialog.Builder b = new AlertDialog.Builder(mActivity);
				b.setMessage("您使用了虚拟资产，为保障您的资产安全，请首先设置支付密码。");
				b.setPositiveButton("确定", new SetupPasswordListener(this));
				b.setNegativeButton("取消", new CancelPasswordSetupListener(this));
				b.create();
				b.show();
			}else {
				showPasswordDialog();
			}
		}
	}


	/**
	 * Inflates the password layout and exposes its views through public fields and
	 * getPasswordEdit, so that PasswordDialogClickListener, shared by the close, confirm and
	 * forgot controls, can act on them. setCancelable(false) stops the back key from dismissing
	 * the dialog.
	 */
	private void showPasswordDialog() {
		View dialogView = LayoutInflater.from(mActivity).inflate(
				R.layout.layout_pay_password, null);

		dialogCloseIcon = (ImageView) dialogView
				.findViewById(R.id.dialog_close);
		dialogConfirmButton = (Button) dialogView
				.findViewById(R.id.dialog_confirm);
		dialogForgotText = (TextView) dialogView
				.findViewById(R.id.dialog_forgot);
		passwordEdit = (SecurityPasswordEditText) dialogView
				.findViewById(R.id.security_pw);

		dialogCloseIcon.setOnClickListener(dialogClickListener);
		dialogConfirmButton.setOnClickListener(dialogClickListener);
		dialogForgotText.setOnClickListener(dialogClickListener);

		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

		builder.setCancelable(false);
		builder.setView(dialogView);
		passwordDialog = builder.show();

	}

	/**
	 * An empty voucher code becomes "0" and an empty amount becomes "" before the order is posted,
	 * and the response handler is given payType. Without an orderId, the user is told to order
	 * again and the screen closes.
	 */
	private void submitOrder(final int payType, String ismix, String code,
			String balance, String amount) {
		if (!StringUtil.isNotEmpty(code)) {
			code = "0";
		}
		if (!StringUtil.isNotEmpty(amount)) {
			amount = "";
		}
		if (!TextUtils.isEmpty(orderId)) {
			mClient.post(mActivity,
					"trade/submitOrder.action",
					RequestParams.submitOrderParams(payType, mApplication.getUserId(),
							mApplication.getPhoneNumber(), orderId, ismix, code, balance,
							amount),
					new SubmitOrderResponseHandler(this, payType));
		} else {
			ToastUtil.showLong(mActivity, ("订单错误 请重新购买"));
			finish();
		}
	}

	/**
	 * The input must hold at least seven "key=value" pairs joined by "&", read by position as
	 * amount, order id, merchant code, response code, remark, signature and tn. Fewer pairs, or a
	 * pair without "=", throws ArrayIndexOutOfBoundsException. orderManager must already have been
	 * created by a WeChat branch of onClick.
	 */
	private void parseOrderInfo(String orderInfo) {
		String[] infos = orderInfo.split("&");
		// The whole first pair, key included, is passed to register.
		orderManager.register(infos[0]);
		String amo = infos[0].split("=")[1];
		String orderId = infos[1].split("=")[1];
		// The merchant code value contains "=" itself, so its second and third pieces are joined
		// back together; "merCode=ab=cd" yields "ab=cd".
		String merCode = infos[2].split("=")[1] + "=" + infos[2].split("=")[2];
		String respCode = infos[3].split("=")[1];
		String remark = infos[4].split("=")[1];
		String signature = infos[5].split("=")[1];
		String tn = infos[6].split("=")[1];
		PayOrderInfo orderInfo1 = new PayOrderInfo();
		orderInfo1.orderId = orderId;
		orderInfo1.amo = amo;
		orderInfo1.merCode = merCode;
		orderInfo1.respCode = respCode;
		orderInfo1.remark = remark;
		orderInfo1.signature = signature;
		orderInfo1.tn = tn;
		orderManager.sendRequest(orderInfo1);

	}

	/**
	 * Passes tn to the UnionPay plugin in a nested bundle stored under "bundler", together with
	 * the server environment index. The result returns to onActivityResult under request code 521.
	 */
	private void startUnionPay(String tn) {

		Intent intent = new Intent(mActivity, LoadingActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("ServerType", BaseApplication.serverEnvIndex);
		bundle.putString("xml", tn);
		intent.putExtra("bundler", bundle);
		intent.setAction("android.intent.action.VIEW");
		startActivityForResult(intent, requestPayCode);
	}

	View.OnClickListener dialogClickListener = new PasswordDialogClickListener(this);

	@Override
	protected void onResume() {
		// payResult is set outside this method before the screen resumes. "0" is handled like a
		// "0000" result, "-2" shows a cancel message, and any other non-empty value shows a
		// failure message.
		if (StringUtil.isNotEmpty(payResult)) {
			if (String.valueOf(payResult).equals("0")) {
				paySuccess = true;
				Intent intent = new Intent();
				intent.putExtra("merchantOrderId", orderId);
				intent.putExtra("respCode", "0000");
				intent.putExtra("isSuccess", paySuccess);
				intent.putExtra("respDesc", "支付成功");
				if (isNormalOrder) {
					payResultIntent = intent;
					Bundle b = new Bundle();
					b.putString("mFriendsNum", friendsNum);
					startActivity(PayResultActivity.class, b, requestResultCode);
				} else {

					setResult(Activity.RESULT_OK, intent);
					finish();
				}
				
			} else {
				paySuccess = false;
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setCancelable(false);
				if (String.valueOf(payResult).equals("-2")) {
					builder.setMessage("支付已取消");
				} else {
					builder.setMessage("支付失败");
				}

				builder.setPositiveButton(R.string.ok, new PayResultDialogListener(this));
				builder.show();
			}
		}
		// It is cleared on every resume so each result is handled only once.
		payResult = "";
		super.onResume();
	}

	/**
	 * Being static, it can be written without a reference to this activity, and every instance
	 * shares it.
	 */
	public static String payResult = "";

	/**
	 * The static bridges from here down give the helper listener, handler and thread classes
	 * access to private fields and methods. Several are aliases; for example, all six Activity
	 * getters return mActivity.
	 */
	public static String getOrderId(SelectPaytypeActivity act) {
		return act.orderId;
	}

	public static void submitOrderFrom(SelectPaytypeActivity act, int payType,
			String ismix, String code, String balance, String amount) {
		act.submitOrder(payType, ismix, code, balance, amount);
	}

	public static void startActivityForResultFrom(SelectPaytypeActivity act,
			Class<?> cls, Bundle b, int code) {
		act.startActivity(cls, b, code);
	}

	public static void startPageFrom(SelectPaytypeActivity act,
			Class<?> cls, Bundle b, int code) {
		act.startActivity(cls, b, code);
	}

	public static void openPageFrom(SelectPaytypeActivity act,
			Class<?> cls, Bundle b, int code) {
		act.startActivity(cls, b, code);
	}

	/**
	 * Returns the stored field, while setBalance returns its argument; both give the same value.
	 */
	public static int setOrderPrice(SelectPaytypeActivity act, int orderPrice) {
		act.orderPrice = orderPrice;
		return act.orderPrice;
	}

	public static int getOrderPrice(SelectPaytypeActivity act) {
		return act.orderPrice;
	}

	public static int setBalance(SelectPaytypeActivity act, int balance) {
		act.balance = balance;
		return balance;
	}

	public static int getBalance(SelectPaytypeActivity act) {
		return act.balance;
	}

	public static Intent setPayResultIntent(SelectPaytypeActivity act, Intent intent) {
		act.payResultIntent = intent;
		return intent;
	}

	public static boolean setPaySuccess(SelectPaytypeActivity act, boolean success) {
		act.paySuccess = success;
		return success;
	}

	public static boolean isPaySuccess(SelectPaytypeActivity act) {
		return act.paySuccess;
	}

	public static FrameLayout getBalanceLayout(SelectPaytypeActivity act) {
		return act.balanceLayout;
	}

	public static String getFriendsNum(SelectPaytypeActivity act) {
		return act.friendsNum;
	}

	public static Activity getActivityFrom(SelectPaytypeActivity act) {
		return act.mActivity;
	}

	public static Activity getHostActivity(SelectPaytypeActivity act) {
		return act.mActivity;
	}

	public static Activity getContextActivity(SelectPaytypeActivity act) {
		return act.mActivity;
	}

	public static Activity getOwnerActivity(SelectPaytypeActivity act) {
		return act.mActivity;
	}

	public static Activity getCurrentActivity(SelectPaytypeActivity act) {
		return act.mActivity;
	}

	public static Activity getCallerActivity(SelectPaytypeActivity act) {
		return act.mActivity;
	}

	public static BaseApplication getApplicationFrom(SelectPaytypeActivity act) {
		return act.mApplication;
	}

	public static BaseApplication getAppFrom(SelectPaytypeActivity act) {
		return act.mApplication;
	}

	public static BaseApplication getHostApplication(SelectPaytypeActivity act) {
		return act.mApplication;
	}

	public static BaseApplication getOwnerApplication(SelectPaytypeActivity act) {
		return act.mApplication;
	}

	public static HttpClient getClient(SelectPaytypeActivity act) {
		return act.mClient;
	}

	public static String getTaelNo(SelectPaytypeActivity act) {
		return act.taelNo;
		
	}

	public static String getIsMix(SelectPaytypeActivity act) {
		return act.isMix;
		
	}
	public static SecurityPasswordEditText getPasswordEdit(SelectPaytypeActivity act) {
		return act.passwordEdit;
		
	}
	public static String getZananAmount(SelectPaytypeActivity act) {
		return act.zananAmount;
		
	}

	/**
	 * These three bridges enter the payment steps: parseOrderFrom goes through the PayApi,
	 * startUnionPayFrom opens the UnionPay screen, and queryOrderFrom starts a background query.
	 */
	public static void parseOrderFrom(SelectPaytypeActivity act,
			String orderinfo) {
		act.parseOrderInfo(orderinfo);
	}

	public static void queryOrderFrom(SelectPaytypeActivity act, String orderId) {
		act.queryOrderInBackground(orderId);
	}

	public static void startUnionPayFrom(SelectPaytypeActivity act,
			String payInfo) {
		act.startUnionPay(payInfo);
	}

	/**
	 * If creating or starting the thread throws, the exception is printed and not rethrown, so the
	 * caller gets no signal of it.
	 */
	private void queryOrderInBackground(String orderID2) {
		try {
			new QueryOrderThread(this, orderID2).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
