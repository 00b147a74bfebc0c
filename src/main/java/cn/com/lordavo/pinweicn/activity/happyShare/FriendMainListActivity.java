/*
 * Shows a friend list fetched from a server and lets the user add listed people as friends or open
 * their avatar full-screen. The intent extras "Type" and "FriendType" decide whether the list is
 * loaded, which titles and empty prompts appear, and whether each row shows an add button.
 * loadFriends fills the shared friends list that FriendListAdapter renders. addFriend marks
 * matching entries as added, redraws the rows and sets resultFlag, which onBackPressed hands back
 * to the caller.
 */
package cn.com.lordavo.pinweicn.activity.happyShare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.ImagePagerActivity;
import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;
import cn.com.lordavo.pinweicn.entity.MyFriendsListEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RequestFactory2;
import unnamed.BaseListAdapter;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.ViewHolder;

public class FriendMainListActivity extends BaseActivity {

	/**
	 * Shared by the loader, the adapter and addFriend: a successful load replaces its contents in
	 * place, and the adapter is built on this same list object.
	 */
	private List<MyFriendsEntity> friends = new ArrayList<MyFriendsEntity>();

	ListView listView;
	private FriendListAdapter adapter;
	private String type;
	private String friendType;
	/**
	 * Stays "0" until an add succeeds, then becomes "1"; it is returned to the caller as the
	 * "isBackRefresh" extra.
	 */
	private String resultFlag = "0";

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.friendsListView);
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("好友列表");
		// Only Type "1" triggers a load and a title change; any other value keeps the generic
		// header and an empty list. type and friendType must be non-null here, since equals is
		// called on them directly.
		if (type.equals("1")) {
			loadFriends();
			if (friendType.equals("1")) {
				// FriendType "1" selects the friends title; every other value, including "2" for
				// pending friends, selects the nearby-user title.
				mHeaderTv.setText(R.string.me_friends_title);
			} else {
				mHeaderTv.setText(R.string.me_nearly_puser_title);
			}
		}
	}

	@Override
	protected void initEvents() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_friends;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void getIntentBundle() {
		super.getIntentBundle();
		// getStringExtra returns null when an extra is absent, which would later reach the equals
		// calls in initData and convert.
		friendType = getIntent().getStringExtra("FriendType");
		type = getIntent().getStringExtra("Type");
	}

	private void loadFriends() {
		// Sends the user id, phone number and friendType; the handler below manages progress
		// display, the error prompt and the parsed body.
		mClient.request(
				mActivity,
				"friend/queryHomePageFriends.action",
				RequestFactory2.buildHomePageFriendsRequest(mApplication.getUserId(),
						mApplication.getPhoneNumber(), friendType),
				new SessionResponseHandler() {
					@Override
					public void showMessage(String statuCode, String message) {
						// 0: failed request, tapping the prompt retries
						showPromptView(message, 0,
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Tapping the failure prompt re-runs the whole request
										// with the same parameters.
										loadFriends();
									}
								});
						super.showMessage(statuCode, message);
					}

					@Override
					public void handleBody(String body) {
						MyFriendsListEntity myFriendsListEntity = RequestFactory2
								.parseMyFriendsList(body);
						if ("00000000".equals(myFriendsListEntity
								.getRespCode())) {
							// When the response has no list, friends keeps its old contents and
							// adapter keeps its previous value, which is what setAdapter then
							// receives.
							if (myFriendsListEntity.getList() != null) {
								friends.clear();
								friends.addAll(myFriendsListEntity.getList());
								adapter = new FriendListAdapter(mActivity,
										friends, R.layout.item_friends);
							}
							listView.setAdapter(adapter);
							// An empty result shows a type-0-style prompt of kind 1 with no retry
							// action; FriendType "2" gets the pending-friends wording, anything
							// else the contacts wording.
							if (friends.size() < 1) {
								// 1: empty list prompt
								if ("2".equals(friendType)) {
									showPromptView("暂无待加好友",
											1, null);
								} else {
									showPromptView("暂无往来好友",
											1, null);
								}
							}
						} else {
							// A non-success response code only shows the server's description; the
							// list and adapter are left unchanged.
							ToastUtil.show(mActivity,
									myFriendsListEntity.getRespDesc());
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
	public void onBackPressed() {
		// The flag defaults to true when absent, so a normal launch returns result code 10 with
		// resultFlag and finishes. Passing false instead opens the main screen on tab index 4 via
		// CLEAR_TOP without calling finish here.
		if (getIntent().getBooleanExtra("push_onBackPressed", true)) {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("isBackRefresh", resultFlag);
			setResult(10, returnIntent);
			finish();
		} else {
			Intent intent = new Intent(mActivity, Main_FragmentActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("Main_FragmentActivity_Show", 4);
			startActivity(intent);
		}
	}

	/**
	 * Binds one MyFriendsEntity per row of item_friends and wires the add and avatar taps.
	 */
	class FriendListAdapter extends BaseListAdapter<MyFriendsEntity> {

		public FriendListAdapter(Context context, List<MyFriendsEntity> list,
								 int layout) {
			super(context, list, layout);
		}

		@Override
		public void convert(ViewHolder viewHolder, final MyFriendsEntity entity) {
			// A null or empty head picture falls back to the default portrait drawable.
			if (!TextUtils.isEmpty(entity.getHeadPic())) {
				viewHolder.setImageUrl(R.id.friendImageView,
						entity.getHeadPic());
			} else {
				viewHolder.setImageResource2(R.id.friendImageView,
						R.drawable.head_portrait_default);
			}

			if (!TextUtils.isEmpty(entity.getFriname())) {
				viewHolder.setText2(R.id.friendNickName, entity.getFriname());
			}

			if (!TextUtils.isEmpty(entity.getFriPhoneNo())) {
				viewHolder.setText2(R.id.friendTelPhoneNumber,
						entity.getFriPhoneNo());
			}

			// The add button is shown only for FriendType "2"; for other types it is GONE, though
			// its label and listener are still set below.
			if (friendType.equals("2")) {
				viewHolder.findView(R.id.isAddGoodFriendsTextView)
						.setVisibility(View.VISIBLE);
			} else {
				viewHolder.findView(R.id.isAddGoodFriendsTextView)
						.setVisibility(View.GONE);
			}

			// The checked flag drives the button state: checked rows show the added label with no
			// background and orange text, unchecked rows show the add label on the orange button
			// with light text.
			if (entity.isChecked()) {
				((TextView) viewHolder
						.findView(R.id.isAddGoodFriendsTextView)).setText("已添加");
				((TextView) viewHolder
						.findView(R.id.isAddGoodFriendsTextView))
						.setBackgroundResource(0);
				((TextView) viewHolder
						.findView(R.id.isAddGoodFriendsTextView))
						.setTextColor(Color.parseColor("#ff6b00"));
				entity.setChecked(true);
			} else {
				((TextView) viewHolder
						.findView(R.id.isAddGoodFriendsTextView)).setText("加好友");
				((TextView) viewHolder
						.findView(R.id.isAddGoodFriendsTextView))
						.setBackgroundResource(R.drawable.bg_btn_ff6b00_h29);
				((TextView) viewHolder
						.findView(R.id.isAddGoodFriendsTextView))
						.setTextColor(Color.parseColor("#fefefe"));
			}

			viewHolder.setOnItemClickListener(
					R.id.isAddGoodFriendsTextView, new ViewHolder.OnItemClickListener() {
						@Override
						public void onItemClick(View v, int position) {
							// Rows already marked as added ignore taps, so a successful add is not
							// sent twice from the same entry.
							if (!entity.isChecked()) {
								addFriend(entity);
							}
						}
					});

			viewHolder.setOnItemClickListener(R.id.friendImageView,
					new ViewHolder.OnItemClickListener() {
						@Override
						public void onItemClick(View v, int position) {
							showHeadPic(entity);
						}
					});
		}
	}

	/**
	 * Builds a one-element URL list by prefixing picBaseUrl to the stored path and opens the pager
	 * at index 0; an empty path shows a toast instead.
	 */
	public void showHeadPic(MyFriendsEntity myFriendsEntity) {
		if (!TextUtils.isEmpty(myFriendsEntity.getHeadPic())) {

			Intent intent = new Intent(mActivity,
					ImagePagerActivity.class);
			ArrayList<String> lists =

					new ArrayList<String>(1);
			lists.add(BaseApplication.picBaseUrl
					+ myFriendsEntity.getHeadPic());
			intent.putStringArrayListExtra("image_urls",
					lists);
			intent.putExtra("image_index", 0);

			startActivity(intent);
		} else {
			ToastUtil.show(mActivity, "未设置头像");
		}
	}

	/**
	 * Sends the friend's name, id and phone number together with the current user's id and phone
	 * number.
	 */
	public void addFriend(final MyFriendsEntity entity) {
		mClient.request(
				mActivity,
				"friend/addHomePageFriend.action",
				RequestFactory2.addHomePageFriendParams(mApplication.getUserId(),
						mApplication.getPhoneNumber(), entity.getFriname(),
						entity.getFriId(), entity.getFriPhoneNo()),
				new SessionResponseHandler() {
					@Override
					public void handleBody(String body) {
						BaseResponse baseResponse = RequestFactory2
								.parseBaseResponse(body);
						if ("00000000"
								.equals(baseResponse.getRespCode())) {
							ToastUtil.show(mActivity, R.string.add_friend_last);
							// Every entry equal to the added one is marked, and the change
							// notification makes convert redraw it as added.
							for (MyFriendsEntity temp : friends) {
								if (temp.equals(entity)) {
									temp.setChecked(true);
								}
							}
							// Tells the caller on back navigation that at least one friend was
							// added during this screen's lifetime.
							resultFlag = "1";
							adapter.notifyDataSetChanged();
						} else {
							ToastUtil.show(mActivity,
									baseResponse.getRespDesc());
						}
					}
				});
	}
}
