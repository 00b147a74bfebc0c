/*
 * Collects a new password and its confirmation, validates them locally, and then sends either a
 * reset or an update request. getIntentBundle stores the title resource id and phone number from
 * the intent, initViews binds the two inputs and sets the tip texts, and initData shows the header
 * button that drives submission. A header button click hides the keyboard and does nothing while
 * NetworkUtils.isBusy() is true; otherwise one title id selects the reset path and every other id
 * the update path. Each request hands this activity to its callback object.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

import unnamed.LoginParams;
import unnamed.ToastUtil;
import unnamed.NetworkUtils;
import unnamed.ResetPasswordCallback;
import unnamed.UpdatePasswordCallback;

/**
 * doc 密码确认、修改密码页面
 */
public class UserPwdConfirmActivity extends BaseActivity{
    
    //接受Intent的BundleKey
    public static String USER_ID_KEY = "STR_USERID";
    
    private TextView tipTv;
    private TextView hintTv;
    private EditText pwdInput;
    private EditText confirmPwdInput;
    
    //标题资源Id
    private int titleRes = 0;
    
    //用户手机号
    private String phoneNumber = "";

    /**
     * doc 提交重置密码
     */
    private void submitResetPassword()
    {
        // Unlike the update path, input is not trimmed here, so leading or trailing spaces count
        // toward the length range and must also appear in the confirmation.
        String pwd = pwdInput.getText().toString();
        String confirmPwd = confirmPwdInput.getText().toString();
        
        // Checks run in order and only the first failing one shows a toast; an empty password with
        // a filled confirmation reports only the empty-password message.
        if (TextUtils.isEmpty(pwd))
        {
            ToastUtil.showRes(this, 2131165489);
        }
        else if (pwd.length() < 6 || pwd.length() > 20)
        {
            // Reached for lengths outside 6 to 20 inclusive, for example a 5-character or a
            // 21-character password.
            ToastUtil.showRes(this, 2131165490);
        }
        else if (TextUtils.isEmpty(confirmPwd))
        {
            ToastUtil.showRes(this, 2131165491);
        }
        else if (!pwd.equals(confirmPwd))
        {
            ToastUtil.showRes(this, 2131165492);
        }
        else
        {   
            String url = "user/resetUpPassword.action";
            // The reset request identifies the account by user id plus the phone number from the
            // intent and carries no ticket, whereas the update request sends the ticket instead of
            // a phone number.
            String params = LoginParams.resetUpPassword(mApplication.getUserId(), phoneNumber, pwd);
            mClient.request(mActivity, url, params, new ResetPasswordCallback(this));
        }
    }
    
    //修改密码
    private void submitUpdatePassword()
    {
        // Trimmed before validation and sending, so "  abc123  " is checked and submitted as
        // "abc123".
        String pwd = pwdInput.getText().toString().trim();
        String confirmPwd = confirmPwdInput.getText().toString().trim();
        
        if (TextUtils.isEmpty(pwd))
        {
            ToastUtil.showRes(this, 2131165489);
        }
        else if (pwd.length() < 6 || pwd.length() > 20)
        {
            ToastUtil.showRes(this, 2131165490);
        }
        else if (TextUtils.isEmpty(confirmPwd))
        {
            ToastUtil.showRes(this, 2131165491);
        }
        else if (!confirmPwd.equals(pwd))
        {
            ToastUtil.showRes(this, 2131165492);
        }
        else
        {
            String url = "user/updatePassword.action";
            String params = LoginParams.updatePassword(mApplication.getUserId(), pwd, mApplication.getTicket());
            mClient.request(mActivity, url, params, new UpdatePasswordCallback(this));
        }
        
    }

    @Override
    protected int getLayoutId()
    {
        return 2130903114;
    }
    
    @Override
    protected void getIntentBundle() {
        // Defaults to 0 when the extra is absent; this id sets the header text and, in onClick,
        // chooses between reset and update, while phoneNumber is null if its extra is missing.
        titleRes = getIntent().getIntExtra("INT_MODULE_USER_TITLE", 0);
        phoneNumber = getIntent().getStringExtra("STR_PHONENUMBER");
    }

    @Override
    protected void initViews()
    {
        tipTv = (TextView)findViewById(R.id.user_tv_pwd_tip);
        hintTv = (TextView)findViewById(R.id.user_tv_pwd_hint);
        pwdInput = (EditText)findViewById(R.id.user_et_pwd);
        confirmPwdInput = (EditText)findViewById(R.id.user_et_confirm_pwd);
        tipTv.setText(2131165523);
        hintTv.setText(2131165524);
    }

    @Override
    protected void initData()
    {
        // The default button label is set first and then replaced for one particular title id.
        mHeaderTv.setText(titleRes);
        mHeaderBtn.setText(2131165290);
        mHeaderBtn.setVisibility(View.VISIBLE);
        if(titleRes == 2131165445){
            mHeaderBtn.setText(2131165292);
        }
    }

    @Override
    protected void initEvents()
    {
    }
    
    @Override
    public void onClick(View v)
    {
        if (v == mHeaderBtn)
        {
            //隐藏输入键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);    
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // When isBusy() returns true the click is ignored, so no second submission is started
            // from this handler.
            if (!NetworkUtils.isBusy())
            {
                //重置密码标题走重置流程，其余为修改密码
                if (titleRes == 2131165426)
                    submitResetPassword();
                else
                    submitUpdatePassword();
            }
            
        }
    }
    
}
