/*
 * Collects a mobile number and runs two server steps before the user sets a password. The header
 * button validates the number and calls checkUnLoginUser with user type 3. On success a dialog
 * shows the returned number, and confirming it stores the returned user id and asks the server to
 * send an SMS code. The SMS screen is started with requestCodeBindCard. When it returns data,
 * UserPwdConfirmActivity opens with requestCodePwdConfirm, and data from that screen goes back to
 * the caller.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.personPassword.UserPayVerifySmsActivity;
import cn.com.lordavo.pinweicn.activity.personPassword.UserPwdConfirmActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.LoginEntity;

import unnamed.ClickGuard;
import unnamed.FormatUtil;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.UserApi;

/**
 * @类描述：判断手机号码
 */

public class UserPayPhoneNumberActivity extends BaseActivity{
	private int titleRes = 0;
	private TextView hintTv;
	private EditText phoneInput;

	@Override
	protected void getIntentBundle() {
		// Defaults to 0; it is used as the header text and passed on in later bundles.
		titleRes = getIntent().getIntExtra("INT_MODULE_USER_TITLE", 0);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_login;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(titleRes);
		mHeaderBtn.setText(R.string.title_user_login_next);
		mHeaderBtn.setVisibility(View.VISIBLE);
		
	}

	@Override
	protected void initEvents() {
	}

	@Override
	protected void initViews() {
		hintTv = (TextView) findViewById(R.id.tv_pc_forget_pwd);
		hintTv.setText(R.string.pc_paypwd_input_phonenumber);
		// Reuses the login layout's password field as the phone input, just as the hint view above
		// is reused for the prompt.
		phoneInput = (EditText) findViewById(R.id.et_user_pwd);
		phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Allows digits only, at most 11 of them; the number's format is checked later by
		// FormatUtil.
		phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 13 with data continues to password setup, and code 14 with data relays the result
		// and closes; anything else, including null data for either code, goes to super.
		if (requestCodeBindCard==requestCode&&data != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("isbindcard_msg", titleRes);
			bundle.putInt("INT_MODULE_USER_TITLE", titleRes);
			// Takes the number from the field as it reads now, that is, the number the user typed
			// earlier.
			bundle.putString("STR_PHONENUMBER", phoneInput.getText().toString());
			startActivity(UserPwdConfirmActivity.class, bundle,requestCodePwdConfirm);
		} else if (requestCodePwdConfirm == requestCode && data != null) {
			setResult(RESULT_OK, data);
			finish();
		}else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		if (v == mHeaderBtn) {
			if (!ClickGuard.isFastDoubleClick()) {
				// Type 3 is the only user type that handleBody acts on.
				checkUnLoginUser(3, phoneInput.getText().toString());
			}
		}
	}
	private final int requestCodeBindCard=13;
	private final int requestCodePwdConfirm=14;
	
	// 手机号码检查
	private void checkUnLoginUser(final int userType, final String phoneNum) {
		// The empty check runs before the format check so that an empty field gets its own
		// message.
		if (TextUtils.isEmpty(phoneNum)) {
				ToastUtil.show(this, R.string.hint_phonenumber_null);
			return;
		}
		if (!FormatUtil.isMobileNumber(phoneNum)) {
				ToastUtil.show(this, R.string.hint_phonenumber_matches);
			return;
		}

		String url = "user/checkUnLoginUser.action";
		mClient.request(mActivity, url, UserApi.buildCheckUnLoginUserRequest(userType, phoneNum, ""), new SessionResponseHandler() {

			@Override
			public void handleBody(String responseBody) {
				// Any userType other than 3 falls through the switch, and the response is ignored.
				switch (userType) {
				case 3:	
					final LoginEntity loginEntity = UserApi.parseLoginEntity(responseBody);
					if ("00000000".equals(loginEntity.getRespCode())) {
						AlertDialog.Builder bd = new AlertDialog.Builder(UserPayPhoneNumberActivity.this);
						// The dialog text appends the phone number from the response, not the one
						// typed.
						bd.setMessage(getResources().getText(R.string.userid_register_finish_alalert_content) + loginEntity.getPhoneNumber());
						bd.setTitle(R.string.userid_register_finish_alalert_title);
						bd.setNegativeButton(R.string.userid_register_finish_alalert_cacel, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						bd.setPositiveButton(R.string.userid_register_finish_alalert_ok, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// The user id is stored in the application before the SMS request,
								// so later screens can read it through mApplication.getUserId.
								mApplication.setUserId(loginEntity.getUserId());
								requestMobileMac();
							}
						});
						AlertDialog ad = bd.create();
						ad.show();
					} else {
							ToastUtil.show(UserPayPhoneNumberActivity.this, loginEntity.getRespDesc());
					}
				}
			}
		});
	}


	// 获取手机号码短信
	private void requestMobileMac() {
		// Reads the field again when the request is sent, and the same number goes into the bundle
		// for the SMS screen.
		final String phoneNum = phoneInput.getText().toString();
		String url = "user/getMobileMac.action";
		mClient.request(mActivity, url, UserApi.buildGetMobileMacRequest("", phoneNum), new SessionResponseHandler() {

			@Override
			public void handleBody(String responseBody) {
				BaseResponse resp = RequestFactory2.parseBaseResponse(responseBody);
				if ("00000000".equals(resp.getRespCode())) {
					Bundle bundle = new Bundle();
					bundle.putInt("INT_MODULE_USER_TITLE", R.string.userid_register_finish_title);
					bundle.putString("STR_PHONENUMBER", phoneNum);
					// Uses requestCodeBindCard so that onActivityResult continues on to password
					// setup.
					startActivity(UserPayVerifySmsActivity.class, bundle, requestCodeBindCard);
				} else {
					ToastUtil.show(UserPayPhoneNumberActivity.this, resp.getRespDesc());
				}
			}
		});
	}
}
