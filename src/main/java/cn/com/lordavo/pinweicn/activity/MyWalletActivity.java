/*
 * Shows the signed-in user's wallet and sends taps on its rows to the balance, tael, earnings and
 * explanation screens. initData sets the title and calls refreshWallet. refreshWallet queries the
 * account when the user is logged in, and otherwise opens login with request code 11, after which
 * onActivityResult retries or closes this screen. setAccount, given the query result, stores the
 * balance later handed to the balance screen and passes the account id to the application object.
 * Request codes 10 to 13 tie each launched screen to how its return is handled.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.entity.MyWalletEntity;

import unnamed.AccountQueryCallback;
import unnamed.PinweiApi;

/**
 * @Description: 我的钱包
 */
public class MyWalletActivity extends BaseActivity {

	//余额
	RelativeLayout balanceLayout;
	RelativeLayout tael1Layout;
	RelativeLayout tael2Layout;
	//收益
	RelativeLayout earningsLayout;
	//收益说明
	TextView earningsLink;
	TextView ypLink;
	public LinearLayout contentLayout;
	/**
	 * Value passed to the balance screen until setAccount replaces it with a queried value.
	 */
	private String balance = "0.00";
	public TextView balanceText;
	public TextView tael1Text;
	public TextView tael2Text;
	public MyWalletEntity walletEntity;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_wallet;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(R.string.title_activity_wallet);
		contentLayout.setVisibility(View.VISIBLE);
		refreshWallet();
	}

	@Override
	protected void initEvents() {
		balanceLayout.setOnClickListener(this);
		tael1Layout.setOnClickListener(this);
		tael2Layout.setOnClickListener(this);
		earningsLink.setOnClickListener(this);
		ypLink.setOnClickListener(this);
        earningsLayout.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		contentLayout=(LinearLayout)findViewById(R.id.contentLayout);
		balanceLayout=(RelativeLayout)findViewById(R.id.balanceLayout);
		tael1Layout=(RelativeLayout)findViewById(R.id.tael1Layout);
		tael2Layout=(RelativeLayout)findViewById(R.id.tael2Layout);
        earningsLayout=(RelativeLayout)findViewById(R.id.earningsLayout);
		balanceText=(TextView)findViewById(R.id.balanceText);
		tael1Text=(TextView)findViewById(R.id.tael1Text);
		tael2Text=(TextView)findViewById(R.id.tael2Text);
		earningsLink = (TextView) findViewById(R.id.explianLink1);
		ypLink = (TextView) findViewById(R.id.explianLink2);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Code 11 is the login screen opened by refreshWallet. If the user is still logged out on
		// return, the wallet closes, because calling refreshWallet again would reopen login.
		if(11==requestCode) {
			if(mApplication.isLoggedIn()) {
				refreshWallet();
			} else {
				finish();
			}
		} else if(12==requestCode) {
			// Code 12 is the first tael page: its text is hidden and the account is queried again
			// without another login check.
			tael1Text.setVisibility(View.GONE);
			queryWallet();
		} else if(13==requestCode) {
			tael2Text.setVisibility(View.GONE);
			queryWallet();
		}
		// 10: 余额页和说明页返回, 不做处理
		else if(10!=requestCode){
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public void onClick(View v) {
		if(v==balanceLayout) {
			Bundle balanceBundle = new Bundle();
			// Carries the last balance stored by setAccount, or "0.00" if no query result has
			// arrived yet.
			balanceBundle.putString("mBalanceLl", balance);
			startActivity(MyBalanceActivity.class, balanceBundle, 10);
		} else if(v==tael1Layout) {
			Bundle taelBundle = new Bundle();
			// The two tael rows build the same URL except for type (1 here, 2 below), and they use
			// different request codes so onActivityResult knows which text to hide.
			taelBundle.putString("url", BaseApplication.apiBaseUrl + "tael/queryTaels.action?userId=" + mApplication.getUserId() + "&phoneNumber="
					+ mApplication.getPhoneNumber() + "&flag=0&type=1");
			startActivity(MyWalletWebActivity.class, taelBundle, 12);

		} else if(v==tael2Layout) {
			Bundle wTaelBundle = new Bundle();
			wTaelBundle.putString("url", BaseApplication.apiBaseUrl + "tael/queryTaels.action?userId=" + mApplication.getUserId() + "&phoneNumber="
					+ mApplication.getPhoneNumber() + "&flag=0&type=2");
			startActivity(MyWalletWebActivity.class, wTaelBundle, 13);
		} else if(v==earningsLayout){
            startActivity(MyEarningsActivity.class);
        } else if(v==earningsLink) {
			Bundle bundle = new Bundle();
			bundle.putString("url", BaseApplication.apiBaseUrl + "pinwcn/earnings.html");
			bundle.putString("goodsCode", "12");
            // Both explanation pages use request code 10, which onActivityResult deliberately
            // ignores.
            startActivity(MyWalletWebActivity.class, bundle, 10);
		} else if(v==ypLink){

			Bundle yp=new Bundle();
			yp.putString("url", BaseApplication.apiBaseUrl + "pinwcn/yp.html");
			startActivity(MyWalletWebActivity.class, yp, 10);

		}
	}



	/**
	 * Queries right away when logged in; otherwise the query waits until the login screen returns
	 * through code 11.
	 */
	public void refreshWallet() {
		if(mApplication.isLoggedIn()) {
			queryWallet();
		} else {
			startActivity(UserLoginActivity.class, null, 11);
		}
	}

	private void queryWallet() {
		// Sends the user id and phone number to the account query, and hands the response to an
		// AccountQueryCallback bound to this activity.
		mClient.request(mActivity, "tael/queryMyAccount.action", PinweiApi.buildQueryMyAccountRequest(mApplication.getUserId(),
				mApplication.getPhoneNumber()), new AccountQueryCallback(this));
	}

	/** Keeps the balance handed to the balance screen and the account id its query needs. */
	public static void setAccount(MyWalletActivity activity, String balance, String accountId) {
		// balance is private, so this static helper with an explicit instance is how code outside
		// the class updates it.
		activity.balance = balance;
		activity.mApplication.setAccountId(accountId);
	}
}
