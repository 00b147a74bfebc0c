/*
 * Shows a six-digit payment password pad over the current screen and returns the entered password
 * to the caller as the "pass" extra with RESULT_OK. onCreate reads the optional "payBalance"
 * extra, binds the views, creates the NumberKeyboard and allocates the passwords array. onResume
 * then posts a delayed message that opens the keyboard on containerLayout. The keyboard reports
 * the digit count through onDeleted, which fills the six dots and, at six, dismisses the keyboard
 * and returns passwords[0]. The close button and the forgot-password link both end the activity
 * without setting a result.
 */
package cn.com.lordavo.pinweicn.activity.safeshop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.personPassword.UserPayVerifySmsActivity;

import unnamed.FormatUtil;
import unnamed.NumberKeyboard;

/**
 * 虚拟键盘
 *
 */
public class DialogPwdActivity extends Activity implements View.OnTouchListener,
		NumberKeyboard.InputListener, NumberKeyboard.VisibilityListener {

	private LinearLayout containerLayout;

	private NumberKeyboard keyboard;
	
	/**
	 * dot1 to dot6 show, from left to right, how many digits have been typed; onDeleted switches
	 * each one between the filled and the empty drawable.
	 */
	private ImageView dot1, dot2, dot3, dot4, dot5, dot6, closeButton;
	
	private LinearLayout balanceLayout;
	
	private TextView balanceText, forgetPwdText;
	
	private View maskView;
	
	/**
	 * Handed to the keyboard in showKeyboard; returnPassword reads the entered value from index 0.
	 * It is allocated in initBalance, so it exists before the keyboard is first shown.
	 */
	private String[] passwords;

	/**
	 * Null or empty hides the balance row in initBalance.
	 */
	private String payBalance;// 账户余额

	private final int retryLimit = 2;


	/**
	 * 显示键盘。并控制分发
	 */
	private void showKeyboard(View v) {
		InputMethodManager mInputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

			// Only the password container opens the pad, and the system soft keyboard is hidden
			// first so the two never show together.
			if (v == containerLayout) {
				mInputMethodManager.hideSoftInputFromWindow(
						containerLayout.getWindowToken(), 0);
				// The same passwords array is passed on every showing, and returnPassword later
				// reads from this array.
				keyboard.show(containerLayout, true, 6, false, 260, passwords,
						"");
			}
	}

	/**
	 * 接收参数
	 */
	private void readIntent() {
		payBalance = getIntent().getStringExtra("payBalance");		
	}

	protected void initViews() {
	
		containerLayout = (LinearLayout) findViewById(R.id.container_payment);
		balanceLayout = (LinearLayout) findViewById(R.id.balance_layout);
		dot1 = (ImageView) containerLayout.findViewById(R.id.dot1_pass);
		dot2 = (ImageView) containerLayout.findViewById(R.id.dot2_pass);
		dot3 = (ImageView) containerLayout.findViewById(R.id.dot3_pass);
		dot4 = (ImageView) containerLayout.findViewById(R.id.dot4_pass);
		dot5 = (ImageView) containerLayout.findViewById(R.id.dot5_pass);
		dot6 = (ImageView) containerLayout.findViewById(R.id.dot6_pass);
		closeButton = (ImageView) findViewById(R.id.close_btn);
		forgetPwdText = (TextView) findViewById(R.id.dialog_forget_pwd_txt);
		balanceText = (TextView) findViewById(R.id.balance_detail_txt);
		maskView = findViewById(R.id.mask_view);
		
		// These are touch listeners rather than click listeners: onTouch acts on ACTION_DOWN, so
		// the close and forgot-password actions fire as soon as the finger lands.
		closeButton.setOnTouchListener(this);
		forgetPwdText.setOnTouchListener(this);
	}


	/**
	 * 键盘回调
	 */
	@Override
	public void onDeleted(int input) {
		// input is the current digit count, 0 to 6. The first input dots get the selected drawable
		// and the rest get the empty one; for example, 3 fills dot1 to dot3 and clears dot4 to
		// dot6. Values outside 0 to 6 leave the dots unchanged.
		switch (input) {
		case 0:
			this.dot1.setImageResource(R.drawable.password_dot_selector);
			this.dot2.setImageResource(R.drawable.password_dot_selector);
			this.dot3.setImageResource(R.drawable.password_dot_selector);
			this.dot4.setImageResource(R.drawable.password_dot_selector);
			this.dot5.setImageResource(R.drawable.password_dot_selector);
			this.dot6.setImageResource(R.drawable.password_dot_selector);
			break;
			
		case 1:
			this.dot1.setImageResource(R.drawable.password_dot_selected);
			this.dot2.setImageResource(R.drawable.password_dot_selector);
			this.dot3.setImageResource(R.drawable.password_dot_selector);
			this.dot4.setImageResource(R.drawable.password_dot_selector);
			this.dot5.setImageResource(R.drawable.password_dot_selector);
			this.dot6.setImageResource(R.drawable.password_dot_selector);
			break;
		case 2:
			this.dot1.setImageResource(R.drawable.password_dot_selected);
			this.dot2.setImageResource(R.drawable.password_dot_selected);
			this.dot3.setImageResource(R.drawable.password_dot_selector);
			this.dot4.setImageResource(R.drawable.password_dot_selector);
			this.dot5.setImageResource(R.drawable.password_dot_selector);
			this.dot6.setImageResource(R.drawable.password_dot_selector);
			break;
		case 3:
			this.dot1.setImageResource(R.drawable.password_dot_selected);
			this.dot2.setImageResource(R.drawable.password_dot_selected);
			this.dot3.setImageResource(R.drawable.password_dot_selected);
			this.dot4.setImageResource(R.drawable.password_dot_selector);
			this.dot5.setImageResource(R.drawable.password_dot_selector);
			this.dot6.setImageResource(R.drawable.password_dot_selector);
			break;
		case 4:
			this.dot1.setImageResource(R.drawable.password_dot_selected);
			this.dot2.setImageResource(R.drawable.password_dot_selected);
			this.dot3.setImageResource(R.drawable.password_dot_selected);
			this.dot4.setImageResource(R.drawable.password_dot_selected);
			this.dot5.setImageResource(R.drawable.password_dot_selector);
			this.dot6.setImageResource(R.drawable.password_dot_selector);
			break;
		case 5:
			this.dot1.setImageResource(R.drawable.password_dot_selected);
			this.dot2.setImageResource(R.drawable.password_dot_selected);
			this.dot3.setImageResource(R.drawable.password_dot_selected);
			this.dot4.setImageResource(R.drawable.password_dot_selected);
			this.dot5.setImageResource(R.drawable.password_dot_selected);
			this.dot6.setImageResource(R.drawable.password_dot_selector);
			break;
		case 6:
			this.dot1.setImageResource(R.drawable.password_dot_selected);
			this.dot2.setImageResource(R.drawable.password_dot_selected);
			this.dot3.setImageResource(R.drawable.password_dot_selected);
			this.dot4.setImageResource(R.drawable.password_dot_selected);
			this.dot5.setImageResource(R.drawable.password_dot_selected);
			this.dot6.setImageResource(R.drawable.password_dot_selected);
			// The 200 ms delay lets the sixth filled dot be drawn before the keyboard is dismissed
			// and the activity finishes with the password.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					keyboard.dismiss();
					returnPassword();
				}
			}, 200);
		default:
			break;
		}
	}

	
	@Override
	public void onInputChanged(int keyIndex) {
		
		
	}

	
	@Override
	public void onVisibilityChanged(boolean visibility) {
		// The mask is visible exactly while the keyboard is shown.
		if (visibility) {
			maskView.setVisibility(View.VISIBLE);
		} else {
			maskView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Created on the main thread when the field initializes, so the delayed message from onResume
	 * runs on the UI thread. What code 0 does is open the keyboard; any other code is ignored.
	 */
	private Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // 延迟弹出键盘
				showKeyboard(containerLayout);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 初始化键盘父View
	 */
	protected void initKeyboard() {
		keyboard = new NumberKeyboard(this, this);
		keyboard.setVisibilityListener(this);
		// Touches and focus on the container both lead to showKeyboard, so tapping the dot row
		// reopens a dismissed pad.
		containerLayout.setOnTouchListener(this);
		containerLayout.setOnFocusChangeListener(new FocusListener());
	}
	

	
	/**
	 * 初始化主界面数据
	 */
	protected void initBalance() {
		// Allocated once, before the delayed message from onResume first shows the keyboard, so
		// every showing shares one array.
		passwords = new String[2];
		// TextUtils.isEmpty treats null and "" alike, so a missing extra hides the balance row.
		if (!TextUtils.isEmpty(payBalance)) {
			balanceLayout.setVisibility(View.VISIBLE);
			balanceText.setText(getString(R.string.balance_tips) + FormatUtil.formatAmount(payBalance));
		} else {
			balanceLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 传递密码
	 */
	public void returnPassword() {
		// Reached only after six digits are entered. The password goes back as extra "pass", and
		// finish() returns control to the caller.
		String payPwd = passwords[0].toString();
		Intent intent = new Intent();
		intent.putExtra("pass", payPwd);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog_pwd);
		// Order matters: payBalance must be read before initBalance uses it, and the views must be
		// bound before initKeyboard attaches listeners to containerLayout.
		readIntent();
		initViews();
		initKeyboard();
		initBalance();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Because the keyboard is opened from onResume through messageHandler, it reopens 200 ms
		// after every return to the foreground.
		messageHandler.sendEmptyMessageDelayed(0, 200);
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (v == containerLayout) {
			if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {

			}
		}

		// Each branch checks only ACTION_DOWN, so one touch sequence triggers its action once.
		if (v == containerLayout && event.getAction() == MotionEvent.ACTION_DOWN) {
			showKeyboard(v);
		}
		
		// Finishing without setResult leaves the caller with RESULT_CANCELED.
		if (v == closeButton && event.getAction() == MotionEvent.ACTION_DOWN) {
			keyboard.dismiss();
			finish();
		}
		
		// Opens SMS verification for changing the payment password, passing the stored phone
		// number and type "3". It then closes this dialog, so the caller receives no password.
		if (v == forgetPwdText && event.getAction() == MotionEvent.ACTION_DOWN) {
			Bundle bundle = new Bundle();
			bundle.putInt("INT_MODULE_USER_TITLE", R.string.title_change_pay_password);
			bundle.putString("STR_PHONENUMBER", BaseApplication.getInstance().getPhoneNumber());
			bundle.putString("type", "3");
			Intent intent = new Intent(this, UserPayVerifySmsActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}

		// Returning false leaves the event unconsumed, so the views keep their normal touch
		// handling.
		return false;
	}
	

	class FocusListener implements View.OnFocusChangeListener {

		private FocusListener() {
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Only gaining focus opens the pad; losing focus does nothing.
			if (hasFocus) {
				showKeyboard(v);
			}
		}

	}
	
}
