/*
 * SMS code verification for setting, changing or recovering a pay password, chosen by the "type"
 * extra ("1", "2", "3"). A code is requested as soon as the screen opens and can be requested
 * again with the send button. The entered code is checked by the server before routing on. Types
 * "1" and "2" use the same send code type and the same check code type, and type "3" uses the
 * other. On success, type "1" and type "3" open their next screens, and any returned result is
 * passed up and closes this screen.
 */
package cn.com.lordavo.pinweicn.activity.personPassword;

import android.content.Intent;
import android.os.Bundle;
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
import unnamed.SmsCountdown;
import unnamed.FormatUtil;
import unnamed.RequestFactory2;
import unnamed.RequiredFieldsWatcher;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.UserApi;

/**
 * [设置支付密码、修改支付密码、忘记密码]继续发送短信验证
 */
public class UserPayVerifySmsActivity extends BaseActivity {

    private EditText codeInput;
    private Button sendCodeButton;
    private Button nextButton;

    private TextView phoneHint;

    /**
     * Comes from the "STR_PHONENUMBER" extra and is used for both display and both requests.
     */
    private String phoneNumber = null;
    private int title = 0;

    private RequiredFieldsWatcher inputChecker;
    private ArrayList<EditText> inputs;
    /**
     * Request codes given to the next screens; onActivityResult handles every returned result the
     * same way.
     */
    private final int requestFirst = 19;
    private final int requestSecond = 18;
    private final int requestThird = 17;

    /**
     * verifyType-业务类型：1-设置支付密码；2-修改支付密码；3-忘记支付密码
     */
    private String verifyType;

    @Override
    protected void getIntentBundle() {
        title = getIntent().getIntExtra("INT_MODULE_USER_TITLE", 0);
        phoneNumber = getIntent().getStringExtra("STR_PHONENUMBER");
        verifyType = getIntent().getStringExtra("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_sms;
    }

    @Override
    protected void initData() {
        mHeaderTv.setText(title);
        // Sends the first code on open, so the user does not need to tap the send button first.
        sendVerifyCode(verifyType);
    }

    @Override
    protected void initEvents() {
        inputs = new ArrayList<EditText>();
        inputs.add(codeInput);
        inputChecker = new RequiredFieldsWatcher(inputs, nextButton);
        nextButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        codeInput = (EditText) findViewById(R.id.m_active_code_input);
        sendCodeButton = (Button) findViewById(R.id.m_active_button_send);
        nextButton = (Button) findViewById(R.id.m_register_step_2_submit);
        phoneHint = (TextView) findViewById(R.id.m_active_tv_sendto);
        String browseName = getResources().getString(R.string.pay_verify_sms_sent_to_phone,
                formatPhone(phoneNumber));
        phoneHint.setText(browseName);
    }

    private String formatPhone(String phone) {
        // Splits after the 3rd and 7th characters; for example "12345678901" becomes "123 4567
        // 8901".
        return (phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone
                .substring(7, phone.length()));
    }

    @Override
    public void onClick(View v) {
        if (v == sendCodeButton) {
            // A tap the guard flags returns early, without sending another code.
            if (ClickGuard.isFastDoubleClick()) {
                return;
            }
            sendVerifyCode(verifyType + "");

        } else if (v == nextButton) {
            String code = codeInput.getText().toString();
            // An empty field shows a toast and sends nothing.
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show(this, R.string.verify_code_error);
            } else {

                // At least six characters, all numeric, pass this check; longer numeric codes are
                // not rejected here.
                if (code.length() < 6 || !FormatUtil.isNumeric(code)) {
                    ToastUtil.show(this, R.string.verify_code_empty);
                } else {
                    if (ClickGuard.isFastDoubleClick()) {
                        return;
                    }
                    checkMobileCode(code, verifyType);

                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-null result from a later screen is passed up as RESULT_OK and closes this
        // screen, whatever the request or result code.
        if (null != data) {
            setResult(RESULT_OK, data);
            finish();
        }
    }


    /**
     * [设置支付密码、修改支付密码、忘记密码]校验短信验证码
     */
    private void checkMobileCode(final String code, final String type) {
        String mobileMac = null;
        // Type "1" checks with code type "8" and types "2" and "3" with "9", matching
        // sendVerifyCode. Any other type leaves the request body null.
        if (type.equals("2")) {
            mobileMac = UserApi.buildCheckMobileMacRequest(mApplication.getUserId(), "9", phoneNumber, code);
        } else if (type.equals("1")) {
            mobileMac = UserApi.buildCheckMobileMacRequest(mApplication.getUserId(), "8", phoneNumber, code);
        } else if (type.equals("3")) {
            mobileMac = UserApi.buildCheckMobileMacRequest(mApplication.getUserId(), "9", phoneNumber, code);
        }
        mClient.request(mActivity, "user/checkMobileMac.action", mobileMac, new SessionResponseHandler() {

            @Override
            public void handleBody(String response) {
                BaseResponse baseResponse = RequestFactory2.parseBaseResponse(response);
                if ("00000000"
                        .equals(baseResponse.getRespCode())) {
                    // On success type "1" goes to UserSafetyTroubleActivity. Type "3" branches on
                    // the share-content flag. Type "2" opens nothing.
                    if (type.equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("INT_MODULE_USER_TITLE", title);
                        bundle.putString("STR_PHONENUMBER",
                                mApplication.getPhoneNumber());
                        bundle.putString("type", type);
                        startActivity(UserSafetyTroubleActivity.class, bundle, requestThird);
                    } else if (type.equals("3")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("INT_MODULE_USER_TITLE", title);
                        bundle.putString("STR_PHONENUMBER", mApplication.getPhoneNumber());
                        bundle.putString("type", "3");
                        // For type "3", flag "0" opens the pay-password entry screen and "1" the
                        // safety screen. A null or other value stays here.
                        if (mApplication.getShareContent() != null) {
                            if (mApplication.getShareContent().equals("0")) {
                                startActivity(UserPayPwdManagerActivity.class, bundle, requestSecond);
                            } else if (mApplication.getShareContent().equals("1")) {
                                startActivity(UserSafetyTroubleActivity.class, bundle, requestSecond);
                            }
                        }
                    }
                } else {
                    ToastUtil.show(UserPayVerifySmsActivity.this, baseResponse.getRespDesc());
                    // A rejected code clears the field so a new code must be typed.
                    codeInput.setText("");
                }
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void sendVerifyCode(final String type) {
        String mobileMac = null;
        // Type "1" sends with code type "8" and types "2" and "3" with "9"; any other type leaves
        // the request body null.
        if (type.equals("2")) {
            mobileMac = UserApi.buildGetMobileMacRequest("9", phoneNumber);
        } else if (type.equals("1")) {
            mobileMac = UserApi.buildGetMobileMacRequest("8", phoneNumber);
        } else if (type.equals("3")) {
            mobileMac = UserApi.buildGetMobileMacRequest("9", phoneNumber);
        }
        mClient.request(mActivity, "user/getMobileMac.action", mobileMac, new SessionResponseHandler() {

            @Override
            public void handleBody(String responseInfo) {
                BaseResponse base = RequestFactory2.parseBaseResponse(responseInfo);
                if ("00000000"
                        .equals(base.getRespCode())) {
                    // The countdown on the send button starts only after the server confirms the
                    // send.
                    new SmsCountdown()
                            .startCountdown(sendCodeButton, 4);
                    ToastUtil.show(UserPayVerifySmsActivity.this, "短信已发送");
                } else {
                    ToastUtil.show(UserPayVerifySmsActivity.this, base.getRespDesc());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops the input list and watcher references before the base teardown.
        inputs.clear();
        inputs = null;
        inputChecker = null;
        super.onDestroy();
    }
}
