/*
 * Runs the first steps of password recovery. The entered mobile number is checked locally, then
 * sent to the server to confirm it belongs to a registered user. An SMS code is requested only
 * after that check succeeds. Success on the SMS request opens the code screen, whose result opens
 * the new-password screen, and that screen's result goes straight back to this screen's caller.
 * The number that passed the server check is kept in checkedPhoneNumber and reused in both later
 * steps, so the text box is not read again.
 */
package cn.com.lordavo.pinweicn.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.personPassword.UserPwdConfirmActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.LoginEntity;

import java.util.ArrayList;

import unnamed.ClickGuard;
import unnamed.FormatUtil;
import unnamed.RequestFactory2;
import unnamed.RequiredFieldsWatcher;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.UserApi;

/**
 * 忘记密码-输入手机号码界面.
 */
public class UserPhoneNumberActivity extends BaseActivity {

	private EditText phoneNumberEdit; // 手机号码框
	private Button nextButton; // 下一步按钮

	private RequiredFieldsWatcher inputStateHelper;
	private ArrayList<EditText> inputViews;
	/**
	 * Set only after the server accepts the number in checkPhoneNumber, and null until then.
	 */
	private String checkedPhoneNumber; // 已校验的手机号码

	/** 输入短信验证码 **/
	private final int smsRequestCode = 13;
	/** 输入新密码 **/
	private final int passwordRequestCode = 14;

	@Override
	protected void initViews() {
		phoneNumberEdit = (EditText) this
				.findViewById(R.id.activity_forget_password_phonenumber_edit);
		nextButton = (Button) this.findViewById(R.id.btn_next);

		phoneNumberEdit.setHint(R.string.toast_input_phone_number);
	}

	@Override
	protected void getIntentBundle() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_forget_password;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(R.string.text_title_forget_password);
	}

	@Override
	protected void initEvents() {
		inputViews = new ArrayList<EditText>();
		inputViews.add(phoneNumberEdit);
		// The watcher gets the single phone field and the next button; both references are
		// released in onDestroy.
		inputStateHelper = new RequiredFieldsWatcher(inputViews, nextButton);

		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phoneNumber;
		if (v == nextButton) {
			// A second tap inside the guard's window is ignored, so one press does not start two
			// check requests.
			if (ClickGuard.isFastDoubleClick()) {
				return;
			}
			phoneNumber = phoneNumberEdit.getText().toString();// 手机号码
			// Type 3 is the only case the check's response handler acts on. Any other type would
			// still send the request but ignore the reply.
			checkPhoneNumber(3, phoneNumber);
		}
	}

	/**
	 * (phoneNumber)获取短信验证码
	 */
	private void requestSmsCode() {
		// The number is the one confirmed by the check, so an edit made while the check was
		// pending is not what gets sent.
		final String phoneNumber = checkedPhoneNumber;// 手机号码

		mClient.request(mActivity, "user/getMobileMac.action",
				UserApi.buildGetMobileMacRequest("2", phoneNumber),
				new SessionResponseHandler() {

                    @Override
                    public void handleBody(String body) {
                        BaseResponse entity = RequestFactory2.parseBaseResponse(body);
                        String respCode = entity.getRespCode();
                        // Only the exact code "00000000" counts as success. Any other code shows
                        // the server's description and stays on this screen.
                        if ("00000000".equals(respCode)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("STR_PHONENUMBER", phoneNumber);
                            ToastUtil.show(mActivity, "短信已发送");
                            // Started with request code 13 so that onActivityResult can continue
                            // to the password step.
                            startActivity(
                                    ForgetPasswordVerifySmsActivity.class,
                                    bundle, smsRequestCode);
                        } else {
                            ToastUtil.show(UserPhoneNumberActivity.this, entity.getRespDesc());
                        }
                    }
				  });
	}

	/**
	 * (phoneNumber)判断手机号码是否注册
	 * @param type     请求类型
	 */
	private void checkPhoneNumber(final int type, final String phoneNumber) {
		// Empty or badly formatted numbers are rejected with a toast before any request is made;
		// for example, an empty box shows the input prompt and nothing is sent.
		if (TextUtils.isEmpty(phoneNumber)) {
			ToastUtil.show(this, R.string.toast_input_phone_number);
			return;
		} else if (!FormatUtil.isMobileNumber(phoneNumber)) {
			ToastUtil.show(this, R.string.toast_input_phone_number_error);
			return;
		} else {
			// 判断用户手机号码是否存在
			mClient.request(mActivity, "user/checkUnLoginUser.action",
							UserApi.buildCheckUnLoginUserRequest(type, phoneNumber, ""),
							new SessionResponseHandler() {

                                @Override
                                public void handleBody(String body) {
                                    switch (type) {
                                    case 3:// 忘记密码
                                        LoginEntity entity = UserApi.parseLoginEntity(body);
                                        String respCode = entity.getRespCode();
                                        if ("00000000".equals(respCode)) {
                                            // The user id is stored in the application object
                                            // first, then the number is recorded so that
                                            // requestSmsCode sends exactly the value the server
                                            // checked.
                                            mApplication.setUserId(entity.getUserId());
                                            checkedPhoneNumber = phoneNumber;
                                            requestSmsCode();
                                        } else {
                                            ToastUtil.show(UserPhoneNumberActivity.this,entity.getRespDesc());
                                        }
                                        break;
                                    }
                                }
                            });
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both branches need non-null data, and resultCode is not checked. Returning from the SMS
		// screen with data opens the password screen with the checked number and type "2", under
		// code 14.
		if (smsRequestCode == requestCode && null != data) {
			Bundle bundle = new Bundle();
			bundle.putString("STR_PHONENUMBER", checkedPhoneNumber);
			bundle.putString("type", "2");

			startActivity(UserPwdConfirmActivity.class, bundle,
					passwordRequestCode);
		} else if (passwordRequestCode == requestCode && null != data) {
			// The password screen's data is handed back unchanged with RESULT_OK, which ends this
			// flow.
			setResult(RESULT_OK, data);
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		inputViews.clear();
		inputViews = null;

		inputStateHelper = null;
		super.onDestroy();
	}
}
