/*
 * Verifies an SMS code for the phone number passed in, for flows selected by the title resource
 * id. initViews maps the title to a code type ("2" or "3"), builds the hint with the number split
 * 3-4-4, colours two fixed character ranges and wires the send button. The send button requests a
 * code, and the header button checks the typed code locally and then asks the server to verify it,
 * each only while NetworkUtils is not busy. Both requests carry the same verifyType and hand this
 * activity to their callbacks.
 */
package cn.com.lordavo.pinweicn.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

import unnamed.LoginParams;
import unnamed.ToastUtil;
import unnamed.StringUtil;
import unnamed.NetworkUtils;
import unnamed.ButtonHelper;
import unnamed.VerifySmsCallback;
import unnamed.SendSmsCallback;

/**
 * doc 短信验证码验证
 */
public class VerifySmsActivity extends BaseActivity
{
    private TextView hintTv;
    private EditText codeInput;
    private Button submitBtn;
    
    //用户手机号
    private String phoneNumber = null;
    
    //标题资源ID
    private int titleRes = 0;
    
    //验证类型
    private String verifyType = "";
    
    @Override
    protected int getLayoutId()
    {
        return 2130903116;
    }
    
    @Override
    protected void getIntentBundle() {
        titleRes = getIntent().getIntExtra("INT_MODULE_USER_TITLE", 0);
        phoneNumber = getIntent().getStringExtra("STR_PHONENUMBER");
    }

    @Override
    protected void initViews()
    {
        codeInput = (EditText)findViewById(R.id.identify_et_sms_code);
        submitBtn = (Button)findViewById(R.id.identify_btn_submit);
        // Any other title leaves verifyType at its initial value for both requests.
        if (titleRes == 2131165426)
        {
            verifyType = "2";
        }
        else if (titleRes == 2131165445)
        {
            verifyType = "3";
        }
        ButtonHelper bh = new ButtonHelper();
        bh.attach(submitBtn);
        hintTv = (TextView) findViewById(R.id.identify_et_sms_tip);
        // phoneNumber must have at least 7 characters for formatPhone, and the formatted number is
        // inserted into the hint format string.
        String format = getResources().getString(2131165503, formatPhone(phoneNumber));
        
        if (titleRes == 2131165445)
        {
            // For this title one resource string inside the hint is replaced by another before the
            // spans are applied, so the span offsets refer to the replaced text.
            String newStr = format.replace(getResources().getString(2131165472), getResources()
                .getString(2131165446));
            format = newStr;
        }
        
        SpannableStringBuilder sp = new SpannableStringBuilder(format);
        // Offsets are fixed positions in the final string, start inclusive and end exclusive:
        // characters 2 to 7 turn green and 18 to 30 black, so the hint must be at least 31
        // characters long.
        sp.setSpan(new ForegroundColorSpan(Color.rgb(22, 186, 0)), 2, 8,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 0)), 18, 31,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        hintTv.setText(sp);
        //设置监听器
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void initData()
    {
        mHeaderTv.setText(titleRes);
        if (titleRes == 2131165445)
        {
            // Title 2131165445 also swaps hint text in initViews; every other title gets the
            // second label.
            mHeaderBtn.setText(2131165290);
        }
        else
            mHeaderBtn.setText(2131165292);
        
        mHeaderBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents()
    {
    }

    //手机号按 3-4-4 分段显示
    private String formatPhone(String phone)
    {
        // "12345678901" becomes "123 4567 8901"; the last group takes everything after index 7,
        // whatever its length.
        String phone1 = phone.substring(0, 3);
        String phone2 = phone.substring(3, 7);
        String phone3 = phone.substring(7, phone.length());
        return phone1 + " " + phone2 + " " + phone3;
    }
    
    @Override
    public void onClick(View v)
    {
        if (v == submitBtn)
        {
            //点击获取验证码按钮
            
            if (!NetworkUtils.isBusy())
            {
                requestSmsCode();
            }
        }
        else if (v == mHeaderBtn)
        {
            //点击下一步
        	
            String code = codeInput.getText().toString();
            
            // Same local rules as registration: not empty, at least 6 characters and all numeric,
            // and a valid code is still not sent while NetworkUtils is busy.
            if (TextUtils.isEmpty(code))
            {
                ToastUtil.showRes(this, 2131165504);
            }
            else if (code.length() < 6 || !StringUtil.isNumeric(code))
            {
                ToastUtil.showRes(this, 2131165505);
            }
            else
            {
                if (!NetworkUtils.isBusy())
                {
                    verifySmsCode(code);
                }
            }
        }
    }
    
    /**
     * doc 请求获取验证码
     */
    private void requestSmsCode() { 
        String url = "user/getMobileMac.action";
        String macType = verifyType;
        // The code type comes from the title mapping in initViews, so the same screen requests
        // codes for each supported flow.
        String params = LoginParams.getMobileMac(macType, phoneNumber);
        mClient.request(mActivity, url, params, new SendSmsCallback(this));
    }
    
    /**
     * doc 验证短信验证码
     * 
     * @param code 验证码
     */
    private void verifySmsCode(String code)
    {
        String userId = mApplication.getUserId();
        String macType = verifyType;
        String url = "user/checkMobileMac.action";
        // Reuses verifyType from the send request, so both calls carry the same type value
        // together with the phone number from the intent.
        String params = LoginParams.checkMobileMac(userId, macType, phoneNumber, code);
        mClient.request(mActivity, url, params, new VerifySmsCallback(this));
    }
    
}
