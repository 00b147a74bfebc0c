/*
 * Shows the user's contacts (chooseTag "1") or family (chooseTag "2") as a list sorted by pinyin
 * name. A letter bar beside it jumps to the first row of each letter and briefly shows a floating
 * hint. loadFriends fetches and sorts the list, then rebuilds the parallel searchKeys and sortKeys
 * arrays, the letter index and a new adapter; confirmDelete repeats that rebuild after a server
 * delete. In select mode, opened from order creation, rows toggle membership in selectedFriends,
 * with the total buy count capped at 99, and the confirm button returns the selection together
 * with goodsPrice. The floating hint is a window overlay added in initViews and removed on back or
 * destroy.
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
import android.widget.Button;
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

import unnamed.FriendCheckAdapter;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

/**
 * 我的联系人,我的家人,添加地址的时候选择联系人,立即购买的时候选择联系人
 */
public class Pc_MyFriendsActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	// 字母导航布局
	private LetterListView letterIndexView;
	// 字母悬浮对话框
	private TextView letterHint;
	// 联系人全部实体列表
	private List<MyFriendsEntity> friendList = new ArrayList<MyFriendsEntity>();
	// 存储存在的字母和位置的映射
	private HashMap<String, Integer> letterPositions;
	// 显示列表
	private ListView friendListView;
	// WindowManager管理悬浮对话框
	private WindowManager windowManager;
	// 字母列表
	private String[] letterTitles;
	/**
	 * The handler runs hideHintTask to hide the letter hint 1500 ms after the last letter touch.
	 */
	private Handler handler;
	private HideHintTask hideHintTask;
	// 排序关键字
	private String[] searchKeys;
	/**
	 * After each rebuild both arrays run parallel to friendList: sortKeys[i] holds the pinyin name
	 * of row i, and searchKeys[i] holds its name followed by its phone number.
	 */
	private String[] sortKeys;
	// 标识地址管理功能进入还是家人功能进入
	private String chooseTag;
	// 顶部标签栏
	private LinearLayout tabLayout;
	private TextView familyTextView, waitFriendBadge;
	private RelativeLayout newFriendLayout;
	/**
	 * Request code for the add/edit friend screen; onActivityResult reloads the list when that
	 * screen returns with data.
	 */
	private final int addFriendRequestCode = 1002;

	/**
	 * Keeps the server list in the order received, before it is copied into friendList and sorted;
	 * it is passed to the add-friend screen.
	 */
	private List<MyFriendsEntity> friendsSnapshot = null;

	// 创建订单时选择联系人
	private Button confirmButton;
	/**
	 * Set from the "otherActivity" extra; when true, tapping a row toggles its selection instead
	 * of opening the editor.
	 */
	private Boolean selectMode = false;
	/**
	 * Entries here are matched to list rows by phone number, not by object identity.
	 */
	private List<MyFriendsEntity> selectedFriends = new ArrayList<MyFriendsEntity>();
	/**
	 * Read from the intent in select mode and only echoed back in the result.
	 */
	private String goodsPrice = "0";
	private final String refreshAction = "cn.com.lordavo.pinweicn.refreshBarBroadCast";

	/**
	 * 取汉字的首字母
	 * 
	 * @param context
	 * @param str
	 * @return
	 */
	@SuppressLint("DefaultLocale")
	public static String firstLetterOf(Context context, String str) {
		// Example: " zhang " trims to "zhang" and gives "Z"; null or blank input gives "", which
		// buildLetterIndex treats as a letter group of its own.
		if (str == null || str.trim().length() == 0) {
			return "";
		}
		str = str.trim();

		return str.substring(0, 1).toUpperCase();
	}

	/**
	 * Builds one single-entry map per row, keyed by keys[i] with value values[i]; the loop runs
	 * over values, so keys must be at least as long.
	 */
	private ArrayList<Map<String, String>> buildSectionList(String[] keys,
			String[] values) {
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Map<String, String> map;
		for (int i = 0, n = values.length; i < n; i++) {
			map = new HashMap<String, String>();
			map.put(keys[i], values[i]);
			list.add(map);
		}
		return list;
	}

	/**
	 * 请求我的联系人列表
	 */
	private void loadFriends() {
		mClient.request(mActivity, "friend/queryMyFriend.action",
				RequestFactory2.buildMyFriendRequest(
				mApplication.getUserId(), mApplication.getPhoneNumber(),
				chooseTag),
				new SessionResponseHandler() {

					// On a server or network error, the prompt view offers a retry that calls
					// loadFriends again, and then the default message handling runs.
					@Override
					public void showMessage(String title, String message) {
						// 服务端异常（网络异常）
						showPromptView(message, 0,
								new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										loadFriends();
									}
								});
						super.showMessage(title, message);
					}

					@Override
					public void handleBody(String body) {

						MyFriendsListEntity entity = RequestFactory2
								.parseMyFriendsList(body);
						if ("00000000".equals(entity.getRespCode())) { // 获取成功

							// 好友列表待添加好友个数
							 if (entity.getWaitFriendNum() == null || entity.getWaitFriendNum().equals("0")) {
							        // Reached when the pending-friend count is null or "0": the
							        // shared BaseApplication.isWaitFriend is cleared and the badge
							        // hidden; any other count is shown as the badge text.
							        BaseApplication.isWaitFriend = "";
							        waitFriendBadge.setVisibility(View.GONE);
                                 }else{
                                     waitFriendBadge.setVisibility(View.VISIBLE);
                                     waitFriendBadge.setText(entity.getWaitFriendNum());
                                 }
							
							if (entity.getList() != null) {
								// 保存给下一个页面
								friendsSnapshot = entity.getList();
								// friendList is cleared and refilled rather than replaced, so the
								// sort below works on a copy and friendsSnapshot keeps the server
								// order.
								friendList.clear();
								friendList.addAll(entity.getList());
								// 排序
								Collections.sort(friendList,
										new Comparator<MyFriendsEntity>() {
											// Compares the uppercased pinyin names, so "bob" and
											// "Ben" order as "BEN" before "BOB"; a null getNamePy
											// throws here.
											@Override
											public int compare(
													MyFriendsEntity lhs,
													MyFriendsEntity rhs) {
												// 按照姓名的字母顺序进行排列
												String str1 = lhs.getNamePy()
														.toUpperCase();
												String str2 = rhs.getNamePy()
														.toUpperCase();
												return str1.compareTo(str2);
											}
										});

								// Both arrays are sized to the sorted list, so index i in each one
								// matches row i.
								searchKeys = new String[friendList.size()];
								sortKeys = new String[friendList.size()];
								// 页面重新绘制的时候，需要监听已经被选择的联系人
								if (selectedFriends == null) {
									selectedFriends = new ArrayList<MyFriendsEntity>();
								}
								// Each list row replaces any selected entry with the same phone
								// number by its own full entity, carries over that entry's
								// buyCount and is marked checked. For example, a selected entry
								// holding only phone P and buyCount "3" becomes the list entity
								// for P with buyCount "3". This is how a bare entity added in
								// onActivityResult gains its name and id.
								for (int i = 0; i < friendList.size(); i++) {
									searchKeys[i] = friendList.get(i)
											.getFriname()
											+ friendList.get(i)
													.getFriPhoneNo();
									sortKeys[i] = friendList.get(i).getNamePy();
									for (int j = 0; j < selectedFriends.size(); j++) {
										String buyCount = selectedFriends
												.get(j).getBuyCount();
										// 前一个activity选择的联系人
										if (friendList
												.get(i)
												.getFriPhoneNo()
												.equals(selectedFriends.get(j)
														.getFriPhoneNo())) {
											// 移除原数据
											selectedFriends.remove(j);
											// 用列表list中的数据填充
											selectedFriends.add(j,
													friendList.get(i));
											selectedFriends.get(j)
													.setBuyCount(buyCount);
											friendList.get(i).setChecked(true);
										}
									}
								}

								// buildLetterIndex reads sortKeys by row index, so the arrays must
								// be filled before this call.
								ArrayList<Map<String, String>> mapList = buildSectionList(
										sortKeys, searchKeys);
								buildLetterIndex(mapList);

								// Each successful load installs a fresh adapter over the rebuilt
								// maps, sortKeys and friendList.
								FriendCheckAdapter adapter = new FriendCheckAdapter(
										mActivity, mapList, sortKeys,
										friendList, selectMode);
								friendListView.setAdapter(adapter);

							}

							// 从地址管理进入
							if (chooseTag.equals("1")) { 
							    
								// An empty contact list hides the letter bar, while an empty
								// family list shows a prompt to add family instead.
								if (friendList.size() < 1) {
								    
									letterIndexView.setVisibility(View.GONE);
								}
								// 从家人管理进入
							} else if (chooseTag.equals("2")) {
							    
								if (friendList.size() < 1) {
									showPromptView("请点击右上角按钮，添加家人。",
											1, null);
								}
							}

						} else {
							// Other codes only show the server's description; the list on screen
							// stays as it was.
							ToastUtil.show(mActivity, entity.getRespDesc());
						}
					}

					@Override
					public void showProgress() {
						// The handler's progress callbacks map onto this activity's loading view.
						showLoadingView();
					};

					@Override
					public void hideProgress() {
						dismissLoadingView();
					};
				});

	}

	/**
	 * 返回加好友的时候如果没有发生什么变化的情况解决方案，将从加好友界面获得的号码也当作一个实体加入到
	 * 已选好友列表中
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 11 is used both for the login screen opened from onResume and for the
		// new-friend screen. On return the list reloads if the user is logged in; otherwise the
		// activity closes.
		if (11 == requestCode) {
			if (mApplication.isLoggedIn()) {
				loadFriends();
			} else {
				finish();
			}
		} else if (addFriendRequestCode == requestCode && data != null) {
			// In select mode, a phone number returned by the add screen becomes a bare selected
			// entity; loadFriends then swaps it for the full row with that number, if one exists.
			if (selectMode
					&& !TextUtils.isEmpty(data.getStringExtra("newPhoneNum"))) {
				if (selectedFriends == null) {
					selectedFriends = new ArrayList<MyFriendsEntity>();
				}
				MyFriendsEntity entity = new MyFriendsEntity();
				entity.setFriPhoneNo(data.getStringExtra("newPhoneNum"));
				selectedFriends.add(entity);
			}
			loadFriends();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void getIntentBundle() {
		// 创建订单页面到好友选择页面
		selectMode = getIntent().getBooleanExtra("otherActivity", false);
		// 选择联系人
		if (!TextUtils.isEmpty(getIntent().getStringExtra("chooseTag"))) {
			chooseTag = getIntent().getStringExtra("chooseTag");
		} else {
			// chooseTag defaults to "1" when the extra is missing or empty; initData and
			// loadFriends only tell "1" and "2" apart.
			chooseTag = "1";
		}
		// 从创建订单界面进入选择联系人页面
		if (selectMode) {
			// The passed selection may be null; loadFriends creates an empty list in that case
			// before matching.
			selectedFriends = (List<MyFriendsEntity>) getIntent()
					.getExtras().getSerializable("mSelectedFriends");
			goodsPrice = getIntent().getExtras().getString("goodsPrice");
		}

	}

	@Override
	protected int getLayoutId() {
		// 地址管理,家人管理,选择好友创建订单界面三者公用
		return R.layout.friend_list;
	}

	@Override
	protected void initData() {

		// 从地址管理进入
		if (chooseTag.equals("1")) { 
			// Only contacts mode shows the tab bar and the link to family.
			mHeaderTv.setText("联系人");
			tabLayout.setVisibility(View.VISIBLE);
			familyTextView.setVisibility(View.VISIBLE);

			// 从家人管理进入
		} else if (chooseTag.equals("2")) {
			mHeaderTv.setText(R.string.title_my_family);
		}

		mIvAdd.setVisibility(View.VISIBLE);
		// The map must exist before loadFriends, whose success path calls buildLetterIndex.
		letterPositions = new HashMap<String, Integer>();

		// 开始获取服务器数据
		// 如果进入之前已经登录或注册完成
		if (mApplication.isLoggedIn()) {
			// When the user is not logged in, onResume opens login, and the load happens later in
			// onActivityResult.
			loadFriends();
		}

		if (selectMode) {
			confirmButton.setVisibility(View.VISIBLE);
		} else {
			confirmButton.setVisibility(View.GONE);
		}

	}

	@Override
	protected void initEvents() {

		mIvAdd.setOnClickListener(this);

		familyTextView.setOnClickListener(this);
		newFriendLayout.setOnClickListener(this);

		friendListView.setOnItemClickListener(this);
		friendListView.setOnItemLongClickListener(new LongClickListener());
		letterIndexView.setOnTouchingLetterChangedListener(new LetterListener());

		confirmButton.setOnClickListener(this);

	}

	@Override
	protected void initViews() {
		familyTextView = (TextView) findViewById(R.id.toMyFamilay);
		waitFriendBadge = (TextView) findViewById(R.id.wait_friend_badge);
		newFriendLayout = (RelativeLayout) findViewById(R.id.toNewFriend);
		tabLayout = (LinearLayout) findViewById(R.id.friend_list_header_tab_bar_layout);
		handler = new Handler();
		hideHintTask = new HideHintTask();

		confirmButton = (Button) findViewById(R.id.action_complete);
		friendListView = (ListView) findViewById(R.id.address_lv);
		letterIndexView = (LetterListView) findViewById(R.id.addressLetterLv);

		// The hint overlay is added once here and stays attached until back or destroy removes it.
		addLetterHintView();
	}

	/**
	 * 根据地址，遍历显示字母时候是否需要展示
	 * 
	 * @param mapList
	 */
	private void buildLetterIndex(ArrayList<Map<String, String>> mapList) {
		// For each row whose first letter differs from the previous row's, records letter → row
		// index and uses that letter as the row's title; all other titles stay null. Example:
		// sortKeys {"anna","ben","bob"} give letters A, B, B, so letterPositions is {A=0, B=1} and
		// letterTitles is {"A","B",null}. This relies on the sort keeping equal first letters next
		// to each other.
		letterPositions.clear();
		letterTitles = new String[mapList.size()];
		for (int i = 0; i < mapList.size(); i++) {
			String name = sortKeys[i];
			String select = firstLetterOf(Pc_MyFriendsActivity.this, name);
			// pre starts as " ", which firstLetterOf never returns, so row 0 always opens a
			// section, even when its letter is "".
			String pre = " ";
			if (i - 1 >= 0) {
				String prename = sortKeys[i - 1];
				pre = firstLetterOf(Pc_MyFriendsActivity.this, prename);
			}
			if (!pre.equals(select)) {
				String sectionName = firstLetterOf(Pc_MyFriendsActivity.this,
						sortKeys[i]);
				letterPositions.put(sectionName, i);
				letterTitles[i] = sectionName;
			}
		}
	}

	/**
	 * 增加一个显示字母的孤单TextView
	 */
	private void addLetterHintView() {
		letterHint = (TextView) LayoutInflater.from(this).inflate(
				R.layout.mbookteam_listitem_group, null);
		// The hint starts invisible; only LetterListener shows it.
		letterHint.setVisibility(View.INVISIBLE);
		// The overlay is neither focusable nor touchable, so touches reach the list underneath.
		// onBackPressed or onDestroy removes it again.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = ((WindowManager) getSystemService(WINDOW_SERVICE));
		windowManager.addView(letterHint, lp);
	}

	@Override
	public void onClick(View v) {
		// Confirm returns the current selection and goodsPrice to the order screen.
		if (v == confirmButton) {

			// 跳转到创建订单界面
			finishWithResult(goodsPrice, selectedFriends);

		} else if (v == mIvAdd) {
			// 点击添加家人联系人列表
				Bundle bundle = new Bundle();
				// friendsSnapshot is null until the first successful load.
				bundle.putSerializable("list",
						(Serializable) friendsSnapshot);
				startActivity(Pc_Add_FriendActivity.class, bundle,
						addFriendRequestCode);
		} else if (v == familyTextView) {
			Bundle bundle = new Bundle();
			bundle.putString("chooseTag", "2");
			// Started without a request code, so returning from the family screen does not reload
			// this list.
			startActivity(MyFamilyActivity.class, bundle);

		} else if (v == newFriendLayout) {
			// 新加的好友
			Bundle bundle = new Bundle();
			bundle.putString("Type", "1");
			bundle.putString("FriendType", "2");

			// Request code 11 shares the reload path used after login.
			startActivity(NewFriendMainActivity.class, bundle,
					11);
		}
	}

	/**
	 * 两个地方需要判断 点击checkbox还是点击列表，如果是点击列表的话时候就进入到电子家添加联系人界面了
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes friendList directly, because the adapter is built over the same list.
		final MyFriendsEntity entity = friendList.get(position);

		// 需要返回到订单创建界面,直接把entity返回，当前checkbox的状态
		if (selectMode) {
			CheckBox checkBox = (CheckBox) view
					.findViewById(R.id.name_category_header_cb);

			// selectedFriends该联系人已经被选过
			if (checkBox.isChecked()) {
				// Unchecking removes every selected entry whose phone number matches this row.
				for (int i = 0; i < selectedFriends.size(); i++) {
					if (selectedFriends.get(i).getFriPhoneNo()
							.equals(entity.getFriPhoneNo())) {
						selectedFriends.remove(i);
					}
				}
			} else { // 该联系人没有被选过
				// Each selected entry counts as its buyCount, or as 1 when that is empty. Example:
				// counts "50" and "49" total 99, so adding another friend is refused with a toast.
				// A non-numeric buyCount makes parseInt throw NumberFormatException.
				int buyNum = 0;
				for (int i = 0; i < selectedFriends.size(); i++) {
					if (selectedFriends.get(i).getBuyCount() == null
							|| TextUtils.isEmpty(selectedFriends.get(i)
									.getBuyCount())) {
						buyNum += 1;
					} else {
						buyNum += Integer.parseInt(selectedFriends.get(i)
								.getBuyCount());
					}
				}
				if (buyNum >= 99) {
					ToastUtil.show(mActivity, "您购买的总数量不能超过99");
					return;
				}

				selectedFriends.add(entity);
			}
			// The checkbox flips only after the selection list has changed, and the entity stores
			// the new state so the row keeps it when redrawn.
			checkBox.setChecked(!checkBox.isChecked());
			friendList.get(position).setChecked(checkBox.isChecked());

			// 点击联系人跳到添加联系人界面
		} else {
			// Outside select mode, a tap opens the add screen filled in with this row's id, name,
			// phone, area and detail, plus chooseTag as "addTag".
			Bundle bundle = new Bundle();
			// 把选中的id等等传到地址添加界面
			bundle.putString("friId", entity.getFriId());
			bundle.putString("friname", entity.getFriname());
			bundle.putString("friPhoneNo", entity.getFriPhoneNo());
			bundle.putString("addTag", this.chooseTag);
			bundle.putString("area", entity.getArea());// 读取位置信息
			bundle.putString("detail", entity.getDetail());// 读取详细位置信息
			startActivity(Pc_Add_FriendActivity.class, bundle,
					addFriendRequestCode);
		}
	}

	class HideHintTask implements Runnable {

		private HideHintTask() {
		}

		@Override
		public void run() {
			letterHint.setVisibility(View.GONE);
		}

	}

	class LetterListener implements LetterListView.OnTouchingLetterChangedListener {

		private LetterListener() {
		}

		@Override
		public void onTouchingLetterChanged(String letter) {
			// Letters with no section are ignored. For the others, the list jumps to the section's
			// first row and the hint shows that letter. Any pending hide is cancelled and posted
			// again, so the hint stays up until 1500 ms after the last touch.
			if (letterPositions.get(letter) != null) {
				int position = letterPositions.get(letter);
				friendListView.setSelection(position);
				letterHint.setText(letterTitles[position]);
				letterHint.setVisibility(View.VISIBLE);
				handler.removeCallbacks(hideHintTask);
				handler.postDelayed(hideHintTask, 1500);
			}
		}
	}

	class LongClickListener implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			confirmDelete(position);
			// Returning true consumes the long press, so no item click fires as well.
			return true;
		}
	}

	/**
	 * Asks before deleting row i; i is fixed when the dialog opens.
	 */
	public void confirmDelete(final int i) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage("确定删除？");
		builder.setTitle("删除好友 ");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) { // 点击确定按钮的时候

						// The row is removed locally only after the server replies "00000000".
						mClient.request(
								mActivity,
								"friend/delMyFriend.action",
								RequestFactory2
								.buildDelMyFriendRequest(
										mApplication.getUserId(), friendList
												.get(i).getFriId(),
										mApplication.getPhoneNumber(),
										chooseTag),
								new SessionResponseHandler() {

									@Override
									public void handleBody(final String body) {

										BaseResponse baseResponse = RequestFactory2
												.parseBaseResponse(body);
										if ("00000000".equals(baseResponse
												.getRespCode())) { // 获取成功

											// 从已选择列表中删除
											if (selectMode) {
												for (int j = 0; j < selectedFriends
														.size(); j++) {

													if (friendList
															.get(i)
															.getFriPhoneNo()
															.equals(selectedFriends
																	.get(j)
																	.getFriPhoneNo())) {
														selectedFriends.remove(j);
													}
												}
											}

											// Removing from the sorted list keeps its order, so
											// the arrays, letter index and adapter are rebuilt
											// without sorting again.
											friendList.remove(i);

											searchKeys = new String[friendList
													.size()];
											sortKeys = new String[friendList
													.size()];
											for (int i = 0; i < friendList
													.size(); i++) {
												searchKeys[i] = friendList
														.get(i).getFriname()
														+ friendList.get(i)
																.getFriPhoneNo();
												sortKeys[i] = friendList.get(i)
														.getNamePy();
											}
											ArrayList<Map<String, String>> mapList = buildSectionList(
													sortKeys, searchKeys);
											buildLetterIndex(mapList);
											FriendCheckAdapter friendAdapter = new FriendCheckAdapter(
													mActivity, mapList,
													sortKeys, friendList,
													selectMode);
											friendListView
													.setAdapter(friendAdapter); // 从服务器获取的一大波数据，在适配器里面绘上

											/*
											 * 删除好友后列表为空，显示暖心提示
											 */
											if (friendList.size() < 1) {

												// The empty-list prompt text depends on whether
												// contacts or family are shown.
												if (chooseTag.equals("1")) {
													showPromptView(
                                                        "请点击右上角按钮，添加好友。",
                                                        1,
                                                        null);
												} else if (chooseTag
														.equals("2")) {
													showPromptView(
															"请点击右上角按钮，添加家人。",
															1,
															null);
												}
											}

											// Sends the same refresh action the edit screen sends
											// after a change.
											Intent broIntent = new Intent();
											broIntent
													.setAction("cn.com.lordavo.pinweicn.refreshBarBroadCast");
											mActivity.sendBroadcast(broIntent);

										} else {

											ToastUtil.show(mActivity,
													baseResponse.getRespDesc());
										}

									}
								});

					}
				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) { // 点击取消按钮的时候
					}
				});
		
		builder.create().show();

	}

	/**
	 * 返回键按下的时候在创建订单时返回之前的页面，否则正常退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A first back press returns goodsPrice with a null selection. Back is always consumed;
		// other keys fall through to default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finishWithResult(goodsPrice, null);
			finish();
		}

		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Removes the overlay if onBackPressed has not already done so.
		if (letterHint.getParent() != null) {
			windowManager.removeView(letterHint);
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		windowManager.removeView(letterHint);
		finishWithResult(goodsPrice, null);
		super.onBackPressed();
	}

	private void finishWithResult(String goodsPrice,
			List<MyFriendsEntity> selectedFriends) {
		// The result is always RESULT_OK; the caller reads "goodsPrice" and "mSelectedFriends",
		// which is null when the user leaves by back.
		Intent intent = new Intent();
		intent.putExtra("goodsPrice", goodsPrice);
		intent.putExtra("mSelectedFriends",
				(Serializable) selectedFriends);

		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so a logged-out user is sent to login each time this screen
		// comes back to the front.
		if (!mApplication.isLoggedIn()) {
			// 缓存文件中用户没有登录 ，跳到用户登录界面
			startActivity(UserLoginActivity.class, null,
					11);
		}
	}
}
