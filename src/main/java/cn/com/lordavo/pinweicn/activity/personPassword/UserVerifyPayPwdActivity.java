/*
 * Asks for the old six-digit pay password on a custom number keyboard and sends it for
 * verification. onResume posts message 0 to the handler, which opens the keyboard on the PIN
 * layout; touches and focus on that layout also open it. The keyboard reports the current digit
 * count to onDeleted, which fills that many of the six dots. At six, it dismisses the keyboard and
 * calls onPinEntered, which reads the PIN from digits[0] and, for type "2", calls verifyPassword.
 * A "00000000" reply opens UserPayPwdManagerActivity with type "2" and the old password.
 */
package cn.com.lordavo.pinweicn.activity.personPassword;

import android.content.Context;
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

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

import unnamed.NumberKeyboard;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.UserApi;

public class UserVerifyPayPwdActivity extends BaseActivity implements
		View.OnTouchListener, NumberKeyboard.InputListener {

	/**
	 * showKeyboard acts only for pinLayout, so focus on any other view has no effect.
	 */
	class FocusChangeListener implements View.OnFocusChangeListener {

		private FocusChangeListener() {
		}

		@Override
		public void onFocusChange(final View v, boolean hasFocus) {
			if (hasFocus) {
				showKeyboard(v);
			}
		}
	}

	private NumberKeyboard pinKeyboard;
	private LinearLayout pinLayout;
	private ImageView pinDot1;
	private ImageView pinDot2;
	private ImageView pinDot3;
	private ImageView pinDot4;
	private ImageView pinDot5;
	private ImageView pinDot6;
	/**
	 * Two-slot array created in initData and passed to pinKeyboard.show; onPinEntered reads the
	 * entered PIN from slot 0.
	 */
	private String[] digits;
	private String type;

	private String password;

	private int titleRes = 0;
	private TextView tipTv;


	/**
	 * Message 0 is the only one handled; it is posted from onResume.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showKeyboard(pinLayout);
				break;
			}
		}

	};

	/**
	 * Hides the system soft keyboard first so it does not open together with the number keyboard,
	 * then shows the keyboard anchored at pinLayout with digits.
	 */
	private void showKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (v == pinLayout) {
			imm.hideSoftInputFromWindow(pinLayout.getWindowToken(), 0);
			pinKeyboard.show(pinLayout, true, 6, false, 260, digits, "");
		}
	}

	/**
	 * On success the old password is passed on as "oldPwd" and type is fixed to "2"; on failure
	 * the server description is shown and the user stays here.
	 */
	private void verifyPassword(String password2) {
		String request = UserApi.buildPayPasswdVerifyRequest(mApplication.getUserId(),
				mApplication.getPhoneNumber(), password2);
		mClient.request(mActivity,
				"tael/payPasswdVerify.action", request, new SessionResponseHandler() {
					@Override
					public void handleBody(String body) {
						BaseResponse response = RequestFactory2
								.parseBaseResponse(body);
						if ("00000000"
								.equals(response.getRespCode())) {
							Bundle bundle = new Bundle();
							bundle.putInt("INT_MODULE_USER_TITLE", titleRes);
							bundle.putString("STR_PHONENUMBER", mApplication.getPhoneNumber());
							bundle.putString("type", "2");
							bundle.putString("oldPwd", password2);
							startActivity(UserPayPwdManagerActivity.class, bundle);
						}else{
							ToastUtil.show(UserVerifyPayPwdActivity.this,response.getRespDesc());
						}
						
					}
				});
	}
	

	/**
	 * Only type "2" triggers verification; for any other type the entered PIN is stored in
	 * password and nothing is sent.
	 */
	public void onPinEntered() {
		String pwd = digits[0].toString();
		Bundle data = new Bundle();
		data.putString("password", pwd);
		password = digits[0].toString();
		if(type.equals("2")){
			verifyPassword(password);
		}
	}

	/**
	 * Left empty; the dot display is driven by the digit count passed to onDeleted.
	 */
	@Override
	public void onInputChanged(int digit) {
	}

	// Fills one dot per entered digit; once all six are in, the PIN is submitted.
	@Override
	public void onDeleted(int digit) {
		// digit is the number of digits entered: 3 shows the first three dots as default and the
		// other three as grey. Values outside 0 to 6 leave the dots unchanged.
		switch (digit) {

		case 0:
			pinDot1.setImageResource(R.drawable.password_grey);
			pinDot2.setImageResource(R.drawable.password_grey);
			pinDot3.setImageResource(R.drawable.password_grey);
			pinDot4.setImageResource(R.drawable.password_grey);
			pinDot5.setImageResource(R.drawable.password_grey);
			pinDot6.setImageResource(R.drawable.password_grey);
			break;
		case 1:
			pinDot1.setImageResource(R.drawable.password_default);
			pinDot2.setImageResource(R.drawable.password_grey);
			pinDot3.setImageResource(R.drawable.password_grey);
			pinDot4.setImageResource(R.drawable.password_grey);
			pinDot5.setImageResource(R.drawable.password_grey);
			pinDot6.setImageResource(R.drawable.password_grey);
			break;
		case 2:
			pinDot1.setImageResource(R.drawable.password_default);
			pinDot2.setImageResource(R.drawable.password_default);
			pinDot3.setImageResource(R.drawable.password_grey);
			pinDot4.setImageResource(R.drawable.password_grey);
			pinDot5.setImageResource(R.drawable.password_grey);
			pinDot6.setImageResource(R.drawable.password_grey);
			break;
		case 3:
			pinDot1.setImageResource(R.drawable.password_default);
			pinDot2.setImageResource(R.drawable.password_default);
			pinDot3.setImageResource(R.drawable.password_default);
			pinDot4.setImageResource(R.drawable.password_grey);
			pinDot5.setImageResource(R.drawable.password_grey);
			pinDot6.setImageResource(R.drawable.password_grey);
			break;
		case 4:
			pinDot1.setImageResource(R.drawable.password_default);
			pinDot2.setImageResource(R.drawable.password_default);
			pinDot3.setImageResource(R.drawable.password_default);
			pinDot4.setImageResource(R.drawable.password_default);
			pinDot5.setImageResource(R.drawable.password_grey);
			pinDot6.setImageResource(R.drawable.password_grey);
			break;
		case 5:
			pinDot1.setImageResource(R.drawable.password_default);
			pinDot2.setImageResource(R.drawable.password_default);
			pinDot3.setImageResource(R.drawable.password_default);
			pinDot4.setImageResource(R.drawable.password_default);
			pinDot5.setImageResource(R.drawable.password_default);
			pinDot6.setImageResource(R.drawable.password_grey);
			break;
		case 6:
			pinDot1.setImageResource(R.drawable.password_default);
			pinDot2.setImageResource(R.drawable.password_default);
			pinDot3.setImageResource(R.drawable.password_default);
			pinDot4.setImageResource(R.drawable.password_default);
			pinDot5.setImageResource(R.drawable.password_default);
			pinDot6.setImageResource(R.drawable.password_default);
			// The 200 ms delay lets the sixth dot render before the keyboard closes and
			// verification starts.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					pinKeyboard.dismiss();
					onPinEntered();
				}
			}, 200);
			break;
		}
	}

	@Override
	protected void getIntentBundle() {
		titleRes = getIntent().getIntExtra("INT_MODULE_USER_TITLE", 0);
		type = getIntent().getStringExtra("type");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_verify_paypwd;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(titleRes);
		// Must exist before the keyboard is first shown, since showKeyboard passes it to
		// pinKeyboard.show.
		digits = new String[2];
		tipTv.setText("请输入旧的支付密码，以验证身份");
	}

	@Override
	protected void initEvents() {
		// This activity is both the context and the InputListener, so keyboard events arrive at
		// onInputChanged and onDeleted.
		pinKeyboard = new NumberKeyboard(this, this);
		pinLayout.setOnTouchListener(this);
		pinLayout.setOnFocusChangeListener(new FocusChangeListener());

	}

	@Override
	protected void initViews() {
		pinLayout = (LinearLayout) findViewById(R.id.pwd_layout);
		pinDot1 = (ImageView) pinLayout.findViewById(R.id.pwd1);
		pinDot2 = (ImageView) pinLayout.findViewById(R.id.pwd2);
		pinDot3 = (ImageView) pinLayout.findViewById(R.id.pwd3);
		pinDot4 = (ImageView) pinLayout.findViewById(R.id.pwd4);
		pinDot5 = (ImageView) pinLayout.findViewById(R.id.pwd5);
		pinDot6 = (ImageView) pinLayout.findViewById(R.id.pwd6);
		tipTv = (TextView)findViewById(R.id.hit_pay_pwd_tv);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returned data is forwarded to this screen's caller as RESULT_OK before it finishes.
		if(data!=null){
			setResult(RESULT_OK, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.goto_back_bt:
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Opens the keyboard 200 ms after every resume, including on return from the next screen.
		handler.sendEmptyMessageDelayed(0, 200);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
		}
		if (MotionEvent.ACTION_DOWN == event.getAction()) {
			showKeyboard(v);
		}

		// Returning false leaves the touch unconsumed, so the layout's normal touch and focus
		// handling still runs.
		return false;
	}
}
