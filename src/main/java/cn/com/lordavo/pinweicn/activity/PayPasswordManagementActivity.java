/*
 * Lists pay-password actions. Change checks the current password in UserCheckPwdActivity with type
 * "2". Reset and set go through UserPayVerifySmsActivity with types "3" and "1". The set entry is
 * hidden in initViews, so in practice only change and reset reach onClick. Any child screen that
 * returns data causes this screen to pass that same intent back with RESULT_OK and close.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

/**
 * @Description: 支付密码管理
 */
public class PayPasswordManagementActivity extends BaseActivity {

	private final int requestCheckPwd = 3;
	private final int requestCheckSms = 2;
	private final int requestSetSms = 1;

	private TextView changePayPwdItem;
	private TextView resetPayPwdItem;
	private TextView setPayPwdItem;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pay_password_management;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("支付密码");
	}

	@Override
	protected void initEvents() {
		changePayPwdItem .setOnClickListener(this);
		resetPayPwdItem.setOnClickListener(this);
		setPayPwdItem.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		changePayPwdItem=(TextView)findViewById(R.id.changePayPwdItem);
		resetPayPwdItem=(TextView)findViewById(R.id.resetPayPwdItem);
		setPayPwdItem=(TextView)findViewById(R.id.setPayPwdItem);

		// 设置支付密码入口隐藏
		setPayPwdItem.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Request and result codes are ignored and only a non-null intent matters, so a child that
		// returns without data leaves this screen open.
		if (intent != null) {
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if(v==changePayPwdItem) {
			Bundle bundle = new Bundle();
			bundle.putInt("INT_MODULE_USER_TITLE",
					R.string.title_activity_change_pay_password);
			bundle.putString("type", "2");
			startActivity(UserCheckPwdActivity.class, bundle,
					requestCheckPwd);
		} else if(v==resetPayPwdItem) {
			Bundle bundle = new Bundle();
			bundle.putInt("INT_MODULE_USER_TITLE",
					R.string.phonenumber_resetpassword);
			// Reset and set both pass the user's phone number from the application under
			// STR_PHONENUMBER, using request codes 2 and 1.
			bundle.putString("STR_PHONENUMBER",
					mApplication.getPhoneNumber());
			bundle.putString("type", "3");
			startActivity(UserPayVerifySmsActivity.class,
					bundle, requestCheckSms);
		} else if(v==setPayPwdItem) {
			Bundle bundle = new Bundle();
			bundle.putInt("INT_MODULE_USER_TITLE",
					R.string.phonenumber_verify);
			bundle.putString("STR_PHONENUMBER",
					mApplication.getPhoneNumber());
			bundle.putString("type", "1");
			startActivity(UserPayVerifySmsActivity.class,
					bundle, requestSetSms);
		}
	}
}
