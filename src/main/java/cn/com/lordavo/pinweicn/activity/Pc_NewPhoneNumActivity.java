/*
 * Lets the user enter a replacement phone number, checks it locally, then asks
 * user/checkLoginUser.action about it through a CheckLoginCallback. fetchMobileMac builds a
 * separate user/getMobileMac.action request with key type "3" and a MobileMacCallback. A result
 * under code 17 that carries data is passed back to the caller, and this page closes.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

import java.util.Map;

import unnamed.CheckLoginCallback;
import unnamed.LoginParams;
import unnamed.MobileMacCallback;
import unnamed.NetworkUtils;
import unnamed.StringUtil;
import unnamed.ToastUtil;

/**
 * @Desc 更换手机号码，先校验新号码再请求验证
 */
public class Pc_NewPhoneNumActivity extends BaseActivity {
    private EditText phoneInput;
    private TextView currentPhoneView;
    private final int requestCode = 17;
    private int moduleTitle = 0;

    protected void getIntentBundle(){
        // The extra is a string resource id for the header title, defaulting to 0.
        moduleTitle = getIntent().getIntExtra("INT_MODULE_USER_TITLE", 0);
    }

    protected int getLayoutId() {
        return R.layout.pc_new_phone;
    }

    protected void initData() {
        mHeaderTv.setText(moduleTitle);
        mHeaderBtn.setText(R.string.phone_save);
        mHeaderBtn.setVisibility(View.VISIBLE);
        currentPhoneView.setText(StringUtil.formatPhone(mApplication.getPhoneNum()));
        SpannableString ss =new SpannableString(getString(R.string.information_input_newPhone));
        // The hint text is sized at 15 in dip units, because the second argument is true.
        AbsoluteSizeSpan ass =new AbsoluteSizeSpan(15,true);
        // The span covers the whole hint text.
        ss.setSpan(ass, 0, ss.length(), 33);  
        SpannedString mSpannedString =new SpannedString(ss);
        phoneInput.setHint(mSpannedString);
    }

    protected void initEvents() {
    }

    protected void initViews() {
        currentPhoneView = (TextView) findViewById(R.id.currentPhone);
        phoneInput = (EditText) findViewById(R.id.newPhone);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any code 17 result with data is forwarded as RESULT_OK whatever its own result code, and
        // the page closes.
        if (requestCode == this.requestCode && data != null) {
            setResult(RESULT_OK,data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        // Checks run in order: empty, same as the current number, then format; each failure shows
        // a toast. A blocked network stops silently without a request.
        if (view == mHeaderBtn) {
            String newPhoneNum = phoneInput.getText().toString();
            if (TextUtils.isEmpty(newPhoneNum)) {
                ToastUtil.showTextRes(this, R.string.information_input_phone);
            } else if (mApplication.getPhoneNum().equals(newPhoneNum)) {// 验证输入号码是否为原始号码
                ToastUtil.showTextRes(this, R.string.information_input_samephone);
            } else {
                if (StringUtil.isPhoneNumber(newPhoneNum)) {
                    if (!NetworkUtils.isBlocked()) {
                        checkUserExists(newPhoneNum);
                    }
                } else {
                    ToastUtil.showTextRes(this, R.string.error_wrong_phone_number);
                }
            }
        }
    }

    private void checkUserExists(final String newPhoneNum) {
        // The request carries the user id, the new number, an empty third value and "5".
        Map<String, String> parames = LoginParams.checkLoginUserParams(mApplication.getUserId(), newPhoneNum, "",
                "5");
        mClient.request(mActivity, "user/checkLoginUser.action", parames, new CheckLoginCallback(this, newPhoneNum));
    }

    private void fetchMobileMac(final String newPhoneNum) {
        // The number is sent with key type "3", and the callback keeps the number.
        final String getKeyType = "3";
        Map<String, String> parames = LoginParams.mobileMacParams(getKeyType, newPhoneNum);
        mClient.request(mActivity, "user/getMobileMac.action", parames, new MobileMacCallback(this, newPhoneNum));
    }
}
