/*
 * Runs a three-step change of a card's payment PIN. Step "1" takes the old PIN and sends it to the
 * server for checking. Step "2" takes the new PIN, and step "3" takes it again before both are
 * submitted. A PinKeyboard is handed one String[2] buffer per step and reports typed length
 * through onLengthChanged, which fills six dot images and, at six digits, calls advanceStep after
 * a delay. updateHint sets the prompt for the current step and posts a delayed message to
 * stepHandler that reopens the keyboard. Server replies come back through onTaskSuccess, keyed by
 * request code, and either finish the screen or move the step field.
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
import android.widget.TextView;

import cn.com.lordavo.plugin.unionpay.system.Configure;

import unnamed.OpenCardParser;
import unnamed.PayKey;
import unnamed.OrderInfo2;
import unnamed.PayRecord;
import unnamed.SaveCardParser;
import unnamed.XmlRequests;
import unnamed.PinKeyboard;
import unnamed.DesUtil;
import unnamed.ResourceIds;
import unnamed.SecurityUtils;
import unnamed.ResourceUtils;
import unnamed.CardFormatter;
import unnamed.MessageUtil;

public class UserUpdataPadActivity extends BaseActivity implements View.OnTouchListener, PinKeyboard.KeyboardCallback {

	/**
	 * Dot images that mirror how many digits have been typed, filled left to right by
	 * onLengthChanged.
	 */
	private ImageView pwdDot1, pwdDot2, pwdDot3, pwdDot4, pwdDot5, pwdDot6;
	private LinearLayout pwdLayout;

	private TextView hintView;
	private TextView messageView;

	/**
	 * Holds the new PIN captured at the end of step "2" until step "3" submits it together with
	 * the confirmation.
	 */
	private String newPayPwd;
	private String confirmPayPwd;
	private String oldPayPwd;

	/**
	 * Current step as the string "1", "2" or "3". updateHint, advanceStep, onBackPressed and
	 * showKeyboard branch on it, and any other value makes them do nothing.
	 */
	private String step;

	/**
	 * Each array is handed to the keyboard for its step, and advanceStep reads element 0 as the
	 * entered PIN. onBackPressed replaces the new and confirm arrays but keeps the old one.
	 */
	private String[] newPwdArray;
	private String[] confirmPwdArray;
	private String[] oldPwdArray;
	private PayKey cardInfo;

	private PinKeyboard keyboard;

	/**
	 * Request codes passed to RequestTask so that onTaskSuccess can tell the submit reply (103)
	 * from the old-PIN check reply (104).
	 */
	private final int setPwdRequestCode = 103;
	
	private final int checkPwdRequestCode = 104;

	/**
	 * Taken from the "mPageType" extra. updateHint and advanceStep act only when it equals "10".
	 */
	private String pageType;

	/**
	 * Shows the prompt for the starting step and schedules the keyboard to open for it.
	 */
	@Override
	protected void bindEvents() {
		updateHint();

	}

	@SuppressLint("CutPasteId")
	@Override
	protected void initViews() {
		// cardInfo must already be set by prepareData here, because the card label below reads
		// from it.
		hintView = (TextView) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.padUpdataPayBankNum, this));
		messageView = (TextView) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.padUpdataPayPadDesc, this));
		pwdLayout = (LinearLayout) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.padPayEdit, this));
		pwdDot1 = (ImageView) pwdLayout.findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.payOneImage, this));
		pwdDot2 = (ImageView) pwdLayout.findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.payTwoImage, this));
		pwdDot3 = (ImageView) pwdLayout.findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.payThreeImage, this));
		pwdDot4 = (ImageView) pwdLayout.findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.payFourImage, this));
		pwdDot5 = (ImageView) pwdLayout.findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.payFiveImage, this));
		pwdDot6 = (ImageView) pwdLayout.findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.paySixImage, this));
		// Both a touch and gaining focus open the keyboard for whichever step is current.
		pwdLayout.setOnTouchListener(this);
		pwdLayout.setOnFocusChangeListener(new FocusListener());

		newPwdArray = new String[2];
		confirmPwdArray = new String[2];
		oldPwdArray = new String[2];
		keyboard = new PinKeyboard(this, this);
		// The label reads as the bank name, the formatted card type and the formatted card number
		// in parentheses.
		hintView.setText(cardInfo.getBankName() + " " + CardFormatter.formatCardType(cardInfo.getCardType()) + " ("
				+ CardFormatter.formatCardNo(cardInfo.getCardNo()) + ")");
	}

	@Override
	protected void onTaskSuccess(int requestCode, String result) {
		super.onTaskSuccess(requestCode, result);
		switch (requestCode) {
		case setPwdRequestCode:
			// The keyboard is closed before the reply is examined, whatever the response code.
			keyboard.dismiss();
			SaveCardParser saveParser = new SaveCardParser();
			OrderInfo2 saveInfo = saveParser.parse(result);
			// On "0000" a message is shown and the activity finishes 1000 ms later, which leaves
			// time for the message to appear.
			if ("0000".equals(saveInfo.getRespCode())) {
				MessageUtil.showMessage("修改成功", this);
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						finish();
						
					}
				}, 1000);
			} else {
				// Each failure path calls onLengthChanged(0), which only blanks the dots; the PIN
				// buffers keep their contents. "1035" returns to step "2" and "1026" to step "3",
				// both only after the dialog is confirmed, while any other code returns to step
				// "3" at once.
				if ("1035".equals(saveInfo.getRespCode())) {
					MessageUtil.showDialog(UserUpdataPadActivity.this, "重新输入", saveInfo.getRespDesc(), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							step = "2";
							onLengthChanged(0);
							updateHint();
						}
					});
				} else if ("1026".equals(saveInfo.getRespCode())) {
					MessageUtil.showDialog(UserUpdataPadActivity.this, "重新输入", saveInfo.getRespDesc(), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							step = "3";
							onLengthChanged(0);
							updateHint();
						}
					});
				} else {
					step = "3";
					onLengthChanged(0);
					updateHint();
					MessageUtil.showMessage(saveInfo.getRespDesc(), UserUpdataPadActivity.this);
				}
			}
			break;
			
		case checkPwdRequestCode:
			OpenCardParser openCardParser = new OpenCardParser();
			PayRecord bindCard = openCardParser.parse(result);
			// A successful check moves on to entering the new PIN. On any other code the step
			// stays "1".
			if ("0000".equals(bindCard.getRespCode())) {
				step = "2";
				onLengthChanged(0);
				updateHint();
			} else {
				if (bindCard != null && "1030".equals(bindCard.getRespCode())) {
					// For "1030" the reply's status and mobileMac values are stored on the card as
					// its open order id and open time. showOpenPayDialog then sends them to the
					// server payload.
					cardInfo.setOpenOrderId(bindCard.getStatus());
					cardInfo.setOpenTime(bindCard.getMobileMac());
					showOpenPayDialog(cardInfo, "104", "03", bindCard.getRespDesc());
				} else if ("1031".equals(bindCard.getRespCode()) || "1027".equals(bindCard.getRespCode())) {
					// For "1031" or "1027" the dialog button does nothing, so the user stays on
					// step "1" and touching the field reopens the keyboard.
					MessageUtil.showDialog(UserUpdataPadActivity.this, "重新输入", bindCard.getRespDesc(), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
				} else {
					MessageUtil.showMessage(bindCard.getRespDesc(), this);
				}
			}
			break;
			
		}
	}

	@Override
	protected void prepareData(Bundle state) {
		// Each extra overwrites its field only when present, so a missing extra leaves the field
		// at its default.
		if (getIntent().getStringExtra("mPageType") != null) {
			pageType = getIntent().getStringExtra("mPageType");
		}
		if (getIntent().getStringExtra("mPage") != null) {
			step = getIntent().getStringExtra("mPage");
		}
		if (getIntent().getSerializableExtra(VerifyBankCardActivity.ORDER_EXTRA_KEY) != null) {
			cardInfo = (PayKey) getIntent().getSerializableExtra(VerifyBankCardActivity.ORDER_EXTRA_KEY);
		}
	}

	// 提示开通在线支付的对话框
		public void showOpenPayDialog(final PayKey cardInfo, final String pageType,
				final String payType, final String message) {
			// The positive button builds a request URL and opens CPWebViewActivity, and the
			// negative button only closes the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(message);
			builder.setPositiveButton("现在开通", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();

					// The base URL ends with "data=", so the encoded payload built below is
					// appended directly after it.
					String url = Configure.serverUrl + "user/openPayOnline.action?pubVersion="
							+ Configure.pubVersion + "&pluginVersion=" + Configure.pluginVersion
							+ "&data=";

					String openContent = null;
					// A null saveId would be concatenated as the text "null", so it is replaced
					// with an empty string. The card object is modified in place.
					if (cardInfo.getSaveId() == null) {
						cardInfo.setSaveId("");
					}
					// The plain query string combines the card's fields with the merchant order id
					// and time from the shared Configure.orderInfo.
					openContent = "merchantId=" + cardInfo.getMerchantId() + "&openOrderId="
							+ cardInfo.getOpenOrderId() + "&openTime="
							+ cardInfo.getOpenTime() + "&cardNo="
							+ cardInfo.getCardNo() + "&saveId="
							+ cardInfo.getSaveId() + "&merchantOrderId="
							+ Configure.orderInfo.getMerchantOrderId() + "&merchantOrderTime="
							+ Configure.orderInfo.getMerchantOrderTime();
					try {
						// A fresh key from DesUtil.generateDesKey is passed with the query string
						// to buildUrlEncodedPayload, and the result becomes the data value.
						String result = SecurityUtils.buildUrlEncodedPayload(DesUtil.generateDesKey(),
								openContent);
						url += result;
						
						// The web view gets the full URL plus the individual card fields and the
						// whole card object, and is started with request code 123.
						Intent intent = new Intent(UserUpdataPadActivity.this,
								CPWebViewActivity.class);
						intent.putExtra("saveId", cardInfo.getSaveId());
						intent.putExtra("merchantId", cardInfo.getMerchantId());
						intent.putExtra("openOrderId", cardInfo.getOpenOrderId());
						intent.putExtra("openTime", cardInfo.getOpenTime());
						intent.putExtra("cardNo", cardInfo.getCardNo());
						intent.putExtra("isPwd", cardInfo.getPayPwdStatus());
						intent.putExtra("payType", payType);
						intent.putExtra("pageType", pageType);
						intent.putExtra(VerifyBankCardActivity.ORDER_EXTRA_KEY, cardInfo);
						intent.putExtra("url", url);
						startActivityForResult(intent, 123);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			builder.setNegativeButton("放弃开通", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	
	@Override
	protected String getLayoutName() {
		return ResourceIds.LayoutRes.updatePadActivityLayout;
	}

	/**
	 * Nothing happens on submit. Progress is driven by onLengthChanged reaching 6.
	 */
	@Override
	public void onSubmitted(int dummy) {
	}

	/**
	 * Length n fills the first n dots and makes the rest transparent; for example 4 fills dots 1–4
	 * and blanks 5 and 6. A length outside 0–6 changes nothing. This class also calls it with 0 to
	 * clear the dots.
	 */
	@Override
	public void onLengthChanged(int length) {
		switch (length) {
		case 0:
			pwdDot1.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			pwdDot2.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			pwdDot3.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			pwdDot4.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			pwdDot5.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			pwdDot6.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			break;
		case 1:
			pwdDot1.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot2.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			pwdDot3.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			pwdDot4.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			pwdDot5.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			pwdDot6.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			break;
		case 2:
			pwdDot1.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot2.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot3.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			pwdDot4.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			pwdDot5.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			pwdDot6.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			break;
		case 3:
			pwdDot1.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot2.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot3.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot4.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			pwdDot5.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			pwdDot6.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			break;
		case 4:
			pwdDot1.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot2.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot3.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot4.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot5.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			pwdDot6.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			break;
		case 5:
			pwdDot1.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot2.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot3.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot4.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot5.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot6.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointTransparentDrawable, this));
			break;
		case 6:
			pwdDot1.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot2.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot3.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot4.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot5.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			pwdDot6.setImageResource(
					ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payPasswordPointDrawable, this));
			// After the sixth digit, the keyboard is closed and the step advanced 200 ms later, so
			// the full row of dots is shown briefly first.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					keyboard.dismiss();
					advanceStep();
				}

			}, 200L);
			break;
		}
	}

	/**
	 * Message codes 1–3 open the keyboard for the matching step. updateHint posts these messages
	 * with a 200 ms delay.
	 */
	private Handler stepHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				showKeyboard(pwdLayout, "1");
				break;
			case 2:
				showKeyboard(pwdLayout, "2");
				break;
			case 3:
				showKeyboard(pwdLayout, "3");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * For page type "10", sets the title, shows the card label on steps "1" and "2" but hides it
	 * on "3", sets the prompt, and queues the keyboard for the step.
	 */
	public void updateHint() {
		if (pageType != null) {
			if (pageType.equals("10")) {
				titleView.setText(ResourceUtils.getStringResId(ResourceIds.StringRes.updatePayPadTitle, this));

				if (step.equals("1")) {
					// 旧密码
					hintView.setVisibility(View.VISIBLE);
					messageView.setText("输入此卡的银行卡手机支付密码");
					stepHandler.sendEmptyMessageDelayed(1, 200L);
				} else if (step.equals("2")) {
					// 新密码
					hintView.setVisibility(View.VISIBLE);
					messageView.setText("为此卡设置新银行卡手机支付密码");
					stepHandler.sendEmptyMessageDelayed(2, 200L);
				} else if (step.equals("3")) {
					// 确认密码
					hintView.setVisibility(View.GONE);
					messageView.setText("再次输入银行卡手机支付密码");
					stepHandler.sendEmptyMessageDelayed(3, 200L);
				}
			}
		}
	}

	/**
	 * Step "1" sends the old PIN for checking, and the step changes only when the server replies.
	 * Step "2" stores the new PIN and moves to "3". Step "3" stores the confirmation and submits.
	 */
	public void advanceStep() {
		if (pageType != null) {
			if (pageType.equals("10")) {
				if (step.equals("1")) { // 旧密码
					oldPayPwd = oldPwdArray[0].toString();
					onLengthChanged(0);
					checkPayPwd(cardInfo.getCardNo(), oldPayPwd);
				} else if (step.equals("2")) {
					newPayPwd = newPwdArray[0].toString();
					step = "3";
					updateHint();
					onLengthChanged(0);
				} else if (step.equals("3")) {
					confirmPayPwd = confirmPwdArray[0].toString();
					updateHint();
					onLengthChanged(0);
					// updateHint just queued message 3, which would reopen the keyboard. Removing
					// it keeps the keyboard closed while the submit request runs.
					stepHandler.removeMessages(3);
					// The literal "2" is passed as the request type, together with both PINs.
					setPayPwd("2", newPayPwd, confirmPayPwd);
				}
			} 
		}
	}

	/**
	 * Steps back from "3" to "2" and from "2" to "1", clearing the new and confirm buffers. Only
	 * on step "1" does the normal back action close the activity.
	 */
	@Override
	public void onBackPressed() {
		newPwdArray = new String[2];
		confirmPwdArray = new String[2];
		if (step.equals("3")) {
			step = "2";
			onLengthChanged(0);
			updateHint();
		} else if (step.equals("2")) {
			step = "1";
			onLengthChanged(0);
			updateHint();
		} else if (step.equals("1")) {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// The title bar's back button goes through the same step-by-step back logic.
		if (v == backButton) {
			onBackPressed();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_OUTSIDE is tested but has no action.
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			showKeyboard(v, step);
		}

		// Returning false leaves the touch unconsumed, so other handlers on the layout still
		// receive it.
		return false;
	}

	private void checkPayPwd(String cardNo, String password) {
		// The task is kept in currentTask, and its reply arrives in onTaskSuccess under
		// checkPwdRequestCode.
		currentTask = new RequestTask(checkPwdRequestCode);
		currentTask.execute("user/checkPayPwd.action", XmlRequests.checkPayPwd(
				Configure.clientInfo, cardInfo, cardNo, password, Configure.terminalInfo));
	}

	private void setPayPwd(String type, String newPassword, String confirmPassword) {
		// The keyboard is closed before the request so that no further digits can be typed during
		// submission.
		keyboard.dismiss();
		currentTask = new RequestTask(setPwdRequestCode);
		currentTask.execute("user/setPayPwd.action", XmlRequests.setPayPwdFull(
				Configure.clientInfo, Configure.terminalInfo, cardInfo, type, newPassword, confirmPassword));
	}

	/**
	 * Opens the PIN keyboard whenever the PIN layout gains focus, mirroring the touch handler.
	 */
	class FocusListener implements View.OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				showKeyboard(v, step);
			}

		}
	}

	/**
	 * Acts only for the PIN layout. It hides the system input method first so that only the PIN
	 * keyboard appears. The step parameter shadows the field, and each step passes its own buffer
	 * and numeric code along with the card number.
	 */
	private void showKeyboard(View v, String step) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (v == pwdLayout) {
			imm.hideSoftInputFromWindow(pwdLayout.getWindowToken(), 0);
			if (step.equals("1")) {
				keyboard.show(pwdLayout, true, 6, false, 262, oldPwdArray,
						cardInfo.getCardNo());
			} else if (step.equals("2")) {
				keyboard.show(pwdLayout, true, 6, false, 263, newPwdArray,
						cardInfo.getCardNo());
			} else if (step.equals("3")) {
				keyboard.show(pwdLayout, true, 6, false, 264,
						confirmPwdArray, cardInfo.getCardNo());
			}
		}
	}
}
