/*
 * Checks an SMS code for the phone number and type given in the intent extras. A code is requested
 * from user/getMobileMac.action as soon as the screen is set up, and again on resend. The header
 * button sends the typed code to user/checkMobileMac.action. Type "1" maps to server code "8", and
 * types "2" and "3" map to "9", in both requests. Any result from a screen opened here is passed
 * back, and this screen closes.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

import unnamed.LoginParams;
import unnamed.NetworkUtils;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.PayCheckSmsResponseHandler;
import unnamed.PaySendSmsResponseHandler;

/**
 * 支付验证验证码
 * 
 */
public class UserPayVerifySmsActivity extends BaseActivity {
	private Button resendBtn;
	private EditText codeInput;
	private int titleRes = 0, requestCodeA = 19, requestCodeB = 18,
			requestCodeC = 17;
	private String phoneNumber = null;
	private TextView tipTv;
	private String type;

	@Override
	protected void getIntentBundle() {
		// The "STR_PHONENUMBER" extra must be present; formatPhone in initViews reads it.
		titleRes = getIntent().getIntExtra("INT_MODULE_USER_TITLE",
				0);
		phoneNumber = getIntent().getStringExtra("STR_PHONENUMBER");
		type = getIntent().getStringExtra("type");
	}

	@Override
	protected int getLayoutId() {
		return 2130903116;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(titleRes);
		mHeaderBtn.setText(2131165292);
		mHeaderBtn.setVisibility(View.VISIBLE);
		// Requests a code as soon as the screen is set up, using the intent's type.
		sendVerifyCode(type);
	}

	/**
	 * 验证码
	 * 
	 * @param code
	 */
	private void verifyCode(String code, final String type) {
		String peramesuccess = null;
		// type must not be null; a value other than "1", "2" or "3" leaves the parameters null.
		if (type.equals("2")) {
			peramesuccess = LoginParams.b(mApplication
					.b(), "9", phoneNumber, code);
		} else if (type.equals("1")) {
			peramesuccess = LoginParams.b(mApplication
					.b(), "8", phoneNumber, code);
		} else if (type.equals("3")) {
			peramesuccess = LoginParams.b(mApplication
					.b(), "9", phoneNumber, code);
		}
		mClient.a(mActivity,

		"user/checkMobileMac.action", peramesuccess,
				new PayCheckSmsResponseHandler(this,type));
	}

	@Override
	protected void initEvents() {
		
	}

	@Override
	protected void initViews() {
		codeInput = (EditText) findViewById(R.id.codeInput);
		resendBtn = (Button) findViewById(R.id.resend);
		tipTv = (TextView) findViewById(R.id.tipTv);
		
		// The span offsets are fixed positions in the formatted resource string: green for
		// characters 2 to 8, black for 18 to 31. They depend on that text and the spaced number.
		String str = getResources().getString(2131165503,formatPhone(phoneNumber));
        SpannableStringBuilder style=new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(Color.rgb(22, 186, 0)),2,8,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 0)),18,31,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tipTv.setText(style);
		
		resendBtn.setOnClickListener(this);
	}

	/**
	 * Splits the number 3-4-rest, so "12345678901" becomes "123 4567 8901"; a null or shorter than
	 * 7 characters throws.
	 */
	private String formatPhone(String phoneNumber) {
		return phoneNumber.substring(0, 3) + " "
				+ phoneNumber.substring(3, 7) + " "
				+ phoneNumber.substring(7, phoneNumber.length());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is ignored, so any non-null data is returned as RESULT_OK; null data leaves
		// this screen open.
		if (data != null) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == resendBtn) {
			if (NetworkUtils.a()) {
				return;
			}
			sendVerifyCode(type + "");
		} else if (v == mHeaderBtn) {
			String code = codeInput.getText().toString();
			if (TextUtils.isEmpty(code)) {
				ToastUtil.c(this, 2131165504);
				return;
			} else if (code.length() < 6 || !StringUtil.e(code)) {
				ToastUtil.c(this, 2131165505);
				return;
			}
			if (NetworkUtils.a()) {
				return;
			}
			verifyCode(code, type);
		}
	}

	/**
	 * 获取手机验证码
	 */
	private void sendVerifyCode(final String type) {
		// Uses the same type-to-code mapping as verifyCode, so sending and checking refer to the
		// same code kind.
		String peramesuccess = null;
		if (type.equals("2")) {
			peramesuccess = LoginParams.b("9", phoneNumber);
		} else if (type.equals("1")) {
			peramesuccess = LoginParams.b("8", phoneNumber);
		} else if (type.equals("3")) {
			peramesuccess = LoginParams.b("9", phoneNumber);
		}
		mClient.a(mActivity, "user/getMobileMac.action",
				peramesuccess, new PaySendSmsResponseHandler(this));
	}
}
