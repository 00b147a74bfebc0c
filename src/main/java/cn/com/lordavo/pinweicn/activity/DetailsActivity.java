/*
 * Earnings explanation screen that shows one of two layouts, chosen by the "type" Intent extra,
 * with the same header for both. Its three text links open the invite-friends screen or, for
 * either of the two daily-special links, the daily-special screen.
 */
package cn.com.lordavo.pinweicn.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

/**
 * 收益说明
 */
public class DetailsActivity extends BaseActivity {
	private String type;
	LinearLayout typeOneLayout, typeTwoLayout;
	TextView inviteFriendsText, dailySpecialText, dailySpecialLinkText;


	@Override
	protected void initViews() {
		// Read here instead of in getIntentBundle; "1" shows the first layout and "2" the second,
		// and any other value leaves both layouts as the XML sets them.
		type = getIntent().getStringExtra("type");
		typeOneLayout = (LinearLayout) findViewById(R.id.activity_details_one);
		typeTwoLayout = (LinearLayout) findViewById(R.id.activity_details_two);
		inviteFriendsText = (TextView) findViewById(R.id.activity_details_invite_friends);
		dailySpecialText = (TextView) findViewById(R.id.activity_details_daily_special);
		dailySpecialLinkText = (TextView) findViewById(R.id.activity_details_daily_special_link_text);
		if (type.equals("1")) {
			mHeaderTv.setText("收益说明");
			typeOneLayout.setVisibility(View.VISIBLE);
			typeTwoLayout.setVisibility(View.GONE);
		} else if (type.equals("2")) {
			mHeaderTv.setText("收益说明");
			typeTwoLayout.setVisibility(View.VISIBLE);
			typeOneLayout.setVisibility(View.GONE);
		}

	}

	@Override
	protected void initEvents() {
		inviteFriendsText.setOnClickListener(this);
		dailySpecialText.setOnClickListener(this);
		dailySpecialLinkText.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_details;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_details_invite_friends:
			// 点击跳转至邀请好友界面
			startActivity(InviteFriendsActivity.class);
			break;
		case R.id.activity_details_daily_special:
			// 点击链接跳转至每日特卖界面
			startActivity(DailySpecialActivity.class);
			break;
		case R.id.activity_details_daily_special_link_text:
			// 点击链接跳转至每日特卖界面
			startActivity(DailySpecialActivity.class);
			break;
		}
	}
}
