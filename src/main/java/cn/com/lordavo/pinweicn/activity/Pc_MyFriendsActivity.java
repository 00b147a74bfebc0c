/*
 * Shows the user's friend list, fetched from "friend/queryMyFriend.action", with an A–Z letter bar
 * and a floating letter hint. In select mode, opened with the "otherActivity" extra, it lets the
 * user tick friends and hands them back to the caller with the goods price. The BaseActivity hooks
 * share state: getIntentBundle sets chooseTag, selectMode, selectedFriends and goodsPrice, and
 * initData reads chooseTag, so getIntentBundle must run first. Screens opened with request code 11
 * (login, new friend) or 1002 (add or edit friend) lead back to onActivityResult, which runs the
 * query again.
 */
package cn.com.lordavo.pinweicn.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.common.view.CWAddressListView;
import cn.com.lordavo.common.view.LetterListView;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.personContacts.MyFamilyActivity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DeleteCancelListener;
import unnamed.DeleteConfirmListener;
import unnamed.FriendLongClickListener;
import unnamed.FriendsCallback;
import unnamed.LetterTouchListener;
import unnamed.RefreshReceiver;
import unnamed.RequestParams;
import unnamed.ToastUtil;

/**
 * 我的好友列表主页
 */
public class Pc_MyFriendsActivity extends BaseActivity implements OnClickListener,
		OnItemClickListener {
	/** 新朋友 */
	private RelativeLayout newFriendLayout;
	/** 标签布局 */
	private LinearLayout tagLayout;
	/** 添加朋友 */
	private TextView addFriendView;
	/** 我的家人 */
	private TextView familyView;
	/** 添加索引 */
	private TextView headerLetterView;
	private Handler handler;
	/**
	 * Floating letter hint. createOverlay adds it to the WindowManager rather than to the activity
	 * layout, and onBackPressed removes it.
	 */
	private TextView overlayTextView;
	/** 好友集合 */
	private List<MyFriendsEntity> friends = new ArrayList<MyFriendsEntity>();
	/** 表示是否为查询标签 1为查询所有，2为查询家人成员 */
	private String chooseTag;

	// 显示好友列表
	private CWAddressListView friendListView;
	// A-Z显示列表
	private LetterListView letterListView;
	/**
	 * Inflates R.layout.overlay with no parent and adds it as an application window that can take
	 * neither touch nor focus, so touches reach the list beneath it.
	 */
	private void createOverlay() {
		LayoutInflater inflater = LayoutInflater.from(this);
		overlayTextView = (TextView) inflater.inflate(R.layout.overlay, null);
		// Starts hidden, so nothing appears until a letter touch makes it visible.
		overlayTextView.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		// This assignment is the only one shown for windowManager, so createOverlay must have run
		// before onBackPressed calls removeView.
		windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayTextView, lp);
	}

	/** 好友列表集合 */
	private String[] friendNames;

	/** 首字母对应的列表位置 */
	private HashMap<String, Integer> letterPositions;

	private WindowManager windowManager;

	/** 将两个数组按下标组成键值对列表 */
	private ArrayList<Map<String, String>> toNameMaps(String[] keys, String[] values) {
		// Builds one single-entry map per index up to values.length, so keys must be at least as
		// long. For example, keys {"n","n"} and values {"Ann","Bob"} give [{n=Ann},{n=Bob}].
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < values.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put(keys[i], values[i]);
			list.add(map);
		}
		return list;
	}

	/**
	 * Reads pinyinNames in step with lstNames, so it needs at least lstNames.size() entries,
	 * sorted so that equal initials sit together. For {"an","bo","bu"} it yields letterPositions
	 * {A=0, B=1} and sectionLetters {"A","B",null}.
	 */
	private void buildSectionIndex(ArrayList<Map<String, String>> lstNames) {
		String currentStr = "";
		// Clears letters from an earlier load so they cannot point at stale positions.
		letterPositions.clear();
		sectionLetters = new String[lstNames.size()];
		for (int i = 0; i < lstNames.size(); i++) {
			String name = pinyinNames[i];
			// Index 0 is compared with " ", which getInitial never returns, so the first row
			// always opens a section.
			String previewStr = (i - 1) >= 0 ? getInitial(this, pinyinNames[i - 1]) : " ";
			if (!previewStr.equals(getInitial(this, name))) {
				String word = getInitial(this, name);
				letterPositions.put(word, i);
				currentStr = word;
				sectionLetters[i] = currentStr;
			}
		}
	}

	/** 拼音名称集合 */
	private String[] pinyinNames;
	/**
	 * Same length as the list, holding a letter only at each index where a section starts and null
	 * elsewhere.
	 */
	private String[] sectionLetters;
	/** 获取字符串的首字母（大写） */
	@SuppressLint(value = "DefaultLocale")
	public static String getInitial(Context context, String str) {
		// Null or blank input returns "". Otherwise the string is trimmed and its first character
		// is upper-cased with the default locale, so " bo" gives "B".
		String initial = "";
		if (str != null && str.trim().length() != 0) {
			str = str.trim();
			initial = str.substring(0, 1).toUpperCase();
		}

		return initial;
	}

	/**
	 * Same value as the literal 1002 passed to startActivity and checked in onActivityResult.
	 */
	private final int requestCode = 1002;
	private RefreshReceiver refreshReceiver;
	private final String refreshBuyBroadcastAction = "cn.com.lordavo.pinweicn.refreshBarBroadCast";

	// 参与购买显示布局
	private Button confirmButton;
	/**
	 * Sent as the "list" extra to SelectAddFriendsActivity. It starts as null.
	 */
	private List<MyFriendsEntity> friendList = null;

	/** 从好友列表页面选择返回 */
	private void returnResult(String goodsPrice, List<MyFriendsEntity> resultList) {
		// Result code -1 is Activity.RESULT_OK. resultList is cast to Serializable, so it must be
		// a serializable List or null.
		Intent intent = new Intent();
		intent.putExtra("goodsPrice", goodsPrice);
		intent.putExtra("mSelectedFriends", (Serializable) resultList);
		// 设置该组件的结果码，并携带返回的数据
		setResult(-1, intent);
		finish();
	}

	/**
	 * 获取好友列表
	 * */
	private void queryMyFriends() {
		// 发送网络获取好友列表
		mClient.a(mActivity, "friend/queryMyFriend.action", RequestParams.g(
				mApplication.b(), mApplication.c(), chooseTag), new FriendsCallback(
				this));
	}

	@Override
	public void onResume() {
		// When mApplication.h() returns false, it opens UserLoginActivity with request code 11.
		// onActivityResult either queries again or finishes.
		super.onResume();

		// 如果未登录就跳到登录页面
		if (!mApplication.h()) {
			startActivity(UserLoginActivity.class, null, 11);
		}
	}

	/** 是否为选择好友模式 */
	private Boolean selectMode = false;
	/**
	 * In select mode this is replaced by the caller's list, which may be null; onActivityResult
	 * creates a new list in that case.
	 */
	private List<MyFriendsEntity> selectedFriends = new ArrayList<MyFriendsEntity>();
	/** 商品单价(个) */
	private String goodsPrice = "0";
	@Override
	public void onClick(View v) {
		// Views are matched by reference against the bound fields.
		if (v == confirmButton) {
			// 点击参与购买按钮
			returnResult(goodsPrice, selectedFriends);
		} else if (v == addFriendView) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("list", (Serializable) friendList);
			// Request code 1002 makes the result reload the friend list.
			startActivity(SelectAddFriendsActivity.class, bundle, 1002);
		} else if (v == familyView) {
			Bundle bundle = new Bundle();
			// Tag "2" makes the family screen query family members only.
			bundle.putString("chooseTag", "2");
			startActivity(MyFamilyActivity.class, bundle);
		} else if (v == newFriendLayout) {
			Bundle bundle = new Bundle();
			bundle.putString("Type", "1");
			bundle.putString("FriendType", "2");
			// Shares request code 11 with login, so on return the list reloads when
			// mApplication.h() is true, or the activity finishes.
			startActivity(NewFriendMainActivity.class, bundle, 11);
		}
	}

	/** 确认删除好友 */
	public void confirmDeleteFriend(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage("确定删除？");
		builder.setTitle("删除好友 ");
		// Both listeners receive this activity, and the confirm listener also gets the row
		// position to delete.
		builder.setPositiveButton("确定", new DeleteConfirmListener(this, position));
		builder.setNegativeButton("取消", new DeleteCancelListener(this));
		builder.create().show();
	}

	@Override
	protected void getIntentBundle() {
		// Defaults to normal browsing when the "otherActivity" extra is absent.
		selectMode = getIntent().getBooleanExtra("otherActivity", false);
		// 通过动态获取跳转页面是否传回需要的标签值
		if (!TextUtils.isEmpty((getIntent()).getStringExtra("chooseTag"))) {
			chooseTag = (getIntent()).getStringExtra("chooseTag");
		} else {
			// Falls back to "1" (all contacts), so chooseTag is never null when initData runs.
			chooseTag = "1";
		}
		if (selectMode) {
			// 选择好友模式
			selectedFriends = (List<MyFriendsEntity>) getIntent().getExtras().getSerializable("mSelectedFriends");
			goodsPrice = getIntent().getExtras().getString("goodsPrice");
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.gnbl_friend_list;
	}

	@Override
	protected void initData() {
		// 通过动态获取跳转页面是否传回需要的标签值
		if (chooseTag.equals("1")) {
			// 查询所有
			mHeaderTv.setText("联系人");
			// Only tag "1" shows the tag and family entries; for other tags, visibility comes from
			// the layout.
			tagLayout.setVisibility(View.VISIBLE);
			familyView.setVisibility(View.VISIBLE);
		} else if (chooseTag.equals("2")) {
			// 我的亲友
			mHeaderTv.setText(R.string.my_friends);
		}

		// 首字母对应的列表位置
		letterPositions = new HashMap<String, Integer>();

		// 应用被消除后再初始化应该如果用户已经登录就执行此加载
		if (mApplication.h()) {
			// When the query is skipped, onResume sends the user to login, and the code-11 result
			// runs it later.
			queryMyFriends();
		}

		// 进行好友选择判断参与购买按钮是否显示
		confirmButton.setVisibility(selectMode ? View.VISIBLE : View.GONE);

	}

	@Override
	protected void initEvents() {
		addFriendView.setOnClickListener(this);
		familyView.setOnClickListener(this);
		newFriendLayout.setOnClickListener(this);
		friendListView.setOnItemClickListener(this);

		// Long-click and letter-bar touches go to separate listener objects that hold this
		// activity.
		friendListView.setOnItemLongClickListener(new FriendLongClickListener(this));
		letterListView.a(new LetterTouchListener(this,null));
		confirmButton.setOnClickListener(this);

	}

	@Override
	protected void initViews() {
		addFriendView = (TextView) findViewById(R.id.other_friends_backAdd);
		familyView = (TextView) findViewById(R.id.other_friends_backfamily);
		headerLetterView = (TextView) findViewById(R.id.other_friends_headerLetter);
		newFriendLayout = (RelativeLayout) findViewById(R.id.other_friends_newadd_layout);
		tagLayout = (LinearLayout) findViewById(R.id.other_friends_tagAddgroup);

		handler = new Handler();

		// The receiver holds this activity.
		refreshReceiver = new RefreshReceiver(this, null);

		confirmButton = (Button) findViewById(R.id.addressList_confirm);

		friendListView = (CWAddressListView) findViewById(R.id.addressList_friendName);
		letterListView = (LetterListView) findViewById(R.id.addressList_friendLetter);

		// 加载字母提示浮动窗口
		createOverlay();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles returns from both the login and new-friend screens.
		if (11 == requestCode) {
			if (mApplication.h()) {
				// 从登录页返回后，重走查询方法
				queryMyFriends();
			} else {
				finish();
			}
		} else if (1002 == requestCode && data != null) {
			// The new friend is stored with only its phone number, so it counts as selected after
			// the list reloads.
			if (selectMode && !TextUtils.isEmpty(data.getStringExtra("newPhoneNum"))) {
				// 将新添加的好友加入已选择中
				if (selectedFriends == null) {
					selectedFriends = new ArrayList<MyFriendsEntity>();
				}
				MyFriendsEntity myFriendsEntity = new MyFriendsEntity();
				myFriendsEntity.setFriPhoneNo(data.getStringExtra("newPhoneNum"));
				selectedFriends.add(myFriendsEntity);
			}
			// Only reached when data is non-null; a null result with code 1002 falls through to
			// super.
			queryMyFriends();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// The overlay is removed by hand because it lives in the window manager, not in the
		// activity's views.
		windowManager.removeView(overlayTextView);
		// returnResult already finishes the activity, and the caller receives RESULT_OK with a
		// null selection.
		returnResult(goodsPrice, null);
		super.onBackPressed();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		// friends is indexed by adapter position, so it must match the adapter's order.
		MyFriendsEntity myFriendsEntity = friends.get(position);
		if (selectMode) {
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.select_friend_checkbox);
			// A ticked box means the tap deselects, so entries with the same phone number are
			// removed.
			if (checkBox.isChecked()) {
				// 选择取消就删除
				int count;
				for (count = 0; count < selectedFriends.size(); count++) {
					if (selectedFriends.get(count).getFriPhoneNo().equals(myFriendsEntity.getFriPhoneNo())) {
						selectedFriends.remove(count);
					}
				}
			} else {
				// Sums the buyCount of each selected friend, counting a blank or null count as 1.
				// For counts "3", null and "5" the total is 9. A non-numeric count makes parseInt
				// throw NumberFormatException.
				int limit = 0;
				for (int i = 0; i < selectedFriends.size(); i++) {
					if (selectedFriends.get(i).getBuyCount() == null || TextUtils.isEmpty(selectedFriends.get(i).getBuyCount())) {
						limit = limit + 1;
					} else {
						limit = limit + Integer.parseInt(selectedFriends.get(i).getBuyCount());
					}
				}

				// The add is refused when the total is exactly 99.
				if (limit == 99) {
					ToastUtil.b(mActivity, "您购买的总数量不能超过99");
					return;
				}
				selectedFriends.add(myFriendsEntity);
			}
			// Toggled after the list is updated. The entity's checked flag mirrors the box so that
			// redrawn rows keep their state.
			checkBox.setChecked(checkBox.isChecked() ? false : true);

			friends.get(position).setChecked(checkBox.isChecked());

		} else {
			// Outside select mode a tap opens the friend's details with chooseTag. Request code
			// 1002 makes the list reload afterwards.
			Bundle bundle = new Bundle();
			bundle.putString("friId", myFriendsEntity.getFriId());
			bundle.putString("friname", myFriendsEntity.getFriname());
			bundle.putString("friPhoneNo", myFriendsEntity.getFriPhoneNo());
			bundle.putString("addTag", chooseTag);
			bundle.putString("area", myFriendsEntity.getArea());
			bundle.putString("detail", myFriendsEntity.getDetail());
			startActivity(Pc_Add_FriendActivity.class, bundle, 1002);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press returns a null selection. Every key event is consumed, since
		// the method returns true.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			returnResult(goodsPrice, null);
			finish();
		}
		return true;
	}

}
