/*
 * Collects a phone number or a new nickname, depending on the title resource passed in
 * "INT_MODULE_USER_TITLE". Title 2131165426, which the login screen's forgotten-password link
 * passes, checks the number through user/checkUnLoginUser.action with action 3. Title 2131165389
 * sends the text to user/updateName.action instead. In onActivityResult, a result for request 13
 * opens the password screen with the number, and a result for request 14 is passed back before
 * this screen closes.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

import unnamed.LoginParams;
import unnamed.NetworkUtils;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UpdateNameResponseHandler;
import unnamed.PhoneCheckResponseHandler;
import unnamed.PhoneSendSmsResponseHandler;

/**
 * 注册输入手机号，与输入手机号码
 * 
 */
public class UserPhoneNumberActivity extends BaseActivity {
	private TextView tipTv;
	private EditText phoneInput;
	private int titleRes = 0, requestCodeA = 13, requestCodeB = 14;

	@Override
	protected void getIntentBundle() {
		titleRes = getIntent().getIntExtra("INT_MODULE_USER_TITLE",
				0);
	}

	@Override
	protected int getLayoutId() {
		return 2130903113;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(titleRes);
		mHeaderBtn.setText(2131165292);
		mHeaderBtn.setVisibility(View.VISIBLE);
		// In nickname mode, the header button gets its own label.
		if (titleRes == 2131165389) {
			mHeaderBtn.setText(2131165298);
		}
	}

	@Override
	protected void initEvents() {
	}

	@Override
	protected void initViews() {
		tipTv = (TextView) findViewById(R.id.tipTv);
		tipTv.setText(2131165436);
		phoneInput = (EditText) findViewById(R.id.phoneInput);
		// Digits only with an 11-character limit by default; nickname mode changes this to free
		// text limited to 15 characters.
		phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				11) });
		if (titleRes == 2131165389) {
			tipTv.setText(2131165469);
			phoneInput.setHint(2131165470);
			phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					15) });
			phoneInput.setInputType(InputType.TYPE_CLASS_TEXT);
		} else if (titleRes == 2131165426) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both modes carry the title forward in "isbindcard_msg" and "INT_MODULE_USER_TITLE" so
		// the password screen can tell them apart.
		if (requestCodeA == requestCode && data != null) {
			Bundle bb = new Bundle();
			bb.putInt("isbindcard_msg", titleRes);
			bb.putInt("INT_MODULE_USER_TITLE", titleRes);
			bb.putString("STR_PHONENUMBER", phoneInput.getText().toString());
			startActivity(UserPwdConfirmActivity.class, bb, requestCodeB);
		} else if (requestCodeB == requestCode && data != null) {
			setResult(RESULT_OK, data);
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mHeaderBtn) {
		 if (NetworkUtils.a()) {
				return;
		 }
		 String s = phoneInput.getText().toString();
		 // Titles other than the two handled here make the button do nothing after the network
		 // check.
		 if (titleRes == 2131165426) {
			 checkPhone(3, s);
		 } else if (titleRes == 2131165389) {
			 // Spaces are removed before the nickname is checked and sent.
			 updateName(s.replace(" ", ""));
		 }
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 请求手机验证码
	 */
	private void requestMobileMac() {
		final String phone = phoneInput.getText().toString();
		// The type is "2" only for the forgotten-password title; otherwise it is sent empty.
		String type ="";
		if(titleRes == 2131165426){
			type = "2";
		}
		mClient.a(mActivity, "user/getMobileMac.action", LoginParams
				.b(type,phone), new PhoneSendSmsResponseHandler(this,phone));
	}
	
	/**
	 * 验证手机号
	 * 
	 * @param phone
	 */
	private void checkPhone(final int action, final String phone) {
		// Uses the endpoint login uses, but with the given action and an empty password; login
		// sends action 1.
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.c(this, 2131165476);
			return;
		} else if (!StringUtil.d(phone)) {
			ToastUtil.c(this, 2131165473);
			return;
		} else {
			String peramesuccess = LoginParams.a(action, phone, "");
			mClient.a(mActivity,

			"user/checkUnLoginUser.action", peramesuccess,
					new PhoneCheckResponseHandler(this,action));
		}
	}

	/**
	 * 修改用户昵称
	 * 
	 * @param phone
	 */
	private void updateName(final String phone) {

		// An empty nickname shows the same string resource the field uses as its hint.
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.c(this, 2131165470);
			return;
		}
		mClient
				.a(
						mActivity,
						"user/updateName.action",
						LoginParams
						.d(mApplication
								.b(), phone, mApplication.c()),
						new UpdateNameResponseHandler(this,phone));
	}
}
