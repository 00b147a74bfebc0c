/*
 * Logs a user in with phone number and password, using two requests in sequence. login validates
 * the fields and calls user/checkUnLoginUser.action. On success it stores the user's id, name,
 * phone and picture in the application, then calls loadUserInfo. loadUserInfo fetches the profile
 * from user/findUserInfo.action, fills the application and BaseApplication static fields and
 * starts push. Only then does it return RESULT_OK with "res" true. A registration started from
 * here also ends this screen, passing its result data through.
 */
package cn.com.lordavo.pinweicn.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cn.com.lordavo.common.view.ShowHideEditText;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.FindUserInfoRspEntity;
import cn.com.lordavo.pinweicn.entity.LoginEntity;

import java.util.ArrayList;
import java.util.Date;

import unnamed.ClickGuard;
import unnamed.FormatUtil;
import unnamed.PrefsHelper;
import unnamed.PusherSettings;
import unnamed.RequiredFieldsWatcher;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.UserApi;

public class UserLoginActivity extends BaseActivity {

	private EditText accountEdit;
	private ShowHideEditText passwordEdit;
	private Button loginButton;
	private TextView forgotPasswordView;
	private Button registerButton;

	private String account;

	/**
	 * Request code for registration. Only this result is handled here; the forgot-password screen
	 * uses 10 and falls through to the base class.
	 */
	private final int registerRequestCode = 0x0D;

	private ArrayList<EditText> inputFields;
	private RequiredFieldsWatcher submitEnabler;

	@Override
	protected void getIntentBundle() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initViews() {
		accountEdit = (EditText) findViewById(R.id.et_account);
		passwordEdit = (ShowHideEditText) findViewById(R.id.et_password);
		loginButton = (Button) findViewById(R.id.btn_login);
		forgotPasswordView = (TextView) findViewById(R.id.tv_forgot_password);
		registerButton = (Button) findViewById(R.id.btn_register);

		passwordEdit.setTypeface(Typeface.DEFAULT);
		passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
	}

	@Override
	protected void initEvents() {
		loginButton.setOnClickListener(this);
		forgotPasswordView.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		// Pressing Done on the keyboard in the password field also logs in.
		passwordEdit.setOnEditorActionListener(new ImeDoneListener());

		inputFields = new ArrayList<EditText>();
		inputFields.add(accountEdit);
		inputFields.add(passwordEdit);

		submitEnabler = new RequiredFieldsWatcher(inputFields, loginButton);
	}

	@Override
	protected void initData() {
		mHeaderTv.setVisibility(View.GONE);
		viewLine.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a registration result that carries data ends this screen. That data is forwarded
		// unchanged to the caller.
		if (registerRequestCode == requestCode && null != data) {
			PrefsHelper.getInstance(mActivity).putValue("first_login_register", false);
			setResult(Activity.RESULT_OK, data);
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == loginButton) {
			if (!ClickGuard.isFastDoubleClick()) {
				login();
			}
		}
		// This check is separate from the login check above; the buttons are distinct views, so at
		// most one branch runs.
		if (v == registerButton) {
			startActivity(UserRegisterActivity.class, null, registerRequestCode);

		} else if (v == forgotPasswordView) {
			startActivity(UserPhoneNumberActivity.class, null,
					10);
		}
	}

	// 登录软键盘，监听点击完成按钮，即登录
	class ImeDoneListener implements OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Logs in on Done without the double-click guard the button uses. Returning true
			// consumes every editor action from this field.
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				login();
			}
			return true;
		}
	}

	// 登录
	private void login() {
		// 隐藏软件盘
		InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(mActivity.getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// 1.账号不能为空
		account = accountEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		// Checked in order: account present, account a mobile number, password present. Only the
		// first failure is shown.
		if (!FormatUtil.isNotEmpty(account)) {
			ToastUtil.show(mActivity, R.string.login_account_null);
		} else if (!FormatUtil.isMobileNumber(account)) {
			ToastUtil.show(this, R.string.login_phone_error);
		} else if (!FormatUtil.isNotEmpty(password)) {
			ToastUtil.show(mActivity, R.string.login_pwd_null);
		} else {
			mClient.request(mActivity, "user/checkUnLoginUser.action",
					UserApi.buildCheckUnLoginUserRequest(1, account, password),
					new SessionResponseHandler() {

						@Override
						public void handleBody(String body) {
							LoginEntity loginRsp = UserApi
									.parseLoginEntity(body);
							if ("00000000".equals(loginRsp
									.getRespCode())) {
								PrefsHelper
										.getInstance(UserLoginActivity.this.mActivity)
										.putValue("first_login_register",
												false);
								// The password field is cleared once the first request succeeds,
								// before the profile is loaded.
								passwordEdit.setText("");
								mApplication.setUserId(loginRsp.getUserId());
								mApplication
										.setUserName(loginRsp.getUserName());
								mApplication.setPhoneNumber(loginRsp
										.getPhoneNumber());
								mApplication.setUserPic(loginRsp.getUserPic());
								// The screen stays open until loadUserInfo succeeds. If that
								// request fails, the user stays here with the login details
								// already stored in the application.
								loadUserInfo();
							} else {
								ToastUtil.show(
										UserLoginActivity.this,
										loginRsp.getRespDesc());
							}
						}
					});
		}
	}

	protected void loadUserInfo() {
		// Last message fetch time from preferences. When none is stored, it defaults to three days
		// before now, formatted by FormatUtil.
		String lastReceiveMessageTime = PrefsHelper.getInstance(mActivity).getString("get_message_time",
				FormatUtil.formatDate(FormatUtil.addDays(new Date(), -3)));
		mClient.request(
				mActivity,
				"user/findUserInfo.action",
				UserApi.buildFindUserInfoRequest(mApplication.getUserId(),
						mApplication.getPhoneNumber(),
						lastReceiveMessageTime),
						new SessionResponseHandler() {

							@Override
							public void showProgress() {

							}

							@Override
							public void showMessage(String code, String msg) {
								ToastUtil.show(mActivity, msg);
							}

							@Override
							public void handleBody(String body) {
								FindUserInfoRspEntity findUserInfo = UserApi
										.parseFindUserInfo(body);
								if ("00000000"
										.equals(findUserInfo.getRespCode())) {
									PrefsHelper.getInstance(mActivity).putValue(
											"publicShareText",
											findUserInfo.getPublicShareText());
									mApplication.setPayPassword(findUserInfo
											.getIsPayPwd());
									mApplication.setShareContent(findUserInfo
											.getIsQusetion());
									mApplication.setBirthday(findUserInfo
											.getBirthday());
									// Session values are copied from the response getters into
									// static fields on BaseApplication, which other code can read.
									BaseApplication.cachedToken = findUserInfo.getGreetCardId();
									BaseApplication.cachedSecret = findUserInfo.getMsg();
									BaseApplication.cachedSignature = findUserInfo.getOrderId();
									BaseApplication.cachedRefreshToken = findUserInfo.getFlag();
									BaseApplication.isLoggedOut = false;
									BaseApplication.setSessionId(findUserInfo.getMsgFlag());
									BaseApplication.setDeviceId(findUserInfo.getAccountFlag());
									BaseApplication
											.setIsWaitFriend(findUserInfo
													.getIsWaitFriend());
									String giftNum = findUserInfo.getGiftNum();
									// Unread count: empty or non-numeric text leaves 0. For
									// example, "5" gives 5 and "x" gives 0.
									int giftnum = 0;
									if (!TextUtils.isEmpty(giftNum)) {
										try {
											giftnum = Integer.parseInt(giftNum);
										} catch (NumberFormatException e) {
											e.printStackTrace();
										}
									}
									BaseApplication.unreadCount = giftnum;
									new PusherSettings(mActivity)
											.startPush(mApplication.getUserId(),
													R.drawable.ico_launcher);

									// This is the only place the caller receives RESULT_OK with
									// "res" true, and only after both requests succeed.
									Intent data = new Intent();
									data.putExtra("res", true);
									setResult(Activity.RESULT_OK, data);
									finish();
								} else {
									ToastUtil.show(mActivity,
											findUserInfo.getRespDesc());
								}

							}
						});
	}

	@Override
	protected void onDestroy() {
		inputFields.clear();
		inputFields = null;
		submitEnabler = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to this screen clears the password field.
		passwordEdit.setText("");
	}
}
