/*
 * Lets the user enter a six-digit payment password, confirm it, and submit it to payPasswdManage.
 * The phone number, action type and optional old password come from the intent, and the title
 * resource picks the field labels. On success the application's pay-password flag is set to "1",
 * and the activity returns RESULT_OK with "res" set to true.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

import unnamed.ClickGuard;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.UserApi;

/**
 * @类描述：密码提交
 * 
 */
public class UserPayPwdConfirmActivity extends BaseActivity  {
	private int titleRes = 0;
	private String phoneNumber = "";
	public static String userIdKey="STR_USERID";
	private TextView pwdLabel, confirmLabel;
	private EditText pwdInput, confirmInput;
	private String actionType;

	@Override
	protected void getIntentBundle() {
		titleRes = getIntent().getIntExtra("INT_MODULE_USER_TITLE", 0);
		
		// getStringExtra returns null when the extra is absent, and that value is sent as it is in
		// the request.
		phoneNumber = getIntent().getStringExtra("STR_PHONENUMBER");
		// The action type sent to the server, for example "2" when started from
		// UserCheckPwdActivity.
		actionType = this.getIntent().getStringExtra("type");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_pwd;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(titleRes);
		mHeaderBtn.setText(R.string.userid_register_title);
		mHeaderBtn.setVisibility(View.VISIBLE);
		// Only these three titles change the labels; for any other title the defaults set in
		// initViews stay.
		if (titleRes == R.string.title_user_register) {
			pwdLabel.setText("支付密码");
			confirmLabel.setText("确认密码");
		} else if(titleRes == R.string.title_user_checkpwd_extra) {
			pwdLabel.setText("新支付密码");
			confirmLabel.setText("确认新密码");
		}else if(titleRes == R.string.checkpwd_modify_paypwd) {
			pwdLabel.setText("新支付密码");
			confirmLabel.setText("确认新密码");
		}
	}

	@Override
	protected void initEvents() {}

	@Override
	protected void initViews() {
		pwdLabel = (TextView) findViewById(R.id.tv_pc_pwd_hint);
		confirmLabel = (TextView) findViewById(R.id.tv_pc_pwd_hint_confirm);
		pwdInput = (EditText) findViewById(R.id.et_paypwd);
		confirmInput = (EditText) findViewById(R.id.et_paypwd_confirm);
		pwdLabel.setText(R.string.pc_paypwd_input_paypwd);
		confirmLabel.setText(R.string.userid_register_input_confirm_password);
 	}
	@Override
	public void onClick(View v) {
		if (v == mHeaderBtn) {
			// The keyboard is hidden before the double-click check, so even a tap that ClickGuard
			// drops still closes it.
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			if (!ClickGuard.isFastDoubleClick()) {
				submitNewPayPassword();
			}
		}
	}
	private final int requestCodeExtra=19;
	private final int requestCodeConfirm=18;
	private final int requestCodeNewPhone=17;
	
	// 异步请求 设置支付密码
	private void submitNewPayPassword() {
		// The input is not trimmed, so spaces count toward the six characters.
		final String pwd = pwdInput.getText().toString();
		String pwdConfirm = confirmInput.getText().toString();
		if (TextUtils.isEmpty(pwd)) {
				ToastUtil.show(this, R.string.pc_paypwd_input_paypwdisnull);
			return;
		}
		if (pwd.length() != 6) {
				ToastUtil.show(this, R.string.pc_paypwd_input_paypwdislength);
			return;
		}
		if (TextUtils.isEmpty(pwdConfirm)) {
				ToastUtil.show(this, R.string.userid_register_alert_confirm_psw_null);
			return;
		}
		// The checks run in order: empty, length, confirmation empty, mismatch. For example
		// "123456" with "123465" reaches this step and shows the different-password toast.
		if (!pwd.equals(pwdConfirm)) {
				ToastUtil.show(this, R.string.userid_register_alert_different_psw);
			return;
		}
		String url = "tael/payPasswdManage.action";
		// The old password is read from the intent when the user submits; callers that pass no
		// "oldPwd" extra send null.
		mClient.request(mActivity, url, UserApi.buildChangePayPasswdRequest(mApplication.getUserId(), phoneNumber, actionType, getIntent().getStringExtra("oldPwd"), pwd), new SessionResponseHandler() {

			@Override
			public void handleBody(String responseBody) {
				BaseResponse br = RequestFactory2.parseBaseResponse(responseBody);
				if ("00000000".equals(br.getRespCode())) {
							ToastUtil.show(UserPayPwdConfirmActivity.this, R.string.userid_register_finish_success);
								// Records locally that a payment password now exists, after the
								// server has accepted it.
								mApplication.setPayPassword("1");
							Intent intent=new Intent();
							// A non-null result intent matters because callers in this flow relay
							// a result only when data is non-null.
							intent.putExtra("res", true);
							setResult(RESULT_OK, intent);
							finish();
				} else {
							ToastUtil.show(UserPayPwdConfirmActivity.this, br.getRespDesc());
				}
			}
		});

	}

}
