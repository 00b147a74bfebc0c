/*
 * Collects a payment PIN twice for the card passed in the intent, then sends both entries to the
 * user/setPayPwd.action endpoint. pageStep holds "1" or "2". updateStepView redraws the text for
 * that step and, through stepHandler, opens the PIN keypad 200 ms later, bound to firstPassword or
 * confirmPassword. Each change in keypad length repaints the six dots in onLengthChanged, and a
 * full entry calls advanceStep, which either moves on to confirmation or submits. onTaskSuccess
 * reads the reply code to go on to PayActivity, close the screen or return to confirmation; the
 * back key steps from "2" to "1" before leaving.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.plugin.unionpay.system.Configure;

import unnamed.CardFormatter;
import unnamed.MessageUtil;
import unnamed.OrderInfo2;
import unnamed.PayKey;
import unnamed.PinKeyboard;
import unnamed.PopupViewHolder;
import unnamed.ResourceIds;
import unnamed.ResourceUtils;
import unnamed.SaveCardParser;
import unnamed.XmlRequests;

public class UserSetPadActivity extends BaseActivity implements View.OnTouchListener, PinKeyboard.KeyboardCallback {

	/**
	 * Card read from the intent in prepareData. Its card number goes to the keypad, and the whole
	 * object goes into the request and into the PayActivity intent.
	 */
	private PayKey cardInfo;
	private ImageView closeIcon;//popup close
	private RelativeLayout rootLayout;
	private TextView infoText;
	private TextView tipText;
	private TextView passwordHintText;
	private PinKeyboard keyboardHelper;
	/**
	 * Two-slot buffers handed to the keypad for each step. advanceStep reads only slot 0 of each,
	 * and onBackPressed replaces both with fresh arrays.
	 */
	private String[] firstPassword;
	private String[] confirmPassword;
	private LinearLayout passwordBox;
	private ImageView dot1;
	private ImageView dot2;
	private ImageView dot3;
	private ImageView dot4;
	private ImageView dot5;
	private ImageView dot6;
	/**
	 * Flow selector from the "mPageType" extra. "10" submits with type "1" and then opens
	 * PayActivity; "20" submits with type "3" and then finishes. Any other value leaves the step
	 * views untouched.
	 */
	private String pageType;
	/**
	 * Current step, "1" for first entry and "2" for confirmation. It is also passed as stepType to
	 * showKeyboard, so the two sets of values must stay the same.
	 */
	private String pageStep;
	private String firstPin;
	private String secondPin;
	private PopupViewHolder securityPopup;

	/**
	 * Task identifiers handed to RequestTask and matched again in onTaskSuccess to pick what
	 * happens after a successful reply.
	 */
	private final int requestPayCode = 101;
	private final int requestFinishCode = 102;
	/**
	 * Message 0 opens the keypad for the first entry and message 1 opens it for confirmation.
	 * updateStepView posts them with a 200 ms delay, so a pending one can still be cancelled with
	 * removeMessages.
	 */
	private Handler stepHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // first PIN
				showKeyboard(passwordBox, "1");
				break;
			case 1: // second PIN
				showKeyboard(passwordBox, "2");
				break;
			}
		}
	};

	/**
	 * Acts only when the target is passwordBox, and only for stepType "1" or "2". The system soft
	 * keyboard is hidden first so only the custom PIN keypad shows.
	 */
	private void showKeyboard(View target, String stepType) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (target == passwordBox) {
			imm.hideSoftInputFromWindow(passwordBox.getWindowToken(), 0);
			if (stepType.equals("1")) {
				keyboardHelper.show(passwordBox, true, 6, false, 260, firstPassword,
						cardInfo.getCardNo());
			} else if (stepType.equals("2")) {
				keyboardHelper.show(passwordBox, true, 6, false, 261, confirmPassword,
						cardInfo.getCardNo());
			}
		}
	}

	/**
	 * Only type "1" and type "3" start a request; any other type just closes the keypad.
	 * advanceStep passes firstPin as cardNo and secondPin as payPassword. The request code chosen
	 * here decides the branch taken in onTaskSuccess.
	 */
	private void submitPayPwd(String type, String cardNo, String payPassword) {
		keyboardHelper.dismiss();
		if (type.equals("1")) {
			currentTask = new RequestTask(requestPayCode);
			currentTask.execute("user/setPayPwd.action",
					XmlRequests.setPayPwdFull(Configure.clientInfo, Configure.sessionInfo, cardInfo,
							type, cardNo, payPassword));
		} else if (type.equals("3")) {
			currentTask = new RequestTask(requestFinishCode);
			currentTask.execute("user/setPayPwd.action",
					XmlRequests.setPayPwdFull(Configure.clientInfo, Configure.sessionInfo, cardInfo,
							type, cardNo, payPassword));
		}
	}

	/**
	 * Builds the popup behind the password hint. Its close icon shares this activity's onClick
	 * handler.
	 */
	private void initPopup() {
		securityPopup = new PopupViewHolder(this, ResourceUtils.getLayoutResId(
				ResourceIds.LayoutRes.popWindowViewLayout, this));
		closeIcon = (ImageView) securityPopup.findView(ResourceUtils.getIdResId(ResourceIds.IdRes.setPayPadPayDescCloseImage, this));
		closeIcon.setOnClickListener(this);
	}


	@SuppressLint("CutPasteId")
	@Override
	protected void initViews() {
		// The popup has to exist before the hint text becomes clickable, because onClick shows
		// securityPopup without a null check.
		initPopup();
		rootLayout = (RelativeLayout) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.loginTitleLayout, this));
		infoText = (TextView) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.padSetPayBankNum, this));
		tipText = (TextView) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.padSetPayPadDesc, this));
		passwordHintText = (TextView) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.padSetPayPadExplain, this));
		//password
		passwordBox = (LinearLayout) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.padPayEdit, this));
		dot1 = (ImageView) passwordBox.findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.payOneImage, this));
		dot2 = (ImageView) passwordBox.findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.payTwoImage, this));
		dot3 = (ImageView) passwordBox.findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.payThreeImage, this));
		dot4 = (ImageView) passwordBox.findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.payFourImage, this));
		dot5 = (ImageView) passwordBox.findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.payFiveImage, this));
		dot6 = (ImageView) passwordBox.findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.paySixImage, this));

		// Touch and focus both reopen the keypad for the current step, so tapping the box after
		// the keypad was dismissed brings it back.
		passwordBox.setOnTouchListener(this);

		passwordHintText.setOnClickListener(this);
		passwordBox.setOnFocusChangeListener(new PasswordFocusListener());

		// Fresh buffers for each entry. The keypad receives these array references in
		// showKeyboard.
		firstPassword = new String[2];
		confirmPassword = new String[2];
		keyboardHelper = new PinKeyboard(this, this);

		// Expects cardInfo to have been set from the intent; a null card throws here. Example:
		// bank name, formatted card type, then the formatted number in brackets.
		infoText.setText(cardInfo.getBankName() + " " + CardFormatter.formatCardType(cardInfo.getCardType())
				+ " (" + CardFormatter.formatCardNo(cardInfo.getCardNo()) + ")");
	}

	@Override
	protected void onTaskSuccess(final int taskType, String content) {
		super.onTaskSuccess(taskType, content);
		SaveCardParser parser = new SaveCardParser();
		OrderInfo2 res = parser.parse(content);
		// "0000" counts as success. After the toast, a 1000 ms delay lets it be seen before the
		// screen moves on: a pay-flow request opens PayActivity at step "1" with type "10" and
		// finishes, and a finish-flow request only finishes.
		if ("0000".equals(res.getRespCode())) {
			MessageUtil.showMessage(UserSetPadActivity.this, "设置成功", this);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (requestPayCode == taskType) {
						Intent it = new Intent(UserSetPadActivity.this,
								cn.com.lordavo.plugin.unionpay.activity.PayActivity.class);
						it.putExtra(VerifyBankCardActivity.ORDER_EXTRA_KEY, cardInfo);
						it.putExtra("mPageType", "10");
						it.putExtra("mPage", "1");
						startActivityForResult(it, 123);
						finish();
					} else if (requestFinishCode == taskType) {
						finish();
					}
				}
			}, 1000);
		} else if ("1035".equals(res.getRespCode()) || "1026".equals(res.getRespCode())) {
			MessageUtil.showDialog(this, "重新输入", res.getRespDesc(),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							pageStep = "2";
							onLengthChanged(0);
							updateStepView();
						}
					});
		} else {
			// Any other code resets to confirmation straight away and shows the server's
			// description as a message.
			pageStep = "2";
			updateStepView();
			onLengthChanged(0);
			MessageUtil.showMessage(res.getRespDesc(), this);
		}
	}

	@Override
	protected void prepareData(Bundle savedInstanceState) {
		// get pageType pagestep
		if (getIntent().getStringExtra("mPageType") != null) {
			pageType = getIntent().getStringExtra("mPageType");
		}
		if (getIntent().getStringExtra("mPage") != null) {
			pageStep = getIntent().getStringExtra("mPage");
		}
		if (getIntent().getSerializableExtra(VerifyBankCardActivity.ORDER_EXTRA_KEY) != null) {
			cardInfo = (PayKey) getIntent().getSerializableExtra(
					VerifyBankCardActivity.ORDER_EXTRA_KEY);
		}
	}

	@Override
	protected void bindEvents() {
		// Draws the starting step, which also schedules the first keypad.
		updateStepView();
	}

	@Override
	protected String getLayoutName() {
		return ResourceIds.LayoutRes.setPadActivityLayout;
	}

	// keyboard callback
	@Override
	public void onSubmitted(int length) {
	}

	/**
	 * Repaints the six dots so that the first length of them are filled. Example: 3 fills dots one
	 * to three and clears four to six. Lengths outside 0 to 6 change nothing.
	 */
	@Override
	public void onLengthChanged(int length) {
		switch (length) {
		case 0:// clear
			dot1.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			dot2.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			dot3.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			dot4.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			dot5.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			dot6.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			break;
		case 1:
			dot1.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot2.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			dot3.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			dot4.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			dot5.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			dot6.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			break;
		case 2:
			dot1.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot2.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot3.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			dot4.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			dot5.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			dot6.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			break;
		case 3:
			dot1.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot2.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot3.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot4.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			dot5.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			dot6.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			break;
		case 4:
			dot1.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot2.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot3.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot4.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot5.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			dot6.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			break;
		case 5:
			dot1.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot2.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot3.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot4.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot5.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot6.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			break;
		case 6:
			dot1.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot2.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot3.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot4.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot5.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			dot6.setImageResource(ResourceUtils.getDrawableResId(
					ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			// Once all six are filled, the 200 ms delay keeps the last dot visible before the
			// keypad closes and advanceStep runs.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					keyboardHelper.dismiss();
					advanceStep();
				}
			}, 200);
			break;
		}
	}

	/**
	 * Both flows share the same wording. Step "1" shows the card line and hint and queues message
	 * 0; step "2" hides them and queues message 1.
	 */
	public void updateStepView() {
		if (pageType != null) {
			if (pageType.equals("10") || pageType.equals("20")) {
				titleView.setText("设置支付密码");
				if (pageStep.equals("1")) {
					// show first
					infoText.setVisibility(View.VISIBLE);
					tipText.setText("请为此卡设置银行卡手机支付密码");
					passwordHintText.setVisibility(View.VISIBLE);
					stepHandler.sendEmptyMessageDelayed(0, 200);
				} else if (pageStep.equals("2")) {
					// confirm
					infoText.setVisibility(View.GONE);
					tipText.setText("再次输入银行卡手机支付密码");
					passwordHintText.setVisibility(View.GONE);
					stepHandler.sendEmptyMessageDelayed(1, 200);
				}
			}
		}
	}

	public void advanceStep() {
		if (pageType != null) {
			// Saves the first entry, then switches to confirmation with cleared dots.
			// updateStepView then queues the keypad for confirmPassword.
			if (pageStep.equals("1")) {
				firstPin = firstPassword[0].toString();
				pageStep = "2";
				onLengthChanged(0);
				updateStepView();
			} else if (pageStep.equals("2")) {
				// Clearing the dots and redrawing the confirmation step here means a failed reply
				// finds the screen ready to retry; the keypad stays closed while the request runs.
				secondPin = confirmPassword[0].toString();

				pageStep = "2";
				updateStepView();
				onLengthChanged(0);
				stepHandler.removeMessages(1);
				// The two entries are not compared here; both are sent together. The request type
				// comes from pageType, "10" giving "1" and "20" giving "3".
				if (pageType.equals("10")) {
					submitPayPwd("1", firstPin, secondPin);
				} else if (pageType.equals("20")) {
					submitPayPwd("3", firstPin, secondPin);
				}
			}
		}
	}

	/**
	 * Focus on the password box opens the keypad for whichever step is current.
	 */
	class PasswordFocusListener implements View.OnFocusChangeListener {
		@Override
		public void onFocusChange(View target, boolean hasFocus) {
			if (hasFocus) {
				showKeyboard(target, pageStep);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Both buffers are discarded on any back press, so a later entry starts from empty arrays.
		firstPassword = new String[2];
		confirmPassword = new String[2];
		// An open popup takes the back press first. Otherwise step "2" returns to step "1" and
		// reopens its keypad, and only step "1" leaves the screen.
		if (securityPopup != null && securityPopup.isShowing()) {
			securityPopup.dismiss();
		} else {
			if (pageStep.equals("2")) {
				pageStep = "1";
				updateStepView();
				onLengthChanged(0);
				stepHandler.sendEmptyMessageDelayed(0, 200);
			} else if (pageStep.equals("1")) {
				super.onBackPressed();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The hint opens the popup at top centre, the close icon hides it, and the inherited back
		// button goes through the same path as the system back key.
		if (v == passwordHintText) {
			securityPopup.showAtLocation(passwordHintText, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
					0);
		} else if (v == closeIcon) {
			if (securityPopup.isShowing()) {
				securityPopup.dismiss();
			}
		} else if (v == backButton) {
			onBackPressed();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
		}

		// Reopens the keypad on a press, passing pageStep as the step type. Returning false leaves
		// the event unconsumed, so focus handling still runs.
		if (MotionEvent.ACTION_DOWN == event.getAction()) {
			showKeyboard(v, pageStep);
		}
		return false;
	}
}
