/*
 * Shows the result screen after a payment and offers three actions on its buttons. One opens an
 * SMS prefilled with a friend's number from the intent and a message text from preferences.
 * Another sends the same text to an explicit activity in package com.tencent.mm, but only if that
 * package can take a plain-text send. The last closes the screen. The click listeners are set in
 * initEvents on views found in initViews, so initViews must run first.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtil;
import unnamed.PrefsHelper;

public class PayResultActivity extends BaseActivity {

	private TextView pc_my_collect_sms, pc_my_collect_message;
	private Button pc_my_collect_ok;
	private String mmsText;
	private String friendsNum = "";

	/**
	 * Asks the package manager for every activity that accepts ACTION_SEND with type text/plain in
	 * the default category. The caller uses the result only to see whether a given package is
	 * installed.
	 */
	public List<ResolveInfo> findShareActivities(Context context) {
		List<ResolveInfo> activities = new ArrayList<ResolveInfo>();
		Intent it = new Intent(Intent.ACTION_SEND, null);
		it.addCategory(Intent.CATEGORY_DEFAULT);
		it.setType("text/plain");
		PackageManager pm = context.getPackageManager();
		activities = pm.queryIntentActivities(it, 0);
		return activities;
	}

	@Override
	protected void getIntentBundle() {
		// getStringExtra returns null when the "mFriendsNum" extra is absent, which replaces the
		// "" default.
		friendsNum = getIntent().getStringExtra("mFriendsNum");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.pc_my_collect;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("支付结果");
		mmsText = PrefsHelper.getInstance(mActivity).getString("mmsTextClient");
	}

	@Override
	protected void initEvents() {
		pc_my_collect_sms.setOnClickListener(this);
		pc_my_collect_message.setOnClickListener(this);
		pc_my_collect_ok.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		pc_my_collect_sms = (TextView) this.findViewById(R.id.pc_my_collect_sms);
		pc_my_collect_message = (TextView) this.findViewById(R.id.pc_my_collect_message);
		pc_my_collect_ok = (Button) this.findViewById(R.id.pc_my_collect_ok);
	}

	@Override
	public void onClick(View v) {
		// Only the share branch uses this intent.
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.pc_my_collect_sms:
				// An ACTION_VIEW intent with the mms-sms type and the "address" and "sms_body"
				// extras opens a messaging app with the recipient and body already filled in.
				Intent sendIntent = new Intent(
						Intent.ACTION_VIEW);
				sendIntent.putExtra("address", friendsNum);
				sendIntent.putExtra("sms_body", mmsText);
				sendIntent.setType("vnd.android-dir/mms-sms");
				startActivity(sendIntent);
				break;
			case R.id.pc_my_collect_message:
					List<ResolveInfo> resInfo = findShareActivities(PayResultActivity.this);
				boolean isWechat = false;
				// The loop has no break, so it checks every match; one matching package is enough
				// to set the flag.
				for (int i = 0; i < resInfo.size(); i++) {
					String packageName = resInfo.get(i).activityInfo.packageName;
					if (packageName.equals("com.tencent.mm")) {
						isWechat = true;
					}
				}
				if (isWechat) {
					// The component is explicit, so no chooser appears. If the package is
					// installed but lacks this activity, startActivity throws
					// ActivityNotFoundException.
					intent.setComponent(new ComponentName("com.tencent.mm",
							"com.tencent.mm.ui.tools.ShareImgUI"));
					intent.setAction(Intent.ACTION_SEND);
					intent.setType("image/*");
					intent.putExtra(Intent.EXTRA_TEXT, mmsText);
					startActivity(intent);
				} else {
					ToastUtil.show(mActivity, "您还没有安装微信或当前微信版本过低，请采用其他方式分享给好友");
				}
				break;
			case R.id.pc_my_collect_ok:
				finish();
				break;
		}
	}

}
