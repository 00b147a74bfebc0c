/*
 * Lets the user enter a new login password twice and sends it to the server, either as a reset or
 * as an update depending on the "type" extra. getIntentBundle reads the type, a phone number and
 * the old password. initViews binds and masks the two fields, and initData relies on those bound
 * views. initEvents ties both fields and the confirm button to a RequiredFieldsWatcher. onClick
 * sends each valid press to resetPassword or updatePassword; on response code "00000000" either
 * one returns RESULT_OK with extra "res" set to true and finishes.
 */
package cn.com.lordavo.pinweicn.activity.personPassword;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

import java.util.ArrayList;

import unnamed.ClickGuard;
import unnamed.FormatUtil;
import unnamed.RequestFactory2;
import unnamed.RequiredFieldsWatcher;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.UserApi;

public class UserPwdConfirmActivity extends BaseActivity {
	private Button confirmBtn;
	private EditText pwdEt, confirmEt;
	
	/**
	 * Kept as a field so onDestroy can clear the list handed to the watcher.
	 */
	private ArrayList<EditText> editTexts;
	private RequiredFieldsWatcher inputWatcher;
	
	private String type;
	private String phoneNumber = "";
	
	public static String userIdExtra = "STR_USERID";
	private TextView titleTv;
	private TextView subtitleTv;
	
	/**
	 * getIntentBundle overwrites this default with the extra, which may be null, so resetPassword
	 * checks it with FormatUtil.isNotEmpty before comparing.
	 */
	private String oldPassword = "";
	
	@Override
	protected void getIntentBundle() {
		// The type extra must be present: initData and onClick both call type.equals on it, which
		// throws NullPointerException when it is null.
		type = this.getIntent().getStringExtra("type");
		phoneNumber = this.getIntent().getStringExtra("STR_PHONENUMBER");
		oldPassword = this.getIntent().getStringExtra("oldPassword");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login_pwd_confirm;
	}

	@Override
	protected void initData() {
		titleTv.setText(R.string.text_set_up_password);
		subtitleTv.setText(R.string.text_login_protect);
		// "2" selects the reset header; any other value, including an empty string, gets the other
		// header.
		if(type.equals("2")) {
			mHeaderTv.setText(R.string.text_reset_login_pwd);
		}else{
			mHeaderTv.setText(R.string.index_text_exit_login);
		}
	}

	@Override
	protected void initEvents() {
		editTexts = new ArrayList<EditText>();
		editTexts.add(pwdEt);
		editTexts.add(confirmEt);
		inputWatcher = new RequiredFieldsWatcher(editTexts, confirmBtn);
		confirmBtn.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		titleTv = (TextView) findViewById(R.id.firs_ugpwd_pwd_title);
		subtitleTv = (TextView) findViewById(R.id.firs_ugpwd_pwd_subtitle);
		pwdEt = (EditText)findViewById(R.id.firs_ugpwd_pwd);
		confirmEt = (EditText)findViewById(R.id.firs_ugpwd_confirm);
		confirmBtn = (Button)findViewById(R.id.confirm_btn);
		pwdEt.setTypeface(Typeface.DEFAULT);
		// Each field gets its own transformation instance so every typed character is masked.
		pwdEt.setTransformationMethod(new PasswordTransformationMethod());
		confirmEt.setTypeface(Typeface.DEFAULT);
		confirmEt.setTransformationMethod(new PasswordTransformationMethod());
	}
	
	@Override
	public void onClick(View v) {
		if (v == confirmBtn) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			// type "2" resets the password, anything else updates it
			if (!ClickGuard.isFastDoubleClick())
				if(type.equals("2")){
					resetPassword();
				}else{
					updatePassword();
				}
		}
	}


	/**
	 * Uses the untrimmed text and checks, in order, format, match and difference from the old
	 * password. For example, with oldPassword "abc123" and both fields "abc123", the third branch
	 * shows the info_old_new_pwd toast and sends nothing.
	 */
	private void resetPassword(){
		String pwd = pwdEt.getText().toString();
		String confirm = confirmEt.getText().toString();
		if (!FormatUtil.isValidPassword(pwd)) {
			ToastUtil.show(this, R.string.check_request_password_remind);
		} else if (!pwd.equals(confirm)) {
			ToastUtil.show(this, R.string.confirm_password_err_inform);
		}else if(FormatUtil.isNotEmpty(oldPassword) && oldPassword.equals(confirm)){
			ToastUtil.show(this, R.string.info_old_new_pwd);
		}else{
			// The phone number comes from the intent extra, not from mApplication as in
			// updatePassword.
			String request = UserApi
					.buildResetUpPasswordRequest(mApplication.getUserId(),
							phoneNumber,pwd);
			mClient.request(mActivity,
					"user/resetUpPassword.action", request,
					new SessionResponseHandler() {
						@Override
						public void handleBody(String body) {
							BaseResponse response = RequestFactory2
									.parseBaseResponse(body);
							// Only "00000000" counts as success; any other code shows the server's
							// description and leaves the screen open.
							if ("00000000"
									.equals(response.getRespCode())) {
								ToastUtil.show(UserPwdConfirmActivity.this,  R.string.text_success_modification);
								// The caller receives RESULT_OK with "res" set to true before this
								// screen finishes.
								Intent intent = new Intent();
								intent.putExtra("res", true);
								UserPwdConfirmActivity.this.setResult(RESULT_OK, intent);
								UserPwdConfirmActivity.this.finish();
							}else{
								ToastUtil.show(UserPwdConfirmActivity.this, response.getRespDesc());
							}
						}
					});
		}
	}
	
	/**
	 * Trims both fields first, so " abc123" and "abc123" match; unlike resetPassword it does not
	 * compare against the old password.
	 */
	private void updatePassword() {
		String pwd = pwdEt.getText().toString().trim();
		String confirm = confirmEt.getText().toString().trim();
		if (!FormatUtil.isValidPassword(pwd)) {
			ToastUtil.show(this, R.string.check_request_password_remind);
		} else if (!confirm.equals(pwd)) {
			ToastUtil.show(this, R.string.confirm_password_err_inform);
		} else {
			String request = UserApi.buildUpdatePasswordRequest(
					mApplication.getUserId(), pwd, mApplication.getPhoneNumber());
			mClient.request(mActivity, "user/updatePassword.action",
					request, new SessionResponseHandler() {

						@Override
						public void handleBody(String body) {
							BaseResponse response = RequestFactory2.parseBaseResponse(body);
							if ("00000000".equals(response.getRespCode())) {
								ToastUtil.show(UserPwdConfirmActivity.this, R.string.finish_update_pwd);
								Intent intent = new Intent();
								intent.putExtra("res", true);
								UserPwdConfirmActivity.this.setResult(RESULT_OK, intent);
								UserPwdConfirmActivity.this.finish();
							} else {
								ToastUtil.show(UserPwdConfirmActivity.this,
										response.getRespDesc());
							}

						}
					});

		}
	}
	@Override
	protected void onDestroy() {
		// Drops the field list and the watcher reference as the activity is destroyed.
		editTexts.clear();
		editTexts = null;
		inputWatcher = null;
		super.onDestroy();
	}

}
