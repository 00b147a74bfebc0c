/*
 * First step of changing the bound phone number: it shows the current number, takes a new one and
 * checks it locally before any request is sent. A valid new number goes through two requests in
 * order, checkLoginUser and then requestSmsCode. Only when both succeed does VerifySmsActivity
 * open, with the number under "STR_PHONENUMBER". When that screen returns data under request code
 * 17, the data is passed back to this screen's caller with RESULT_OK and this screen closes.
 */
package cn.com.lordavo.pinweicn.activity.personMessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import unnamed.ToastUtil;
import unnamed.UserApi;

/**
 * @类描述：输入新手机号
 */

public class Pc_NewPhoneNumActivity extends BaseActivity {

    private TextView currentPhoneText;
    private EditText phoneInput;
    private Button nextButton;
    private RequiredFieldsWatcher buttonEnabler;
    private ArrayList<EditText> inputViews;
    /**
     * Request code for the verification screen. onActivityResult matches on it to tell that result
     * apart from any other.
     */
    private final int requestCode = 17;

    /**
     * Checks the new number on the server for this user, with an empty third argument and type
     * "5". Success chains straight into requestSmsCode; failure shows the server description and
     * stops.
     */
    private void checkLoginUser(final String phone) {
        mClient.request(mActivity, "user/checkLoginUser.action",
                UserApi.buildCheckLoginUserRequest(mApplication.getUserId(), phone, "", "5"),
                new SessionResponseHandler() {
                    @Override
                    public void handleBody(String s) {
                        BaseResponse baseResponse = RequestFactory2.parseBaseResponse(s);
                        if ("00000000".equals(baseResponse.getRespCode())) {
                            requestSmsCode(phone);
                        } else {
                            ToastUtil.show(Pc_NewPhoneNumActivity.this, baseResponse.getRespDesc());
                        }
                    }
                }
        );
    }

    /**
     * Asks for an SMS code of type "3", the same type VerifySmsActivity uses when it checks the
     * code. The phone number is put into the bundle so the next screen knows where the code went.
     */
    private void requestSmsCode(final String phone) {
        mClient.request(mActivity, "user/getMobileMac.action", UserApi.buildGetMobileMacRequest("3", phone),
                new SessionResponseHandler() {
                    @Override
                    public void handleBody(String s) {
                        final BaseResponse baseResponse = RequestFactory2.parseBaseResponse(s);
                        if ("00000000".equals(baseResponse.getRespCode())) {
                            final Bundle bundle = new Bundle();
                            bundle.putString("STR_PHONENUMBER", phone);
                            ToastUtil.show(Pc_NewPhoneNumActivity.this.mActivity, "短信已发送");
                            startActivity(VerifySmsActivity.class, bundle, requestCode);
                        } else {
                            ToastUtil.show(Pc_NewPhoneNumActivity.this, baseResponse.getRespDesc());
                        }
                    }
                }
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pc_new_phone;
    }

    @Override
    protected void initViews() {
        currentPhoneText = (TextView) findViewById(R.id.tv_bindphone);
        phoneInput = (EditText) findViewById(R.id.et_newmobilenu);
        nextButton = (Button) findViewById(R.id.btt);
    }

    @Override
    protected void initEvents() {
        // The list and the watcher are built here, so onDestroy relies on initEvents having run.
        inputViews = new ArrayList<>();
        inputViews.add(phoneInput);
        buttonEnabler = new RequiredFieldsWatcher(inputViews, nextButton);

        nextButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mHeaderTv.setText(R.string.title_change_phone_number);
        currentPhoneText.setText(FormatUtil.formatPhone(mApplication.getPhoneNumber()));
    }

    @Override
    protected void getIntentBundle() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parameter shadows the field, hence this.requestCode. resultCode is not examined: any
        // non-null data from request 17 is forwarded and the screen finishes. Null data falls
        // through to the superclass.
        if (this.requestCode == requestCode && data != null) {
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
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
        if (nextButton == view) {
            // The checks run in order: same as the current number, then mobile format, then the
            // double-click guard. The first two show a toast and return, and a fast repeat click
            // is dropped silently. For example, if the typed number equals the stored one, no
            // request is made even when the number is well formed.
            final String phone = phoneInput.getText().toString();
            if (mApplication.getPhoneNumber().equals(phone)) {
                ToastUtil.show(Pc_NewPhoneNumActivity.this, R.string.phone_number_same_as_current);
                return;
            } else if (!FormatUtil.isMobileNumber(phone)) {
                ToastUtil.show(Pc_NewPhoneNumActivity.this, R.string.phone_number_invalid);
                return;
            } else if (!ClickGuard.isFastDoubleClick()) {
                checkLoginUser(phone);
            }
        }
    }
}
