/*
 * Lets a logged-in user pick people from the phone's address book and send them to the server as
 * new friends. loadContacts reads each contact's numbers, normalizePhone trims them, and only
 * mobile numbers are kept. refreshList then drops the user's own number, repeats and already-known
 * friends, sorts by first pinyin letter and builds the adapter plus the letter index the sidebar
 * jumps through. Row taps and the header select-all button keep the entities' checked flags and
 * selectedContacts in step, and the add button posts selectedContacts. Login is checked on resume
 * with request code 11, whose result reloads the list or closes the screen.
 */
package cn.com.lordavo.pinweicn.activity;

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

import cn.com.lordavo.common.view.CWAddressListView;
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

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;
import unnamed.ApiParser;
import unnamed.FriendCheckAdapter;
import unnamed.ResponseCallback;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class Add_ContactsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Hosts letterOverlay as a separate window; the same instance removes it again in onDestroy.
	 */
	private WindowManager windowManager;
	/**
	 * One shared instance, so handler.removeCallbacks can cancel a pending hide before a new one
	 * is posted.
	 */
	private HideOverlayTask hideOverlayTask;
	private CWAddressListView contactList;
	private LetterListView letterListView;
	private TextView letterOverlay;
	/**
	 * Maps an upper-case first letter to the list position where that letter's run begins, e.g.
	 * {B=0, L=1}; filled by buildSectionIndex and read by SectionScrollListener.
	 */
	private HashMap<String, Integer> sectionIndexMap;
	/**
	 * Same length as the list; holds the letter only at each section's first position and null at
	 * every other position.
	 */
	private String[] sectionTitles;
	/**
	 * Parallel to contacts after refreshList: namePys[i] is the one-character pinyin key and
	 * displayTexts[i] is the name followed directly by the number.
	 */
	private String[] namePys, displayTexts;
	/**
	 * One entity per mobile number read from the address book; after refreshList its order is the
	 * row order of the list.
	 */
	private List<MyFriendsEntity> contacts = new ArrayList<MyFriendsEntity>();

	/** 用于读取手机联系人 **/
	private static final String[] projection = new String[] { "display_name", "data1", "contact_id" };
	private Handler handler;
	private Button addButton;
	private final int requestCode = 1002;
	/**
	 * Select-all state, flipped on each press of the header button.
	 */
	private Boolean allChecked = false;
	/**
	 * The entities currently checked; setAllChecked and onItemClick change it, and the add button
	 * sends it.
	 */
	private List<MyFriendsEntity> selectedContacts = new ArrayList<MyFriendsEntity>();
	/**
	 * Friends passed in under the intent extra "list"; null when the extra is absent, which
	 * refreshList checks for.
	 */
	private List<MyFriendsEntity> existingFriends = null;
	private FriendCheckAdapter adapter = null;

	// 获取首字母
	@SuppressLint("DefaultLocale")
	public static String getFirstLetter(final Context context,
			final String word) {
		// Returns the first character of the trimmed word in upper case, or an empty string for
		// null or blank input, so "  bob" gives "B"; digits and other non-letters pass through
		// unchanged.
		String pinyin = "";
		if (word != null && word.trim().length() != 0) {
			pinyin = word.trim().substring(0, 1);
		}

		return pinyin.toUpperCase();
	}

	/**
	 * Each character in U+4E00–U+9FA5 is replaced by the first entry from PinyinHelper.toHanyuPinyinStringArray, and any other
	 * character is kept as it is. If BadHanyuPinyinOutputFormatCombination is thrown, the text built up to that point is returned.
	 * Empty input gives an empty string.
	 */
	public static String getPinyinInitials(String s) {
		char[] cc = s.toCharArray();
		String[] abc = new String[cc.length];
		String abcs = "";
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		// Lower-case syllables without tone marks, with ü written as v, so "李" becomes "li".
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		try {
			for (char c : cc) {
				// Each character is tested on its own against the CJK block, so a mixed string
				// such as "李Bob" yields "liBob".
				if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
					abcs += PinyinHelper.toHanyuPinyinStringArray(c, format)[0];
				} else {
					abcs += Character.toString(c);
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e1) {
			e1.printStackTrace();
		}
		return abcs;
	}

	/**
	 * Builds one single-entry map per row, keyed by keys[i] with value values[i]; keys must be at
	 * least as long as values. The keys are one-letter pinyin keys that repeat, so keys {"l","l"}
	 * give two maps each holding its own "l" rather than one map where the second overwrote the
	 * first.
	 */
	private ArrayList<Map<String, String>> buildContactMaps(String[] keys,
			String[] values) {
		ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();
		for (int i = 0; i < values.length; i++) {
			Map<String, String> dataItem = new HashMap<String, String>();
			dataItem.put(keys[i], values[i]);
			items.add(dataItem);
		}
		return items;
	}

	/**
	 * The check flags and selectedContacts are reset together so they stay in step, and clearing
	 * leaves no selection. adapter exists only once refreshList has found contacts, so the list
	 * is refreshed only then.
	 */
	private void setAllChecked(Boolean flag) {
		// The label names the action the next press will take: "取消" while everything is selected,
		// "全选" otherwise.
		mHeaderBtn.setText(flag ? "取消" : "全选");
		this.selectedContacts.clear();
		for (int i = 0; i < contacts.size(); i++) {
			contacts.get(i).setChecked(flag);
		}
		if (flag) {
			this.selectedContacts.addAll(contacts);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Walks the sorted namePys and opens a section wherever the upper-cased first letter differs
	 * from the previous row's. Position 0 is compared with a space, which getFirstLetter never
	 * returns, so it always opens a section. Since refreshList sorts on the same upper-cased key,
	 * each letter forms one run. Example: namePys {"b","l","L"} give map {B=0, L=1} and titles
	 * {"B","L",null}.
	 */
	private void buildSectionIndex(
			ArrayList<Map<String, String>> contactsMeta) {
		String currentChar = "";
		String lastStr = "";
		// Cleared first so letters from an earlier refresh do not keep pointing at old positions.
		sectionIndexMap.clear();
		sectionTitles = new String[contactsMeta.size()];
		for (int i = 0; i < contactsMeta.size(); i++) {
			lastStr = ((i - 1) >= 0) ? getFirstLetter(this,
					namePys[(i - 1)]) : " ";
			currentChar = getFirstLetter(this, namePys[i]);
			if (!lastStr.equals(currentChar)) {
				sectionIndexMap.put(
						getFirstLetter(this, namePys[i]), i);
				sectionTitles[i] = getFirstLetter(this,
						namePys[i]);
			}
		}
	}

	/**
	 * Wraps each selected entity in a request entity, adds the user's id, phone number and flag
	 * "1", and posts the XML built by ApiParser. On response code "00000000" it shows the success
	 * toast, returns RESULT_OK with extra res=true and closes; any other code shows the server's
	 * description and keeps the screen open. A null or empty selection only shows a prompt and
	 * sends nothing.
	 */
	private void addFriends(List<MyFriendsEntity> src) {
		if (null != src && src.size() > 0) {
			List<MyFriendsReqEntity> list = new ArrayList<MyFriendsReqEntity>();
			for (int i = 0; i < src.size(); i++) {
				list.add(new MyFriendsReqEntity(src.get(i)));
			}
			AddFrendsEntity entity = new AddFrendsEntity();
			entity.setUserId(mApplication.getUserId());
			entity.setPhoneNumber(mApplication.getPhoneNumber());
			entity.setFlag("1");
			entity.setList(list);
			mClient.post(mActivity, "friend/addMyFriend.action", ApiParser.buildAddMyFriendXml(entity),
					new ResponseCallback() {

						@Override
						public void onSuccess(String content) {
							AddContactFriendsRspEntity entity = ApiParser.parseAddContactFriendsResponse(content);
							if ("00000000".equals(entity.getRespCode())) {
								ToastUtil.showTip(mActivity, R.string.add_success);
								Intent intent = new Intent();
								intent.putExtra("res", true);
								setResult(RESULT_OK, intent);
								finish();
							} else {
								ToastUtil.showText(mActivity, entity.getRespDesc());
							}
						}
					});
		} else {
			ToastUtil.showText(mActivity, "请选择联系人");
		}
	}

	/**
	 * Removes spaces, drops a leading +86 and keeps at most the last 11 characters: "+86 131 2345
	 * 6789" and "008613123456789" both become "13123456789". Other separators such as dashes stay
	 * in, and loadContacts then judges the result with StringUtil.isMobileNumber.
	 */
	private String normalizePhone(String addr) {
		String res = addr.replaceAll(" ", "");
		if(res.startsWith("+86")){
			res = res.substring(3, res.length());
		}
		return res.length() > 11 ? res.substring(res.length() - 11,
				res.length()) : res;
	}

	/**
	 * Reloads the address book, filters and sorts it, then rebuilds the parallel arrays, section
	 * index and adapter from the final order. When nothing is found it shows the empty prompt and
	 * leaves any earlier adapter in place. contactList and sectionIndexMap must already exist.
	 */
	private void refreshList() {
		loadContacts();
		if (contacts.size() == 0) {
			showPromptView("暂无联系人", 1, null);
		} else {
			// 去掉本机号码和重复的号码
			for (int i = 0; i < contacts.size(); i++) {
				if (contacts.get(i).getFriPhoneNo()
						.equals(mApplication.getPhoneNumber())) {
					contacts.remove(i);
					// After a removal the next entity has shifted into slot i, so i is stepped
					// back to test it.
					i--;
					continue;
				}
				// Later entities with the same number are removed, so the first one loaded for a
				// number is the one kept.
				for (int j = i + 1; j < contacts.size(); j++) {
					if (contacts.get(i).getFriPhoneNo()
							.equals(contacts.get(j).getFriPhoneNo())) {
						contacts.remove(j);
						j--;
					}
				}
			}
			
			// Contacts already in the passed-in friend list are dropped by matching phone number.
			if (null != existingFriends && existingFriends.size() > 0) {
				for (int i = 0; i < existingFriends.size(); i++) {
					for (int j = 0; j < contacts.size(); j++) {
						if (existingFriends.get(i).getFriPhoneNo()
								.equals(contacts.get(j).getFriPhoneNo())) {
							contacts.remove(j);
						}
					}
				}
			}

			// Sorts on the upper-cased one-character key, so "l" and "L" group together;
			// Collections.sort is stable, so contacts sharing a letter keep the order they were
			// loaded in.
			Collections.sort(contacts, new Comparator<MyFriendsEntity>() {
				@Override
				public int compare(MyFriendsEntity o1, MyFriendsEntity o2) {
					return o1.getNamePy().toUpperCase()
							.compareTo(o2.getNamePy().toUpperCase());
				}
			});
			displayTexts = new String[contacts.size()];
			namePys = new String[contacts.size()];
			for (int i = 0; i < displayTexts.length; i++) {
				displayTexts[i] = contacts.get(i).getFriname()
						+ contacts.get(i).getFriPhoneNo();
				namePys[i] = contacts.get(i).getNamePy();
			}
			ArrayList<Map<String, String>> contactsMeta = buildContactMaps(
					namePys, displayTexts);
			buildSectionIndex(contactsMeta);
			// The adapter is handed this same contacts list object, the one that onItemClick
			// indexes by position and whose checked flags setAllChecked sets.
			adapter = new FriendCheckAdapter(mActivity, contactsMeta, namePys, contacts, true);
			contactList.setAdapter(adapter);
		}
	}

	@Override
	protected void getIntentBundle() {
		// getSerializableExtra gives null when "list" is missing, and the cast keeps that null.
		existingFriends = (ArrayList<MyFriendsEntity>)getIntent().getSerializableExtra("list");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.contacts_add;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("手机联系人");
		mHeaderBtn.setVisibility(View.VISIBLE);
		mHeaderBtn.setText("全选");
		// Created here before refreshList, because buildSectionIndex clears and fills it.
		sectionIndexMap = new HashMap<String, Integer>();
		// While logged out the list stays empty until the login result reaches onActivityResult.
		if (mApplication.isLogin()) {
			refreshList();
		}

	}

	@Override
	protected void initEvents() {
		contactList.setOnItemClickListener(this);
		letterListView
				.setOnTouchingLetterChangedListener(new SectionScrollListener());
		addButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		handler = new Handler();
		hideOverlayTask = new HideOverlayTask();
		addButton = (Button) findViewById(R.id.bt_add);
		contactList = (CWAddressListView) findViewById(R.id.phone_contact_list);
		letterListView = (LetterListView) findViewById(R.id.letter_list_view);
		// handler and hideOverlayTask are created before the overlay, so the letter listener and
		// onDestroy can use them.
		addOverlayView();
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// 11 is the request code onResume uses to open the login screen: afterwards a logged-in
		// user gets the list loaded, and anyone else leaves this screen.
		if (11 == arg0) {
			if (mApplication.isLogin()) {
				refreshList();
			} else {
				finish();
			}
		} else {
			super.onActivityResult(arg0, arg1, arg2);
		}
	}

	@Override
	public void onClick(View v) {
		// Each header press flips allChecked and applies it to every contact, replacing the
		// current selection.
		if (v == mHeaderBtn) {
			allChecked = !allChecked;
			setAllChecked(allChecked);
		} else if (v == addButton) {
			addFriends(selectedContacts);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is used directly as an index into contacts, so the rows must stay in contacts
		// order.
		MyFriendsEntity entity = contacts.get(arg2);
		CheckBox cb = (CheckBox) arg1.findViewById(R.id.id_cb);
		// The checkbox still shows its state from before this tap, so checked means this tap
		// unselects.
		if (cb.isChecked()) {
			// 选中
			for (int i = 0; i < selectedContacts.size(); i++) {
				if (selectedContacts.get(i).getFriPhoneNo()
						.equals(entity.getFriPhoneNo())) {
					selectedContacts.remove(i);
				}
			}
		} else {
			// Before adding, the quantities in the current selection are summed, a blank buy count
			// counting as 1; at 99 or more the tap is refused and the box stays unchecked. With 98
			// selected contacts and no counts the sum is 98, so the 99th is accepted and the next
			// tap is refused.
			int tmp = 0;
			for (int i = 0; i < selectedContacts.size(); i++) {
				if (selectedContacts.get(i).getBuyCount() != null
						&& !TextUtils.isEmpty(selectedContacts.get(i)
								.getBuyCount())) {
					tmp += Integer.parseInt(selectedContacts.get(i)
							.getBuyCount());
				} else {
					tmp += 1;
				}
			}
			if (tmp >= 99) {
				ToastUtil.showTip(mActivity, "您购买的总数量不能超过99");
				return;
			} else {
				selectedContacts.add(entity);
			}
		}
		// Flips the checkbox and copies the result onto the entity, so the entity's flag matches
		// what the row shows.
		cb.setChecked(!cb.isChecked() ? true : false);
		contacts.get(arg2).setChecked(cb.isChecked());
	}

	@Override
    public void onResume(){
        super.onResume();
        // Each resume while logged out opens the login screen with request code 11, handled in
        // onActivityResult.
        if (mApplication.isLogin()) {
        } else {
            startActivity(UserLoginActivity.class, null,
            		11);
        }
    }
	
	class SectionScrollListener implements LetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(String s) {
			// Letters with no contacts have no entry and are ignored.
			if (sectionIndexMap.get(s) != null) {
				int position = sectionIndexMap.get(s);
				contactList.setSelection(position);
				letterOverlay.setText(sectionTitles[position]);
				letterOverlay.setVisibility(View.VISIBLE);
				// The pending hide is cancelled before posting a new one, so the overlay stays up
				// for 1500 ms after the last letter change rather than vanishing on an earlier
				// timer.
				handler.removeCallbacks(hideOverlayTask);
				handler.postDelayed(hideOverlayTask, 1500L);
			}
		}
	}

	// 初始化汉语拼音首字母弹出提示框
	private void addOverlayView() {
		// The overlay is its own application window marked not touchable and not focusable, so
		// touches and keys reach the activity beneath; it starts invisible and only the letter
		// listener shows it.
		letterOverlay = (TextView) LayoutInflater.from(this).inflate(
				R.layout.contacts_add_letter, null);
		letterOverlay.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(letterOverlay, params);
	}

	@Override
	public void onDestroy() {
		// Cancels the pending hide and removes the overlay window before the activity goes, since
		// the window manager holds that view apart from this activity's own views.
		handler.removeCallbacks(hideOverlayTask);
		windowManager.removeView(letterOverlay);
		super.onDestroy();
	}

	class HideOverlayTask implements Runnable {
		@Override
		public void run() {
			// Set to GONE here, while addOverlayView starts it as INVISIBLE; in both states it
			// takes no touches.
			letterOverlay.setVisibility(View.GONE);
		}
	}

	/**
	 * Appends one entity per mobile number of every contact, so a contact with two mobile numbers
	 * yields two entities. contacts is not cleared first, so a second call appends again, and
	 * refreshList's duplicate-number pass keeps each number once. If the contacts query returns no
	 * rows, showPowerView is shown with the contacts_danger texts.
	 */
	public void loadContacts() {
	
		// 获得所有的联系人
		Cursor cursor = this.getContentResolver().query(
				ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

		// 循环遍历
		if (cursor.moveToFirst()) {
			int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
			int displayNameColumn = cursor
					.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);

			do {
				// 获得联系人的ID号
				String contactId = cursor.getString(idColumn);
				// 获得联系人姓名
				String disPlayName = cursor.getString(displayNameColumn);

				// 查看该联系人有多少个电话号码。如果没有这返回值为0
				int phoneCount = cursor
						.getInt(cursor
								.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
				// Only a value above 0 is tested, so HAS_PHONE_NUMBER acts as a yes/no flag here.
				if (phoneCount > 0) {
					// 获得联系人的电话号码
					Cursor phones = this.getContentResolver().query(
							Phone.CONTENT_URI, null,
							Phone.CONTACT_ID + " = " + contactId, null, null);
					if (phones.moveToFirst()) {
						do {
							// 遍历所有的电话号码
							String phoneNumber = phones.getString(phones
									.getColumnIndex(Phone.NUMBER));
							phoneNumber = normalizePhone(phoneNumber);
							if(StringUtil.isMobileNumber(phoneNumber)){
								MyFriendsEntity entity = new MyFriendsEntity();
								// The key is the first character of the name's pinyin, so "李四"
								// gives "l" and "Bob" gives "B".
								entity.setNamePy(Add_ContactsActivity
										.getPinyinInitials(disPlayName).substring(
												0, 1));
								entity.setFriname(disPlayName);
								entity.setFriPhoneNo(phoneNumber);
								contacts.add(entity);
							}
						
						} while (phones.moveToNext());
					}
					phones.close();
				}
			} while (cursor.moveToNext());

		} else {
			showPowerView(getString(R.string.contacts_danger),
					getString(R.string.contacts_danger2));
		}
		cursor.close();
	}

}
