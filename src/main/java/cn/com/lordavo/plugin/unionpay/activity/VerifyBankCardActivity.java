/*
 * Shows a screen where the user confirms a saved bank card before paying. It reads the card record
 * from the launching intent, copies its card number, type, bank and phone into the shared
 * Configure.orderInfo, and uses the card's check flag to decide which input rows appear. The SMS
 * button and the confirm button each start a base-class RequestTask tagged codeRequest or
 * payRequest, and the task callbacks switch on that tag. A pay response is routed by its response
 * code to the result screen, a blocking dialog, an offer to open online payment in a web view, or
 * a message. Configure.orderInfo is saved to and restored from the instance state.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lordavo.plugin.unionpay.system.Configure;

import unnamed.CardFormatter;
import unnamed.CountdownButtonHelper;
import unnamed.MerchantInfoParser;
import unnamed.MessageUtil;
import unnamed.OrderInfo;
import unnamed.PayKey;
import unnamed.PayStatusParser;
import unnamed.ResourceIds;
import unnamed.ResourceUtils;
import unnamed.ResourceIds.IdRes;
import unnamed.ResourceIds.StringRes;
import unnamed.SecurityUtils;
import unnamed.DesUtil;
import unnamed.XmlRequests;

public class VerifyBankCardActivity extends BaseActivity implements View.OnTouchListener {

	/**
	 * Intent extra key for the PayKey card record; prepareData reads it and startOpenPayWeb passes
	 * the same record on under it.
	 */
	public static String ORDER_EXTRA_KEY = "QueryPayKeyEntity";

	/**
	 * Task ids passed to RequestTask and switched on in onTaskPreExecute, onTaskSuccess and
	 * onTaskCancelled: 100 tags the SMS-code request and 101 the pay request.
	 */
	private final int codeRequest = 100;
	private final int payRequest = 101;
	/**
	 * Shared non-cancelable builder used for the response-code 1006 dialog; each use sets its
	 * message and button again before showing.
	 */
	private AlertDialog.Builder dialogBuilder;
	private RelativeLayout smsRow;
	private LinearLayout bankRow;
	private LinearLayout mobileRow;
	private LinearLayout cardTypeLayout;
	private RelativeLayout cardTypeRow;
	private RelativeLayout idTypeRow;
	private LinearLayout phoneRow;
	private TextView openPayHint;
	private EditText maskedCardInput;
	private EditText expiryInput;
	private EditText idNumberInput;
	private EditText smsCodeInput;
	/**
	 * Unmasked characters typed into maskedCardInput, rebuilt one character at a time by its
	 * TextWatcher; the submit handler reads it as npan.
	 */
	private String cardNumber = "";
	private EditText phoneInput;
	private Button cvnHelpButton;
	private TextView bankPhoneText;
	private int lastResultCode = 100;
	private int lastErrorCode = 100;
	PayKey cardInfo;
	private String[] openOrderIds;
	private String[] openTimes;
	private TextView holderText;
	private Button getCodeButton;
	private ProgressBar progressBar;
	/**
	 * Index into cardTypeOptions, preselected when the choice dialog reopens; starts at 0.
	 */
	private int selectedCardType = 0;
	private TextView cardTypeText;
	private Button submitButton;
	/**
	 * Row 0 holds ID-document labels and row 1 the two-digit code at the same index, so both rows
	 * must keep the same length (8). For example, index 2 shows the passport label and tags "03".
	 */
	String[][] cardTypeOptions = { { "身份证", "军官证", "护照", "回乡证", "台胞证", "警官证", "士兵证", "其它证件" },
			{ "01", "02", "03", "04", "05", "06", "07", "99" } };

	/**
	 * Shows the label and stores the code in the view's tag, which the submit handler reads as
	 * idKind; bindEvents calls this with 0 so the tag starts as "01".
	 */
	private void setCardType(final int selectedIndex) {
		cardTypeText.setText(cardTypeOptions[0][selectedIndex]);
		cardTypeText.setTag(cardTypeOptions[1][selectedIndex]);
	}

	private void showCardTypeDialog() {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int selectedIndex) {
				selectedCardType = selectedIndex;
				setCardType(selectedIndex);
				dialog.dismiss();
			}
		};
		// Single-choice list preselecting the current index; a tap records the index, updates the
		// label and tag, and closes the dialog.
		new AlertDialog.Builder(this).setTitle(ResourceUtils.getStringResId(StringRes.selectIdTypeText, this)).setSingleChoiceItems(cardTypeOptions[0], selectedCardType, listener).show();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
		}
	};

	/**
	 * Runs on a background thread while the inherited isActive flag is true, posting message 102
	 * once the network is available and the inherited isResumed flag is set. Clearing isResumed
	 * limits this to one message until the flag is set again.
	 */
	private void startNetworkPolling() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (isActive) {
					if (MessageUtil.isNetworkAvailable(VerifyBankCardActivity.this) && isResumed) {
						handler.sendEmptyMessage(102);
						isResumed = false;
					}
				}
			}
		}).start();
	}

	@Override
	protected void initViews() {
		// Views are located by resource name through ResourceUtils rather than compile-time ids.
		titleView.setText(ResourceUtils.getStringResId(StringRes.payTitle, this));
		holderText = (TextView) this.findViewById(ResourceUtils.getIdResId(IdRes.verifyBankCardNumberText, this));
		cardTypeRow = (RelativeLayout) this.findViewById(ResourceUtils.getIdResId(IdRes.verifySelectIdKindLayout, this));
		cardTypeLayout = (LinearLayout) this.findViewById(ResourceUtils.getIdResId(IdRes.verifyIdCardNoLayout, this));
		cardTypeText = (TextView) this.findViewById(ResourceUtils.getIdResId(IdRes.verifyIdKindText, this));
		idNumberInput = (EditText) this.findViewById(ResourceUtils.getIdResId(IdRes.verifyIdCardNoEdit, this));
		mobileRow = (LinearLayout) this.findViewById(ResourceUtils.getIdResId(IdRes.verifyValidLayout, this));
		idTypeRow = (RelativeLayout) this.findViewById(ResourceUtils.getIdResId(IdRes.verifyCvnLayout, this));
		maskedCardInput = (EditText) this.findViewById(ResourceUtils.getIdResId(IdRes.verifyValidEdit, this));
		expiryInput = (EditText) this.findViewById(ResourceUtils.getIdResId(IdRes.verifyCvn2Edit, this));
		cvnHelpButton = (Button) this.findViewById(ResourceUtils.getIdResId(IdRes.verifyCvn2DescButton, this));
		// Collects the typed characters in cardNumber and shows the latest one as '*'
		maskedCardInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(final Editable paramEditable) {
			}

			@Override
			public void beforeTextChanged(final CharSequence paramCharSequence, final int paramInt1, final int paramInt2, final int paramInt3) {
			}

			@Override
			public void onTextChanged(final CharSequence cch, final int start, final int before, final int count) {
				// The listener is detached so the setText calls below do not re-enter
				// onTextChanged, and it is reattached at the end.
				maskedCardInput.removeTextChangedListener(this);
				String temp = cch.toString();
				// Assumes each edit adds or removes one character at the end. Any edit that does
				// not lengthen the text, a same-length replacement included, drops one character.
				// Example: field "**" with cardNumber "62"; typing 2 gives "**2", so cardNumber
				// becomes "622" and the field "***".
				if (temp.length() > VerifyBankCardActivity.this.cardNumber.length())
					VerifyBankCardActivity.this.cardNumber = VerifyBankCardActivity.this.cardNumber + temp.substring(temp.length() - 1, temp.length());
				else
					VerifyBankCardActivity.this.cardNumber = VerifyBankCardActivity.this.cardNumber.substring(0, VerifyBankCardActivity.this.cardNumber.length() - 1);
				// Earlier characters are already '*', so only the newest one needs masking.
				if (temp.length() > 0)
					maskedCardInput.setText(temp.substring(0, temp.length() - 1) + "*");
				else
					maskedCardInput.setText("");
				// Keeps the cursor at the end after the text is replaced.
				maskedCardInput.setSelection(cch.toString().length());
				maskedCardInput.addTextChangedListener(this);
			}

		});
		bankRow = (LinearLayout) this.findViewById(ResourceUtils.getIdResId(IdRes.verifyPhoneNumberLayout, this));
		bankPhoneText = (TextView) this.findViewById(ResourceUtils.getIdResId(IdRes.verifyPhoneNumberEdit, this));
		openPayHint = (TextView) this.findViewById(ResourceUtils.getIdResId(IdRes.verifyUpdatePhoneNumberText, this));
		smsRow = (RelativeLayout) this.findViewById(ResourceUtils.getIdResId(IdRes.verifyGetSmsLayout, this));
		smsCodeInput = (EditText) this.findViewById(ResourceUtils.getIdResId(IdRes.verifyGetSmsEdit, this));
		getCodeButton = (Button) this.findViewById(ResourceUtils.getIdResId(IdRes.verifyGetSmsButton, this));
		progressBar = (ProgressBar) this.findViewById(ResourceUtils.getIdResId(IdRes.verifyGetSmsProgressBar, this));
		phoneRow = (LinearLayout) this.findViewById(ResourceUtils.getIdResId(IdRes.verifyBankPwdLayout, this));
		phoneInput = (EditText) this.findViewById(ResourceUtils.getIdResId(IdRes.verifyBankPwdEdit, this));
		submitButton = (Button) this.findViewById(ResourceUtils.getIdResId(IdRes.verifyConfirmButton, this));
		openOrderIds = new String[2];
		openTimes = new String[2];
		// Both touch listeners route to onTouch; the click listeners route to onClick.
		phoneInput.setOnTouchListener(this);
		expiryInput.setOnTouchListener(this);
		cardTypeRow.setOnClickListener(this);
		openPayHint.setOnClickListener(this);
		cvnHelpButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		dialogBuilder = new AlertDialog.Builder(this);
		// The dialog can only be closed with its button, so the 1006 path always ends in
		// finishWithResult.
		dialogBuilder.setCancelable(false);
	}

	/**
	 * Undoes the SMS-button state set in onTaskPreExecute by hiding the spinner and showing the
	 * button again. Other tasks go to the base class. onTaskSuccess and onTaskFailure also call
	 * this to restore the button.
	 */
	@Override
	protected void onTaskCancelled(final int taskId) {
		switch (taskId) {
		case codeRequest:
			progressBar.setVisibility(View.GONE);
			getCodeButton.setVisibility(View.VISIBLE);
			break;
		default:
			super.onTaskCancelled(taskId);
		}
	}

	@Override
	protected void onTaskSuccess(final int taskId, final String message) {
		super.onTaskSuccess(taskId, message);
		switch (taskId) {
		case codeRequest:
			// Restores the button before the response is handled.
			onTaskCancelled(taskId);
			PayStatusParser parser = new PayStatusParser();
			OrderInfo statusInfo = parser.parse(message);
			// A null parse result shows nothing.
			if (statusInfo != null)
				if ("0000".equals(statusInfo.getRespCode())) {

					Toast toast = Toast.makeText(getApplicationContext(), ResourceUtils.getStringResId(StringRes.smsCodeSuccessText, this), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					// Starts a countdown on the button after a successful send; bindEvents resumes
					// one whenever the static counter is not at 60.
					new CountdownButtonHelper().startCountdown(getCodeButton, 3);
				} else {
					MessageUtil.showMessage(statusInfo.getRespDesc(), this);
				}
			break;
		case payRequest:
			MerchantInfoParser info = new MerchantInfoParser();
			OrderInfo statusInfo3 = info.parse(message);
			// Response codes 0000 and 1020 both open PayResultActivity with orderType "01".
			if (statusInfo3 != null && ("0000".equals(statusInfo3.getRespCode()) || "1020".equals(statusInfo3.getRespCode()))) {
				Intent intent = new Intent(this, PayResultActivity.class);
				intent.putExtra("orderType", "01");
				startActivityForResult(intent, 123);
			} else if (statusInfo3 != null && "1006".equals(statusInfo3.getRespCode())) {
				dialogBuilder.setMessage(statusInfo3.getRespDesc().toString());
				dialogBuilder.setPositiveButton(ResourceUtils.getStringResId(StringRes.confirmText, this), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(final DialogInterface paramDialogInterface, final int paramInt) {
						finishWithResult("9001");
					}
				});
				dialogBuilder.create().show();
			} else if (statusInfo3 != null && ("1030".equals(statusInfo3.getRespCode()) || "1028".equals(statusInfo3.getRespCode()) || "1032".equals(statusInfo3.getRespCode()))) {

				showOpenPayDialog(cardInfo.getCardNo(), cardInfo.getOpenTime(), cardInfo.getOpenOrderId(), cardInfo.getMerchantId(), statusInfo3.getRespDesc());

			} else if (statusInfo3 != null) {
				MessageUtil.showMessage(statusInfo3.getRespDesc(), this);
				handler.sendEmptyMessage(103);
				if ("1018".equals(statusInfo3.getRespCode()) || "1019".equals(statusInfo3.getRespCode())) {
					smsCodeInput.setText("");
				}
			}
			break;
		}
	}

	@Override
	protected void onTaskFailure(final int taskId, final String errorCode, final String errorMessage) {
		// Button state is restored before the base class handles the failure.
		onTaskCancelled(taskId);
		super.onTaskFailure(taskId, errorCode, errorMessage);
	}

	@Override
	protected void prepareData(Bundle bundle) {
		// On re-creation the bundle restores the order saved in onSaveInstanceState. Otherwise
		// Configure.orderInfo must already be set, or the setters below fail.
		if (bundle != null) {
			Configure.orderInfo = (OrderInfo) bundle.getSerializable("ORDER_INFO_FLAG");
		}
		cardInfo = (PayKey) getIntent().getSerializableExtra(ORDER_EXTRA_KEY);
		Configure.orderInfo.setCardNo(cardInfo.getCardNo());
		Configure.orderInfo.setCardType(cardInfo.getCardType());
		Configure.orderInfo.setBankName(cardInfo.getBankName());
		Configure.orderInfo.setPhoneNo(cardInfo.getPhoneNo());
	}

	/**
	 * Builds the open-payment URL from Configure.serverUrl, the action path and pubVersion, then
	 * appends the query data, encoded with a fresh DES key by SecurityUtils. The web view starts
	 * with request code 124, and onActivityResult handles its result. If building fails, the stack
	 * trace is printed and nothing is opened.
	 */
	public void startOpenPayWeb(final String cardNo, final String opentime, final String openorderid, final String merchantId) {
		// Without this the query would contain "saveId=null"; with it, it contains "saveId=".
		if (cardInfo.getSaveId() == null) {
			cardInfo.setSaveId("");
		}
		String url = Configure.serverUrl + "user/openPayOnline.action?" + "pubVersion=" + Configure.pubVersion + "&data=";

		String dataString = "merchantId=" + merchantId + "&openOrderId=" + openorderid + "&openTime=" + opentime + "&cardNo=" + cardNo + "&saveId=" + cardInfo.getSaveId() + "&merchantOrderId="
				+ Configure.orderInfo.getMerchantOrderId() + "&merchantOrderTime=" + Configure.orderInfo.getMerchantOrderTime();
		try {
			final byte[] secretKey = DesUtil.generateDesKey();
			dataString = SecurityUtils.buildUrlEncodedPayload(secretKey, dataString);
			url = url + dataString;
			final Intent intent = new Intent(this, CPWebViewActivity.class);
			intent.putExtra("saveId", cardInfo.getSaveId());
			intent.putExtra("merchantId", merchantId);
			intent.putExtra("openOrderId", openorderid);
			intent.putExtra("openTime", opentime);
			intent.putExtra("cardNo", cardNo);
			intent.putExtra("isPwd", cardInfo.getPayPwdStatus());
			intent.putExtra("pageType", "102");
			intent.putExtra("payType", "01");
			intent.putExtra(ORDER_EXTRA_KEY, cardInfo);
			intent.putExtra("url", url);
			startActivityForResult(intent, 124);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The "open now" button dismisses the dialog and opens the web flow; the "give up" button only
	 * dismisses it.
	 */
	public void showOpenPayDialog(final String cardNo, final String opentime, final String openorderid, final String merchantId, final String message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setMessage(message);
		alertDialog.setPositiveButton("现在开通", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface paramDialogInterface, final int paramInt) {
				paramDialogInterface.dismiss();
				startOpenPayWeb(cardNo, opentime, openorderid, merchantId);
			}
		});
		alertDialog.setNegativeButton("放弃开通", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface paramDialogInterface, final int paramInt) {
				paramDialogInterface.dismiss();
			}
		});
		alertDialog.create().show();
	}

	@Override
	protected void bindEvents() {
		// The colored tail marks the clickable part; a click on openPayHint calls startOpenPayWeb.
		openPayHint.setText(Html.fromHtml("如果您的银行预留手机号已变更，需要使用新的银行预留手机号重新开通银联在线支付。<font color='#0A90C4'>现在开通>></font>"));
		// The countdown resumes only when the static counter is not 60.
		if (CountdownButtonHelper.countdown3 == 60) {

		} else {
			new CountdownButtonHelper().startCountdown(getCodeButton, 3);
		}
		submitButton.setText(ResourceUtils.getStringResId(StringRes.payConfirmText, this));
		// Each character of the check flag shows ('1') or hides ('0') one input row
		if (cardInfo.getCheckFlag() != null && cardInfo.getCheckFlag().length() >= 7) {
			final char[] checkFlagChar = cardInfo.getCheckFlag().toCharArray();
			idTypeRow.setVisibility(checkFlagChar[0] == '0' ? View.GONE : View.VISIBLE);
			mobileRow.setVisibility(checkFlagChar[1] == '0' ? View.GONE : View.VISIBLE);
			phoneRow.setVisibility(checkFlagChar[2] == '0' ? View.GONE : View.VISIBLE);
			cardTypeRow.setVisibility(checkFlagChar[3] == '0' ? View.GONE : View.VISIBLE);
			cardTypeLayout.setVisibility(checkFlagChar[4] == '0' ? View.GONE : View.VISIBLE);
			bankRow.setVisibility(checkFlagChar[5] == '0' ? View.GONE : View.VISIBLE);
			smsRow.setVisibility(checkFlagChar[6] == '0' ? View.GONE : View.VISIBLE);
		}
		setCardType(0);
		StringBuffer name = new StringBuffer();
		// A bank name longer than 4 characters is cut to its first 4 plus "…", and an empty or
		// null name becomes "". The formatted card type and card number in parentheses follow it.
		name.append(!TextUtils.isEmpty(cardInfo.getBankName()) ? cardInfo.getBankName().length() > 4 ? cardInfo.getBankName().subSequence(0, 4) + "…" : cardInfo.getBankName() : "").append(" ").append(CardFormatter.formatCardType(cardInfo.getCardType())).append("(")
				.append(CardFormatter.formatCardNumber(cardInfo.getCardNo())).append(")");
		holderText.setText(name.toString());
		startNetworkPolling();
		if (!TextUtils.isEmpty(cardInfo.getPhoneNo())) {
			bankPhoneText.setText("" + CardFormatter.formatPhoneNumber(cardInfo.getPhoneNo()).toString());
		}
	}

	@Override
	protected void onTaskPreExecute(final int taskId) {
		// The pay request uses the base class's full-screen progress and skips the base
		// pre-execute hook. Other tasks swap the SMS button for the inline spinner.
		if (taskId == payRequest) {
			showProgress();
		} else {
			progressBar.setVisibility(View.VISIBLE);
			getCodeButton.setVisibility(View.GONE);
			super.onTaskPreExecute(taskId);
		}
	}

	@Override
	protected String getLayoutName() {
		return ResourceIds.LayoutRes.verifyBankCardActivityLayout;
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Switches on resultCode, not requestCode. Result 124 is handled only for request 124 with
		// data, and result 514 is passed straight back to this activity's caller.
		switch (resultCode) {
		case 124:
			if (124 == requestCode && data != null) {
				PayKey cardInfoResult = (PayKey) data.getSerializableExtra("cardInfo");
				// The returned phone number is stored in the order even when it is empty or
				// invalid; the display changes only for a valid mobile number.
				Configure.orderInfo.setPhoneNo(cardInfoResult.getPhoneNo());
				if (!TextUtils.isEmpty(cardInfoResult.getPhoneNo()) && CardFormatter.isValidMobile(cardInfoResult.getPhoneNo())) {
					bankPhoneText.setText("" + CardFormatter.formatPhoneNumber(cardInfoResult.getPhoneNo()).toString());
				}
			}
			break;
		case 514:
			setResult(resultCode, data);
			finish();
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public void onClick(final View view) {
		if (view == backButton) {
			onBackPressed();
		} else if (view == cvnHelpButton) {
			Intent descIntent = new Intent(this, AboutCvnTwoActivity.class);
			startActivityForResult(descIntent, 123);
		} else if (view == cardTypeRow) {
			showCardTypeDialog();
		} else if (view == openPayHint) {
			startOpenPayWeb(cardInfo.getCardNo(), cardInfo.getOpenTime(), cardInfo.getOpenOrderId(), cardInfo.getMerchantId());
		} else if (view == getCodeButton) {
			// A code can be requested only when the card record carries a phone number; the
			// request is built from Configure.orderInfo.
			if (TextUtils.isEmpty(cardInfo.getPhoneNo())) {
				MessageUtil.showMessage(ResourceUtils.getStringResId(StringRes.phoneNonNullWarning, this), this);
			} else {
				currentTask = new RequestTask(codeRequest);
				currentTask.execute("user/getMobileMac.action", XmlRequests.getMobileMac(Configure.orderInfo, Configure.mobileMacRequestParam, "0.0.0"));
			}
		} else if (view == submitButton) {
			final String npan = this.cardNumber;
			final String cvn2 = expiryInput.getText().toString();
			final String openTime = openTimes[0];
			final String openOrderId = openOrderIds[0];
			final String mobileMac = smsCodeInput.getText().toString();
			// The tag is set by setCardType, so it holds a code from row 1 of cardTypeOptions.
			final String idKind = cardTypeText.getTag().toString();
			final String idCardNo = idNumberInput.getText().toString();
			final String bindingPhone = bankPhoneText.getText().toString();
			// Only the SMS code is checked: empty shows one message and fewer than 6 characters
			// another, so "12345" is rejected.
			if (TextUtils.isEmpty(mobileMac)) {
				MessageUtil.showMessage(ResourceUtils.getStringResId(StringRes.macNullText, this), this);
			} else if (mobileMac.length() < 6) {
				MessageUtil.showMessage(ResourceUtils.getStringResId(StringRes.macErrorText, this), this);
			} else {
				// The code is stored in Configure.orderInfo, from which XmlRequests.buildPay
				// builds the pay request.
				Configure.orderInfo.setMobileMac(mobileMac);
				currentTask = new RequestTask(payRequest);
				currentTask.execute("trade/pay.action", XmlRequests.buildPay(Configure.orderInfo, "", Configure.payRequestParam, "0.0.0"));
			}
		}
	}

	@Override
	protected void onSaveInstanceState(final Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Saved under the key prepareData reads back when the activity is re-created.
		savedInstanceState.putSerializable("ORDER_INFO_FLAG", Configure.orderInfo);
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent arg1) {
		// A touch outside makes both fields non-focusable. Returning false leaves the event to
		// normal handling.
		if (arg1.getAction() == MotionEvent.ACTION_OUTSIDE) {
			phoneInput.setFocusable(false);
			expiryInput.setFocusable(false);
		}
		return false;
	}

}
