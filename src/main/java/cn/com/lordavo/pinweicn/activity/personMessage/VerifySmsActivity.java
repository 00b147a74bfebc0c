/*
 * Second step of the phone change: shows where the code was sent, takes the SMS code and checks it
 * with the server. The phone number comes from the launching screen under "STR_PHONENUMBER".
 * smsType "3" is used both for resending and for checking. On success the new number is stored in
 * the application state, and the screen finishes with RESULT_OK and a "res" extra of true, which
 * the phone-entry screen passes on to its own caller.
 */
package cn.com.lordavo.pinweicn.activity.personMessage;

import android.app.Activity;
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
import unnamed.SmsCountdown;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.UserApi;

/**
 * @类描述：验证短信验证码
 */

public class VerifySmsActivity extends BaseActivity {

    private EditText codeInput;
    private Button resendButton;
    private TextView hintText;
    private Button confirmButton;

    private RequiredFieldsWatcher buttonEnabler;
    private ArrayList<EditText> inputViews;

    /**
     * Set in getIntentBundle. It must be non-null by the time initViews runs, because formatPhone
     * reads it there.
     */
    private String phoneNumber = null;
    /**
     * Set to "3" in initData and used by both the resend request and the check request.
     */
    private String smsType = "";

    /**
     * 设置手机号码的格式 xxx xxxx xxxx
     */
    private String formatPhone(String phone) {
        // Splits the number into 3, 4 and the rest; for example, "13812345678" becomes "138 1234
        // 5678". It needs at least 7 characters, or substring throws.
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7, phone.length());
    }

    /**
     * Resend. On success it restarts the countdown on the resend button, as initViews does when
     * the screen first shows.
     */
    private void requestSmsCode() {
        mClient.request(mActivity, "user/getMobileMac.action", UserApi.buildGetMobileMacRequest(smsType, phoneNumber),
                new SessionResponseHandler() {
                    @Override
                    public void handleBody(String s) {
                        final BaseResponse baseResponse = RequestFactory2.parseBaseResponse(s);
                        if ("00000000".equals(baseResponse.getRespCode())) {
                            SmsCountdown countdown = new SmsCountdown();
                            countdown.startCountdown(resendButton, 3);
                            ToastUtil.show(VerifySmsActivity.this, "短信已发送");
                        } else {
                            ToastUtil.show(VerifySmsActivity.this, baseResponse.getRespDesc());
                        }
                    }
                }
        );
    }

    /**
     * Sends the user id, type, phone number and code. On success the new number replaces the
     * stored one and the header button is made unclickable before finishing. On failure the input
     * is cleared for a fresh entry.
     */
    private void verifyCode(final String code) {
        final String json = UserApi.buildCheckMobileMacRequest(mApplication.getUserId(), smsType, phoneNumber, code);
        mClient.request(mActivity, "user/checkMobileMac.action", json, new SessionResponseHandler() {
            @Override
            public void handleBody(String s) {
                final BaseResponse baseResponse = RequestFactory2.parseBaseResponse(s);
                if ("00000000".equals(baseResponse.getRespCode())) {
                    mApplication.setPhoneNumber(phoneNumber);
                    ToastUtil.show(VerifySmsActivity.this, R.string.phone_number_changed);
                    mHeaderBtn.setClickable(false);

                    final Intent intent = new Intent();
                    intent.putExtra("res", true);
                    VerifySmsActivity.this.setResult(Activity.RESULT_OK, intent);
                    VerifySmsActivity.this.finish();
                } else {
                    ToastUtil.show(VerifySmsActivity.this, baseResponse.getRespDesc());
                    codeInput.setText("");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_sms;
    }

    @Override
    protected void initViews() {
        codeInput = (EditText) findViewById(R.id.et_smscode);
        resendButton = (Button) findViewById(R.id.btn_regetsmscode);
        confirmButton = (Button) findViewById(R.id.btt);
        hintText = (TextView) findViewById(R.id.tv_phone);

        // The countdown starts as soon as the screen is built, because the previous screen has
        // already sent a code.
        SmsCountdown countdown = new SmsCountdown();
        countdown.startCountdown(resendButton, 3);

        // The formatted number fills the placeholder in the string resource.
        final String message = getResources().getString(R.string.verify_sms_sent_to_phone,
                formatPhone(phoneNumber));
        hintText.setText(message);
    }

    @Override
    protected void initEvents() {
        inputViews = new ArrayList<>();
        inputViews.add(codeInput);
        // Built here, so onDestroy depends on initEvents having run.
        buttonEnabler = new RequiredFieldsWatcher(inputViews, confirmButton);
        confirmButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        final int titleId = R.string.title_change_phone_number;
        smsType = "3";
        confirmButton.setText("确定");
        mHeaderTv.setText(titleId);
    }

    @Override
    protected void getIntentBundle() {
        phoneNumber = getIntent().getStringExtra("STR_PHONENUMBER");
    }

    @Override
    protected void onDestroy() {
        inputViews.clear();
        inputViews = null;
        buttonEnabler = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (resendButton == view) {
            if (!ClickGuard.isFastDoubleClick()) {
                requestSmsCode();
            }
        } else if (confirmButton == view) {
            // An empty code, and a code that is shorter than six characters or not numeric, each
            // show their own toast. For example, "12345" and "12a456" are both stopped before any
            // request, while "123456" goes on to the double-click guard.
            final String code = codeInput.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show(VerifySmsActivity.this, R.string.verify_code_error);
            } else if (code.length() < 6 ||
                    !FormatUtil.isNumeric(code)) {
                ToastUtil.show(VerifySmsActivity.this, R.string.verify_code_empty);
            } else if (!ClickGuard.isFastDoubleClick()) {
                verifyCode(code);
            }
        }
    }
}
