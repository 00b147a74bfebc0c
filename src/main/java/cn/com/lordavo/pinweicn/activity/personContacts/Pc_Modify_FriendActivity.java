/*
 * Lets the user rename one existing friend. getIntentBundle reads the friend's id, name and phone
 * number from the launching intent. initViews must bind the name field and save button before
 * initData fills in the name and initEvents wires up the button. A save click that passes
 * ClickGuard and has a non-empty name posts the update. On response code "00000000" the activity
 * returns RESULT_OK with "res" true, finishes and broadcasts the refresh action so list screens
 * can reload.
 */
package cn.com.lordavo.pinweicn.activity.personContacts;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

import java.util.ArrayList;

import unnamed.ClickGuard;
import unnamed.RequestFactory2;
import unnamed.RequiredFieldsWatcher;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

public class Pc_Modify_FriendActivity extends BaseActivity{

	private EditText nameEditText;//姓名
	private Button saveButton;//保存
	
	private String friId, friname, friPhoneNo;
	
	private RequiredFieldsWatcher inputValidator;
	private ArrayList<EditText> inputFields;
	
	@Override
	protected void getIntentBundle() {
		friId = getIntent().getStringExtra("friId");
		friname = getIntent().getStringExtra("friname");
		friPhoneNo = getIntent().getStringExtra("friPhoneNo");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_new_friend;
	}

	@Override
	protected void initData() {
		
		mHeaderTv.setText(R.string.add_new_friend_modify);
		nameEditText.setText(friname);
		// Places the cursor after the filled-in name; a null friname leaves the field empty with
		// length 0.
		nameEditText.setSelection(nameEditText.getText().length());
	}

	@Override
	protected void initEvents() {
		inputFields = new ArrayList<EditText>();
		inputFields.add(nameEditText);
		// The watcher gets the same list instance that onDestroy later clears.
		inputValidator = new RequiredFieldsWatcher(inputFields, saveButton);
		saveButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		nameEditText = (EditText) findViewById(R.id.to_add_friend_et);
		saveButton = (Button) findViewById(R.id.divide_bt);
	}

	@Override
	public void onClick(View v) {
		if (v == saveButton && !ClickGuard.isFastDoubleClick()) {
			updateFriend();
		}
	}
	
	/**
	 * 修改好友信息
	 */
	private void updateFriend() {
		final String name = nameEditText.getText().toString();
		if (TextUtils.isEmpty(name)) {
			ToastUtil.show(this, R.string.input_new_friend_name_null);
		} else {
			// Only the name comes from user input; friId and friPhoneNo go back unchanged from the
			// intent extras, along with the user's own id and phone number.
			mClient.request(mActivity, "friend/updateMyFriend.action",
					RequestFactory2.buildUpdateMyFriendRequest(mApplication.getUserId(), 
					friId, name, friPhoneNo, mApplication.getPhoneNumber(), "1", "", ""), new SessionResponseHandler() {
				
				@Override
				public void handleBody(String body) {
					BaseResponse baseResponse = RequestFactory2.parseBaseResponse(body);
					if ("00000000".equals(baseResponse.getRespCode())) { //修改成功
						ToastUtil.show(mActivity, R.string.update_success);
						
						
						// setResult must come before finish, or the caller does not receive the
						// "res" flag.
						Intent intent = new Intent();
						intent.putExtra("res", true);
						setResult(Activity.RESULT_OK, intent);
						finish();
						
						Intent broIntent = new Intent();
						broIntent.setAction("cn.com.lordavo.pinweicn.refreshBarBroadCast");
						mActivity.sendBroadcast(broIntent);
						
					} else {
						// Any other code only shows the server's description text, and the screen
						// stays open so the user can retry.
						ToastUtil.show(mActivity, baseResponse.getRespDesc());
					}
				}
			});
		}
	}
	
	@Override
	protected void onDestroy() {
		inputFields.clear();
		inputFields = null;
		inputValidator = null;
		super.onDestroy();
	}
}
