/*
 * Asks the signed-in user to re-enter their login password before changing either the password or
 * the bound phone number, depending on the "type" extra. The field tracks whether it holds text,
 * and tapping submit with text present normalises and validates the password, then posts it to the
 * login check endpoint. On a success code, type "5" opens the new-phone screen and type "2" opens
 * the password-confirm screen. When that screen returns data, this one passes it back and closes.
 */
package cn.com.lordavo.pinweicn.activity.personPassword;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.personMessage.Pc_NewPhoneNumActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

import java.util.ArrayList;

import unnamed.FormatUtil;
import unnamed.RequestFactory2;
import unnamed.RequiredFieldsWatcher;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.UserApi;

/**
 * [修改密码，换绑手机号]重新登录密码验证
 */
public class ModifyLoginPasswordActivity extends BaseActivity {
    /**
     * Request codes for the two follow-up screens; onActivityResult does not tell them apart.
     */
    private final int requestNewPhone = 17;
    private final int requestUpdatePassword = 16;
    private EditText passwordInput;
    private Button submitButton;

    private RequiredFieldsWatcher inputChecker;
    private ArrayList<EditText> inputs;
    /**
     * Set to 0 when the password field is empty and 1 otherwise by textWatcher; onClick submits
     * only when it is 1.
     */
    private int hasInput = 0;
    /**
     * Holds the "type" extra: "5" is the phone-number change flow and "2" the password change
     * flow, as verifyLoginPassword routes them.
     */
    String passwordWatcher;

    @Override
    protected void getIntentBundle() {
        passwordWatcher = getIntent().getStringExtra("type");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_login_password;
    }

    @Override
    protected void initData() {
        mHeaderTv.setText("修改密码");
        // A null or empty type keeps the default password title; only "5" switches the title and
        // hint to the phone-change wording.
        if(FormatUtil.isNotEmpty(passwordWatcher)){
            if ("5".equals(passwordWatcher)) {
                mHeaderTv.setText("更换手机号");
                passwordInput.setHint("请输入密码验证您的身份");
            }
        }
        // passwordInput must already be set by initViews at this point, or this call fails on
        // null.
        passwordInput.addTextChangedListener(textWatcher);

    }

    /**
     * 监听用户是否填写密码
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Only the emptiness of the final text matters here; the before and on-change
            // callbacks do nothing.
            if (s.toString().length() == 0) {
                hasInput = 0;

            } else {
                hasInput = 1;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    };

    @Override
    protected void initEvents() {
        inputs = new ArrayList<EditText>();
        inputs.add(passwordInput);
        // The same single-field list is cleared and released in onDestroy.
        inputChecker = new RequiredFieldsWatcher(inputs, submitButton);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        passwordInput = (EditText) findViewById(R.id.m_pc_modify_loginpwd_input);
        submitButton = (Button) findViewById(R.id.m_register_step_2_submit);
        passwordInput.setTypeface(Typeface.DEFAULT);
        // Masks the typed characters while keeping the default typeface set just above.
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
    }

    @Override
    public void onClick(View v) {
        // A tap with an empty field does nothing, with no message shown.
        if (v == submitButton && hasInput == 1) {
            String password = FormatUtil.normalize(passwordInput.getText().toString());
            verifyLoginPassword(password);
        }
    }

    /**
     * [修改密码，换绑手机号]验证密码接口
     */
    private void verifyLoginPassword(final String password) {
        // A password that fails the format check only shows a toast; no request is sent.
        if (!FormatUtil.isValidPassword(password)) {
            ToastUtil.show(this, R.string.password_format_invalid);
        } else {
            // The user id and phone number come from the application object, and the password is
            // sent after normalising.
            mClient.request(mActivity, "user/checkLoginUser.action", UserApi.buildCheckLoginUserRequest(mApplication.getUserId(),
                    mApplication.getPhoneNumber(), password, "2"), new SessionResponseHandler() {

                        @Override
                        public void handleBody(String response) {
                            BaseResponse baseResponse = RequestFactory2.parseBaseResponse(response);

                            // "00000000" is the success code; any other code shows the server's
                            // description as a toast.
                            if ("00000000"
                                    .equals(baseResponse.getRespCode())) {
                                // A type other than "5" or "2" gets a success response but opens
                                // no next screen.
                                if (passwordWatcher.equals("5")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("INT_MODULE_USER_TITLE", R.string.title_change_phone_number);
                                    startActivity(Pc_NewPhoneNumActivity.class, bundle, requestNewPhone);
                                } else if (passwordWatcher.equals("2")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", passwordWatcher);
                                    // The checked password is forwarded as "oldPassword" so the
                                    // confirm screen can send it with the new one.
                                    bundle.putString("oldPassword", password);
                                    startActivity(UserPwdConfirmActivity.class, bundle, requestUpdatePassword);
                                }
                            } else {
                                ToastUtil.show(mActivity, baseResponse.getRespDesc());
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-null result, whatever the request or result code, is passed up as RESULT_OK and
        // closes this screen. A child that returns no data leaves the user here.
        if (null != data) {
            setResult(RESULT_OK, data);
            finish();
        }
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
