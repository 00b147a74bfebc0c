/*
 * Offers two entries. The login-password entry opens UserCheckPwdActivity with type "4". The
 * pay-password entry acts on the application's pay-password flag. Flag "0" shows a dialog asking
 * to confirm sending an SMS code to the user's phone, with its buttons handled by
 * ConfirmSetPayPwdListener and CancelSetPayPwdListener. Flag "1" opens
 * PayPasswordManagementActivity.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

import unnamed.CancelSetPayPwdListener;
import unnamed.ConfirmSetPayPwdListener;
import unnamed.StringUtil;
import unnamed.ToastUtil;

/**
 * @Description: 密码管理
 */
public class PasswordManagementActivity extends BaseActivity {

	private final int requestSetPayPwd = 3;
	private final int requestCheckSms = 2;
	private final int requestSmsVerify = 1;

	private TextView loginPasswordItem;
	private TextView payPasswordItem;
	private final int requestPwdCheck = 16;

	@Override
	protected int getLayoutId() {
		 return R.layout.activity_password_management;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("密码管理");
	}

	@Override
	protected void initEvents() {
		loginPasswordItem.setOnClickListener(this);
		payPasswordItem.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		loginPasswordItem=(TextView)findViewById(R.id.loginPasswordItem);
		payPasswordItem=(TextView)findViewById(R.id.payPasswordItem);
	}
	@Override
	public void onClick(View v) {
		if(v==loginPasswordItem){
			Bundle bundle = new Bundle();
			bundle.putInt("INT_MODULE_USER_TITLE",
					R.string.title_activity_change_password);
			bundle.putString("type", "4");
			// Uses request code 16. This class has no onActivityResult override, so the result
			// goes to whatever the base class does.
			startActivity(UserCheckPwdActivity.class, bundle,
					requestPwdCheck);

		}else if(v==payPasswordItem){
			// An empty flag, or any value other than "0" or "1", makes the tap do nothing.
			if(StringUtil.isNotEmpty(mApplication.getPayPwdFlag())){
				// "0" 时提示设置支付密码
				if(mApplication.getPayPwdFlag().equals("0")){
						AlertDialog.Builder dialog=new AlertDialog.Builder(this);
						dialog.setMessage("您正在进行设置支付密码,我们将发送短信验证码至您"+mApplication.getPhoneNumber()+"手机号上,确认发送？");
						dialog.setTitle(R.string.alert_set_pay_pwd);
						dialog.setNegativeButton(R.string.cancel, new CancelSetPayPwdListener(this));
						dialog.setPositiveButton(R.string.ok, new ConfirmSetPayPwdListener(this));
						dialog.create().show();
				} else if(mApplication.getPayPwdFlag().equals("1")){
					startActivity(PayPasswordManagementActivity.class);
				}
			}
		} else{
			// Reached only for clicks on views other than the two entries.
			ToastUtil.show(mActivity, "我不知道你设置支付密码");
		}

	}
}
