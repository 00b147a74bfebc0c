/*
 * Registers a new account in two steps: the user requests an SMS code for a phone number, then
 * enters the code, invite code, password, confirmation and agreement before the header button
 * submits. The number used for the SMS request is kept in sentPhone, and registration is refused
 * unless the phone field still holds that exact number. onClick dispatches the SMS button, the
 * header button and the agreement link, the first two only while NetworkUtils is not busy.
 * loadUserInfo is public so other code holding this activity can request the profile, and
 * onActivityResult closes the screen with RESULT_OK when the child started with request code 13
 * returns.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import cn.com.lordavo.pinweicn.entity.LoginEntity;

import java.util.Date;

import unnamed.LoginParams;
import unnamed.ToastUtil;
import unnamed.StringUtil;
import unnamed.ConfigManager;
import unnamed.NetworkUtils;
import unnamed.ButtonHelper;
import unnamed.RegisterSmsCallback;
import unnamed.RegisterCallback;
import unnamed.UserInfoCallback;

/**
 * 注册
 */
public class UserRegisterActivity extends BaseActivity {

	private EditText phoneInput; //手机号码
	private EditText smsCodeInput; //短信验证码
	private Button submitBtn; //发送短信验证码按钮
	private EditText pwdInput; //登录密码
	private EditText confirmPwdInput; //确认密码
	private EditText inviteCodeInput; //邀请码
	private CheckBox agreeCheck; //同意协议
	private TextView agreementTv; //协议
	
	//已发送短信验证码的手机号
	private String sentPhone = "";
	
	private LoginEntity loginEntity = null;
	
	/**
	 * Any result for this request code, whatever its resultCode, ends this screen with RESULT_OK
	 * and a "res" extra of true.
	 */
	private final int registerRequestCode = 13;

    @Override
    protected int getLayoutId() {
		return 2130903115;
	}

	@Override
	protected void initViews() {
		phoneInput = (EditText) findViewById(R.id.register_et_phone);
		smsCodeInput = (EditText)findViewById(R.id.register_et_sms_code);
		submitBtn = (Button)findViewById(R.id.register_btn_submit_sms);
		inviteCodeInput = (EditText)findViewById(R.id.register_et_invite_code);
		pwdInput = (EditText)findViewById(R.id.register_et_pwd);
		confirmPwdInput = (EditText)findViewById(R.id.register_et_re_pwd);		
		agreeCheck = (CheckBox)findViewById(R.id.register_cb_agree);
		agreementTv = (TextView)findViewById(R.id.user_register_tv_agreement);
		
		//初始化按钮
		ButtonHelper.initButton(submitBtn);
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(2131165477);
		mHeaderBtn.setText(2131165290);
		mHeaderBtn.setVisibility(View.VISIBLE);
		agreementTv.setText(2131165428);
	}

	@Override
	protected void initEvents()
	{
		// The checkbox also gets this listener, but onClick has no case for its id, so a click
		// only toggles the box.
		submitBtn.setOnClickListener(this);
		agreementTv.setOnClickListener(this);
		agreeCheck.setOnClickListener(this);
	}
	
    //发送短信请求
    private void submitSmsRequest()
    {
        String phone = phoneInput.getText().toString();
        // Recorded before validation, so even a rejected number replaces the previous one;
        // submitRegister later requires the phone field to equal this value.
        sentPhone = phone;
        
        if (TextUtils.isEmpty(phone))
        {
            ToastUtil.showRes(this, 2131165476);
        }
        else if (!StringUtil.isMobileNumber(phone))
        {
            ToastUtil.showRes(this, 2131165473);
        }
        else
        {
            String url = "user/getMobileMac.action";
            String macType = "1"; //用户注册验证码
            String params = LoginParams.getMobileMac(macType, phone);
            // The button is disabled only after the request is issued; onKeyDown re-enables it
            // through ButtonHelper when the user leaves with the back key.
            mClient.request(mActivity, url, params, new RegisterSmsCallback(this));
            //设置按钮文字并禁用
            ButtonHelper.disableButton(submitBtn);
        }
    }

    private void submitRegister()
    {
    	//隐藏键盘
    	InputMethodManager imm = ( InputMethodManager ) confirmPwdInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

    	imm.hideSoftInputFromWindow(confirmPwdInput.getWindowToken(),0);
    	
        // Spaces are removed anywhere in the invite code, so "AB 12 34" becomes "AB1234";
        // passwords are trimmed only at the ends and the SMS code is used as typed.
        String inviteCode = inviteCodeInput.getText().toString().replace(" ", "");
        String pwd = pwdInput.getText().toString().trim();
        String rePwd = confirmPwdInput.getText().toString().trim();      
        String smsCode = smsCodeInput.getText().toString();

        // Validation stops at the first failure with one toast, checking in turn the phone, the
        // SMS code, the invite code, both passwords, the unchanged phone and the agreement box.
        if (TextUtils.isEmpty(phoneInput.getText().toString()))
        {
            ToastUtil.showRes(this, 2131165476);
        }
        else if (!StringUtil.isMobileNumber(phoneInput.getText().toString()))
        {
            ToastUtil.showRes(this, 2131165473);
        }     
        else if (TextUtils.isEmpty(smsCode))
        {
            ToastUtil.showRes(this, 2131165504);
        } 
        else if (smsCode.length() < 6 || !StringUtil.isNumeric(smsCode))
        {
            // Only a minimum length is enforced: a 5-digit code or "12345a" fails here, while a
            // 7-digit numeric code passes.
            ToastUtil.showRes(this, 2131165505);
        }
        else if (TextUtils.isEmpty(inviteCode))
        {
            ToastUtil.showRes(this, 2131165471);
        }
        else if (TextUtils.isEmpty(pwd))
        {
            ToastUtil.showRes(this, 2131165480);
        }
        else if (pwd.length() < 6 || pwd.length() > 20)
        {
            ToastUtil.showRes(this, 2131165481);
        }
        else if (TextUtils.isEmpty(rePwd))
        {
            ToastUtil.showRes(this, 2131165482);
        }
        else if (!pwd.equals(rePwd))
        {
            ToastUtil.showRes(this, 2131165492);
        }
        else if(!sentPhone.equals(phoneInput.getText().toString()))
        {
        	// Catches a number edited after the code was requested: requesting for number A and
        	// then typing number B leaves sentPhone at A and blocks submission.
        	ToastUtil.show(this,"手机号码不一致，请重新获取短信验证码！");
        }
        else if(!agreeCheck.isChecked()){
        	ToastUtil.show(this, "请同意用户协议");
        }
        else
        {
            String url = "user/userRegister.action";
            // sentPhone is sent rather than the field text, and at this point the two are equal
            // because of the check above.
            String params = LoginParams.userRegister(inviteCode, pwd, sentPhone, "", smsCode);
            mClient.request(mActivity, url, params, new RegisterCallback(this));
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (registerRequestCode == requestCode){
			Intent retIntent = new Intent();
			retIntent.putExtra("res", true);
			setResult(Activity.RESULT_OK, retIntent);
			finish();
		}else {
			// Results for any other request code go to BaseActivity's handling unchanged.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
    /**
     * doc:根据用户ID加载用户信息
     */
    public void loadUserInfo()
    {
        String userId = mApplication.getUserId();
        String ticket = mApplication.getTicket();
        String url = "user/findUserInfo.action";
        ConfigManager cm = ConfigManager.getInstance(mActivity);
        // The fallback is the current date offset by -3 through StringUtil.offsetDate, used only
        // when ConfigManager has no stored get_message_time value.
        String getMsgTime = StringUtil.formatDate(StringUtil.offsetDate(new Date(), -3));
        String lastTime = cm.getString("get_message_time", getMsgTime);
        String params = LoginParams.findUserInfo(userId, ticket, lastTime);
        mClient.request(mActivity, url, params, new UserInfoCallback(this));
    }
    
	@Override
	public void onClick(View v) {
        // The header button is matched by its id header_btn; ids with no case, such as the
        // checkbox, fall through without action.
        switch (v.getId())
        {
        case R.id.register_btn_submit_sms://发送短信
            
            if (!NetworkUtils.isBusy())
            {
                submitSmsRequest();
            }
            
            break;
        case R.id.header_btn://注册
            
            if (!NetworkUtils.isBusy())
            {
                submitRegister();
            }
            
            break;
        case R.id.user_register_tv_agreement://用户协议
            
            // WebActivity receives the title resource id and the full page URL under the keys
            // "title" and "url", the URL being BaseApplication.baseUrl with the page path
            // appended.
            Bundle params = new Bundle();
            params.putInt("title", 2131165428);
            String url = BaseApplication.baseUrl + "pinwcn/registAgreement.html";
            params.putString("url", url);
            startActivity(WebActivity.class, params);
            
            break;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean ret = false;
        // Only the first back key event, with repeat count 0, is handled here: it re-enables the
        // SMS button and finishes, while held-key repeats and other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	//设置按钮文字并重新启用
        	ButtonHelper.enableButton(submitBtn);
        	this.finish();
        	ret = true;
        } else {
        	ret = super.onKeyDown(keyCode,event);
        }
        return ret;
    }

	public UserRegisterActivity() {
	}

}
