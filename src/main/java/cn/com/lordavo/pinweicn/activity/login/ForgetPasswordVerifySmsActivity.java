/*
 * Checks, as a step of password recovery, that the user can receive an SMS code on a given phone
 * number. The number arrives in the starting intent and is shown split into groups. A countdown
 * starts on the resend button as soon as the screen opens, and requestSmsCode can ask for a new
 * code. verifyCode sends the typed code to user/checkMobileMac.action; on success it returns
 * RESULT_OK with "res" true to the caller. Both requests use verifyType "2", which is set in
 * initData.
 */
package cn.com.lordavo.pinweicn.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import unnamed.SmsCountdown;
import unnamed.ToastUtil;
import unnamed.UserApi;

public class ForgetPasswordVerifySmsActivity extends BaseActivity {

	private String phoneNumber = null;
	private Button getCodeButton;
	private EditText codeEdit;
	private Button confirmButton;
	private TextView hintText;

	private ArrayList<EditText> inputFields;
	private RequiredFieldsWatcher submitEnabler;

	private String verifyType = "";

	@Override
	protected void getIntentBundle() {
		phoneNumber = getIntent().getStringExtra("STR_PHONENUMBER");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_settings_verify_sms;
	}

	@Override
	protected void initViews() {
		codeEdit = (EditText) findViewById(R.id.codeEdit);
		getCodeButton = (Button) findViewById(R.id.getCodeButton);
		confirmButton = (Button) findViewById(R.id.confirmButton);
		hintText = (TextView) findViewById(R.id.hintText);
		// 刷新验证码时间
		new SmsCountdown().start(getCodeButton);

		// maskPhone needs phoneNumber to be already read from the intent, non-null and at least 7
		// characters long.
		String sms_send_Hint = getResources().getString(
				R.string.setting_account_sms_send_hint, maskPhone(phoneNumber));
		hintText.setText(sms_send_Hint);

	}

	@Override
	protected void initEvents() {
		inputFields = new ArrayList<EditText>();
		inputFields.add(codeEdit);

		// RequiredFieldsWatcher is given the code field and the confirm button. Both references
		// are released in onDestroy.
		submitEnabler = new RequiredFieldsWatcher(inputFields, confirmButton);

		confirmButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Value sent as the verify type in both the send request and the check request.
		verifyType = "2";
		confirmButton.setText("确定");
		mHeaderTv.setText(R.string.forget_pwd);
	}

	@Override
	public void onClick(View v) {
		if (v == getCodeButton) {
			if (!ClickGuard.isFastDoubleClick()) {
				requestSmsCode();
			}
		} else if (v == confirmButton) {
			String code = codeEdit.getText().toString();
			if (TextUtils.isEmpty(code)) {
				ToastUtil.show(this,
						R.string.settings_account_code_null);
				return;
			} else if (code.length() < 6 || !FormatUtil.isValidPassword(code)) {
				ToastUtil.show(this, R.string.code_invalid);
				return;
			}
			if (!ClickGuard.isFastDoubleClick()) {
				verifyCode(code);
			}
		}
	}

	private void verifyCode(String code) {
		String body = UserApi.buildCheckMobileMacRequest(
				mApplication.getUserId(), verifyType, phoneNumber, code);
		mClient.request(mActivity, "user/checkMobileMac.action", body,
				new SessionResponseHandler() {

					@Override
					public void handleBody(String body) {
						BaseResponse response = RequestFactory2
								.parseBaseResponse(body);
						if ("00000000".equals(response
								.getRespCode())) {
							// A new intent carrying "res" true tells the caller that the check
							// passed.
							Intent intent = new Intent();
							intent.putExtra("res", true);
							setResult(RESULT_OK, intent);
							finish();
						} else {
							ToastUtil.show(
									ForgetPasswordVerifySmsActivity.this,
									response.getRespDesc());
							// On a failed check the code field is cleared so the user types the
							// code again.
							codeEdit.setText("");
						}
					}

				});
	}

	/**
	 * 请求短信验证码
	 */
	private void requestSmsCode() {
		// Asks the server to send a new code. The countdown restarts only after a "00000000"
		// reply.
		String body = UserApi.buildGetMobileMacRequest(verifyType, phoneNumber);
		mClient.request(mActivity, "user/getMobileMac.action", body,
				new SessionResponseHandler() {

					@Override
					public void handleBody(String body) {
						BaseResponse response = RequestFactory2
								.parseBaseResponse(body);
						if ("00000000".equals(response
								.getRespCode())) {
							// 开始倒计时
							new SmsCountdown().start(getCodeButton);
							ToastUtil.show(
									ForgetPasswordVerifySmsActivity.this,
									"短信已发送");
						} else {
							ToastUtil.show(
									ForgetPasswordVerifySmsActivity.this,
									response.getRespDesc());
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

	/**
	 * 手机号码分段显示（3 4 余下）
	 */
	private String maskPhone(String phone) {
		// Splits the number into groups of 3, 4 and the rest; for example, "12345678901" becomes
		// "123 4567 8901". A null string or one shorter than 7 characters throws.
		return phone.substring(0, 3) + " " + phone.substring(3, 7) + " "
				+ phone.substring(7, phone.length());
	}
}
