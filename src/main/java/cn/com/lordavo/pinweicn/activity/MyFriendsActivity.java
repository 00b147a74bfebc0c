/*
 * Shows the user's friends as a list sorted by name pinyin, with a side letter bar that jumps to
 * the first row of each letter, and in select mode lets the caller pick friends and get them back.
 * loadFriends fetches the list, sorts friends, rebuilds displayNames and namePys in that order,
 * then buildLetterIndex maps letters to rows and a new FriendSectionAdapter is set; deleteFriend
 * repeats that rebuild after a removal. The listeners share friends, selectedFriends and
 * letterPositions, so every list position indexes the sorted friends. Results go back through
 * returnResult, which sets the goods price and the selection and finishes.
 */
package cn.com.lordavo.pinweicn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import android.widget.ListView;
import cn.com.lordavo.common.view.LetterListView;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.personContacts.Pc_Add_FriendActivity;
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

import unnamed.FriendSectionAdapter;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

/**
 * 通讯录
 * 
 */
public class MyFriendsActivity extends BaseActivity {
	SwipeRefreshLayout refreshLayout;
	ListView addressListView;
	private Button addButton;
	/**
	 * Sorted list behind the adapter; item and long-click positions index it directly.
	 */
	List<MyFriendsEntity> friends = new ArrayList<MyFriendsEntity>();
	/**
	 * Parallel to friends and rebuilt with it: name followed by phone number for each row.
	 */
	private String[] displayNames;
	/**
	 * Pinyin per row, same order and length as friends; buildLetterIndex reads it by row.
	 */
	private String[] namePys;

	/**
	 * First letter to the row of the first friend with that letter; created in initData and
	 * cleared by each buildLetterIndex.
	 */
	private HashMap<String, Integer> letterPositions;
	private Handler handler;
	private WindowManager windowManager;
	private TextView letterHint;
	private LetterListView letterListView;
	/**
	 * One slot per row, but only the first row of each letter is filled; the other slots stay
	 * null.
	 */
	private String[] letters;
	/**
	 * Sent with the query and delete requests and passed to the add screen.
	 */
	private String addTag = "1";
	private HidePromptTask hidePromptTask;
	/**
	 * Set from the "otherActivity" extra; it decides whether the add button shows, whether clicks
	 * toggle checkboxes, and is handed to the adapter.
	 */
	private Boolean selectMode = false;
	/**
	 * May be replaced by the caller's list from the intent, which can be null, hence the null
	 * checks before use.
	 */
	private List<MyFriendsEntity> selectedFriends = new ArrayList<MyFriendsEntity>();
	private String goodsPrice = "0";
	/**
	 * The parsed list in server order, before sorting; handed to the add screen as "list".
	 */
	private List<MyFriendsEntity> rawFriends = null;
	/**
	 * Same value that onActivityResult checks as 1002.
	 */
	private final int friendRequestCode = 1002;

	@SuppressLint("DefaultLocale")
	public static String getFirstLetter(Context paramContext, String name) {
		if ((name == null) || (name.trim().length() == 0)) {
			return "";
		}
		return name.trim().substring(0, 1).toUpperCase();
	}

	/**
	 * Builds one single-entry map per row, keyed by the first array with the value from the
	 * second; the loop runs to the second array's length, so the first must be at least that long.
	 * For example ["li"] and ["Li138"] give [{li=Li138}].
	 */
	private ArrayList<Map<String, String>> buildFriendMaps(
			String[] paramArrayOfString1, String[] paramArrayOfString2) {
		ArrayList<Map<String, String>> localArrayList = new ArrayList<Map<String, String>>();
		for (int i = 0;; i++) {
			if (i >= paramArrayOfString2.length) {
				return localArrayList;
			}
			Map<String, String> localHashMap = new HashMap<String, String>();
			localHashMap.put(paramArrayOfString1[i], paramArrayOfString2[i]);
			localArrayList.add(localHashMap);
		}
	}

	/**
	 * The list is cast to Serializable for the extra, so it must be a serializable List or null;
	 * back presses pass null.
	 */
	private void returnResult(String goodsPrice,
			List<MyFriendsEntity> mSelectedFriends) {
		Intent localIntent = new Intent();
		localIntent.putExtra("goodsPrice", goodsPrice);
		localIntent.putExtra("mSelectedFriends",
				(Serializable) mSelectedFriends);
		this.setResult(Activity.RESULT_OK, localIntent);
		this.finish();

	}

	@SuppressLint("DefaultLocale")
	private void buildLetterIndex(
			ArrayList<Map<String, String>> paramArrayList) {
		this.letterPositions.clear();
		this.letters = new String[paramArrayList.size()];
		for (int i = 0;; i++) {
			if (i >= paramArrayList.size()) {
				return;
			}
			String str1 = getFirstLetter(this, this.namePys[i]);
			String str2;
			if (i - 1 >= 0) {
				str2 = getFirstLetter(this, this.namePys[(i - 1)]);
			} else {
				str2 = " ";
			}
			if (!str2.equals(str1)) {
				str1 = getFirstLetter(this, this.namePys[i]);
				this.letterPositions.put(str1, i);
				this.letters[i] = str1;
			}
		}
	}

	/**
	 * The hint TextView is added to the window manager as its own window, so it floats above the
	 * activity; onDestroy removes it.
	 */
	private void initPromptView() {
		this.letterHint = ((TextView) LayoutInflater.from(this).inflate(
				R.layout.list_position, null));
		this.letterHint.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(
				-2, -2, 2, 24, -3);
		this.windowManager = ((WindowManager) getSystemService("window"));
		this.windowManager.addView(this.letterHint, localLayoutParams);
	}

	protected void loadFriends() {
		// Queries with user id, phone number and addTag; the callbacks below run the rebuild, the
		// loading view and error prompts.
		this.mClient.request(this.mActivity, "friend/queryMyFriend.action",
				RequestFactory2.buildMyFriendRequest(
						this.mApplication.getUserId(), this.mApplication.getPhoneNumber(),
						this.addTag), new SessionResponseHandler() {

					@Override
					public void showMessage(String requestCode, String message) {
						// The error prompt retries loadFriends when clicked.
						showPromptView(message, 0, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								loadFriends();
							}
						});
						super.showMessage(requestCode, message);
					}

					@SuppressWarnings("unchecked")
					@Override
					public void handleBody(String body) {
						MyFriendsListEntity fEntity = RequestFactory2
								.parseMyFriendsList(body);
						// Only this response code updates the list; any other shows the server
						// description as a toast.
						if ("00000000".equals(fEntity.getRespCode())) {
							if (fEntity.getList() != null) {
								// Refilled before sorting, so the arrays built below follow the
								// sorted order.
								friends.clear();
								friends.addAll(fEntity.getList());
								rawFriends = fEntity.getList();
								if (selectedFriends == null) {
									selectedFriends = new ArrayList<MyFriendsEntity>();
								}
								MyFriendsActivity.this.displayNames = new String[friends
										.size()];
								MyFriendsActivity.this.namePys = new String[friends
										.size()];
								if (selectedFriends == null) {
									selectedFriends = new ArrayList<MyFriendsEntity>();
								}
								// Compares upper-cased pinyin, so case does not change the order.
								Collections.sort(friends, new Comparator() {
									public int compare(Object o1, Object o2) {
										MyFriendsEntity p1 = (MyFriendsEntity) o1;
										MyFriendsEntity p2 = (MyFriendsEntity) o2;
										return p1
												.getNamePy()
												.toUpperCase()
												.compareTo(
														p2.getNamePy()
																.toUpperCase());
									}
								});
								for (int i = 0; i < friends.size(); i++) {
									MyFriendsActivity.this.displayNames[i] = friends
											.get(i).getFriname()
											+ friends.get(i).getFriPhoneNo();
									MyFriendsActivity.this.namePys[i] = friends
											.get(i).getNamePy();
									// Restores the selection: each selected entry with the same
									// phone is replaced by the fresh friend object, keeps its old
									// buyCount, and the friend is marked checked. A phone-only
									// entry added in onActivityResult thus becomes the full record
									// once that phone is in the list.
									for (int j = 0; j < selectedFriends.size(); j++) {
										String buyCount = selectedFriends.get(j)
												.getBuyCount();
										if (friends.get(i).getFriPhoneNo()
												.equals(selectedFriends.get(j)
														.getFriPhoneNo())) {
											selectedFriends.remove(j);
											selectedFriends.add(j,
													friends.get(i));
											selectedFriends.get(j).setBuyCount(
													buyCount);
											friends.get(i).setChecked(true);
										}
									}
								}
								// The index is rebuilt before the adapter is set so letter touches
								// match the new rows.
								ArrayList<Map<String, String>> localArrayList3 = buildFriendMaps(
										MyFriendsActivity.this.namePys,
										MyFriendsActivity.this.displayNames);
								MyFriendsActivity.this
										.buildLetterIndex(localArrayList3);
								FriendSectionAdapter localCWAddressListAdapter = new FriendSectionAdapter(
										MyFriendsActivity.this.mActivity,
										localArrayList3,
										MyFriendsActivity.this.namePys,
										friends, selectMode);
								MyFriendsActivity.this.addressListView
										.setAdapter(localCWAddressListAdapter);
							}
							// Also runs when getList is null, judging by the friends kept from
							// before; the prompt has no click action.
							if (friends.size() < 1) {// 提示没数据
								showPromptView(
										"请点击右上角按钮，添加好友。",
										1, null);
							}
						} else {
							ToastUtil.show(MyFriendsActivity.this.mActivity,
									fEntity.getRespDesc());
						}
					}

					@Override
					public void showProgress() {
						// The loading view shows only while the list is empty, so a refresh keeps
						// the current rows visible.
						if (friends.size() < 1) {
							showLoadingView();
						}
					}

					@Override
					public void hideProgress() {
						// Stops the pull-to-refresh spinner as well as the loading view.
						refreshLayout.setRefreshing(false);
						dismissLoadingView();
					}

				});

	}

	/**
	 * position indexes friends in its sorted order, which is the order the adapter shows. The friend
	 * is taken when the dialog opens, so a reload before the reply cannot shift it.
	 */
	public void deleteFriend(final int position) {
		final MyFriendsEntity friend = friends.get(position);
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage("确定删除？");
		builder.setTitle("删除好友");

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				mClient.request(
						mActivity,
						"friend/delMyFriend.action",
						RequestFactory2.buildDelMyFriendRequest(mApplication
								.getUserId(), friend.getFriId(),
								mApplication.getPhoneNumber(), addTag),
						new SessionResponseHandler() {

							@Override
							public void handleBody(String body) {
								BaseResponse fEntity = RequestFactory2
										.parseBaseResponse(body);
								if ("00000000".equals(fEntity.getRespCode())) {
									// In select mode entries with the deleted friend's phone leave
									// the selection, so returnResult does not send it back.
									if(selectMode){
										for (int j = 0; j < selectedFriends.size(); j++) {
											if(friend.getFriPhoneNo().equals(selectedFriends.get(j).getFriPhoneNo())){
												selectedFriends.remove(j);
											}
										}
									}															
									// Removing one row keeps the sorted order, so no re-sort is
									// needed before the arrays are rebuilt.
									friends.remove(friend);
									MyFriendsActivity.this.displayNames = new String[friends
											.size()];
									MyFriendsActivity.this.namePys = new String[friends
											.size()];
									for (int i = 0; i < friends.size(); i++) {
										MyFriendsActivity.this.displayNames[i] = friends
												.get(i).getFriname()
												+ friends.get(i).getFriPhoneNo();
										MyFriendsActivity.this.namePys[i] = friends.get(i).getNamePy();
									}
									ArrayList<Map<String, String>> localArrayList3 = buildFriendMaps(
											MyFriendsActivity.this.namePys,
											MyFriendsActivity.this.displayNames);
									MyFriendsActivity.this
											.buildLetterIndex(localArrayList3);
									FriendSectionAdapter localCWAddressListAdapter = new FriendSectionAdapter(
											MyFriendsActivity.this.mActivity,
											localArrayList3,
											MyFriendsActivity.this.namePys,
											friends, selectMode);
									MyFriendsActivity.this.addressListView
											.setAdapter(localCWAddressListAdapter);
									if (friends.size() < 1) {// 提示没数据
										showPromptView(
												"请点击右上角按钮，添加好友。",
												1, null);
									}
								} else {
									ToastUtil.show(MyFriendsActivity.this.mActivity,
											fEntity.getRespDesc());

								}
							}			

						});
			}
		});
		// Cancel does nothing beyond closing the dialog.
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
	}

	@Override
	protected void getIntentBundle() {
		selectMode = getIntent().getBooleanExtra("otherActivity", false);
		if(selectMode){
			// When the extra is absent the selection becomes null, which loadFriends and
			// onActivityResult replace with an empty list.
			selectedFriends = (List<MyFriendsEntity>) getIntent().getExtras().getSerializable("mSelectedFriends");
			goodsPrice = getIntent().getExtras().getString("goodsPrice");
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_contacts;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("我的好友");
		mIvAdd.setVisibility(View.VISIBLE);
		// Must exist before loadFriends, because buildLetterIndex clears it; addButton must
		// already be found by initViews.
		this.letterPositions = new HashMap<String, Integer>();
		addButton.setVisibility(selectMode?View.VISIBLE:View.GONE);
		loadFriends();

	}

	@Override
	protected void initEvents() {
		// Both buttons route to onClick, which tells them apart by identity.
		addButton.setOnClickListener(this);
		this.addressListView.setOnItemClickListener(new ItemClickListener());
		this.addressListView
				.setOnItemLongClickListener(new ItemLongClickListener());
		this.letterListView
				.setOnTouchingLetterChangedListener(new LetterTouchListener());
		mIvAdd.setOnClickListener(this);

	}

	@Override
	protected void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.SwipeRefreshLayout);
		refreshLayout.setOnRefreshListener(new RefreshListener());
		refreshLayout.setColorSchemeResources(R.color.text_blue1,
				R.color.text_blue2, R.color.maincolor, R.color.text_red1);
		this.addressListView = ((ListView) findViewById(R.id.address_list));
		addButton = (Button) findViewById(R.id.btn_main_add);
		hidePromptTask = new HidePromptTask();
		handler = new Handler();
		this.letterListView = ((LetterListView) findViewById(R.id.MyLetterListView01));
		initPromptView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 11 reloads if the user is still logged in and otherwise closes the screen.
		if (11 == requestCode) {
			if (mApplication.isLoggedIn()) {
				loadFriends();
			} else {
				finish();
			}
		} else if (1002 == requestCode && data != null) {
			// In select mode a phone returned by the add screen joins the selection as a
			// phone-only entry.
			if (selectMode && !TextUtils.isEmpty(data.getStringExtra("newPhoneNum"))) {
				if (selectedFriends == null) {
					selectedFriends = new ArrayList<MyFriendsEntity>();
				}
				MyFriendsEntity entity = new MyFriendsEntity();
				entity.setFriPhoneNo(data.getStringExtra("newPhoneNum"));
				int countSum = 0;
				// Each selected entry adds its buyCount, or 1 if it has none. For example, entries
				// with "3" and no count give 4. The new phone-only entry is skipped once the total
				// has reached 99.
				for (int i = 0; i < selectedFriends.size(); i++) {
					if (selectedFriends.get(i).getBuyCount() != null
							&& !TextUtils.isEmpty(selectedFriends.get(i).getBuyCount())) {
						countSum += Integer.parseInt(selectedFriends.get(i).getBuyCount());
					} else {
						countSum++;
					}
				}
				if (countSum < 99) {
					selectedFriends.add(entity);
				}
			}
			// Reloads whether or not an entry was added, so edits from the add screen show up.
			loadFriends();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Back sends the price with a null selection.
		returnResult(goodsPrice, null);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		if (v == mIvAdd) {
			Bundle bd = new Bundle();
			// rawFriends is null until a load succeeds.
			bd.putSerializable("list", (Serializable) rawFriends);
			this.startActivity(Pc_Add_FriendActivity.class, bd, friendRequestCode);
		} else if (v == addButton) {
			// Returns the current selection with the price.
			returnResult(goodsPrice, selectedFriends);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// windowManager is set only by initPromptView, which added letterHint.
		if (this.windowManager != null) {
			this.windowManager.removeViewImmediate(this.letterHint);
		}
	}

	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		// 4 is the back key code. A repeat count of 0 ignores auto-repeat while the key is held.
		// Other key events go to the default handling.
		if ((paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
			returnResult(goodsPrice, null);
			finish();
		} else {
			return super.onKeyDown(paramInt, paramKeyEvent);
		}
		return true;
	}

	class LetterTouchListener implements LetterListView.OnTouchingLetterChangedListener {

		private LetterTouchListener() {
		}

		@Override
		public void onTouchingLetterChanged(String paramString) {
			// Letters with no friend are ignored.
			if (MyFriendsActivity.this.letterPositions.get(paramString) != null) {
				int i = ((Integer) MyFriendsActivity.this.letterPositions
						.get(paramString)).intValue();
				MyFriendsActivity.this.addressListView
						.setSelection(i);
				// letters[i] holds the letter at that section's first row.
				MyFriendsActivity.this.letterHint
						.setText(MyFriendsActivity.this.letters[i]);
				MyFriendsActivity.this.letterHint.setVisibility(View.VISIBLE);
				// Removing the pending task first restarts the 1500 ms timer, so the hint stays
				// while the finger keeps moving.
				MyFriendsActivity.this.handler
						.removeCallbacks(MyFriendsActivity.this.hidePromptTask);
				MyFriendsActivity.this.handler.postDelayed(
						MyFriendsActivity.this.hidePromptTask, 1500L);
			}

		}
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> arg0, View v, int position,
				long arg3) {
			// In select mode a checked row is deselected and an unchecked one selected; otherwise
			// the row opens the add screen.
			MyFriendsEntity entity = friends.get(position);
			if (selectMode) {
				CheckBox checkBox = (CheckBox) v
						.findViewById(R.id.checked);
				if (checkBox.isChecked()) {
					// Goes backward so removing an entry does not skip the next one.
					for (int j = selectedFriends.size() - 1; j >= 0; j--) {
						if(selectedFriends.get(j).getFriPhoneNo().equals(entity.getFriPhoneNo())){
							selectedFriends.remove(j);							
						}
					}					
				} else {					
					int countSum = 0;
					for (int i = 0; i < selectedFriends.size(); i++) {						
						if (selectedFriends.get(i).getBuyCount() != null
								&& !TextUtils
										.isEmpty(selectedFriends.get(i).getBuyCount())) {							
							countSum += Integer.parseInt(selectedFriends.get(i).getBuyCount());
						} else {
							countSum++;
						}
					}
					// Selection is refused once the summed count, with 1 per entry without
					// buyCount, has reached 99.
					if(countSum >= 99){
						ToastUtil.show(mActivity, "您购买的总数量不能超过99");
						return;
					}					
					selectedFriends.add(entity);										
				}
				// Toggled after the selection changes, and the state is copied to the friend so
				// the adapter draws it after a rebuild.
				checkBox.setChecked(!checkBox.isChecked());
				friends.get(position).setChecked(checkBox.isChecked());
			} else {
				// The friend's details go to the add screen; its 1002 result reloads the list.
				Bundle bd = new Bundle();
				bd.putString("friId", entity.getFriId());
				bd.putString("friname", entity.getFriname());
				bd.putString("friPhoneNo", entity.getFriPhoneNo());
				bd.putString("addTag", addTag);
				bd.putString("area", entity.getArea());
				bd.putString("detail", entity.getDetail());
				startActivity(Pc_Add_FriendActivity.class, bd, friendRequestCode);
			}
		}
	}

	class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

		public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos,
				long arg3) {
			deleteFriend(pos);
			// Returning true consumes the long press, so no item click follows.
			return true;
		}
	}

	class HidePromptTask implements Runnable {

		private HidePromptTask() {
		}

		public void run() {
			// Hides with GONE, while initPromptView starts it INVISIBLE; in both states the hint
			// is not shown.
			MyFriendsActivity.this.letterHint.setVisibility(View.GONE);
		}
	}

	class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh() {
			// hideProgress in loadFriends stops the spinner this gesture starts.
			loadFriends();
		}
	}

}
