/*
 * Collects a new account's phone number, SMS code, name and password, then registers and loads the
 * user's profile in two chained server calls. An SMS code is requested for the number in the box,
 * and that number is remembered so the final submit can refuse a number changed afterwards. A
 * successful registration stores the returned identity in the application object and calls
 * loadUserInfo. That call saves profile values, starts push, and then either opens the
 * invited-friends screen or returns RESULT_OK with "res" set to true. Two text watchers keep the
 * SMS button's color in step with whether the typed number is a valid mobile number.
 */
package cn.com.lordavo.pinweicn.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.SelectInvitedFriendsActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.FindUserInfoRspEntity;
import cn.com.lordavo.pinweicn.entity.LoginEntity;

import java.util.ArrayList;
import java.util.Date;

import unnamed.ClickGuard;
import unnamed.FormatUtil;
import unnamed.PrefsHelper;
import unnamed.PusherSettings;
import unnamed.RequestFactory2;
import unnamed.RequiredFieldsWatcher;
import unnamed.SessionResponseHandler;
import unnamed.SmsCountdown;
import unnamed.ToastUtil;
import unnamed.UserApi;

/**
 * 用户注册activity.
 */
public class UserRegisterActivity extends BaseActivity {

	private EditText phoneEdit; // 手机号码
	private EditText passwordEdit; // 短信验证码
	private Button getSmsCodeButton; // 获取短信验证码
	private EditText nameEdit; // 姓名
	private EditText newPasswordEdit; // 密码
	private EditText confirmPasswordEdit; // 再次输入密码
	private CheckBox agreementCheckBox; // 同意协议
	private TextView agreementLink; // 注册协议
	private Button registerButton; // 注册

	private RequiredFieldsWatcher inputStateHelper;
	private ArrayList<EditText> inputViews;

	private final int inviteRequestCode = 13;
	/**
	 * Holds the number the last SMS request was made for. It starts empty, so submitting before
	 * any request fails the number match check.
	 */
	private String verifiedPhone = "";
	/**
	 * Kept so that loadUserInfo can decide, after the profile call, whether to open the
	 * invited-friends screen.
	 */
	private LoginEntity loginEntity = null;

	@Override
	protected void initViews() {
		phoneEdit = (EditText) this
				.findViewById(R.id.activity_register_phonenumber_edt);
		passwordEdit = (EditText) this
				.findViewById(R.id.activity_register_password_edt);
		getSmsCodeButton = (Button) this
				.findViewById(R.id.activity_register_get_smscode_btn);
		nameEdit = (EditText) this
				.findViewById(R.id.activity_register_fullname_edt);
		newPasswordEdit = (EditText) this
				.findViewById(R.id.activity_register_new_password_edt);
		confirmPasswordEdit = (EditText) this
				.findViewById(R.id.activity_register_confirm_password_edt);
		agreementCheckBox = (CheckBox) this
				.findViewById(R.id.activity_register_agreement_cb);
		agreementLink = (TextView) this
				.findViewById(R.id.activity_register_agreement_link_tv);
		registerButton = (Button) this.findViewById(R.id.btn_next);

		phoneEdit.addTextChangedListener(phoneWatcher);
		getSmsCodeButton.addTextChangedListener(smsButtonWatcher);
		getSmsCodeButton.setText("获取短信验证码");
		// Colors the button once for the initial text, because the watchers only react to later
		// changes.
		updateSmsButtonColor(FormatUtil.isMobileNumber(phoneEdit
				.getText().toString()));
		newPasswordEdit.setTypeface(Typeface.DEFAULT);
		newPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
		confirmPasswordEdit.setTypeface(Typeface.DEFAULT);
		confirmPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(R.string.text_title_register);
		agreementLink.setText(R.string.text_register_agreement);
	}

	@Override
	protected void initEvents() {
		getSmsCodeButton.setOnClickListener(this);
		agreementLink.setOnClickListener(this);
		agreementCheckBox.setOnClickListener(this);

		inputViews = new ArrayList<EditText>();
		inputViews.add(phoneEdit);
		inputViews.add(passwordEdit);
		inputViews.add(nameEdit);
		inputViews.add(newPasswordEdit);
		inputViews.add(confirmPasswordEdit);

		// The watcher gets all five text fields and the register button. The agreement checkbox is
		// not among them and is checked only on submit.
		inputStateHelper = new RequiredFieldsWatcher(inputViews, registerButton);

		registerButton.setOnClickListener(this);

	}

	/**
	 * 手机号码输入监听器
	 */
	TextWatcher phoneWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Recoloring happens only while the button shows the default label; any other label
			// leaves the color as it is.
			String buttonText = getSmsCodeButton.getText().toString();
			if (buttonText.equals("获取短信验证码")) {
				updateSmsButtonColor(FormatUtil.isMobileNumber(s.toString()));
			}
		}
	};

	/**
	 * 短信按钮文本监听器
	 */
	TextWatcher smsButtonWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// When the label returns to the default text, the color is recomputed from the current
			// phone number. This covers a number that was edited while the label showed something
			// else.
			String buttonText = s.toString();
			if (buttonText.equals("获取短信验证码")) {
				updateSmsButtonColor(FormatUtil.isMobileNumber(phoneEdit.getText()
						.toString()));
			}
		}
	};

	/**
	 * 根据手机号码修改短信发送按钮的颜色
	 */
	private void updateSmsButtonColor(boolean result) {
		if (!result) {
			getSmsCodeButton.setTextColor(getResources().getColor(
					R.color.sms_color));
		} else {
			getSmsCodeButton.setTextColor(getResources().getColor(
					R.color.register_name_color));
		}
	}

	/**
	 * (phoneNumber)获取短信验证码
	 */
	private void requestSmsCode() {

		// The box text is recorded before validation, so even a rejected number replaces the
		// previously verified one.
		verifiedPhone = phoneEdit.getText().toString();
		String phoneNumber = verifiedPhone;// 手机号码
		// Invalid numbers return silently: no toast is shown, and the button stays enabled because
		// the disabling line below is never reached.
		if (TextUtils.isEmpty(phoneNumber)) {
			return;
		}
		if (!FormatUtil.isMobileNumber(phoneNumber)) {
			return;
		}

		mClient.request(mActivity, "user/getMobileMac.action",
				UserApi.buildGetMobileMacRequest("1", phoneNumber),
				new SessionResponseHandler() {
                    @Override
                    public void showMessage(String type, String text) {
                        getSmsCodeButton.setEnabled(true);
                        super.showMessage(type, text);
                    }

                    @Override
                    public void handleBody(String body) {
                        BaseResponse entity = RequestFactory2
                                .parseBaseResponse(body);
                        String respCode = entity.getRespCode();
                        if ("00000000".equals(respCode)) {
                            // The flag is set before the countdown starts, and onKeyDown clears it
                            // when Back is pressed.
                            SmsCountdown.type1Enabled = true;
                            new SmsCountdown().startCountdown(getSmsCodeButton, 1);
                            passwordEdit.requestFocus();
                            ToastUtil.show(UserRegisterActivity.this, "短信已发送");
                        }  else {
                            getSmsCodeButton.setEnabled(true);
                            ToastUtil.show(UserRegisterActivity.this,
                                    entity.getRespDesc());
                        }
                    }
                });
		// The button is disabled after the request is issued. showMessage or a non-success
		// response enables it again.
		getSmsCodeButton.setEnabled(false);
	}

	/**
	 * 注册
	 */
	private void submitRegistration() {
		InputMethodManager imm = (InputMethodManager) confirmPasswordEdit.getContext()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden before any check runs, even when validation then fails.
		imm.hideSoftInputFromWindow(confirmPasswordEdit.getWindowToken(), 0);

		String name = nameEdit.getText().toString();// 姓名
		// Only plain spaces are removed, so a name made only of spaces becomes empty and is
		// rejected below.
		name = name.replace(" ", "");
		// Passwords are trimmed before the length check, so " abc123 " counts as six characters.
		String newPassword = newPasswordEdit.getText().toString().trim();//新密码
		String confirmPassword = confirmPasswordEdit.getText().toString().trim();//确认密码
		String verifyCode = passwordEdit.getText().toString();//短信验证码

		if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
			ToastUtil.show(UserRegisterActivity.this,
					R.string.toast_input_phone_number);
			return;
		} else if (!FormatUtil.isMobileNumber(phoneEdit.getText().toString())) {
			ToastUtil.show(UserRegisterActivity.this,
					R.string.toast_input_phone_number_error);
			return;
		}
		if (TextUtils.isEmpty(verifyCode)) {
			ToastUtil
					.show(UserRegisterActivity.this, R.string.toast_input_verify);
			return;
		} else if (verifyCode.length() < 6 || !FormatUtil.isNumeric(verifyCode)) {
			ToastUtil.show(UserRegisterActivity.this, R.string.toast_verify_error);
			return;
		}

		if (TextUtils.isEmpty(name)) {
			ToastUtil.show(UserRegisterActivity.this, R.string.toast_input_name);
			return;
		}
		if (TextUtils.isEmpty(newPassword)) {
			ToastUtil.show(UserRegisterActivity.this,
					R.string.toast_input_new_password);
			return;
		} else if (newPassword.length() < 6 || newPassword.length() > 20) {
			ToastUtil.show(UserRegisterActivity.this,
					R.string.toast_password_length);
			return;
		}
		if (TextUtils.isEmpty(confirmPassword)) {
			ToastUtil.show(UserRegisterActivity.this,
					R.string.toast_input_confirm_password);
			return;
		}

		if (!newPassword.equals(confirmPassword)) {
			ToastUtil.show(UserRegisterActivity.this,
					R.string.toast_password_not_equal);
			return;
		}

		// Compares the box against the number the last SMS request was made for, so editing the
		// phone after requesting a code forces a new request.
		if (!verifiedPhone.equals(phoneEdit.getText().toString())) {
			ToastUtil.show(UserRegisterActivity.this,"手机号码不一致，请重新获取短信验证码！");
			return;
		}

		// 同意协议
		if (!agreementCheckBox.isChecked()) {
			ToastUtil.show(UserRegisterActivity.this,"请同意用户协议");
			return;
		}

		mClient.request(mActivity, "user/userRegister.action",
					UserApi.buildUserRegisterRequest(name, newPassword, verifiedPhone, "",
							verifyCode), new SessionResponseHandler(){

                        @Override
                        public void handleBody(String body) {
                            loginEntity = UserApi
                                    .parseLoginEntity(body);
                            // On success, the id, name, phone and picture are stored in the
                            // application object before loadUserInfo reads the id and phone back
                            // from there.
                            if ("00000000".equals(loginEntity.getRespCode())) {
                                mApplication.setUserId(loginEntity.getUserId());
                                mApplication.setUserName(loginEntity
                                        .getUserName());
                                mApplication.setPhoneNumber(loginEntity
                                        .getPhoneNumber());
                                mApplication.setUserPic(loginEntity
                                        .getUserPic());
                                loadUserInfo();
                            } else {
                                ToastUtil.show(UserRegisterActivity.this,
                                        loginEntity.getRespDesc());
                            }
                        }
                    });
	}

    /**
     * 加载用户信息.
     */
    protected void loadUserInfo() {

        // When no get_message_time is saved, the default is the current date minus three days,
        // formatted by FormatUtil.
        String messageTime = PrefsHelper.getInstance(mActivity).getString("get_message_time",
                FormatUtil.formatDate((FormatUtil.addDays(new Date(),
                        -3))));
        mClient.request(mActivity, "user/findUserInfo.action",
                UserApi.buildFindUserInfoRequest(
                        mApplication.getUserId(),
                        mApplication.getPhoneNumber(),
                        messageTime),
                new SessionResponseHandler() {

                    @Override
                    public void showMessage(String title, String message) {
                        ToastUtil.show(mActivity, message);
                    }

                    @Override
                    public void handleBody(String body) {
                        FindUserInfoRspEntity entity = UserApi
                                .parseFindUserInfo(body);
                        String respCode = entity.getRespCode();
                        if ("00000000".equals(respCode)) {

                            PrefsHelper.getInstance(mActivity).putValue(
                                    "publicShareText",
                                    entity.getPublicShareText());
                            mApplication.setBirthday(entity
                                    .getBirthday());
                            mApplication.setPayPassword(entity
                                    .getIsPayPwd());
                            mApplication.setShareContent(
                                    entity.getIsQusetion());
                            // These response fields are copied into static BaseApplication fields
                            // and application setters as they arrive, with no checks for empty
                            // values.
                            BaseApplication.cachedToken = entity.getGreetCardId();
                            BaseApplication.cachedSecret = entity.getMsg();
                            BaseApplication.cachedSignature = entity.getOrderId();
                            BaseApplication.cachedRefreshToken = entity.getFlag();
                            mApplication.setSessionId(entity.getMsgFlag());
                            mApplication.setDeviceId(entity.getAccountFlag());
                            mApplication.setIsWaitFriend(entity.getIsWaitFriend());
                            // An empty gift count leaves unreadCount unchanged. A non-numeric
                            // count such as "abc" is logged and sets it to 0, while "5" sets it to
                            // 5.
                            if (!TextUtils.isEmpty(entity.getGiftNum())) {
                                int giftNum = 0;
                                try {
                                    giftNum = Integer.parseInt(entity.getGiftNum());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                BaseApplication.unreadCount = giftNum;
                            }

                            // Push is started with the user id that was stored during
                            // registration.
                            PusherSettings settings = new PusherSettings(mActivity);
                            settings.startPush(mApplication.getUserId(),
                                    R.drawable.logo_notification);

                            ToastUtil.show(UserRegisterActivity.this,
                                    R.string.text_register_success);

                            // If the registration response has a non-empty list, it is stored in
                            // BaseApplication.loginInfo and the invited-friends screen opens.
                            // Otherwise the screen finishes at once with the success result.
                            if (null != loginEntity.getList()
                                    && loginEntity.getList().size() > 0) {
                                BaseApplication.loginInfo = loginEntity;
                                startActivity(
                                        SelectInvitedFriendsActivity.class,
                                        null, inviteRequestCode);
                            } else {
                                Intent result = new Intent();
                                result.putExtra("res", true);
                                setResult(RESULT_OK, result);
                                finish();
                            }
                        } else {
                            ToastUtil.show(mActivity, entity.getRespDesc());
                        }
                    }

                    @Override
                    public void showProgress() {

                    }
                });
    }

    @Override
    public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_register_get_smscode_btn: // 获取短信验证码
			// Both request buttons use the fast-double-click guard, so a double tap sends one
			// request.
			if (ClickGuard.isFastDoubleClick()) {
				return;
			}
			requestSmsCode();
			break;

		case R.id.btn_next:// 注册按钮
			if (ClickGuard.isFastDoubleClick()) {
				return;
			}
			submitRegistration();
			break;
		case R.id.activity_register_agreement_link_tv:// 注册协议
			Bundle bundle = new Bundle();
			bundle.putInt("title", R.string.text_register_agreement);
			// The agreement page address is the API base URL plus a fixed path, opened in
			// WebActivity under the agreement title.
			bundle.putString("url", BaseApplication.apiBaseUrl + "pinwcn/registAgreement.html");
			startActivity(WebActivity.class, bundle);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return from the invited-friends screen ends registration with the same success
		// result, whatever its result code or data.
		if (inviteRequestCode == requestCode) {
			Intent result = new Intent();
			result.putExtra("res", true);
			setResult(RESULT_OK, result);
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the field list and watcher reference, which are both set in initEvents.
		inputViews.clear();
		inputViews = null;

		inputStateHelper = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			// On the first Back press, the running countdown is stopped before the screen
			// finishes. Key repeats from a held Back key go to super instead.
			SmsCountdown.type1Enabled = false;
			// Returning true consumes the first Back press, so super does not also handle it.
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
