/*
 * Shows the signed-in user's friends sorted by name pinyin, with a side letter bar and a floating
 * letter overlay for jumping between groups. loadFriendList fetches the list, sorts friendList,
 * and fills the parallel arrays namePinyins and friendLabels. buildAdapterData and
 * buildLetterIndex turn those arrays into adapter rows and letter positions, and a successful
 * delete rebuilds them the same way. Launched with "otherActivity" true, tapping a row toggles it
 * in selectedFriends (matched by phone number) under a 99-unit cap, and the result carries
 * goodsPrice back. Otherwise tapping a row opens the edit screen for that friend.
 */
package cn.com.lordavo.pinweicn.activity.personContacts;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.widget.ListView;
import cn.com.lordavo.common.view.LetterListView;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.NewFriendMainActivity;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;
import cn.com.lordavo.pinweicn.entity.MyFriendsListEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FriendListAdapter;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

public class Pc_MyLinkMansActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private LinearLayout listContainer;
	/**
	 * Request code for both the add-friend and edit-friend screens; onActivityResult reloads the
	 * list when either returns.
	 */
	private final int requestCode = 1002;
	private TextView myFamilyText;
	/**
	 * Row labels, index-aligned with friendList: name immediately followed by phone number.
	 */
	private String[] friendLabels;
	/**
	 * Same length as the list, but only the first row of each letter group holds its letter; other
	 * slots stay null.
	 */
	private String[] sectionLetters;
	private String[] namePinyins;
	/**
	 * Maps a section letter to the row where its group starts; rebuilt by buildLetterIndex after
	 * every list change.
	 */
	private HashMap<String, Integer> letterPositions;
	private TextView letterOverlay;
	private Handler handler;
	private OverlayHideTask hideOverlayTask;
	private WindowManager windowManager;
	private ListView addressListView;
	private LetterListView letterListView;
	private RelativeLayout newFriendLayout;
	private TextView waitFriendNumView;
	/**
	 * The server's list in its received order; friendList is a separate copy that gets sorted, so
	 * this one stays unsorted.
	 */
	private List<MyFriendsEntity> originalFriends = null;
	/**
	 * Kept at "0" unless selection mode supplies a price, and handed back unchanged in the result.
	 */
	private String goodsPrice = "0";
	private List<MyFriendsEntity> friendList = new ArrayList<MyFriendsEntity>();

	/**
	 * Broadcast after a successful delete so receivers of this action can refresh.
	 */
	private final String refreshBarAction = "cn.com.lordavo.pinweicn.refreshBarBroadCast";

	@SuppressLint("DefaultLocale")
	public static String getFirstLetter(Context context, String name) {
		if (name == null || name.trim().length() == 0) {
			return "";
		}
		return name.trim().substring(0, 1).toUpperCase();
	}

	/**
	 * Reports RESULT_OK with the price and the given list, serialized into the intent, then closes
	 * the screen.
	 */
	private void finishWithResult(String goodsPrice, List<MyFriendsEntity> fdList) {
		Intent data = new Intent();
		data.putExtra("goodsPrice", goodsPrice);
		data.putExtra("mSelectedFriends", (Serializable) fdList);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Letters with no group in letterPositions are ignored. Removing the pending hide task before
	 * reposting makes each new touch restart the 1.5-second hide delay instead of stacking timers.
	 */
	class LetterTouchListener implements LetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(String context) {
			if (letterPositions.get(context) != null) {
				addressListView.setSelection(letterPositions.get(context));
				String fdString = sectionLetters[letterPositions.get(context)];
				letterOverlay.setText(fdString);
				letterOverlay.setVisibility(View.VISIBLE);
				handler.removeCallbacks(hideOverlayTask);
				handler.postDelayed(hideOverlayTask, 1500);
			}
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void buildLetterIndex(ArrayList<Map<String, String>> list) {
		String preLetter = " ";
		String ltr = "";
		letterPositions.clear();
		sectionLetters = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			ltr = getFirstLetter(this, namePinyins[i]);
			if (i - 1 >= 0) {
				preLetter = getFirstLetter(this, namePinyins[i - 1]);
			}
			if (!preLetter.equals(ltr)) {
				String letter = getFirstLetter(this, namePinyins[i]);
				letterPositions.put(letter, i);
				sectionLetters[i] = letter;
			}
		}
	}

	/**
	 * The overlay is added straight to the window rather than to the layout. Non-focusable and
	 * non-touchable flags let it float over the list without taking input. It must be removed with
	 * windowManager before the activity is gone, which onBackPressed and onDestroy do.
	 */
	private void initOverlay() {
		LayoutInflater inflater = LayoutInflater.from(this);
		letterOverlay = (TextView) inflater.inflate(R.layout.letter_overlay,
				null);
		letterOverlay.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams parameter = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(letterOverlay, parameter);
	}

	class OverlayHideTask implements Runnable {
		public void run() {
			letterOverlay.setVisibility(View.GONE);
		}
	}

	/**
	 * Returning true consumes the long press, so the row's normal click handler does not also
	 * fire.
	 */
	class ItemLongPressListener implements AdapterView.OnItemLongClickListener {
		public boolean onItemLongClick(AdapterView<?> parent, View view, int postion, long id) {
			confirmDeleteFriend(postion);
			return true;
		}
	}

	/**
	 * The position is captured when the dialog opens, and friendList is read again when the user
	 * confirms. The request sends that friend's id with the user and session ids.
	 */
	public void confirmDeleteFriend(final int position) {

		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		
		builder.setMessage("确定删除？");
		builder.setTitle("删除好友 ");
		
		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				mClient.request(mActivity, "friend/delMyFriend.action", 
											RequestFactory2.buildDelMyFriendRequest(mApplication.getUserId(),
													friendList.get(position).getFriId(),mApplication.getSessionId(),"1"), 
													new SessionResponseHandler() {

														@Override
														public void handleBody(String body) {
															
															BaseResponse res = RequestFactory2.parseBaseResponse(body);

														
															// "00000000" is the success code here; any other
															// code shows the server's description as a toast.
															if ("00000000".equals(res.getRespCode())) {
																
																// In selection mode, every selected entry with the
																// deleted friend's phone number is dropped so the
																// result cannot return a removed friend.
																if (selectFriend) {
																	for (int i = 0; i < selectedFriends
																			.size(); i++) {
																		if (friendList
																				.get(position)
																				.getFriPhoneNo()
																				.equals(selectedFriends
																						.get(i).getFriPhoneNo())) {
																			selectedFriends
																					.remove(i);
																		}
																	}
																}
																// Removing one element keeps friendList in sorted
																// order, so the arrays and letter index can be
																// rebuilt without sorting again.
																friendList.remove(position);
																
																friendLabels = new String[friendList.size()];
																namePinyins = new String[friendList.size()];
																for (int i = 0; i < friendList.size(); i++) {
																	friendLabels[i] = friendList.get(i).getFriname()
																			+ friendList.get(i).getFriPhoneNo();
																	namePinyins[i] = friendList.get(i).getNamePy();
																
																}
																
																ArrayList<Map<String, String>> list = buildAdapterData(namePinyins,friendLabels);
																
																buildLetterIndex(list);
																
																addressListView.setAdapter(new FriendListAdapter(mActivity, list,
																		namePinyins,friendList,selectFriend));
																
																// An emptied list shows the "no friends" prompt
																// instead of an empty view.
																if (friendList.size() < 1) {
																	showPromptView("暂无好友", 1, null);
																}
																
																Intent intent = new Intent();
																intent.setAction(refreshBarAction);
																mActivity.sendBroadcast(intent);

															} else {
																
																ToastUtil.show(mActivity, res.getRespDesc());
															}
														}
														
													});
			}
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				
			}
		});

		builder.create().show();
	}

	/**
	 * Each row is a one-entry map whose key is the pinyin and whose value is the label at the same
	 * index. The label array's length decides the row count.
	 */
	@SuppressWarnings("rawtypes")
	private ArrayList<Map<String, String>> buildAdapterData(
			String[] names, String[] labels) {
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();

		for (int i = 0; i < labels.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put(names[i], labels[i]);
			list.add(map);
		}
		return list;
	}

	@Override
	public void onBackPressed() {
		// Detaches the window overlay first; onDestroy sees it has no parent and skips removing it
		// again.
		windowManager.removeView(letterOverlay);
		
		finishWithResult(goodsPrice, null);
		
		super.onBackPressed();
	}

	/**
	 * True when the caller sets "otherActivity". It switches taps from editing to checking and is
	 * also passed to the adapter.
	 */
	private Boolean selectFriend = false;
	/**
	 * Phone number is the key used to match these entries against friendList in loading, deleting
	 * and tapping.
	 */
	private List<MyFriendsEntity> selectedFriends = new ArrayList<MyFriendsEntity>();

	@Override
	protected void getIntentBundle() {

		// In selection mode the selection and price come from the extras. The list may be null if
		// that extra is absent, and loadFriendList and onActivityResult replace null with an empty
		// list.
		selectFriend = getIntent().getBooleanExtra("otherActivity", false);

		if (selectFriend) {

			// 接收选取的好友list
			selectedFriends = (List<MyFriendsEntity>) getIntent().getExtras()
					.getSerializable("mSelectedFriends");
			goodsPrice = getIntent().getExtras().getString("goodsPrice");
		}

	}

	@Override
	protected int getLayoutId() {

		return R.layout.pc_my_linkman;
	}

	/**
	 * Reads views assigned in initViews, so those must be set first. The list loads only when
	 * logged in; otherwise onResume sends the user to sign in.
	 */
	@Override
	protected void initData() {

		mIvAdd.setVisibility(View.VISIBLE);
		mHeaderTv.setText("联系人");
		listContainer.setVisibility(View.VISIBLE);
		myFamilyText.setVisibility(View.VISIBLE);
		letterPositions = new HashMap<String, Integer>();
		
		
		if(mApplication.isLoggedIn())
			 loadFriendList(); 
	}

	@Override
	protected void initEvents() {

		myFamilyText.setOnClickListener(this);
		newFriendLayout.setOnClickListener(this);
		addressListView.setOnItemClickListener(this);
		addressListView.setOnItemLongClickListener(new ItemLongPressListener());
		letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
		mIvAdd.setOnClickListener(this);
	}

	/**
	 * The handler and hide task are created before initOverlay so letter touches can schedule
	 * hiding as soon as the overlay exists.
	 */
	@Override
	protected void initViews() {
		myFamilyText = (TextView) findViewById(R.id.my_family_text);
		waitFriendNumView = (TextView) findViewById(R.id.unadded_num_icon_text);
		newFriendLayout = (RelativeLayout) findViewById(R.id.new_friend_layout);
		listContainer = (LinearLayout) findViewById(R.id.list_layout_list);
		handler = new Handler();
		hideOverlayTask = new OverlayHideTask();
		addressListView = (ListView) findViewById(R.id.address_list);
		letterListView = (LetterListView) findViewById(R.id.letter_list_view);
		initOverlay();
	}

	/**
	 * Add opens the add screen with the unsorted server list under requestCode. New-friend opens
	 * its screen with request 11, and its return triggers a reload.
	 */
	@Override
	public void onClick(View v) {

		if (v == mIvAdd) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("list", (Serializable) originalFriends);
			startActivity(Pc_Add_FriendActivity.class, bundle, requestCode);
		}
		
		else if (v == myFamilyText) {
			Bundle bundle = new Bundle();
			startActivity(MyFamilyActivity.class, bundle);
		}
		else if (v == newFriendLayout) {
			Bundle bundle = new Bundle();
			bundle.putString("Type", "1");
			bundle.putString("FriendType", "2");
			startActivity(NewFriendMainActivity.class, bundle, 11);

		}

	}

	/**
	 * The handler's callbacks drive the loading view. A failure message shows a prompt whose click
	 * calls loadFriendList again.
	 */
	@SuppressWarnings("unchecked")
	private void loadFriendList() {

		mClient.request(
				mActivity,
				"friend/queryMyFriend.action",
				RequestFactory2.buildMyFriendRequest(mApplication.getUserId(),mApplication.getSessionId(),
						"1"),
				new SessionResponseHandler() {

					@Override
					public void showMessage(String title, String errInfo) {
						
					
						showPromptView(errInfo, 0, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
	
								loadFriendList();
							}
						});
						
						super.showMessage(title, errInfo);
					}

					@Override
					public void handleBody(String body) {
						

						
						MyFriendsListEntity rs = RequestFactory2
								.parseMyFriendsList(body);

						if ("00000000".equals(rs.getRespCode())) {

							// A missing or "0" pending count hides the badge and clears the
							// application-wide flag; any other value is shown as the badge text.
							if (rs.getWaitFriendNum() == null
									|| rs.getWaitFriendNum().equals("0")) {
								BaseApplication.isWaitFriend = "";
								waitFriendNumView.setVisibility(View.GONE);
							} else {
								waitFriendNumView.setVisibility(View.VISIBLE);
								waitFriendNumView.setText(rs
										.getWaitFriendNum());
							}

							if (rs.getList() != null) {

								originalFriends = rs.getList();
								friendList.clear();
								friendList.addAll( rs.getList());
								
						
								// Compares uppercased pinyin so case does not split groups; "li"
								// sorts before "Lu" because "LI" < "LU".
								Collections.sort(friendList, new Comparator<Object>() {
									public int compare(Object o1, Object o2) {

										MyFriendsEntity g_friend1 = (MyFriendsEntity) o1;
										MyFriendsEntity g_friend2 = (MyFriendsEntity) o2;
										// 拼音转化成大写后比较
										return g_friend1.getNamePy().toUpperCase()
												.compareTo(g_friend2.getNamePy().toUpperCase());
									}
								});

								friendLabels = new String[friendList.size()];
								namePinyins = new String[friendList.size()];
								if (selectedFriends == null) {
									selectedFriends = new ArrayList<MyFriendsEntity>();
								}
	
								for (int i = 0; i < friendList.size(); i++) {
									
									friendLabels[i] = friendList.get(i).getFriname()
											+ friendList.get(i).getFriPhoneNo();
									namePinyins[i] = friendList.get(i).getNamePy();
									
									// When a selected entry's phone matches this friend, the entry
									// is swapped for the server's full entity but keeps the old
									// buy count, and the friend is marked checked. This fills in
									// the phone-only stubs that onActivityResult adds.
									for (int j = 0; j < selectedFriends.size(); j++) {
										String num = selectedFriends.get(j).getBuyCount();
										if (friendList.get(i).getFriPhoneNo()
												.equals(selectedFriends.get(j).getFriPhoneNo())) {
											selectedFriends.remove(j);
											selectedFriends.add(j, friendList.get(i));
											selectedFriends.get(j).setBuyCount(num);
											friendList.get(i).setChecked(true);
										}
									}
								}
								ArrayList<Map<String, String>> list = buildAdapterData(namePinyins,friendLabels);
								buildLetterIndex(list);
								addressListView.setAdapter(new FriendListAdapter(mActivity, list,namePinyins,friendList,selectFriend));
							}

							// Checked even when the response had no list, so whatever friendList
							// still holds decides whether the empty prompt shows.
							if (friendList.size() < 1) {
								showPromptView("暂无好友", 1, null);
							}
						} else {

							ToastUtil.show(mActivity, rs.getRespDesc());
						}

					}

					@Override
					public void showProgress() {
						showLoadingView();
					}

					@Override
					public void hideProgress() {

						dismissLoadingView();
					}

				});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// Code 11 comes back from login or the new-friend screen. If the user is logged in the
		// list reloads; otherwise this screen closes.
		if (11 == requestCode) {
			if(mApplication.isLoggedIn())
				 loadFriendList(); 
			else {
				finish();
			}
		}		
		
		else if (requestCode == this.requestCode) {
			
			// In selection mode, a phone number returned by the add screen becomes a phone-only
			// selection. The reload below then matches it to the new friend and checks that row.
			if (selectFriend && data != null) {
				
				if (!TextUtils.isEmpty(data.getStringExtra("newPhoneNum"))) {
					if (selectedFriends == null) {
						selectedFriends = new ArrayList<MyFriendsEntity>();
					}
					MyFriendsEntity fd = new MyFriendsEntity();
					fd.setFriPhoneNo(data.getStringExtra("newPhoneNum"));
					selectedFriends.add(fd);
				}
			}
			
			loadFriendList();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

		// Position indexes friendList directly, which matches the adapter rows built from the same
		// order.
		MyFriendsEntity fd = friendList.get(position);
		
		if (selectFriend) {

			CheckBox cb = (CheckBox) arg1.findViewById(R.id.cb);
			// The box's state before the toggle decides the action: a checked row is removed from
			// the selection by phone, and an unchecked row is added.
			if (cb.isChecked()) {

				for (int i = 0; i < selectedFriends.size(); i++) {

					if (selectedFriends.get(i).getFriPhoneNo().equals(fd.getFriPhoneNo())) {

						selectedFriends.remove(i);
					}
				}

			} else {
				// A blank buy count counts as 1. For example, counts "50" and "48" plus one blank
				// entry give 99, so the add is refused.
				int countNum = 0;
				for (int i = 0; i < selectedFriends.size(); i++) {
					if (selectedFriends.get(i).getBuyCount() != null && !TextUtils.isEmpty(selectedFriends.get(i).getBuyCount())) {
						countNum = countNum + Integer.parseInt(selectedFriends
								.get(i).getBuyCount());
					} else {
						countNum++;
					}
				}

				// Adding is refused once the running total has reached 99.
				if (countNum >= 99) {
					ToastUtil.show(mActivity, "您购买的总数量不能超过99");
					return;
				}

				selectedFriends.add(fd);
			}
			
			// Flips the box and mirrors the new state into the entity's checked flag, the same
			// flag loadFriendList sets for matched selections.
			cb.setChecked(!cb.isChecked() ? true : false);
			friendList.get(position).setChecked(cb.isChecked());

		} else {

			// Browse mode opens the edit screen under requestCode, so its return reloads the list.
			Bundle bundle = new Bundle();
			bundle.putString("friId", fd.getFriId());
			bundle.putString("friname", fd.getFriname());
			bundle.putString("friPhoneNo", fd.getFriPhoneNo());
			startActivity(Pc_Modify_FriendActivity.class, bundle,requestCode);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first event of a held back key returns the result; repeat events do nothing
		// here but are still consumed by the return below.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finishWithResult(goodsPrice, null);
			finish();
		}

		// Back presses are consumed here; other keys get the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {

		super.onResume();
		// Request code 11 sends the login result to onActivityResult, which reloads the list or
		// closes this screen.
		if(!mApplication.isLoggedIn())
		 startActivity(UserLoginActivity.class, null, 11); 
		
	}

	@Override
	protected void onDestroy() {
		// Removal is skipped when the overlay is no longer attached, for example after
		// onBackPressed has already detached it.
		if (letterOverlay != null && letterOverlay.getParent() != null) {
			windowManager.removeView(letterOverlay);
		}
		super.onDestroy();
	}

}
