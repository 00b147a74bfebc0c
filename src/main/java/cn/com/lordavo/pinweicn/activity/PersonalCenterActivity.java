/*
 * Personal center screen that shows the logged-in user's name and avatar and opens the profile,
 * order, address, gift list, password and settings screens when their entries are tapped. On every
 * resume it checks the login state. If the user is logged out, it opens the login screen with
 * request code 11, and the result for that code either refreshes the header or closes this screen.
 * Pressing back also brings the main screen forward with its show extra set to 4.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.activity.personAddress.Pc_MyAddressListActivity;
import cn.com.lordavo.pinweicn.activity.personMessage.Pc_PersionalInfoActivity;
import cn.com.lordavo.pinweicn.activity.personOrder.Pc_MyOrderActivity;
import cn.com.lordavo.pinweicn.activity.personPassword.PasswordManagementActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.ImageDisplayOptions;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity {
	/**
	 * Header right button; it opens the same more screen as the settings entry, but through a
	 * plain intent without a request code.
	 */
	private Button moreButton;

	private TextView nameText; // 姓名

	private RelativeLayout infoLayout; // 个人资料

	private TextView orderText; // 我的订单

	private TextView addressText; // 收货地址

	private TextView billText; // 我的礼单

	private TextView passwordText; // 密码管理

	private TextView settingsText;

	private ImageView avatarImage;


	/**
	 * Request code shared by the address list and gift list launches; onActivityResult here does
	 * not match it, so those results go to the base class.
	 */
	private final int requestCode = 16;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_personalcenter;
	}

	@Override
	protected void initViews() {
		moreButton = (Button) findViewById(R.id.btn_header_right);
		nameText = (TextView) findViewById(R.id.name);
		infoLayout = (RelativeLayout) findViewById(R.id.info);
		orderText = (TextView) findViewById(R.id.order);
		addressText = (TextView) findViewById(R.id.address);
		billText = (TextView) findViewById(R.id.bill);
		passwordText = (TextView) findViewById(R.id.password);
		settingsText = (TextView) findViewById(R.id.settings);
		avatarImage = (ImageView) findViewById(R.id.avatar);
	}

	@Override
	protected void initEvents() {
		moreButton.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
		orderText.setOnClickListener(this);
		addressText.setOnClickListener(this);
		billText.setOnClickListener(this);
		settingsText.setOnClickListener(this);
		passwordText.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// 设置header
		mHeaderTv.setText("个人中心");
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs each time the screen comes back, so name and avatar pick up changes made in the
		// profile screens.
		if (mApplication.isLoggedIn()) {
			refreshUserInfo();
		} else {
			startActivity(UserLoginActivity.class, null,
					11);
		}
	}

	private void refreshUserInfo(){
		nameText.setText(mApplication.getUserName());
		// 设置头像
		if (!TextUtils.isEmpty(mApplication.getUserPic())) {
			// The avatar is only loaded when a picture path is set; that path is joined to
			// picBaseUrl, and with no path the image view is left as it is.
			ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + mApplication.getUserPic(), avatarImage, ImageDisplayOptions.avatarOptions());
		}
	}

	@Override
	public void onClick(View v) {
		if (v == moreButton) {
			startActivity(new Intent(mActivity, Pc_MoreActivity.class));
		}else if (v == infoLayout) {
			startActivity(Pc_PersionalInfoActivity.class, null);
		} else if (v == addressText) {
			// 我的地址
			startActivity(Pc_MyAddressListActivity.class, null, requestCode);
		} else if (v == billText) {
			// 我的礼单
			startActivity(Pc_MyBillListActivity.class, null, requestCode);
		} else if (v == settingsText) {
			// Opens the same screen as moreButton, here with request code 100, which this class
			// passes on to the base class when it returns.
			startActivity(Pc_MoreActivity.class, null,
					100);
		} else if (v == orderText) {
			startActivity(Pc_MyOrderActivity.class);
		} else if (v == passwordText) {
			// 密码管理
			startActivity(PasswordManagementActivity.class);
		}
	}

	@Override
	public void onBackPressed() {
		// CLEAR_TOP brings an existing main screen to the front and removes the activities above
		// it in the task; the extra selects which page it shows.
		Intent intent = new Intent(mActivity, Main_FragmentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("Main_FragmentActivity_Show", 4);
		startActivity(intent);
		super.onBackPressed();
	}

	// 登录页返回
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent data) {
		// Code 11 matches the login launch in onResume; if the user is still logged out
		// afterwards, this screen closes rather than showing an empty profile.
		if (11 == arg0) {
			if (mApplication.isLoggedIn()) {
				refreshUserInfo();
			} else {
				finish();
			}
		}else{
			super.onActivityResult(arg0, arg1, data);
		}
	}
}
