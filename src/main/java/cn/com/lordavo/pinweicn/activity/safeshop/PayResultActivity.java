/*
 * Shows a post-payment screen that offers to share a text, read from preferences under
 * "mmsTextClient", by SMS or through one of two messaging apps, or to leave. The friendsNum extra
 * fills the SMS recipient. Each share path starts an external activity with request code 11, and
 * each app path first checks with isClientAvailable that its package is present, showing a toast
 * otherwise.
 */
package cn.com.lordavo.pinweicn.activity.safeshop;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

import unnamed.PrefsHelper;
import unnamed.ToastUtil;

public class PayResultActivity extends BaseActivity {
   
	private LinearLayout weixinLayout;
	private LinearLayout smsLayout;
	private LinearLayout qqLayout;
	private Button backButton;
	private String shareText;
	private String friendsNum = "";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_alipay_goods_result;
	}
	
	protected void getIntentBundle() {
		// The extra's value becomes the SMS address and may be null if the extra was not supplied.
		friendsNum = getIntent().getStringExtra("mFriendsNum");
	}

	@Override
	protected void initViews() {
		smsLayout = (LinearLayout) findViewById(R.id.ll_sms_layout);
		weixinLayout = (LinearLayout) findViewById(R.id.ll_weixin_layout);
		qqLayout = (LinearLayout) findViewById(R.id.ll_qq_layout);
		backButton = (Button) findViewById(R.id.back_bt);
	}
	
	@Override
	protected void initEvents() {
		smsLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		//隐藏头部
		mHeaderLl.setVisibility(View.GONE);
		// shareText is read once here and reused by all three share paths.
		shareText = PrefsHelper.getInstance(mActivity).getString("mmsTextClient");
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		int id = v.getId();
		if (id == R.id.ll_sms_layout) {
			// An ACTION_VIEW intent with the mms-sms type opens an SMS composer. The address and
			// sms_body extras prefill the recipient and the text.
			intent = new Intent(Intent.ACTION_VIEW);
			intent.putExtra("address", friendsNum);
			intent.putExtra("sms_body", shareText);
			intent.setType("vnd.android-dir/mms-sms");
			startActivityForResult(intent, 11);

		} else if (id == R.id.ll_weixin_layout) {
			if (isClientAvailable(mActivity, WeiXinAppPackage)) {
				// An explicit component targets that app's share screen directly with ACTION_SEND
				// and the text as EXTRA_TEXT.
				intent.setComponent(new ComponentName("com.tencent.mm",
						"com.tencent.mm.ui.tools.ShareImgUI"));
				intent.putExtra("android.intent.extra.TEXT", shareText);
				intent.setType("text/plain");
				intent.setAction(Intent.ACTION_SEND);
				startActivityForResult(intent, 11);
			} else {
				ToastUtil.show(mActivity, "您还没有安装微信或当前微信版本过低，请采用其他方式分享给好友");
			}
		} else if(id == R.id.back_bt){
			finish();
		}else if(id == R.id.ll_qq_layout){
			if (isClientAvailable(mActivity, QQAppPackage)) {
				intent.setComponent(new ComponentName("com.tencent.mobileqq",
						"com.tencent.mobileqq.activity.JumpActivity"));
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/*");
				intent.putExtra("android.intent.extra.TEXT", shareText);
				startActivityForResult(intent, 11);
			} else {
				ToastUtil.show(mActivity, "您还没有安装QQ或当前QQ版本过低，请采用其他方式分享给好友");
			}
		}
	}

}
