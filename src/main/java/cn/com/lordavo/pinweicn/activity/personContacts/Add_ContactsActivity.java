/*
 * Reads the device's contacts and keeps each mobile number as its own entry. It drops the user's
 * own number, repeated numbers and friends passed in from the previous screen, then sorts the
 * entries by the first pinyin letter of the name. They are shown in a checkable list with a letter
 * index bar. initData loads the list only when logged in; onResume sends a logged-out user to
 * login, and the result for request code 11 loads the list or closes the screen. Touching a letter
 * scrolls the list through letterPositions and briefly shows a centred hint. Checked contacts
 * collect in selectedContacts, and the confirm button posts them to the server.
 */
package cn.com.lordavo.pinweicn.activity.personContacts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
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
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.entity.AddContactFriendsRspEntity;
import cn.com.lordavo.pinweicn.entity.AddFrendsEntity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;
import cn.com.lordavo.pinweicn.entity.MyFriendsReqEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;
import unnamed.FormatUtil;
import unnamed.FriendCheckAdapter;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.PinyinHelper;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

/**
 * 选择手机通讯录联系人并添加为好友
 */
public class Add_ContactsActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener
{
	private ListView addressListView;//联系人列表
	private LetterListView letterListView;//联系人索引列表
	/**
	 * Maps an upper-case first letter to the list position where that letter's group starts.
	 * buildLetterIndex fills it and LetterTouchListener reads it, so a letter with no contacts has
	 * no key.
	 */
	private HashMap<String, Integer> letterPositions;//联系人索引
	private TextView letterHintView;//索引点击时显示在页面正中间的控件
	private WindowManager windowManager;//用于将索引点击时显示在页面正中间的控件添加到布局中
	private Handler handler;//跟hideHintTask配合使用，实现索引点击时显示在页面正中间的控件的显示或消失
	private HintHideTask hideHintTask;//隐藏正中间的提示控件 
	private Button selectAllButton;//确认按钮，点击将已选择的联系人添加为好友
	
	private List<MyFriendsEntity> contacts = new ArrayList<MyFriendsEntity>(); // 手机通讯录联系人列表
	private static final String[] contactColumns = { Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_ID }; // 查询的列
	/**
	 * Same length as the list: an entry holds the letter only at the first position of a letter
	 * group, and every other entry stays null.
	 */
	private String[] sectionLabels; // 索引栏的数据
	private String[] displayNames; //联系人+手机号码组成的字符串数组
	/**
	 * Parallel to the sorted contacts list; each entry is the one-character namePy set in
	 * readPhoneContacts.
	 */
	private String[] namePinyins;  //联系人名拼音
	private final int requestCode = 1002;
	/**
	 * Flipped on every header button press, so the button alternates between selecting all
	 * contacts and clearing the selection.
	 */
	private Boolean allChecked = false;
	private List<MyFriendsEntity> selectedContacts = new ArrayList<MyFriendsEntity>();
	/**
	 * Null when the intent carries no "list" extra, in which case no friends are excluded.
	 */
	private List<MyFriendsEntity> existingFriends = null;  //上一页面传入的已有好友，从联系人列表中排除
	private FriendCheckAdapter contactAdapter = null; //手机通讯录联系人列表adapter
	
	class LetterTouchListener implements LetterListView.OnTouchingLetterChangedListener //索引节点点击事件监听
	{
		@Override
		public void onTouchingLetterChanged(String s) 
		{
			// A letter with no contacts returns null here and is ignored, so the list does not
			// move and no hint appears.
			if (letterPositions.get(s) != null) 
			{
				int position = letterPositions.get(s);
				addressListView.setSelection(position);
				letterHintView.setText(sectionLabels[position]);
				letterHintView.setVisibility(View.VISIBLE);
				// Cancelling the pending hide before posting a new one restarts the 1.5-second
				// timer, so the hint stays up while the finger keeps moving over letters.
				handler.removeCallbacks(hideHintTask);
				handler.postDelayed(hideHintTask, 1500);
			}
		}
	}

	/**
	 * 隐藏正中间的提示控件
	 */
	class HintHideTask implements Runnable 
	{
		@Override
		public void run() 
		{
			letterHintView.setVisibility(View.GONE);
		}
	}

	/**
	 * 动态生成显示索引时居中的空控件
	 */
	private void createHintView()
	{
		// 加载提示用的TextView，并添加到windowManager中
		letterHintView = (TextView) LayoutInflater.from(this).inflate(R.layout.activity_address_position, null);
		// Starts invisible so nothing shows until the first letter touch; HintHideTask later sets
		// it to GONE rather than back to INVISIBLE.
		letterHintView.setVisibility(View.INVISIBLE);
		// 获取windowMananger
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The not-focusable and not-touchable flags let input pass through to the activity
		// underneath. The view added here stays in the window manager until onDestroy removes it.
		windowManager.addView(letterHintView, lp);
	}

	/**
	 * 构建好友与字母关系映射图
	 */
	private void buildLetterIndex(ArrayList<Map<String, String>> StuMap) 
	{
		// Cleared because initContactList can run again after the login result, which would
		// otherwise leave stale positions.
		letterPositions.clear(); // 清除现有映射
		sectionLabels = new String[StuMap.size()];
		String currentStr = null;
		String previewStr = null;
		// Each entry's letter is compared with the previous entry's; index 0 is compared with " ",
		// which firstLetter never returns, so it always opens a group. Example: pinyins a, b, b, c
		// give positions {A:0, B:1, C:3} and labels [A, B, null, C].
		for (int index = 0; index < StuMap.size(); index++) 
		{
			currentStr = firstLetter(this, namePinyins[index]);
			previewStr = (index - 1) >= 0 ? firstLetter(this, namePinyins[index - 1]) : " ";
			if (!previewStr.equals(currentStr)) 
			{
				currentStr = firstLetter(this, namePinyins[index]);
				letterPositions.put(currentStr, index); // 记录对应字母在集合当中出现的位置
				sectionLabels[index] = currentStr; // 相关字母集合
			}
		}
	}

	/**
	 * 获取字符串的首字母（大写），空字符串返回""
	 */
	@SuppressLint("DefaultLocale")
	public static String firstLetter(Context context, String word) 
	{
		// Null or blank input gives "". Otherwise the trimmed word's first character is returned
		// in upper case, so " zhang" gives "Z".
		if(!(word != null) || (word.trim().length() == 0))
		{
			return "";
		}
		String string = word.trim();
		return string.substring(0, 1).toUpperCase();
	}
	
	/**
	 * 将文字转为汉语拼音
	 */
	public static String toPinyin(String inputString) 
	{
		// Lower-case syllables without tone marks, with ü written as v.
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);

		char[] input = inputString.toCharArray();
		String output[] = new String[input.length];
		String outputString = "";

		for (int i = 0; i < input.length; i++) 
		{
			String in = Character.toString(input[i]);
			// Only characters in U+4E00 to U+9FA5 are converted, and the first reading of a
			// character with several readings is taken. Every other character is copied unchanged,
			// so "张a1" becomes "zhanga1".
			if (in.matches("[\\u4E00-\\u9FA5]+")) 
			{
				try 
				{
					String[] temp = PinyinHelper.toHanyuPinyinStringArray(input[i], format);
					output[i] = temp[0];
					outputString += output[i];
				} catch (BadHanyuPinyinOutputFormatCombination e) 
				{
					e.printStackTrace();
					// A format error stops the loop, so the text converted so far is returned;
					// empty input returns "".
					break;
				}
			}
			else
			{
				outputString += Character.toString(input[i]);
			}
		}
		return outputString;
	}
	
	/**
	 * 添加好友
	 * @param selectedContacts 选中的联系人list
	 */
	private void addFriends(List<MyFriendsEntity> selectedContacts)
	{
		// A null or empty selection only shows a toast and sends no request.
		if(selectedContacts != null && selectedContacts.size() > 0)
		{
			List<MyFriendsReqEntity> friendsList = new ArrayList<MyFriendsReqEntity>();
			for (int i = 0; i < selectedContacts.size(); i++)
			{
				MyFriendsReqEntity friendsEntity = new MyFriendsReqEntity(selectedContacts.get(i));
				friendsList.add(friendsEntity);
			}
			
			AddFrendsEntity friendsRequest = new AddFrendsEntity();
			friendsRequest.setUserId(mApplication.getUserId());
			friendsRequest.setPhoneNumber(mApplication.getPhoneNumber());
			friendsRequest.setFlag("1");
			friendsRequest.setList(friendsList);
			// The body is built by RequestFactory2 from the user id, the user's phone number and
			// the wrapped contacts. The reply arrives later in handleBody.
			mClient.request(mActivity, "friend/addMyFriend.action", RequestFactory2.buildAddMyFriendXml(friendsRequest), new SessionResponseHandler()
			{
				@Override
				public void handleBody(String string)
				{
					AddContactFriendsRspEntity addFriendsResponse = RequestFactory2.parseAddContactFriendsResponse(string);
					// On the matching response code the screen reports success to its caller
					// through RESULT_OK with "res" set to true and closes. Any other code shows
					// the server's description and keeps the screen open.
					if("00000000".equals(addFriendsResponse.getRespCode()))
					{
						ToastUtil.show(mActivity, R.string.add_success);
						Intent intent = new Intent();
						intent.putExtra("res", true);
						setResult(RESULT_OK,intent);
						Add_ContactsActivity.this.finish();
					}
					else
					{
						ToastUtil.show(mActivity, addFriendsResponse.getRespDesc());
					}
				}
			});
		}
		else
		{
			ToastUtil.show(mActivity, 
					"请选择联系人");
		}
	}
	
	/**
	 * 处理传过来的手机号
	 */
	private String normalizePhone(String originalPhone)
	{
		//将获取到的手机号的空格去掉
		String phone = originalPhone.replaceAll(" ", "");
		
		//判断当前字符串是否是大陆+86开头
		if(phone.startsWith("+86"))
		{
			// Drops the "+86" prefix after spaces have been removed, so "+86 138 0000 1111"
			// becomes the 11 characters "13800001111".
			phone = phone.substring(3, phone.length());
		}
		//超过11位时只保留后11位
		if(phone.length() > 11)
		{
			// Longer numbers keep only their last 11 characters, so "008613800001111" (15
			// characters) becomes "13800001111".
			phone = phone.substring(phone.length()-11, phone.length());
		}
		
		return phone;
	}
	
	/**
	 * 初始化联系人列表组件
	 */
	private void initContactList()
	{
		readPhoneContacts();
		if(contacts.size() == 0)
		{
			// With no contacts the adapter is never created and contactAdapter stays null, which
			// setAllSelected checks.
			showPromptView("暂无联系人", 0, null);
		}
		else
		{
			// Drops the user's own number and, for each kept entry, every later entry with the
			// same number, so the first occurrence in read order wins. The i-- and j-- after each
			// removal stop the shifted-down next element from being skipped.
			for (int i = 0; i < contacts.size(); i++)
			{
				if(contacts.get(i).getFriPhoneNo().equals(mApplication.getPhoneNumber()))
				{
					contacts.remove(i--);
					continue;
				}
				for (int j = i+1; j < contacts.size(); j++)
				{
					if(contacts.get(i).getFriPhoneNo().equals(contacts.get(j).getFriPhoneNo()))
					{
						contacts.remove(j--);
					}
				}
			}
			
			// Any contact whose number matches a passed-in friend is removed, and j-- again keeps
			// the scan aligned after a removal.
			if(existingFriends != null && existingFriends.size() > 0)
			{
				for (int i = 0; i < existingFriends.size(); i++)
				{
					for (int j = 0; j < contacts.size(); j++)
					{
						if(existingFriends.get(i).getFriPhoneNo().equals(contacts.get(j).getFriPhoneNo()))
						{
							contacts.remove(j--);
						}
					}
				}
			}
			
			// namePy is a single letter, and Collections.sort is stable, so contacts sharing a
			// letter keep their read order; case is ignored by upper-casing both sides.
			Collections.sort(contacts, new Comparator<Object>()
			{
				@Override
				public int compare(Object shorterList, Object longerList)
				{
					MyFriendsEntity contacts0 = (MyFriendsEntity)shorterList;
					MyFriendsEntity contacts1 = (MyFriendsEntity)longerList;
					return contacts0.getNamePy().toUpperCase().compareTo(contacts1.getNamePy().toUpperCase());
				}
			});
			
			// Both arrays line up index for index with the sorted contacts. The display string is
			// the name directly followed by the number.
			displayNames = new String[contacts.size()];  //联系人姓名+联系人手机号码
			namePinyins = new String[contacts.size()];   //联系人姓名拼音
			for (int i = 0; i < contacts.size(); i++) 
			{
				displayNames[i] = contacts.get(i).getFriname() + contacts.get(i).getFriPhoneNo();
				namePinyins[i] = contacts.get(i).getNamePy();
			}

			// Each row map holds a single entry, keyed by the pinyin letter, whose value is the
			// display string.
			ArrayList<Map<String, String>> listData = buildMapList(namePinyins, displayNames); // 封装数据
			buildLetterIndex(listData); // 建立索引英文字母表
			// The adapter receives the contacts list itself, so checked flags changed on the
			// entities show after notifyDataSetChanged.
			contactAdapter = new FriendCheckAdapter(mActivity, listData, namePinyins, contacts, true);
			addressListView.setAdapter(contactAdapter);
		}
	}
	
	/**
	 * 读取手机联系人
	 */
	public void readPhoneContacts()
	{
		// Queries every contact, then for each one with HAS_PHONE_NUMBER above zero queries its
		// phone rows by CONTACT_ID. A contact with several mobile numbers yields several entries,
		// and results are appended to contacts without clearing it.
		Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
		if (cursor.moveToFirst()) 
		{
			int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
			int displayNameColumn = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);

			do 
			{
				// Get the field values
				String contactId = cursor.getString(idColumn);
				String contactDisplayName = cursor.getString(displayNameColumn);

				int phoneCount = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
				// Get all phone numbers.
				if (phoneCount > 0) 
				{
					Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
							+ contactId, null, null);
					if (phones.moveToFirst()) 
					{
						do 
						{
							String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							phoneNumber = normalizePhone(phoneNumber);
							// Only numbers that FormatUtil.isMobileNumber accepts after
							// normalizing are kept.
							if(FormatUtil.isMobileNumber(phoneNumber))
							{
								MyFriendsEntity entity = new MyFriendsEntity();
								// Only the first character of the name's pinyin is stored, so "张三"
								// becomes "zhangsan" and namePy is "z"; sorting and the letter
								// index use this letter.
								entity.setNamePy(Add_ContactsActivity.toPinyin(contactDisplayName).substring(0, 1));
								entity.setFriname(contactDisplayName);
								entity.setFriPhoneNo(phoneNumber);
								contacts.add(entity);
							}
						} 
						while (phones.moveToNext());
					}
					// Each phone cursor is closed before moving to the next contact, and the outer
					// cursor is closed after the loop.
					phones.close();
				}
			} 
			while (cursor.moveToNext());
		}
		cursor.close();
	}
	
	/**
	 * 封装参数
	 * @param keys
	 * @param values
	 * @return 好友姓名+手机号码--data
	 */
	private ArrayList<Map<String, String>> buildMapList(String[] keys, String[] values) 
	{
		// keys and values are expected to have the same length, and each position becomes one
		// single-entry map.
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < values.length; i++) 
		{
			Map<String, String> map = new HashMap<String, String>();
			map.put(keys[i], values[i]);
			list.add(map);
		}
		return list;
	}
	
	/**
	 * Sets every contact's checked flag and replaces the selection with either all contacts or
	 * none, then refreshes the adapter if one exists.
	 */
	private void setAllSelected(Boolean allSelected)
	{
		mHeaderBtn.setText(allSelected ? "取消" : "全选");
		selectedContacts.clear();
		for (int i = 0; i < contacts.size(); i++)
		{
			contacts.get(i).setChecked(allSelected);
		}
		if (allSelected)
		{
			selectedContacts.addAll(contacts);
		}
		if (contactAdapter != null)
		{
			contactAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onClick(View view)
	{
		// The header button toggles select-all, while selectAllButton submits the current
		// selection.
		if(view == mHeaderBtn)
		{
			allChecked = !allChecked;
			setAllSelected(allChecked);
		}
		else if(view == selectAllButton)
		{
			addFriends(selectedContacts);
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		if(!mApplication.isLoggedIn())
		{
			// Request code 11 pairs this login launch with the check in onActivityResult.
			startActivity(UserLoginActivity.class, null, 11);
		}
	}
	
	@Override
	protected void getIntentBundle()
	{
		existingFriends = (ArrayList<MyFriendsEntity>) getIntent().getSerializableExtra("list");
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_add_contacts;
	}

	@Override
	protected void initData()
	{
		mHeaderTv.setText("手机联系人");
		mHeaderBtn.setVisibility(View.VISIBLE);
		mHeaderBtn.setText("全选");
		
		// Created here, before initContactList, because buildLetterIndex clears and fills it.
		letterPositions = new HashMap<String, Integer>();// 初始化字母表map

		if(mApplication.isLoggedIn())
		{
			initContactList();
		}
	}

	@Override
	protected void initEvents()
	{
		addressListView.setOnItemClickListener(this);
		letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
		selectAllButton.setOnClickListener(this);
	}

	@Override
	protected void initViews()
	{
		handler = new Handler();
		hideHintTask = new HintHideTask();
		selectAllButton = (Button)findViewById(R.id.activity_selected_button);

		addressListView = (ListView) findViewById(R.id.activity_address_listview);
		letterListView = (LetterListView) findViewById(R.id.activity_address_letterlistview);

		createHintView();
	}

	@Override
	protected void onDestroy()
	{
		// The pending hide is cancelled first so it cannot run after the hint view has been
		// removed from the window manager.
		handler.removeCallbacks(hideHintTask);
		if (windowManager != null)
		{
			windowManager.removeView(letterHintView);
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// After returning from login the list is built if the user is now logged in; otherwise the
		// screen closes.
		if(11 == requestCode)
		{
			if(mApplication.isLoggedIn())
			{
				initContactList();
			}
			else
			{
				finish();
			}
		}
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// position indexes contacts directly, which matches the adapter's row order.
		MyFriendsEntity friend = contacts.get(position);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_checkbox);
		int totalBuyNum = 0;
		if(checkBox.isChecked())
		{
			// Unchecking removes the entry whose number matches from the selection.
			for (int i = 0; i < selectedContacts.size(); i++)
			{
				if(selectedContacts.get(i).getFriPhoneNo().equals(friend.getFriPhoneNo()))
				{
					selectedContacts.remove(i);
				}
			}
		}
		else
		{
			// Before checking, units are totalled: each selected contact counts its buyCount, or 1
			// when that is empty. At 99 or more nothing is added; for example counts "", "50" and
			// "48" total 99 and are refused.
			for (int i = 0; i < selectedContacts.size(); i++)
			{
				if(selectedContacts.get(i).getBuyCount() == null || TextUtils.isEmpty(selectedContacts.get(i).getBuyCount()))
				{
					totalBuyNum ++;
				}
				else
				{
					int buyNum = Integer.parseInt(selectedContacts.get(i).getBuyCount());
					totalBuyNum = totalBuyNum + buyNum;
				}
			}
			if(totalBuyNum >= 99)
			{
				ToastUtil.show(mActivity, "您购买的总数量不能超过99");
				return;
			}
			selectedContacts.add(friend);
		}

		// The checkbox is flipped only after the selection changes, and the entity copies the new
		// state so the adapter shows it.
		checkBox.setChecked(checkBox.isChecked() ? false : true);
		contacts.get(position).setChecked(checkBox.isChecked());
	}

}
