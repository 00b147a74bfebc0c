/*
 * Signs the user in with a phone number and password, and links to the register and
 * forgotten-password screens. Login checks the fields and calls user/checkUnLoginUser.action;
 * syncUserInfo, which is public, then fetches user data. A successful registration is passed
 * straight back to whoever opened this screen. The "first_login_register" preference, true until a
 * registration result arrives, chooses the button styles.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

import java.util.Date;

import unnamed.ConfigManager;
import unnamed.LoginParams;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.NetworkUtils;
import unnamed.LoginResponseHandler;
import unnamed.UserInfoResponseHandler;

/**
 * 用户登录
 * 
 */
public class UserLoginActivity extends BaseActivity {
	private Button registerBtn;
	private EditText phoneInput;
	private EditText pwdInput;
	private TextView forgetPwdTv;
	private Button loginBtn;
	private String phone;
	private final int REQUEST_REGISTER = 13;

	@Override
	protected void getIntentBundle() {
	}

	@Override
	protected int getLayoutId() {
		return 2130903111;
	}

	@Override
	protected void initData() {
		// Defaults to true, so the alternate button styles apply until onActivityResult stores
		// false after a registration.
		boolean isFirst_login_register = ConfigManager.a(mActivity).a(
				"first_login_register", true);
		if (isFirst_login_register) {
			loginBtn.setBackgroundResource(2130837760);
			loginBtn.setTextColor(getResources().getColor(2131296287));
			registerBtn.setBackgroundResource(2130837651);
			registerBtn.setTextColor(getResources()
					.getColor(2131296260));
		}
		mHeaderLl.setVisibility(View.GONE);
	}

	@Override
	protected void initEvents() {
		pwdInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// The keyboard's Done action logs in without the NetworkUtils.a() check the button
				// uses, and it swallows any exception.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					try {
						login();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void initViews() {
		phoneInput = (EditText) findViewById(R.id.phoneInput);
		registerBtn = (Button) findViewById(R.id.btn_register);
		forgetPwdTv = (TextView) findViewById(R.id.tv_forget_pwd);
		pwdInput = (EditText) findViewById(R.id.pwdInput);
		loginBtn = (Button) findViewById(R.id.loginBtn);
		loginBtn.setOnClickListener(this);
		forgetPwdTv.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-null result from registration counts as success: the flag is cleared, and the
		// data is passed back before finishing.
		if (REQUEST_REGISTER == requestCode && data != null) {
			ConfigManager.a(mActivity).a("first_login_register",
					Boolean.valueOf(false));
			// 注册成功
			setResult(RESULT_OK, data);
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		// This is a separate if, so a login click still falls through to the register and
		// forgot-password checks below, which do not match it.
		if (v == loginBtn && !NetworkUtils.a()) {
			login();
		}
		if (v == registerBtn) {
			startActivity(UserRegisterActivity.class, null, REQUEST_REGISTER);
		} else if (v == forgetPwdTv) {
			Bundle bb = new Bundle();
			bb.putInt("INT_MODULE_USER_TITLE", 2131165426);
			// This title makes UserPhoneNumberActivity check the number with action 3.
			startActivity(UserPhoneNumberActivity.class, bb, 10);
		}
	}

	/**
	 * login action
	 */
	private void login() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(mActivity.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		// Kept in a field so later steps can use the number that was entered.
		phone = phoneInput.getText().toString().trim();
		String pwd = pwdInput.getText().toString().trim();
		// Checks run in order: StringUtil.b and StringUtil.d on the phone, then StringUtil.b on
		// the password; each failure shows its own message and stops.
		if (!StringUtil.b(phone)) {
			ToastUtil.c(mActivity, 2131165439);
			return;
		} else if (!StringUtil.d(phone)) {
			ToastUtil.c(this, 2131165473);
			return;
		} else if (!StringUtil.b(pwd)) {
			ToastUtil.c(mActivity, 2131165480);
			return;
		}
		mClient.a(mActivity, "user/checkUnLoginUser.action", LoginParams
				.a(1, phone, pwd), new LoginResponseHandler(this));
	}

	/**
	 * 登陆之后同步用户信息
	 */
	public void syncUserInfo() {
		// Reads the stored "get_message_time", falling back to a value StringUtil builds from the
		// current date and -3; it is sent with mApplication.b() and mApplication.c().
		String get_message_time = ConfigManager.a(mActivity).b(
				"get_message_time",
				StringUtil
						.a(StringUtil.a(new Date(), -3)));
		mClient
				.a(
						mActivity,
						"user/findUserInfo.action",
						LoginParams
								.a(mApplication.b(), mApplication.c(),
										get_message_time), new UserInfoResponseHandler(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the password each time the screen comes back into view.
		pwdInput.setText("");
	}

}
