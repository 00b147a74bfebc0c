/*
 * Screen that takes a six-digit payment PIN for a stored card through a custom keyboard and
 * submits the payment. prepareData reads the PayKey from the intent and copies its card number,
 * type and bank name into the shared Configure.orderInfo. initViews wires the six dot images and
 * the buttons, and bindEvents posts a delayed message that opens the keyboard. Each length change
 * from the keyboard repaints the dots, and at six digits payAfterSetup sends the pay request. Pay
 * and reset-password replies return through onTaskSuccess, told apart by request code; some codes
 * lead to showOpenDialog, which starts a web view to open online payment.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.plugin.unionpay.system.Configure;

import unnamed.ActivateInfo;
import unnamed.CardFormatter;
import unnamed.CardInfo;
import unnamed.MessageUtil;
import unnamed.Logger;
import unnamed.OpenPayResultParser;
import unnamed.OrderInfo;
import unnamed.PayKey;
import unnamed.PayResultParser;
import unnamed.PinKeyboard;
import unnamed.ResourceIds.DrawableRes;
import unnamed.ResourceIds.IdRes;
import unnamed.ResourceIds.LayoutRes;
import unnamed.ResourceIds.StringRes;
import unnamed.ResourceUtils;
import unnamed.SecurityUtils;
import unnamed.DesUtil;
import unnamed.XmlRequests;

/**
 * 支付主界面
 */
public class PayActivity extends BaseActivity implements
		View.OnTouchListener, PinKeyboard.KeyboardCallback
		{

	private TextView updateButton;

	private TextView resetPasswordButton;

	private PinKeyboard passwordKeyboard;

	/**
	 * Two-slot array handed to the keyboard on each show; payAfterSetup reads slot 0 as the
	 * entered password. Button clicks and back presses replace it with a fresh array, and the
	 * keyboard only receives the new array at its next show call.
	 */
	private String[] passwordBuffer;

	private RelativeLayout rootLayout;

	private LinearLayout pwdBoxLayout;

	private AlertDialog.Builder dialogBuilder;

	private String payPassword;

	private TextView infoText;

	private ImageView pwdDot1;
	private ImageView pwdDot2;
	private ImageView pwdDot3;
	private ImageView pwdDot4;
	private ImageView pwdDot5;
	private ImageView pwdDot6;

	/**
	 * Card account from the launching intent. Its card fields are copied into Configure.orderInfo
	 * before each request, and onTaskSuccess overwrites its open order id and open time before
	 * handing it to showOpenDialog.
	 */
	PayKey openOrder;

	private String page;
	private String pageType;
	/**
	 * Intent extra key under which the caller puts the PayKey; prepareData reads it and every
	 * later step dereferences the result.
	 */
	public static String payKeyEntityExtra = "QueryPayKeyEntity";
	/**
	 * Request codes tag each RequestTask so onTaskSuccess can tell a pay reply (101) from a
	 * reset-password reply (102).
	 */
	private final int payRequestCode = 101;
	private final int resetRequestCode = 102;

	/**
	 * Shared by the update and forgot-password buttons. Both first empty the buffer, clear the
	 * dots and close the keyboard, so no partial PIN survives the switch.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			passwordBuffer = null;
			passwordBuffer = new String[2];
			onLengthChanged(0);
			passwordKeyboard.dismiss();
			// Update opens UserUpdataPadActivity with page type "10", page "1" and the order under
			// VerifyBankCardActivity.ORDER_EXTRA_KEY; its result returns to onActivityResult with
			// request code 123.
			if (v.getId() == updateButton.getId()) {
				Intent intent = new Intent(PayActivity.this,
						UserUpdataPadActivity.class);
				intent.putExtra("mPageType", "10");
				intent.putExtra("mPage", "1");
				intent.putExtra(VerifyBankCardActivity.ORDER_EXTRA_KEY,
						openOrder);
				startActivityForResult(intent, 123);
			} else if (v.getId() == resetPasswordButton.getId()) {
				resetPayPassword();
			}
		}
	};

	/**
	 * Message 0, posted by bindEvents, opens the keyboard for page "1". Messages 1 and 2 map to
	 * pages "2" and "3", for which showKeyboard shows nothing.
	 */
	private Handler dotHandler = new Handler() {
		public void handleMessage(final Message msg) {

			switch (msg.what) {
			case 0:
				showKeyboard(pwdBoxLayout, "1");
				break;
			case 1:
				showKeyboard(pwdBoxLayout, "2");
				break;
			case 2:
				showKeyboard(pwdBoxLayout, "3");
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Acts only for the PIN box. It hides the system soft keyboard, then shows the PinKeyboard
	 * when page is "1", passing length 6, the current passwordBuffer and the card number. Any
	 * other view or page is ignored.
	 */
	private void showKeyboard(View o, String page) {

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		if (o == pwdBoxLayout) {

			imm.hideSoftInputFromWindow(pwdBoxLayout.getWindowToken(), 0);

			if (page.equals("1")) {

				passwordKeyboard.show(pwdBoxLayout, true, 6, false, 265,
						passwordBuffer, openOrder.getCardNo());
			}

		}
	}

	@SuppressLint("CutPasteId")
	@Override
	protected void initViews() {
		// Views are looked up by name through ResourceUtils, and the six dots are searched inside
		// pwdBoxLayout.
		rootLayout = (RelativeLayout) findViewById(ResourceUtils
				.getIdResId(IdRes.loginTitleLayout,PayActivity.this));
		infoText = (TextView) findViewById(ResourceUtils
				.getIdResId(IdRes.padPayBankNum,PayActivity.this));
		updateButton = (TextView) findViewById(ResourceUtils
				.getIdResId(IdRes.payUpdataPadText,PayActivity.this));
		resetPasswordButton = (TextView) findViewById(ResourceUtils
				.getIdResId(IdRes.payForgetPadText, PayActivity.this));
		pwdBoxLayout = (LinearLayout) findViewById(ResourceUtils
				.getIdResId(IdRes.padPayEdit,PayActivity.this));
		pwdDot1 = (ImageView) pwdBoxLayout.findViewById(ResourceUtils
				.getIdResId(IdRes.payOneImage,PayActivity.this));
		pwdDot2 = (ImageView) pwdBoxLayout.findViewById(ResourceUtils
				.getIdResId(IdRes.payTwoImage,PayActivity.this));
		pwdDot3 = (ImageView) pwdBoxLayout.findViewById(ResourceUtils
				.getIdResId(IdRes.payThreeImage,PayActivity.this));
		pwdDot4 = (ImageView) pwdBoxLayout.findViewById(ResourceUtils
				.getIdResId(IdRes.payFourImage,PayActivity.this));
		pwdDot5 = (ImageView) pwdBoxLayout.findViewById(ResourceUtils
				.getIdResId(IdRes.payFiveImage,PayActivity.this));
		pwdDot6 = (ImageView) pwdBoxLayout.findViewById(ResourceUtils
				.getIdResId(IdRes.paySixImage,PayActivity.this));
		// Touching the PIN box or giving it focus both reopen the keyboard.
		pwdBoxLayout.setOnTouchListener(this);
		pwdBoxLayout.setOnFocusChangeListener(new FocusChangeListener());
		passwordBuffer = new String[2];
		passwordKeyboard = new PinKeyboard(this, this);

		updateButton.setOnClickListener(clickListener);
		resetPasswordButton.setOnClickListener(clickListener);
		// Header shows the bank name, the formatted card type and the formatted card number in
		// parentheses.
		infoText.setText(openOrder.getBankName()+" "+CardFormatter.formatCardType(openOrder.getCardType())+" ("+
		CardFormatter.formatCardNo(openOrder.getCardNo())+")");
		// A single non-cancelable builder is reused for the 1006 reply, so the user must press
		// confirm to get past it.
		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setCancelable(false);
	}

	@Override
	protected void onTaskSuccess(int task, String response) {

		super.onTaskSuccess(task, response);
		if (resetRequestCode == task) {
			ActivateInfo resultInfo = new OpenPayResultParser()
					.parse(response);
			// On "0000" the reply's status becomes the open order id and its open time is stored.
			// The user is then asked to open online payment, with page type "102" and pay type
			// "03". Any exception in this step is only printed.
			if ("0000".equals(resultInfo.getRespCode())) {
				try {
					openOrder.setOpenOrderId(resultInfo.getStatus());
					openOrder.setOpenTime(resultInfo.getOpenTime());
					showOpenDialog(openOrder, "102", "03", "需开通银联在线支付进行重置密码");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				MessageUtil.showMessage(resultInfo.getRespDesc(), this);
			}
		} else if (payRequestCode == task) {
			// Pay reply: a null result does nothing, and the codes below are checked in order.
			CardInfo resultInfo = new PayResultParser().parse(response);
			// "0000" and "1020" both count as success and go to PayResultActivity with order type
			// "01".
			if (resultInfo != null
					&& ("0000".equals(resultInfo.getRespCode()) || "1020".equals(resultInfo
							.getRespCode()))) {
				Intent intent = new Intent(PayActivity.this,
						PayResultActivity.class);
				intent.putExtra("orderType", "01");
				startActivityForResult(intent, 123);
			} else if (resultInfo != null && "1027".equals(resultInfo.getRespCode())) {
				// "1027" shows a dialog with a re-enter button whose handler does nothing, so the
				// user stays on this screen to type the PIN again.
				MessageUtil.showDialog(this, "重新输入", resultInfo.getRespDesc(),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
			} else if (resultInfo != null && "1006".equals(resultInfo.getRespCode())) {
				// "1006" ends this screen: confirming calls finishWithResult("9001").
				dialogBuilder.setMessage(resultInfo.getRespDesc().toString());
				dialogBuilder.setPositiveButton(
						ResourceUtils
								.getStringResId(StringRes.confirmText, this),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finishWithResult("9001");
							}
						});
				dialogBuilder.create().show();
			} else if (resultInfo != null && ("1030".equals(resultInfo.getRespCode())
					|| "1028".equals(resultInfo.getRespCode())
					|| "1032".equals(resultInfo.getRespCode()))) {
				// For 1030, 1028 and 1032 the reply's phoneNo and cvn2 fields are reused as the
				// open order id and open time. The open dialog is then shown with page type "103"
				// and the server's description.
				openOrder.setOpenOrderId(resultInfo.getPhoneNo());
				openOrder.setOpenTime(resultInfo.getCvn2());
				showOpenDialog(openOrder, "103", "03", resultInfo.getRespDesc());

			} else if (resultInfo != null) {
				// Any other code shows the server's description as a message.
				MessageUtil.showMessage(resultInfo.getRespDesc(), this);
			}
		}
	}

	/**
	 * Asks whether to open online payment. Accepting builds the openPayOnline URL and starts
	 * CPWebViewActivity for request code 123; declining only closes the dialog. accountKey is
	 * changed here (saveId) and passed along as an extra.
	 */
	public void showOpenDialog(final PayKey accountKey,
			final String pageTypeValue, final String payType, String str) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(str);
		builder.setPositiveButton("现在开通",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						String payOnlineUrl = Configure.serverUrl + "user/openPayOnline.action?"
								+ "pubVersion=" + Configure.pubVersion
								+ "&pluginVersion=" + Configure.pluginVersion + "&data=";
						// A null saveId becomes "" first; otherwise string concatenation would put
						// the text "null" into the query and the extra.
						if (accountKey.getSaveId() == null) {
							accountKey.setSaveId("");
						}
						// Plain query of merchant, open order, card and shop order fields. It is
						// not sent as is: it goes to SecurityUtils with a freshly generated DES
						// key, and that output is appended after data=.
						String pURL = "merchantId="
								+ accountKey.getMerchantId()
								+ "&openOrderId="
								+ accountKey.getOpenOrderId()
								+ "&openTime="
								+ accountKey.getOpenTime()
								+ "&cardNo="
								+ accountKey.getCardNo()
								+ "&saveId="
								+ accountKey.getSaveId()
								+ "&merchantOrderId="
								+ Configure.orderInfo.getMerchantOrderId()
								+ "&merchantOrderTime="
								+ Configure.orderInfo.getMerchantOrderTime();
						try {
							// Failures in key generation or encoding are caught below and only
							// printed, so no web view opens.
							String url = payOnlineUrl + SecurityUtils.buildUrlEncodedPayload(DesUtil.generateDesKey(), pURL);
							Intent intent = new Intent(PayActivity.this,
									CPWebViewActivity.class);
							intent.putExtra("saveId", accountKey.getSaveId());
							intent.putExtra("merchantId",
									accountKey.getMerchantId());
							intent.putExtra("openOrderId",
									accountKey.getOpenOrderId());
							intent.putExtra("openTime",
									accountKey.getOpenTime());
							intent.putExtra("cardNo", accountKey.getCardNo());
							intent.putExtra("isPwd",
									accountKey.getPayPwdStatus());
							intent.putExtra("payType", payType);
							intent.putExtra("pageType", pageTypeValue);
							intent.putExtra(
									VerifyBankCardActivity.ORDER_EXTRA_KEY,
									accountKey);
							intent.putExtra("url", url);
							startActivityForResult(intent, 123);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
		builder.setNegativeButton("放弃开通",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	@Override
	protected void prepareData(Bundle extras) {
		// Page type and page are kept only when present, so missing extras leave them null.
		// payAfterSetup and updateTitle act only on "10" and page "1".
		if (getIntent().getStringExtra("mPageType") != null) {
			pageType = getIntent().getStringExtra("mPageType");
		}

		if (getIntent().getStringExtra("mPage") != null) {
			page = getIntent().getStringExtra("mPage");
		}
		// A non-null bundle replaces the shared orderInfo with the one stored under
		// ORDER_INFO_FLAG, the key onSaveInstanceState writes.
		if(extras!=null){
			Configure.orderInfo=(OrderInfo) extras.getSerializable("ORDER_INFO_FLAG");
		}
		openOrder = (PayKey) getIntent().getSerializableExtra(payKeyEntityExtra);
		// Configure.orderInfo must already be set here, because the card fields are copied into it
		// straight away.
		Configure.orderInfo.setCardNo(openOrder.getCardNo());
		Configure.orderInfo.setCardType(openOrder.getCardType());
		Configure.orderInfo.setBankName(openOrder.getBankName());
	}
	@Override
	protected void bindEvents() {
		updateTitle();
		// The keyboard opens 200 ms after binding, through message 0 of dotHandler.
		dotHandler.sendEmptyMessageDelayed(0, 200);
	}

	/**
	 * Refreshes the card fields in the shared order, then posts the pay XML to trade/pay.action.
	 * The XML is built from the order, password, user id and device id, and the reply arrives in
	 * onTaskSuccess under payRequestCode.
	 */
	public void payWithPassword(String password) {
		Configure.orderInfo.setCardNo(openOrder.getCardNo());
		Configure.orderInfo.setCardType(openOrder.getCardType());
		Configure.orderInfo.setBankName(openOrder.getBankName());
		currentTask = new RequestTask(payRequestCode);
		currentTask.execute(new String[] {"trade/pay.action",
				XmlRequests.buildPay(Configure.orderInfo, password,Configure.userId,Configure.deviceId) });

	}

	@Override
	protected String getLayoutName() {
		return LayoutRes.payActivityLayout;
	}

	/**
	 * Keyboard submit is ignored; payment starts instead when onLengthChanged reaches six.
	 */
	@Override
	public void onSubmitted(int length) {

	}

	/**
	 * Paints the first length dots solid and the rest transparent; for example, length 3 fills
	 * dots one to three. At 6 it waits 200 ms, closes the keyboard and calls payAfterSetup.
	 * Lengths outside 0 to 6 change nothing. It is also called with 0 to clear the box.
	 */
	@Override
	public void onLengthChanged(int length) {
		switch (length) {
		case 0:
			pwdDot1.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			pwdDot2.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			pwdDot3.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			pwdDot4.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			pwdDot5.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			pwdDot6.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			break;
		case 1:
			pwdDot1.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot2.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			pwdDot3.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			pwdDot4.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			pwdDot5.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			pwdDot6.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			break;
		case 2:
			pwdDot1.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot2.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot3.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			pwdDot4.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			pwdDot5.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			pwdDot6.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			break;
		case 3:
			pwdDot1.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot2.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot3.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot4.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			pwdDot5.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			pwdDot6.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			break;
		case 4:
			pwdDot1.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot2.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot3.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot4.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot5.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			pwdDot6.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			break;
		case 5:
			pwdDot1.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot2.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot3.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot4.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot5.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot6.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointTransparentDrawable,
					PayActivity.this));
			break;
		case 6:
			pwdDot1.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot2.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot3.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot4.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot5.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			pwdDot6.setImageResource(ResourceUtils.getDrawableResId(
					DrawableRes.payPasswordPointDrawable, PayActivity.this));
			// Posting with a delay lets the sixth filled dot be drawn before the keyboard closes
			// and payment starts.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					passwordKeyboard.dismiss();
					payAfterSetup();
				}
			}, 200);
			break;
		default:

			break;
		}

	}

	/**
	 * Only page type "10" sets the pay title; any other value leaves titleView as it was.
	 */
	public void updateTitle() {
		if ((pageType != null) && (pageType.equals("10"))) {
			titleView.setText(ResourceUtils.getStringResId(
					StringRes.payTitle, PayActivity.this));

		}
	}

	/**
	 * Pays only for page type "10" on page "1" with slot 0 of the buffer filled. It clears the
	 * dots before the request goes out.
	 */
	public void payAfterSetup() {

		if ((pageType != null) && (pageType.equals("10")) && page.equals("1")
				&& passwordBuffer[0] != null) {
			payPassword = passwordBuffer[0].toString();
			onLengthChanged(0);
			payWithPassword(payPassword);
		}
	}

	/**
	 * Copies the card fields as payWithPassword does, then posts the reset XML to
	 * user/resetPayPwd.action. The XML is built from the session id and openOrder, and the reply
	 * is handled under resetRequestCode.
	 */
	public void resetPayPassword() {
		Configure.orderInfo.setCardNo(openOrder.getCardNo());
		Configure.orderInfo.setCardType(openOrder.getCardType());
		Configure.orderInfo.setBankName(openOrder.getBankName());
		currentTask = new RequestTask(resetRequestCode);
		currentTask
				.execute(new String[] {"user/resetPayPwd.action", XmlRequests.setPayPwdByCard(Configure.sessionId, openOrder, "0.0.0")});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only logs the codes. Results from the update, result and web view screens all use
		// request code 123 and get no handling here beyond the base class.
		Logger.logError("pay------------", "[["+requestCode+"//"+resultCode);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Stores the shared order under the key that prepareData restores from when its bundle is
		// non-null.
		savedInstanceState.putSerializable("ORDER_INFO_FLAG", Configure.orderInfo);
	}

	@Override
	public void onBackPressed() {
		// Back clears the buffer on every press but leaves the screen only on page "1"; on any
		// other page the press is swallowed.
		passwordBuffer = new String[2];
		if (page.equals("1")) {
			super.onBackPressed();
		}
	}

	/**
	 * Reopens the keyboard whenever the PIN box gains focus.
	 */
	class FocusChangeListener implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			if (hasFocus) {

				showKeyboard(v, page);

			}

		}

	}

	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {

		}

		// A press on the PIN box reopens the keyboard for the current page. Returning false leaves
		// the event unconsumed, so the view's other handling still runs.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			showKeyboard(v, page);
		}

		return false;

	}

}
