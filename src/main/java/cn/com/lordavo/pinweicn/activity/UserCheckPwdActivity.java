/*
 * Checks the user's login password or six-digit payment password with the server before moving on
 * to a follow-up screen. The "type" extra decides which input row initViews shows and which check
 * the header button runs. The title resource from the intent chooses which follow-up activity
 * opens after a successful login-password check. initViews calls methods on checkType, so it
 * relies on getIntentBundle having read the "type" extra. A passed payment-password check sends
 * the old password on to UserPayPwdConfirmActivity, and any result that comes back with data is
 * relayed to the caller.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.personMessage.Pc_NewPhoneNumActivity;
import cn.com.lordavo.pinweicn.activity.personPassword.UserPwdConfirmActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

import unnamed.ClickGuard;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.UserApi;

/**
 * @类描述：验证登录密码
 */
public class UserCheckPwdActivity extends BaseActivity{
	//标题资源
	private int titleRes = 0;
	/**
	 * Wrapper built in code and added into the base layout's content_layout frame; it holds the
	 * inflated login view.
	 */
	private LinearLayout rootLayout;
	private EditText loginPwdInput;
	private EditText payPwdInput;
	/**
	 * Holds the "type" extra: "2" selects the payment-password check, and the code also compares
	 * it with "5" in initViews and "4" in onClick.
	 */
	private String checkType;
	/**
	 * pwdLayout is the login-password row and phoneLayout is the payment-password row; each known
	 * type shows only one of them.
	 */
	LinearLayout pwdLayout;
	LinearLayout phoneLayout;

	

	@Override
	protected void getIntentBundle() {
		// Falls back to 0 when the extra is absent, and initData passes it straight to setText as
		// a string resource.
		titleRes = getIntent().getIntExtra("INT_MODULE_USER_TITLE", 0);
		checkType = getIntent().getStringExtra("type");
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(titleRes);
	}

	@Override
	protected void initEvents() {
	}

	@Override
	protected void initViews() {
		rootLayout = new LinearLayout(this);
		float scale = this.getResources().getDisplayMetrics().density;
		// Converts 20dp to pixels, rounding to the nearest pixel: density 2.0 gives (int)(40 +
		// 0.5) = 40, and density 1.5 gives (int)(30 + 0.5) = 30.
		int padding = (int)(20f * scale + 0.5f);
		rootLayout.setPadding(0, padding, 0, 0);
		LayoutInflater lif = LayoutInflater.from(this);
		// The view is inflated without a parent, so its layout params are set explicitly on the
		// next line.
		View vLogin = lif.inflate(R.layout.view_user_login, null);
		vLogin.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView forgetPwdTv = (TextView) vLogin.findViewById(R.id.tv_pc_forget_pwd);
		forgetPwdTv.setText(R.string.forget_login_pwd_hint);
		loginPwdInput = (EditText) vLogin.findViewById(R.id.et_user_pwd);
		payPwdInput = (EditText) vLogin.findViewById(R.id.pay_pwd);
		pwdLayout = (LinearLayout) vLogin.findViewById(R.id.layout_login_Pwd);
		phoneLayout = (LinearLayout) vLogin.findViewById(R.id.layout_paypwd);
		rootLayout.addView(vLogin);
		// equals is called on checkType, so a missing "type" extra throws here. "2" shows the
		// payment row and "5" the login row; any other value keeps the visibilities from the
		// layout.
		if (checkType.equals("2")) {
			pwdLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.VISIBLE);
		}else if (checkType.equals("5")) {
			pwdLayout.setVisibility(View.VISIBLE);
			phoneLayout.setVisibility(View.GONE);
		}
		
		((FrameLayout)this.findViewById(R.id.content_layout)).addView(rootLayout);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-null result, whatever its request code, goes to the caller with RESULT_OK and
		// this screen closes, so finishing a follow-up step closes the whole chain.
		if (data != null) {
			setResult(RESULT_OK, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Only the header button acts, and ClickGuard drops rapid repeat taps so one tap sends at
		// most one request.
		if (v == mHeaderBtn) {
			if (!ClickGuard.isFastDoubleClick()) {
				// "2" verifies the payment password and "4" the login password; a tap does nothing
				// for any other type.
				if (checkType.equals("2")) {
					checkPayPassword();
				}else if (checkType.equals("4")) {					
					checkLoginPassword();
				}
				
			}
		}
	}
	// 修改新手机号码
	private final int requestCodeNewPhone = 17;
	// 密码确认
	private final int requestCodePwdConfirm = 16;
	// 提取
	private final int requestCodeExtra = 19;

	/**
	 * Trims the input, then rejects it with a toast if it is empty or its length falls outside 6
	 * to 20; otherwise it posts the user id, phone number, password and checkType to
	 * checkLoginUser.
	 */
	private void checkLoginPassword() {
		String loginPwd = loginPwdInput.getText().toString().trim();
		if (TextUtils.isEmpty(loginPwd)) {
			if (titleRes == R.string.title_user_checkpwd_modify_phonenumber) {
				ToastUtil.show(this, R.string.hint_user_checkpwd_modify_phone);
			} else if (titleRes == R.string.title_user_checkpwd_modify_paypwd) {
				ToastUtil.show(this, R.string.hint_user_checkpwd_modify_phone);
			} 
			return;
		}
		
		// The bounds are inclusive: "abc12" (5 characters) is rejected and "abc123" (6 characters)
		// passes.
		if (loginPwd.length() < 6 || loginPwd.length() > 20) {
			if (titleRes == R.string.title_user_checkpwd_modify_phonenumber) {
				ToastUtil.show(this, R.string.hint_user_checkpwd_modify_pwd);
			} else if (titleRes == R.string.title_user_checkpwd_modify_paypwd) {
				ToastUtil.show(this, R.string.hint_user_checkpwd_modify_pwd);
			} 
			return;
		}

		String url = "user/checkLoginUser.action";
		mClient.request(mActivity, url, UserApi.buildCheckLoginUserRequest(mApplication.getUserId(), mApplication.getPhoneNumber(), loginPwd, checkType), new SessionResponseHandler() {

			@Override
			public void handleBody(String responseBody) {
				BaseResponse br = RequestFactory2.parseBaseResponse(responseBody);
				// "00000000" is the success code; for any other code the server's own description
				// is shown.
				if ("00000000".equals(br.getRespCode())) {
					// The title picks the next screen, and the request codes bring its result back
					// through onActivityResult.
					if (titleRes == R.string.title_user_checkpwd_modify_phonenumber) {
						Bundle bundle = new Bundle();
						bundle.putInt("INT_MODULE_USER_TITLE",
								R.string.title_user_checkpwd_modify_phonenumber);
						startActivity(Pc_NewPhoneNumActivity.class, bundle, requestCodeNewPhone);
					} else if (titleRes == R.string.title_user_checkpwd_modify_paypwd) {
						Bundle bundle = new Bundle();
						bundle.putInt("INT_MODULE_USER_TITLE",
								R.string.title_user_checkpwd_modify_paypwd);
						startActivity(UserPwdConfirmActivity.class, bundle, requestCodePwdConfirm);
					} else if (titleRes == R.string.title_user_checkpwd_extra) {
						Bundle bundle = new Bundle();
						bundle.putInt("INT_MODULE_USER_TITLE", R.string.title_user_checkpwd_modify_paypwd);
					}
				} else {
					ToastUtil.show(UserCheckPwdActivity.this, br.getRespDesc());
				}
			}
		});
	}
	// 验证支付密码
	private  void checkPayPassword() {
		// The trimmed payment password must be exactly six characters, so "12345" fails and
		// "123456" goes on to payPasswdVerify.
		final String payPwd = payPwdInput.getText().toString().trim();
		if (TextUtils.isEmpty(payPwd)) {
				ToastUtil.show(this, R.string.hint_user_checkpwd_modify_phone);
			return;
		}
		
		if (payPwd.length() != 6) {
				ToastUtil.show(this, R.string.hint_user_checkpwd_modify_pwd);
			return;
		}
		String  url="tael/payPasswdVerify.action";
		mClient.request(mActivity, url, UserApi.buildPayPasswdVerifyRequest(mApplication.getUserId(), mApplication.getPhoneNumber(), payPwd), new SessionResponseHandler() {

			@Override
			public void handleBody(String responseBody) {
				BaseResponse br = RequestFactory2.parseBaseResponse(responseBody);
				if("00000000".equals(br.getRespCode())){
					Bundle bundle = new Bundle();
					bundle.putInt("INT_MODULE_USER_TITLE",
							titleRes);
					bundle.putString("STR_PHONENUMBER", mApplication.getPhoneNumber());
					// Type "2" and the verified old password let the confirm screen submit both
					// the old and the new password.
					bundle.putString("type", "2");
					bundle.putString("oldPwd", payPwd);
					// This screen is started without a request code, so its result does not reach
					// onActivityResult here.
					startActivity(UserPayPwdConfirmActivity.class,bundle);
				}else{
					ToastUtil.show(UserCheckPwdActivity.this, br.getRespDesc());
				}
			}
			
		});
	}
}
