/*
 * Collects a friend's name and phone, checks them, and posts a single-entry add request with flag
 * "1". On success it returns res=true and newPhoneNum to the caller, and it sends the refresh
 * broadcast after any parsed response. The add-more button instead hands the incoming friend list
 * to Add_ContactsActivity, and an OK result from that screen is passed straight back to this
 * screen's caller. inputValidator is built over both inputs and submitButton in initEvents, which
 * needs initViews to have bound them.
 */
package cn.com.lordavo.pinweicn.activity.personContacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.AddFrendsEntity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;
import cn.com.lordavo.pinweicn.entity.MyFriendsReqEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.FormatUtil;
import unnamed.ClickGuard;
import unnamed.RequiredFieldsWatcher;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

public class Pc_Add_FriendActivity extends BaseActivity {
	private final int pickRequestCode = 0x1010;
	private final String refreshAction = "cn.com.lordavo.pinweicn.refreshBarBroadCast";
	private EditText nameInput, phoneInput;
	private Button submitButton, addMoreButton;
	private ArrayList<EditText> inputFields;
	private RequiredFieldsWatcher inputValidator;
	/**
	 * Friend list received under the "list" extra; this class only passes it on to
	 * Add_ContactsActivity.
	 */
	private List<MyFriendsEntity> list = null;
	/**
	 * Request code for Add_ContactsActivity; only results carrying it are forwarded.
	 */
	private final int addRequestCode = 1002;

	@Override
	protected void getIntentBundle() {
		list = (ArrayList<MyFriendsEntity>) getIntent().getSerializableExtra(
				"list");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pc_add_friend;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(R.string.title_add_friend);
	}

	@Override
	protected void initEvents() {
		inputFields = new ArrayList<EditText>();
		inputFields.add(nameInput);
		inputFields.add(phoneInput);
		inputValidator = new RequiredFieldsWatcher(inputFields, submitButton);
		submitButton.setOnClickListener(this);
		addMoreButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		nameInput = (EditText) findViewById(R.id.friend_name_input);
		phoneInput = (EditText) findViewById(R.id.friend_phone_input);
		submitButton = (Button) findViewById(R.id.friend_submit_btn);
		addMoreButton = (Button) findViewById(R.id.add_more_btn);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			// Forwards the child's result intent unchanged and closes, so the caller receives
			// Add_ContactsActivity's data as if it came from this screen.
			if (requestCode == addRequestCode && data != null) {
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	private void addFriend() {
		String name = nameInput.getText().toString();
		String phone = phoneInput.getText().toString();
		// trim already strips both ends, so the loop runs once; the phone is validated as typed.
		while (name.startsWith(" ") || name.endsWith(" ")) {
			name = name.trim();
		}
		if (TextUtils.isEmpty(name)) {
			ToastUtil.show(this, R.string.label_name_error);
		} else if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(this, R.string.label_phone_error);
		} else if (!FormatUtil.isMobileNumber(phone)) {
			ToastUtil.show(this, R.string.label_phone_format_error);
		} else {
			AddFrendsEntity addFrendsEntity = new AddFrendsEntity();
			addFrendsEntity.setUserId(mApplication.getUserId());
			addFrendsEntity.setPhoneNumber(mApplication.getPhoneNumber());
			List<MyFriendsReqEntity> listData = new ArrayList<MyFriendsReqEntity>();
			MyFriendsReqEntity friend = new MyFriendsReqEntity();
			friend.setFriname(name);
			friend.setFriPhoneNo(phone);
			listData.add(friend);
			addFrendsEntity.setList(listData);
			addFrendsEntity.setFlag("1");// 2--代表家人，1--代表朋友

			mClient.request(mActivity, "friend/addMyFriend.action",
					RequestFactory2.buildAddMyFriendXml(addFrendsEntity),
					new SessionResponseHandler() {

						@Override
						public void handleBody(String body) {

							BaseResponse baseResult = RequestFactory2
									.parseBaseResponse(body);
							if ("00000000".equals(baseResult.getRespCode())) {
								ToastUtil.show(mActivity,
										R.string.friend_invite_sent);
								Intent intent = new Intent();
								intent.putExtra("res", true);
								intent.putExtra("newPhoneNum", phone);
								Pc_Add_FriendActivity.this.setResult(
										Activity.RESULT_OK, intent);
								finish();
							} else {
								ToastUtil.show(mActivity,
										baseResult.getRespDesc());
							}

							// The refresh broadcast is sent after every parsed response, whether
							// or not the add succeeded.
							Intent broadCast = new Intent();
							broadCast.setAction(refreshAction);
							mActivity.sendBroadcast(broadCast);
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		if (v == submitButton) {
			if (!ClickGuard.isFastDoubleClick()) {
				addFriend();
			}
		} else if (v == addMoreButton) {
			Bundle bundle = new Bundle();
			// The list is passed on under the same "list" key it arrived with, and the result
			// comes back with addRequestCode.
			bundle.putSerializable("list", (Serializable) list);
			startActivity(Add_ContactsActivity.class, bundle, addRequestCode);
		}
	}

}
