/*
 * Shows the user's family members, loaded from the server with addTag "2", in a pull-to-refresh
 * list. A plain tap opens an edit screen, and a long press deletes after confirmation. When the
 * intent's "otherActivity" flag is true the list becomes a picker: taps toggle entries in
 * selectedFriends under a 99-unit cap, and the submit button returns them with goodsPrice. Back
 * also returns goodsPrice but with a null list. Adding or editing opens Pc_Add_FamilyActivity with
 * requestCode 1002, and its result reloads the list.
 */
package cn.com.lordavo.pinweicn.activity.personContacts;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import cn.com.lordavo.common.view.LetterListView;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;
import cn.com.lordavo.pinweicn.entity.MyFriendsListEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.FriendAdapter;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

/**
 * 我的家人Aty
 * 
 */
public class MyFamilyActivity extends BaseActivity
{

	SwipeRefreshLayout refreshLayout;
	ListView friendListView;
	private Button submitButton;
	private LetterListView letterListView;
	private FriendAdapter friendAdapter=null;
	List<MyFriendsEntity> 			friends = new ArrayList<>();
	/**
	 * Sent with the list and delete requests and passed to the edit screen.
	 */
	private String addTag = "2";
	/**
	 * True only when the caller passed "otherActivity"; it turns on the checkboxes, the submit
	 * button and selection tracking.
	 */
	private Boolean selectMode = false;
	/**
	 * Can become null when the caller omits "mSelectedFriends"; loadFriends and onActivityResult
	 * recreate it before use.
	 */
	private List<MyFriendsEntity>	selectedFriends			= new ArrayList<MyFriendsEntity>();
	/**
	 * Passed through unchanged from the caller back to it in every result.
	 */
	private String					goodsPrice				= "0";
	private final int				requestCode				= 1002;

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_myfamily;
	}

	@Override
	protected void initViews()
	{
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
		refreshLayout.setOnRefreshListener(new MyFamilyActivity.RefreshListener());
		refreshLayout.setColorSchemeResources(R.color.white, R.color.red, R.color.blue, R.color.green);
		friendListView = (ListView) findViewById(R.id.lv_list);
		// The adapter shares the friends list, so clearing or filling it and then calling
		// notifyDataSetChanged updates the rows.
		friendAdapter = new FriendAdapter(this, friends,selectMode);
		submitButton = (Button) findViewById(R.id.submitButton);
		
		letterListView = (LetterListView)findViewById(R.id.family_letterlistview);
		letterListView.setVisibility(View.GONE);
	}

	@Override
	protected void initEvents()
	{
		submitButton.setOnClickListener(this);
		mIvAdd.setOnClickListener(this);

		friendListView.setOnItemClickListener(new FriendClickListener());
		friendListView.setOnItemLongClickListener(new FriendLongClickListener());
		friendListView.setAdapter(friendAdapter);

	}

	@Override
	protected void getIntentBundle()
	{

		selectMode = getIntent().getBooleanExtra("otherActivity", false);
		if (selectMode)
		{
			// Both extras are read only in select mode; any other caller keeps the defaults.
			selectedFriends = (List<MyFriendsEntity>) getIntent().getExtras().getSerializable("mSelectedFriends");
			goodsPrice = getIntent().getExtras().getString("goodsPrice");
		}
	}

	@Override
	public void onClick(View view)
	{
		if (view == mIvAdd)
		{
			// With no bundle the add screen starts empty; its result comes back under requestCode.
			startActivity(Pc_Add_FamilyActivity.class, null, requestCode);
		}
		else if (view == submitButton)
		{
			returnResult(goodsPrice, selectedFriends);
		}
	}

	@Override
	protected void initData()
	{
		mHeaderTv.setText("我的家人");
		mIvAdd.setVisibility(View.VISIBLE);
		// The submit button is shown only in select mode.
		submitButton.setVisibility(selectMode ? View.VISIBLE : View.GONE);
		loadFriends();
	}
	
	@Override
	protected  void onActivityResult(final int requestCode,final int resultCode,final Intent data)
	{
		// Request code 11 is the login result: reload when logged in, otherwise close.
		if(11 == requestCode)
		{
			if(mApplication.isLoggedIn())
			{
				loadFriends();
			}
			else
			{
				finish();
			}
		}
		else if(this.requestCode == requestCode && data!=null)
		{
			// A newly added number is pre-selected as a bare entity holding only the phone, and
			// only while the current unit total is below 99. loadFriends then swaps it for the
			// full loaded entity.
			if (selectMode && !TextUtils.isEmpty(data.getStringExtra("newPhoneNum")))//从添加家人页面添加的联系人自动选中
			{
				if (selectedFriends == null)
				{
					selectedFriends = new ArrayList<MyFriendsEntity>();
				}
				MyFriendsEntity entity = new MyFriendsEntity();
				entity.setFriPhoneNo(data.getStringExtra("newPhoneNum"));
				int totalBuyNum = 0;
				for (int i = 0; i < selectedFriends.size(); i++)
				{
					if(selectedFriends.get(i).getBuyCount() == null || TextUtils.isEmpty(selectedFriends.get(i).getBuyCount()))
					{
						totalBuyNum ++;
					}
					else
					{
						int buyNum = Integer.parseInt(selectedFriends.get(i).getBuyCount());
						totalBuyNum = totalBuyNum + buyNum;
					}
				}
				
				if(totalBuyNum < 99)
				{
					selectedFriends.add(entity);
				}
			}
			loadFriends();
		}
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The first Back press returns goodsPrice with a null list and closes the screen;
		// returning true stops further handling of the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			returnResult(goodsPrice, null);
			finish();
			return true;
		}
		// Only Back is consumed; other keys keep their normal actions.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onBackPressed()
	{
		returnResult(goodsPrice, null);
		super.onBackPressed();
	}

	/**
	 * Finishes the activity itself, so callers that call finish afterwards only repeat it.
	 */
	private void returnResult(String price, List<MyFriendsEntity> list)
	{
		Intent intent = new Intent();
		intent.putExtra("goodsPrice", price);
		// A null list is allowed, and the caller then receives a null "mSelectedFriends".
		intent.putExtra("mSelectedFriends", (Serializable) list);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 加载家人信息
	 */
	protected void loadFriends()
	{
		// Every load replaces the whole list, and the same handler serves the first load,
		// pull-to-refresh, retries and results from other screens.
		mClient.request(mActivity, "friend/queryMyFriend.action", RequestFactory2.buildMyFriendRequest(mApplication.getUserId(), mApplication.getPhoneNumber(), addTag), new SessionResponseHandler()
		{
			@Override
			public void showMessage(String body, String msg)
			{
				// The prompt view offers a retry that repeats the whole load.
				showPromptView(msg, 0, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						loadFriends();
					}
				});
				super.showMessage(body, msg);
			}

			@Override
			public void handleBody(String body)
			{
				// The list is emptied before parsing, so a failed response code leaves it empty
				// and shows the server's description.
				friends.clear();
				friendAdapter.notifyDataSetChanged();
				MyFriendsListEntity mMyFriendsListEntity = RequestFactory2.parseMyFriendsList(body);
				if ("00000000".equals(mMyFriendsListEntity.getRespCode()))
				{
					if (mMyFriendsListEntity.getList() != null)
					{
						friends.clear();
						friends.addAll(mMyFriendsListEntity.getList());
						friendAdapter.notifyDataSetChanged();

						if (selectedFriends == null)
							selectedFriends = new ArrayList<MyFriendsEntity>();
						// Each selected entry whose number matches a loaded friend is replaced by
						// the loaded object, with the previous buyCount copied onto it, and the
						// row is checked. For example, a selected entry with phone P and buyCount
						// "3" becomes the loaded P entry carrying "3".
						for (int i = 0; i < friends.size(); i++)
						{
							for (int j = 0; j < selectedFriends.size(); j++)
							{
								String buyCount = selectedFriends.get(j).getBuyCount();
								if (friends.get(i).getFriPhoneNo().equals(selectedFriends.get(j).getFriPhoneNo()))
								{
									
									selectedFriends.remove(j);
									selectedFriends.add(j, friends.get(i));
									selectedFriends.get(j).setBuyCount(buyCount);
									friends.get(i).setChecked(true);
								}
							}
						}
					}
					// An empty result shows a fixed prompt in place of the list.
					if (friends.size() < 1)
						showPromptView("无家人信息", 1, null);
				}
				else
				{
					ToastUtil.show(mActivity, mMyFriendsListEntity.getRespDesc());
				}
			}

			@Override
			public void showProgress()
			{
				// The full loading view appears only when the list is empty; otherwise the swipe
				// spinner is the only indicator.
				if (friends.size() < 1)
					showLoadingView();
			}

			@Override
			public void hideProgress()
			{
				// Stops both the swipe spinner and the loading view, whichever one was showing.
				refreshLayout.setRefreshing(false);
				dismissLoadingView();
			}
		});
	}

	/**
	 * 确认删除选择
	 */
	public void confirmDelete(final int i)
	{
		// The entity is taken from the tapped index when the dialog opens.
		final MyFriendsEntity friend = friends.get(i);
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage("确定删除？");
		builder.setTitle("删除家人");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The member was fixed when the dialog opened and is used again after the server
				// replies.
				mClient.request(mActivity, "friend/delMyFriend.action", RequestFactory2.buildDelMyFriendRequest(mApplication.getUserId(), friend.getFriId(), mApplication.getPhoneNumber(), addTag), new SessionResponseHandler()
				{
					@Override
					public void handleBody(String body)
					{
						BaseResponse mResponse = RequestFactory2.parseBaseResponse(body);
						if ("00000000".equals(mResponse.getRespCode()))
						{
							// In select mode every selected entry with the deleted number is also
							// dropped.
							if (selectMode)
							{
								for (int j = 0; j < selectedFriends.size(); j++)
								{
									if (friend.getFriPhoneNo().equals(selectedFriends.get(j).getFriPhoneNo()))
									{
										selectedFriends.remove(j);
									}
								}
							}
							// Removes by object rather than by the dialog's index before
							// refreshing the rows.
							friends.remove(friend);
							friendAdapter.notifyDataSetChanged();
							if (friends.size() < 1)
								showPromptView("无家人信息", 1, null);
						}
						else
						{
							ToastUtil.show(mActivity, mResponse.getRespDesc());
						}
					}
				});
			}
		});
		// The cancel button has no action of its own.
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
			}
		});

		builder.create().show();
	}

	class FriendClickListener implements AdapterView.OnItemClickListener
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Select mode toggles the row; otherwise the tap opens the edit screen.
			MyFriendsEntity 	friend = friends.get(position);
			if (selectMode)
			{
				CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb);
				int totalBuyNum = 0;
				if(checkBox.isChecked())
				{
					// Unchecking drops every selected entry with this number, and j-- keeps the
					// scan aligned after each removal.
					for (int j = 0; j < selectedFriends.size(); j++)
					{
						if(selectedFriends.get(j).getFriPhoneNo().equals(friend.getFriPhoneNo()))
						{
							selectedFriends.remove(j--);
						}
					}
				}
				else
				{
					// Before checking, units are totalled as each entry's buyCount, or 1 when that
					// is empty; a total of 99 or more refuses the new selection.
					for (int i = 0; i < selectedFriends.size(); i++)
					{
						if(selectedFriends.get(i).getBuyCount() == null || TextUtils.isEmpty(selectedFriends.get(i).getBuyCount()))
						{
							totalBuyNum ++;
						}
						else
						{
							int buyNum = Integer.parseInt(selectedFriends.get(i).getBuyCount());
							totalBuyNum = totalBuyNum + buyNum;
						}
					}
					if(totalBuyNum >= 99)
					{
						ToastUtil.show(mActivity, "您购买的总数量不能超过99");
						return;
					}
					selectedFriends.add(friend);
				}

				// Flipped only after the selection list changes, so a refused selection leaves the
				// box unchanged.
				checkBox.setChecked(checkBox.isChecked() ? false : true);
				/**
				 * 设置新的选中状态放入adapter
				 */
				friends.get(position).setChecked(checkBox.isChecked());
			}
			else
			{
				// 跳转到修改页面
				Bundle bundle = new Bundle();
				// The edit screen receives the member's id, name, phone, area, detail and addTag,
				// and returns under requestCode like the add screen.
				bundle.putString("friId", friend.getFriId());
				bundle.putString("friname", friend.getFriname());
				bundle.putString("friPhoneNo", friend.getFriPhoneNo());
				bundle.putString("addTag", addTag);
				bundle.putString("area", friend.getArea());
				bundle.putString("detail", friend.getDetail());
				startActivity(Pc_Add_FamilyActivity.class, bundle, requestCode);
			}
		}

	}

	class FriendLongClickListener implements AdapterView.OnItemLongClickListener
	{

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Returning true consumes the long press so no item click follows it.
			confirmDelete(position);
			return true;
		}
	}

	class RefreshListener implements SwipeRefreshLayout.OnRefreshListener
	{
		@Override
		public void onRefresh()
		{
			// A pull reloads the list, and hideProgress stops the spinner when the request ends.
			loadFriends();
		}
	}
}
