/*
 * Lets the user pay an existing order by UnionPay, Alipay, WeChat, account balance, or balance
 * plus one channel, submits the choice to the server and hands the outcome back to the caller
 * through setResult. Intent extras set payMode: "1" pays a preset amount, "2" also offers the
 * balance. onClick checks the selection and works out isMix; balance payments go through the
 * pay-password screen before submitOrder. submitOrder's reply starts a payment SDK, or for
 * balance-only payment goes straight to payHandler. Results return through onActivityResult,
 * payHandler or onResume (payResultCode) and end in setResult and finish, sometimes after a result
 * screen; fields set in onClick are read later by these asynchronous callbacks.
 */
package cn.com.lordavo.pinweicn.activity.safeshop;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.personPassword.UserPayVerifySmsActivity;
import cn.com.lordavo.pinweicn.alipay.Result;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.SubmitOrderRspEntity;
import cn.com.lordavo.plugin.unionpay.activity.LoadingActivity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.FormatUtil;
import unnamed.PrefsHelper;
import unnamed.RequestFactory2;
import unnamed.UserApi;

public class SelectPaytypeActivity extends BaseActivity {
	/**
	 * Order being paid; submitOrder refuses to send a request when it is empty, showing a toast
	 * and finishing instead.
	 */
	private String orderId = "";
	/**
	 * Copied from the "isAgainPay" extra: "1" pays the preset realPay amount without the balance
	 * option, "2" enables the balance checkbox and mixed payment; with any other value the submit
	 * button does nothing.
	 */
	private String payMode;
	private String goodsCode = "";
	private RelativeLayout firstOptionLayout;
	private RelativeLayout secondOptionLayout;
	TextView amountText;
	TextView balanceText;
	TextView payTotalText;
	CheckBox balanceCheckBox;
	RadioButton unionPayRadio;
	RadioButton alipayRadio;
	RadioButton wechatRadio;
	LinearLayout balanceLayout;
	LinearLayout balanceDetailLayout;
	private Button submitButton;
	/**
	 * Integer parsed from the "balance" extra; the checkbox listener overwrites it with the amount
	 * applied, so onClick parses the extra again before using it.
	 */
	private int balance;
	private int orderPrice;
	/**
	 * Balance to spend on this order: min(balance, orderPrice) while the checkbox is ticked, 0
	 * otherwise; onClick turns it into balanceToPay.
	 */
	int usedBalance;
	/**
	 * String sent to the server as the balance used, empty when none. It is a field because
	 * verifyPayPassword's callback reads it after the password screen returns.
	 */
	String balanceToPay = "";
	private String zananAmount;
	/**
	 * "0" when exactly one payment source is used, "1" when the balance is combined with a
	 * channel; set in onClick and read again in verifyPayPassword's callback.
	 */
	private String isMix;
	private FrameLayout balanceFrame;
	// 微信api
	private IWXAPI wxApi;
	/**
	 * Set once in initData; choosing WeChat while it is false only shows a toast and submits
	 * nothing.
	 */
	boolean wxSupported;
	/**
	 * Public and static, read and cleared in onResume: "0" counts as success, "-2" as cancelled,
	 * any other non-empty value as failure.
	 */
	public static String payResultCode = "";
	/**
	 * requestUnionPay, requestPayResult and requestPaySuccess are the request codes
	 * onActivityResult matches; the password screen uses the literal 13 instead.
	 */
	private final int requestHandlerWhat = 1, requestUnionPay = 521,
			requestPayResult = 522, requestPaySuccess = 524,
			requestUnused = 523;
	// 支付成功
	private boolean paySuccess = false;
	/**
	 * From the "orderType" extra, default true. When true, a successful payment first opens
	 * PayResultActivity; when false, the result is returned directly or through
	 * PaySuccessActivity.
	 */
	boolean orderTypeFlag = true;
	private String friendsNum = "";

	@Override
	protected int getLayoutId() {
		return R.layout.layout_paytype_select;
	}

	@Override
	protected void initData() {
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// WeChat counts as usable only when the installed app reports a supported API level at or
		// above this fixed threshold.
		wxSupported = wxApi.getWXAppSupportAPI() >= 570425345;
		mHeaderTv.setText("选择支付方式");
		// payMode must already be set by getIntentBundle; a missing "isAgainPay" extra makes this
		// equals call throw.
		if (payMode.equals("1")) {
			String payTotal = getIntent().getStringExtra("realPay");
			amountText.setText(getString(R.string.rmb_symbol)
					+ FormatUtil.formatAmount(payTotal));
		} else if (payMode.equals("2")) {
			// The balance row is hidden when balance is zero or negative, so the checkbox cannot
			// be ticked in that case.
			if (balance > 0) {
				balanceText.setText(getString(R.string.rmb_symbol)
						+ FormatUtil.formatAmount("" + balance));
				balanceText.setVisibility(View.VISIBLE);
				balanceLayout.setVisibility(View.VISIBLE);
			} else {
				balanceLayout.setVisibility(View.GONE);
			}
			amountText.setText(getString(R.string.rmb_symbol)
					+ FormatUtil.formatAmount("" + orderPrice));
		}
	}

	@Override
	protected void initEvents() {
		firstOptionLayout.setOnClickListener(this);
		secondOptionLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		firstOptionLayout = (RelativeLayout) findViewById(R.id.radio_union_pay_123);
		secondOptionLayout = (RelativeLayout) findViewById(R.id.second_option);
		amountText = (TextView) findViewById(R.id.amount);
		balanceText = (TextView) findViewById(R.id.balance_amount);
		payTotalText = (TextView) findViewById(R.id.payment_amount);
		balanceCheckBox = (CheckBox) findViewById(R.id.balance_check);
		unionPayRadio = (RadioButton) findViewById(R.id.radio_union_pay);
		alipayRadio = (RadioButton) findViewById(R.id.radio_alipay);
		wechatRadio = (RadioButton) findViewById(R.id.radio_wechat);
		balanceDetailLayout = (LinearLayout) findViewById(R.id.balance_detail_layout);
		balanceLayout = (LinearLayout) findViewById(R.id.balance_layout);
		submitButton = (Button) findViewById(R.id.btn_finish);

		balanceCheckBox.setOnCheckedChangeListener(balanceCheckListener);
		unionPayRadio.setOnCheckedChangeListener(unionPayCheckListener);
		alipayRadio.setOnCheckedChangeListener(alipayCheckListener);
		balanceFrame = (FrameLayout) findViewById(R.id.balance_option);

		setRadioDrawables();
	}

	/**
	 * 设置图片大小
	 */
	private void setRadioDrawables() {
		Drawable drawable = getResources().getDrawable(R.drawable.selector_paytype_radio);
		// setCompoundDrawables draws a drawable with the bounds it already has, so each one is
		// given explicit 40×40 bounds before it is attached.
		drawable.setBounds(0, 0, 40, 40);
		unionPayRadio.setCompoundDrawables(null, null, drawable, null);
		Drawable drawable1 = getResources().getDrawable(R.drawable.selector_paytype_radio);
		drawable1.setBounds(0, 0, 40, 40);
		wechatRadio.setCompoundDrawables(null, null, drawable1, null);
		Drawable drawable2 = getResources().getDrawable(R.drawable.selector_paytype_radio);
		drawable2.setBounds(0, 0, 40, 40);
		alipayRadio.setCompoundDrawables(null, null, drawable2, null);
		Drawable drawable3 = getResources().getDrawable(R.drawable.selector_paytype_checkbox);
		drawable3.setBounds(0, 0, 40, 40);
		balanceCheckBox.setCompoundDrawables(null, null, drawable3, null);
	}

	/**
	 * Parses orderPrice and balance from the extras on every toggle, so repeated ticking starts
	 * from the original balance rather than the value left in the field.
	 */
	CompoundButton.OnCheckedChangeListener balanceCheckListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			orderPrice = Integer.parseInt(getIntent().getStringExtra(
					"orderPrice"));
			balance = Integer
					.parseInt(getIntent().getStringExtra("balance"));
			if (isChecked) {
				balanceDetailLayout.setVisibility(View.VISIBLE);
				// When the balance covers the whole price, the channel radios are disabled and
				// cleared and the frame is dimmed, so the balance becomes the only source;
				// otherwise the channels stay available for the remainder.
				if (balance >= orderPrice) {
					balanceFrame.getBackground().mutate().setAlpha(80);
					unionPayRadio.setEnabled(false);
					alipayRadio.setEnabled(false);
					wechatRadio.setEnabled(false);
					unionPayRadio.setChecked(false);
					alipayRadio.setChecked(false);
					wechatRadio.setChecked(false);
				} else {
					balanceFrame.getBackground().mutate().setAlpha(255);
					unionPayRadio.setEnabled(true);
					alipayRadio.setEnabled(true);
					wechatRadio.setEnabled(true);
				}

				// Example with orderPrice 1000: balance 1500 gives usedBalance 1000, a deduction
				// of 1000 and 0.00 left to pay; balance 300 gives usedBalance 300, a deduction of
				// 300 and 700 left to pay by a channel.
				if (balance >= orderPrice) {
					payTotalText.setText(getString(R.string.rmb_symbol) + "-"
							+ FormatUtil.formatAmount(orderPrice + ""));
					balance = orderPrice;
					usedBalance = orderPrice;
					amountText.setText(getString(R.string.rmb_symbol) + "0.00");

				} else {
					balance = balance;
					usedBalance = balance;
					payTotalText.setText(getString(R.string.rmb_symbol) + "-"
							+ FormatUtil.formatAmount("" + balance));
					amountText.setText(getString(R.string.rmb_symbol)
							+ FormatUtil.formatAmount("" + (orderPrice - balance)));
				}
			} else {
				// Unticking resets usedBalance and balance to 0, re-enables the channels and shows
				// the full price again.
				balanceDetailLayout.setVisibility(View.GONE);
				balanceFrame.getBackground().mutate().setAlpha(255);
				unionPayRadio.setEnabled(true);
				alipayRadio.setEnabled(true);
				wechatRadio.setEnabled(true);
				usedBalance = 0;
				balance = 0;
				amountText.setText(getString(R.string.rmb_symbol)
						+ FormatUtil.formatAmount(orderPrice + ""));
			}

		}
	};
	CompoundButton.OnCheckedChangeListener unionPayCheckListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {

		}
	};
	CompoundButton.OnCheckedChangeListener alipayCheckListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// UnionPay result from LoadingActivity; a respCode of "0000" is treated as success.
		if (data != null && requestUnionPay == requestCode) {
			String respCode = data.getStringExtra("respCode");
			String respDesc = data.getStringExtra("respDesc");
			if ("0000".equals(respCode)) {
				paySuccess = true;
				data.putExtra("isSuccess", paySuccess);
				// resultIntent is kept while PayResultActivity is shown; when that screen returns,
				// the requestPayResult branch below returns it to the caller.
				if (orderTypeFlag) {
					resultIntent = data;
					Bundle bundle = new Bundle();
					bundle.putString("mFriendsNum", friendsNum);
					startActivity(PayResultActivity.class, bundle,
							requestPayResult);
				} else {
					setResult(RESULT_OK, data);
					finish();
				}
			} else {
				// On failure the dialog still returns respCode "0000", with isSuccess false, so
				// the caller tells the outcome apart only by isSuccess.
				paySuccess = false;
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setMessage(respDesc);
				builder.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								Intent data = new Intent();
								data.putExtra("merchantOrderId", orderId);
								data.putExtra("respCode", "0000");
								data.putExtra("isSuccess", paySuccess);
								setResult(RESULT_OK, data);
								finish();
							}
						});
				builder.show();
			}
		} else if (requestPayResult == requestCode) {
			setResult(RESULT_OK, resultIntent);
			finish();
		} else if (requestPaySuccess == requestCode) {
			setResult(RESULT_OK, resultIntent);
			finish();
		} else if (requestCode == 13) {
			if (resultCode == RESULT_OK) {
				if (data == null) {
					return;
				}
				if (data.getStringExtra("pass") == null) {
					return;
				}

				verifyPayPassword(data.getStringExtra("pass"));
			}
		} else {
			// Other request codes, including 1 from the pay-password setup screen, are passed to
			// the superclass.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == firstOptionLayout) {
		} else if (v == secondOptionLayout) {
		} else if (v == submitButton) {
			// The repay path uses no balance checkbox. It sends isMix "0" and passes the raw
			// "balance" and "zananAmount" extras on unchanged.
			if (payMode.equals("1")) {
				if (alipayRadio.isChecked() || wechatRadio.isChecked()
						|| unionPayRadio.isChecked()) {

				} else {
					ToastUtil.show(mActivity, "请选择支付方式");
					return;
				}
				String payType = getIntent().getStringExtra("payType");
				isMix = getIntent().getStringExtra("isMix");
				zananAmount = getIntent().getStringExtra("zananAmount");
				String balance = getIntent().getStringExtra("balance");
				if (unionPayRadio.isChecked()) {
					submitOrder(0, "0", balance, zananAmount);
				} else if (alipayRadio.isChecked()) {
					submitOrder(2, "0", balance, zananAmount);
				} else if (wechatRadio.isChecked()) {
					// WeChat is submitted only when wxSupported is true; otherwise a toast
					// explains and nothing is sent.
					if (wxSupported) {

						submitOrder(1, "0", balance, zananAmount);
					} else {
						ToastUtil.show(mActivity, "您未安装微信或您微信版本不支持支付");
					}
				}

			} else if (payMode.equals("2")) {
				// Parsed fresh from the extras because the checkbox listener may have overwritten
				// these fields.
				orderPrice = Integer.parseInt(getIntent().getStringExtra(
						"orderPrice"));
				balance = Integer.parseInt(getIntent().getStringExtra("balance"));
				// A channel is required unless the balance is ticked and covers the whole price
				// (orderPrice - balance ≤ 0).
				if (balanceCheckBox.isChecked()) {
					if (orderPrice - balance > 0) {
						if (alipayRadio.isChecked() || wechatRadio.isChecked()
								|| unionPayRadio.isChecked()) {

						} else {
							ToastUtil.show(mActivity, "请选择支付方式");
							return;
						}
					}
				} else {
					if (alipayRadio.isChecked() || wechatRadio.isChecked()
							|| unionPayRadio.isChecked()) {

					} else {
						ToastUtil.show(mActivity, "请选择支付方式");
						return;
					}
				}


				// Counts the sources; the ticked balance is added only when at most one channel is
				// checked. Alipay plus balance gives 2 and isMix "1"; balance alone or Alipay
				// alone gives 1 and isMix "0".
				int paySize = 0;
				if (unionPayRadio.isChecked()) {
					paySize = paySize + 1;
				}
				if (alipayRadio.isChecked()) {
					paySize = paySize + 1;
				}
				if (wechatRadio.isChecked()) {
					paySize = paySize + 1;
				}
				if (paySize <= 1) {
					if (balanceCheckBox.isChecked()) {
						paySize = paySize + 1;
					}
				}
				if (paySize == 1) {

					isMix = "0";
				} else {

					isMix = "1";
				}
				// Spending the balance requires the pay password, so the order is submitted later
				// from verifyPayPassword's callback, using the isMix and balanceToPay set here.
				if (balanceCheckBox.isChecked()) {
					balanceToPay = usedBalance + "";
					if (!balanceCheckBox.isChecked()) {
						balanceToPay = "";
					}

					checkPayPassword(balanceToPay);
				} else {
					usedBalance = 0;
					balanceToPay = "";
					if (unionPayRadio.isChecked()) {
						submitOrder(0, isMix, balanceToPay + "", zananAmount);
					} else if (alipayRadio.isChecked()) {
						submitOrder(2, isMix, balanceToPay + "", zananAmount);
					} else if (wechatRadio.isChecked()) {
						if (wxSupported) {
							submitOrder(1, isMix, balanceToPay + "", zananAmount);
						} else {
							ToastUtil.show(mActivity, "您未安装微信或您微信版本不支持支付");
						}
					} else if (balanceCheckBox.isChecked()) {
						submitOrder(3, isMix, balanceToPay + "", zananAmount);
					} else {
						ToastUtil.show(mActivity, "请选择支付方式");
					}
				}
			}
		}
	}

	@Override
	protected void getIntentBundle() {
		// In mode "2", "balance" and "orderPrice" must be integer strings, or parseInt throws
		// before the screen is built.
		orderId = getIntent().getStringExtra("mOrderId");
		payMode = getIntent().getStringExtra("isAgainPay");
		goodsCode = getIntent().getStringExtra("goodsCode");
		orderTypeFlag = getIntent().getBooleanExtra("orderType", true);
		if (!payMode.equals("1")) {
			if (payMode.equals("2")) {
				friendsNum = getIntent().getStringExtra("mFriendsNum");
				balance = Integer.parseInt(getIntent().getStringExtra("balance"));
				orderPrice = Integer.parseInt(getIntent().getStringExtra(
						"orderPrice"));
			}
		}
	}

	/**
	 * 使用余额支付前，未设置支付密码时先去设置，否则输入支付密码
	 * 
	 * @param payBalance
	 */
	private void checkPayPassword(String payBalance) {
		// Branches on the pay-password status stored in mApplication: "0" asks the user to set one
		// up, any other non-empty value opens password entry, and an empty value leaves the
		// payment unsubmitted.
		if (FormatUtil.isNotEmpty(mApplication.getPayPassword())) {
			if (mApplication.getPayPassword().equals("0")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setMessage("您使用了虚拟资产，为保障您的资产安全，请首先设置支付密码。");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The setup screen is started with request code 1, which
								// onActivityResult passes to the superclass, so the user has to
								// press submit again afterwards.
								Bundle bundle = new Bundle();
								bundle.putInt("INT_MODULE_USER_TITLE",
										R.string.title_set_pay_password);
								bundle.putString("STR_PHONENUMBER",
										mApplication.getPhoneNumber());
								bundle.putString("type", "1");
								startActivity(UserPayVerifySmsActivity.class,
										bundle, 1);
							}
						});

				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});

				builder.create();
				builder.show();
			} else {
				showPayPasswordDialog(payBalance);
			}
		}

	}

	private void showPayPasswordDialog(String payBalance) {
		// The amount is shown on DialogPwdActivity; request code 13 brings the entered "pass" back
		// to onActivityResult.
		Bundle bundle = new Bundle();
		bundle.putString("payBalance", payBalance);
		startActivity(DialogPwdActivity.class, bundle,
				13);
	}

	/**
	 * Sends the entered password with the user id and phone number. A "00000000" reply marks the
	 * user online and submits with the first checked channel, or as balance only (type 3) when no
	 * channel is checked; any other reply only shows respDesc.
	 */
	protected void verifyPayPassword(String fkmm) {
		mClient.request(mActivity, "tael/payPasswdVerify.action",
				UserApi.buildPayPasswdVerifyRequest(mApplication.getUserId(), mApplication.getPhoneNumber(), fkmm),
				new SessionResponseHandler() {

					@Override
					public void handleBody(String responseBody) {
						BaseResponse base = RequestFactory2
								.parseBaseResponse(responseBody);
						if ("00000000"
								.equals(base.getRespCode())) {
							mApplication.isOnline = true;
							if (unionPayRadio.isChecked()) {
								submitOrder(0, isMix, balanceToPay + "",
										zananAmount);
							} else if (alipayRadio.isChecked()) {
								submitOrder(2, isMix, balanceToPay + "",
										zananAmount);
							} else if (wechatRadio.isChecked()) {
								if (wxSupported) {
									submitOrder(1, isMix, balanceToPay + "",
											zananAmount);
								} else {
									ToastUtil.show(mActivity, "您未安装微信或您微信版本不支持支付");
								}
							} else if (balanceCheckBox.isChecked()) {
								submitOrder(3, isMix, balanceToPay + "",
										zananAmount);
							}
						} else {
							ToastUtil.show(SelectPaytypeActivity.this,
									base.getRespDesc());
						}

					}
				});
	}

	/**
	 * payType values passed by this class are 0 UnionPay, 1 WeChat, 2 Alipay and 3 balance;
	 * zananAmount is replaced by "" when FormatUtil reports it empty.
	 */
	private void submitOrder(final int payType, String isMix2, String useBalance,
				   String zananAmount) {
		if (!FormatUtil.isNotEmpty(zananAmount)) {
			zananAmount = "";
		}
		if (!TextUtils.isEmpty(orderId)) {
			mClient.request(mActivity, "trade/submitOrder.action",
				RequestFactory2.buildSubmitOrderRequest(payType, mApplication.getUserId(),
								mApplication.getPhoneNumber(), orderId, isMix2, useBalance,
								zananAmount), new SessionResponseHandler() {

					@Override
					public void handleBody(String responseBody) {
						final SubmitOrderRspEntity entity = RequestFactory2
								.parseSubmitOrderResponse(responseBody);
						// On a "00000000" reply, the server's send text is saved in preferences
						// under "mmsTextClient" before the payment is dispatched.
						if ("00000000".equals(entity.getRespCode())) {
							PrefsHelper.getInstance(mActivity).putValue("mmsTextClient",
									entity.getSendText());
							Message msg;
							msg = new Message();
							msg.what = 2;
							// Types that need no external SDK post this fixed "9000" status as
							// message 2, so they pass through payHandler's success handling.
							msg.obj = "9000";

							switch (payType) {
							case 0:

								// UnionPay receives the whole response body, not just one field of
								// the entity.
								startUnionPay(responseBody);
								break;
							case 1:

								startWxPay(entity.getWxpayData());
								break;
							case 2:

							    startAlipay(entity.getAlipayData());
								break;
							case 3:

							    SelectPaytypeActivity.this.paySuccess = true;
							    payHandler.sendMessage(msg);
								break;
							case 4:
								SelectPaytypeActivity.this.paySuccess = true;
								payHandler.sendMessage(msg);
								break;
							case 5:

							    SelectPaytypeActivity.this.paySuccess = true;
							    payHandler.sendMessage(msg);
								break;
							default:
								break;
							}
						}  else {
							// The dialog cannot be cancelled, so the only way out is OK, which
							// returns isSuccess false with respCode "0000".
							SelectPaytypeActivity.this.paySuccess = false;
							AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
							builder.setCancelable(false);
							builder.setMessage(entity.getRespDesc());
							builder.setPositiveButton(R.string.ok,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.cancel();
											Intent data = new Intent();
											data.putExtra("merchantOrderId",
											SelectPaytypeActivity.this.orderId);
											data.putExtra("respCode", "0000");
											data.putExtra("isSuccess",
													paySuccess);
											setResult(RESULT_OK, data);
											finish();
										}
									});
							builder.show();
						}
					}
				});
		} else {
			// Without an order id nothing is sent and the screen closes.
			ToastUtil.show(mActivity, "订单错误 请重新购买");
			finish();
		}
	}

	/**
	 * Expects at least seven "&"-separated name=value fields in fixed order: appid, nonce,
	 * package, partner id, prepay id, sign, timestamp. Fewer fields or a field without "=" throws
	 * an ArrayIndexOutOfBoundsException.
	 */
	private void startWxPay(String data) {
		String[] temp = data.split("&");
		// Returns without sending anything when mWxApi is null.
		if (mWxApi == null)
			return;
		String appid = temp[0].split("=")[1];
		String mch_id = temp[3].split("=")[1];
		String prepay_id = temp[4].split("=")[1];
		String noce_str = temp[1].split("=")[1];
		String timestamp = temp[6].split("=")[1];
		// The package value itself contains "=", so splitting "package=a=b" gives
		// ["package","a","b"] and pieces 1 and 2 are joined back into "a=b".
		String keyValue = temp[2].split("=")[1] + "=" + temp[2].split("=")[2];
		String sign = temp[5].split("=")[1];
		PayReq req = new PayReq();
		req.partnerId = mch_id;
		req.prepayId = prepay_id;
		req.nonceStr = noce_str;
		req.timeStamp = timestamp;
		req.packageValue = keyValue;
		req.sign = sign;
		req.appId = appid;
		mWxApi.sendReq(req);
	}

	/**
	 * Created as a field on the UI thread, so messages posted from the Alipay worker thread are
	 * handled there. Message 1 carries Alipay's result map; message 2 carries a status string from
	 * submitOrder.
	 */
	@SuppressLint("HandlerLeak")
	Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				// Wraps the Alipay result map; only the status string is then compared.
				Result payResult = new Result((Map<String, String>) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {

					// Success builds the same result Intent as the other paths and keeps it in
					// resultIntent until the result screen started below returns.
					paySuccess = true;
					Intent data = new Intent();
					data.putExtra("merchantOrderId",
							SelectPaytypeActivity.this.orderId);
					data.putExtra("respCode", "0000");
					data.putExtra("isSuccess", paySuccess);
					data.putExtra("respDesc", payResult.getResultStatus());
					if (orderTypeFlag) {
						resultIntent = data;
						Bundle bundle = new Bundle();
						bundle.putString("mFriendsNum", friendsNum);
						startActivity(PayResultActivity.class, bundle,
								requestPayResult);
					} else {
						// Unlike onActivityResult and onResume, this path shows PaySuccessActivity
						// when orderTypeFlag is false, and returns resultIntent when that screen
						// comes back.
						resultIntent = data;
						startActivity(PaySuccessActivity.class, null,
								requestPaySuccess);
					}
				} else {
					paySuccess = false;
					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
					// The failure dialog shows Alipay's status description and returns isSuccess
					// false when dismissed.
					builder.setMessage(payResult.getResultStatusDesc());
					builder.setCancelable(false);
					builder.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
									Intent data = new Intent();
									data.putExtra("merchantOrderId",
									SelectPaytypeActivity.this.orderId);
									data.putExtra("isSuccess", paySuccess);
									data.putExtra("respCode", "0000");
									setResult(RESULT_OK, data);
									finish();
								}
							});
					builder.show();
				}
				break;
			}
			case 2: {
				// submitOrder always posts "9000" here, so the success branch is the one its calls
				// reach.
				String resultStatus = (String) msg.obj;
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {

					paySuccess = true;
					Intent data = new Intent();
					data.putExtra("merchantOrderId",
							SelectPaytypeActivity.this.orderId);
					data.putExtra("respCode", "0000");
					data.putExtra("isSuccess", paySuccess);
					data.putExtra("respDesc", resultStatus);
					if (orderTypeFlag) {
						resultIntent = data;
						Bundle bundle = new Bundle();
						bundle.putString("mFriendsNum", friendsNum);
						startActivity(PayResultActivity.class, bundle,
								requestPayResult);
					} else {
						resultIntent = data;
						startActivity(PaySuccessActivity.class, null,
								requestPaySuccess);
					}
				} else {
					paySuccess = false;
					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
					builder.setMessage("信息");
					builder.setCancelable(false);
					builder.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
									Intent data = new Intent();
									data.putExtra("merchantOrderId",
											SelectPaytypeActivity.this.orderId);
									data.putExtra("isSuccess", paySuccess);
									data.putExtra("respCode", "0000");
									setResult(RESULT_OK, data);
									finish();
								}
							});
					builder.show();
				}
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * 银联支付
	 */
	private void startUnionPay(String requestData) {
		// The LoadingActivity bundle carries the server environment index, the raw submitOrder
		// reply as "xml" and the fixed payType "01"; its result returns under requestUnionPay.
		Intent intent = new Intent(mActivity, LoadingActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("ServerType", BaseApplication.serverEnvIndex);
		bundle.putString("xml", requestData);
		bundle.putString("payType", "01");
		intent.putExtra("bundler", bundle);
		intent.setAction(Intent.ACTION_VIEW);
		startActivityForResult(intent, requestUnionPay);
	}

	private void startAlipay(final String orderInfo) {
		try {
			// payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result
			// map reaches payHandler as message 1.
			new Thread() {
				@Override
				public void run() {

					PayTask alipay = new PayTask(SelectPaytypeActivity.this);
					Map<String, String> result = alipay.payV2(orderInfo, true);

					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					payHandler.sendMessage(msg);
				}
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Intent returned to the caller once PayResultActivity or PaySuccessActivity comes back; it
	 * stays null until a payment has succeeded.
	 */
	Intent resultIntent = null;

	@Override
	protected void onResume() {
		// Checked on every resume. payResultCode is cleared below whether or not it was set, so
		// each result is acted on once.
		if (FormatUtil.isNotEmpty(payResultCode)) {
			if (String.valueOf(payResultCode).equals("0")) {
				paySuccess = true;
				Intent data = new Intent();
				data.putExtra("merchantOrderId", orderId);
				data.putExtra("respCode", "0000");
				data.putExtra("isSuccess", paySuccess);
				data.putExtra("respDesc", "支付成功");
				if (orderTypeFlag) {
					resultIntent = data;
					Bundle bundle = new Bundle();
					bundle.putString("mFriendsNum", friendsNum);
					startActivity(PayResultActivity.class, bundle,
							requestPayResult);
				} else {
					setResult(RESULT_OK, data);
					finish();
				}
			} else {
				paySuccess = false;
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setCancelable(false);
				// Any non-"0" code fails the payment; only "-2" is shown as a cancellation.
				if (String.valueOf(payResultCode).equals("-2")) {
					builder.setMessage("支付取消");
				} else {
					builder.setMessage("支付失败");
				}
				builder.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								Intent data = new Intent();
								data.putExtra("merchantOrderId",
										SelectPaytypeActivity.this.orderId);
								data.putExtra("isSuccess", paySuccess);
								data.putExtra("respCode", "0000");
								setResult(RESULT_OK, data);
								finish();
							}
						});
				builder.show();
			}
		}
		payResultCode = "";
		super.onResume();
	};
}
