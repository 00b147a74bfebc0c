/*
 * Screen for adding or editing one friend entry with a name, a phone number and, when addTag is
 * "2", an area and a detail address. getIntentBundle reads the extras, and initData then uses
 * addTag and friendId to prefill the fields and choose the title. The header button runs addFriend
 * or updateFriend, which check the input and post it to the server. The area can be picked on
 * three linked wheels, province, city and district, read from a local city database, or found by
 * location with a shared static progress dialog. Outside listeners and callbacks read and change
 * this screen's state through the static accessors at the end.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.common.view.wheel.WheelView;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.AddFrendsEntity;
import cn.com.lordavo.pinweicn.entity.MyFriendsReqEntity;
import cn.com.lordavo.pinweicn.entity.MyListItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.CityDbHelper;
import unnamed.RequestParams;
import unnamed.LocationHelper;
import unnamed.LocationOptions;
import unnamed.NetworkUtil;
import unnamed.NetworkType;
import unnamed.ToastUtil;
import unnamed.StringUtil;
import unnamed.NetworkUtils;
import unnamed.WheelChangeListener;
import unnamed.CancelListener;
import unnamed.UpdateFriendCallback;
import unnamed.AddFriendCallback;
import unnamed.CityChangeListener;
import unnamed.ProvinceChangeListener;
import unnamed.LocationListener;
import unnamed.PickerAdapter;

/**
 * Lists, arrays, wheels and indexes below are shared with outside listener and callback classes,
 * which reach them only through the static accessors at the bottom of the class.
 */
public class Pc_Add_FriendActivity extends BaseActivity {

	private ImageView contactButton;// 选择联系人按钮
	private ImageView areaButton;// 定位按钮

	private TextView areaText;// 显示用户区域
	private LinearLayout areaLayout;// 地址栏布局
	private LinearLayout pickerLayout;// 地址选择器布局

	private EditText nameEdit;// 用户名编辑框
	private EditText phoneEdit;// 手机号码编辑框
	private EditText detailEdit;// 详细地址编辑框

	private Button confirmButton;// 确定按钮
	private Button cancelButton;// 取消按钮

	private WheelView provinceWheel;// 省份滚轮
	private WheelView cityWheel;// 市级滚轮
	private WheelView districtWheel;// 区县滚轮

	private PickerAdapter provinceAdapter;
	private PickerAdapter cityAdapter;
	private PickerAdapter districtAdapter;

	// 百度位置服务
	LocationHelper locationClient = null;
	/**
	 * Built with this screen at construction; startLocation registers it on each new
	 * LocationHelper so location results come back here.
	 */
	LocationListener locationListener = new LocationListener(this);

	/**
	 * Both are replaced on every wheel load, since each load opens its own helper and database and
	 * closes them again before filling the wheel.
	 */
	private CityDbHelper dbHelper;
	private SQLiteDatabase database;

	/**
	 * "2" shows the area row and makes area and detail required on submit; getIntentBundle falls
	 * back to "1" when the extra is missing or empty.
	 */
	private String addTag;// 添加好友标记
	/**
	 * Null or empty means a new friend (addFriend); any other value means editing that friend
	 * (updateFriend).
	 */
	private String friendId = null;

	/**
	 * Sent with the contact-picker intent and matched again in onActivityResult, so only that
	 * result is read as a contact.
	 */
	private final int contactRequestCode = 0x1010;
	private final String refreshAction = "cn.com.lordavo.pinweicn.refreshBarBroadCast";

	/**
	 * Each array holds the names of the list below it in the same order, so wheel position i is
	 * also list position i when the picker is confirmed.
	 */
	private String[] provinces, cities, districts;
	private List<MyListItem> provinceItems = new ArrayList<MyListItem>();
	private List<MyListItem> cityItems = new ArrayList<MyListItem>();
	private List<MyListItem> districtItems = new ArrayList<MyListItem>();

	/**
	 * Set true when the wheel picker opens and false when location starts; outside listeners read
	 * it through isPickingArea.
	 */
	private boolean pickingArea = false;// 是否正在选择地区
	/**
	 * Only written by outside listeners through setCityIndex and setDistrictIndex.
	 */
	private int cityIndex = 0, districtIndex = 0;// 滚轮选中的下标
	/**
	 * Static, so one dialog serves every instance: it is built the first time the location button
	 * is pressed, and outside code can swap it through setProgressDialog.
	 */
	private static ProgressDialog progressDialog = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_person_add_friend;
	}

	@Override
	protected void getIntentBundle() {
		friendId = getIntent().getStringExtra("friId");
		addTag = getIntent().getStringExtra("addTag");

		// An absent or empty extra falls back to "1", so addTag is never null and the equals and
		// endsWith calls on it later are safe to make.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("addTag"))) {
			addTag = getIntent().getStringExtra("addTag");
		} else {
			addTag = "1";
		}
	}

	@Override
	protected void initViews() {
		areaText = (TextView) findViewById(R.id.activity_person_addFriend_area_text);
		nameEdit = (EditText) findViewById(R.id.activity_person_addFriend_name_edit);
		phoneEdit = (EditText) findViewById(R.id.activity_person_addFriend_phoneNum_edit);
		contactButton = (ImageView) findViewById(R.id.activity_person_addFriend_contact_button);
		areaLayout = (LinearLayout) findViewById(R.id.activity_person_addFriend_area_layout);
		pickerLayout = (LinearLayout) findViewById(R.id.activity_person_addFriend_districtPicker);
		// The wheel picker stays hidden until the area text is tapped.
		pickerLayout.setVisibility(View.GONE);
		areaButton = (ImageView) findViewById(R.id.activity_person_addFriend_pick_arrow_img);
		detailEdit = (EditText) findViewById(R.id.activity_person_addFriend_detail_edit);
		confirmButton = (Button) findViewById(R.id.person_addFriend_district_confirm_button);
		cancelButton = (Button) findViewById(R.id.person_addFriend_district_cancel_button);
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(R.string.activity_person_addFriend_title);
		mHeaderBtn.setVisibility(View.VISIBLE);
		mHeaderBtn.setText(R.string.base_header_finish);
		// With "2" the area row is shown and filled from the extras, with the cursor at the end of
		// the detail text; a friendId then means editing, so the contact is prefilled and the
		// contact button hidden. With "1" and a friendId, the phone field is also locked so the
		// number cannot change. Any other tag keeps the title set above.
		if (addTag.equals("2")) {
			areaLayout.setVisibility(View.VISIBLE);
			areaText.setText(getIntent().getStringExtra("area"));
			detailEdit.setText(getIntent().getStringExtra("detail"));
			detailEdit.setSelection(detailEdit.getText().toString().length());
			if (!TextUtils.isEmpty(friendId)) {
				fillContact(getIntent().getStringExtra("friPhoneNo"),
						getIntent().getStringExtra("friname"));
				mHeaderTv
						.setText(R.string.activity_person_addFriend_title_save);
				contactButton.setVisibility(View.INVISIBLE);
			} else {
				mHeaderTv.setText(R.string.activity_person_addFriend_title_D);
			}
		} else if (addTag.equals("1")) {
			if (!TextUtils.isEmpty(friendId)) {
				fillContact(getIntent().getStringExtra("friPhoneNo"),
						getIntent().getStringExtra("friname"));
				mHeaderTv.setText(R.string.activity_person_addFriend_title_mc);
				phoneEdit.setFocusable(false);
				phoneEdit.setEnabled(false);
				contactButton.setVisibility(View.INVISIBLE);
			} else {
				mHeaderTv.setText(R.string.activity_person_addFriend_title);
			}
		}
	}

	@Override
	protected void initEvents() {
		// All five views send clicks to onClick, which tells them apart by identity.
		contactButton.setOnClickListener(this);
		areaButton.setOnClickListener(this);
		areaText.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is read here, and only for contactRequestCode with data; other result
		// codes go to the superclass, and RESULT_OK for any other request does nothing.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == contactRequestCode && data != null) {
				Cursor phoneCursor = null;
				try {
					ContentResolver resolver = getContentResolver();
					Uri uri = data.getData();
					// The picker was opened on phone data rows, so the last segment of the
					// returned URI is the _id of a row in the Phone table.
					String contactId = uri.getLastPathSegment();
					phoneCursor = resolver.query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null, "_id=?", new String[] { contactId }, null);
					if (phoneCursor != null) {
						if (phoneCursor.moveToNext()) {
							// Column "data1" holds the number; dashes are removed here, and
							// fillContact then removes spaces and the +86 prefix.
							String phoneNum = phoneCursor.getString(phoneCursor
									.getColumnIndex("data1")).replace("-",
									"");
							String name = phoneCursor.getString(phoneCursor
									.getColumnIndex("display_name"));
							fillContact(phoneNum, name);
						}
						phoneCursor.close();
					}
				} catch (Exception e) {
					// Any failure, such as a null URI or a missing column, ends in this toast and
					// leaves the fields unchanged.
					ToastUtil.a(mActivity, R.string.message_get_contact_fail);
				} finally {
					if (phoneCursor != null) {
						phoneCursor.close();
					}
				}
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// Does nothing while NetworkUtils.a() is true; otherwise an empty friendId creates a
		// friend and a set one updates it.
		if (view == mHeaderBtn) {
			if (NetworkUtils.a()) {
				return;
			}
			if (TextUtils.isEmpty(friendId)) {
				addFriend();
			} else {
				updateFriend();
			}
		} else if (view == contactButton) {
			// The result comes back in onActivityResult under contactRequestCode.
			Intent contactIntent = new Intent(Intent.ACTION_PICK,
					Uri.parse("content://com.android.contacts/data/phones"));
			startActivityForResult(contactIntent, contactRequestCode);
		} else if (view == areaButton) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(detailEdit.getWindowToken(), 0);
			// The keyboard and wheel picker are closed before locating, so the location result is
			// not covered by them.
			pickerLayout.setVisibility(View.GONE);
			// With network type NONE only a toast is shown and no location is started.
			if (NetworkUtil.a(mActivity) == NetworkType.NONE) {
				ToastUtil.b(mActivity, "网络连接异常，请重试");
			} else {
				pickingArea = false;
				// Built only once, because the field is static; later presses reuse it, and
				// cancelling it goes to CancelListener.
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(mActivity);
					progressDialog.setMessage(mActivity
							.getString(R.string.message_now_on_locating));
					progressDialog.setCancelable(true);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog
							.setOnCancelListener(new CancelListener(this));
				}
				progressDialog.show();
				startLocation();
			}
		} else if (view == areaText) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(detailEdit.getWindowToken(), 0);
			// Each opening reloads all three wheels from the database, so they start again at the
			// first province, its first city and that city's first district.
			pickerLayout.setVisibility(View.VISIBLE);
			pickingArea = true;
			initPickers();
		} else if (view == confirmButton) {
			// Each wheel's d() position indexes the name array filled by its load method. A city
			// with no districts gives an empty district array, so the district part becomes "".
			String province = provinces[provinceWheel.d()];
			String city = cities[cityWheel.d()];
			String district = districts.length > 0 ? districts[districtWheel.d()] : "";
			// When the province and city names are equal, for example both "X", the text is "X"
			// plus district instead of "XX" plus district.
			if (province.equals(city)) {
				areaText.setText(province.trim() + district.trim());
			} else {
				areaText.setText(province.trim() + city.trim()
						+ district.trim());
			}
			pickerLayout.setVisibility(View.GONE);
		} else if (view == cancelButton) {
			pickerLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The listener is registered and the options applied before c() and b() are called on the
	 * helper.
	 */
	private void startLocation() {
		locationClient = new LocationHelper(this);
		locationClient = new LocationHelper(this);
		locationClient.b(locationListener);
		configureLocation();
		locationClient.c();
		locationClient.b();
	}

	/**
	 * 配置定位参数
	 */
	private void configureLocation() {
		// The options are handed to locationClient at the end, so this must run after
		// startLocation has created the client.
		LocationOptions locationOption = new LocationOptions();
		locationOption.a(true);
		locationOption.a("bd09ll");
		locationOption.c("com.baidu.location.service_v2.9");
		locationOption.b(true);
		locationOption.b("all");
		locationOption.a(3000);
		locationOption.b(10);
		locationOption.c(true);
		locationClient.a(locationOption);
	}

	/**
	 * 初始化地址选择器
	 */
	public void initPickers() {
		// Order matters: each level is queried with the code of the first item of the level above.
		// Each item's pcode field holds its own row's "code" column, and that code becomes the
		// parent code for the next query.
		provinceWheel = (WheelView) findViewById(R.id.person_addFriend_districtPicker_province_wheel);
		cityWheel = (WheelView) findViewById(R.id.person_addFriend_districtPicker_city_wheel);
		districtWheel = (WheelView) findViewById(R.id.person_addFriend_districtPicker_district_wheel);

		loadProvinces();
		loadCities(provinceItems.get(0).getPcode());
		loadDistricts(cityItems.get(0).getPcode());
	}

	/**
	 * 加载省份滚轮
	 */
	private void loadProvinces() {
		// a() is called before b() hands back the database; c() and close() below end the use once
		// the cursor is done.
		dbHelper = new CityDbHelper(this);
		dbHelper.a();
		database = dbHelper.b();
		Cursor provinceCursor = null;
		try {
			provinceCursor = database.rawQuery(
					"select * from province", null);
			// The loop reads every row but the last and stops on it, and the block after the loop
			// reads that last row, so a single row is also captured. With no rows, the first read
			// throws, the empty catch swallows it, and the list stays empty.
			provinceCursor.moveToFirst();
			provinceItems.clear();
			while (!provinceCursor.isLast()) {
				String cityCode = provinceCursor.getString(provinceCursor
						.getColumnIndex("code"));
				// Column 2 holds the name as GBK bytes, which are decoded here; the code is read
				// by column name.
				byte[] nameBytes = provinceCursor.getBlob(2);
				String name = new String(nameBytes, "gbk");
				MyListItem provinceItem = new MyListItem();
				provinceItem.setName(name);
				provinceItem.setPcode(cityCode);
				provinceItems.add(provinceItem);
				provinceCursor.moveToNext();
			}
			String provinceCode = provinceCursor.getString(provinceCursor
					.getColumnIndex("code"));
			byte[] nameBytes = provinceCursor.getBlob(2);
			String name = new String(nameBytes, "gbk");
			MyListItem provinceItem = new MyListItem();
			provinceItem.setName(name);
			provinceItem.setPcode(provinceCode);
			provinceItems.add(provinceItem);
		} catch (Exception e) {
		} finally {
			if (provinceCursor != null) {
				provinceCursor.close();
			}
		}
		dbHelper.c();
		database.close();
		// Names are copied in list order, so wheel index i maps to provinceItems.get(i).
		provinces = new String[provinceItems.size()];
		for (int i = 0; i < provinceItems.size(); i++) {
			provinces[i] = provinceItems.get(i).getName();
		}
		// The new adapter replaces the old one, and the wheel is reset to its first entry before
		// the listener is attached.
		provinceAdapter = new PickerAdapter(this, this.mActivity, provinces, 0);
		provinceWheel.a(provinceAdapter);
		provinceWheel.b(0);
		provinceWheel.a(provinceListener);
	}

	/**
	 * Set at construction, so it already exists when loadProvinces attaches it.
	 */
	WheelChangeListener provinceListener = new ProvinceChangeListener(this);

	/**
	 * 加载市区滚轮
	 */
	private void loadCities(String provinceCode) {
		// Same read pattern as loadProvinces, filtered by the parent code passed in; it is also
		// called from outside through loadCitiesFor.
		dbHelper = new CityDbHelper(this);
		dbHelper.a();
		database = dbHelper.b();
		Cursor citytCursor = null;
		try {
			// The parent code is bound as a query argument rather than joined into the SQL text.
			citytCursor = database.rawQuery(
					"select * from city where pcode=?",
					new String[] { provinceCode });
			citytCursor.moveToFirst();
			cityItems.clear();
			while (!citytCursor.isLast()) {
				String cityCode = citytCursor.getString(citytCursor
						.getColumnIndex("code"));
				byte[] nameBytes = citytCursor.getBlob(2);
				String cityName = new String(nameBytes, "gbk");
				MyListItem cityItem = new MyListItem();
				cityItem.setName(cityName);
				cityItem.setPcode(cityCode);
				cityItems.add(cityItem);
				citytCursor.moveToNext();
			}
			String cityCode = citytCursor.getString(citytCursor
					.getColumnIndex("code"));
			byte[] nameBytes = citytCursor.getBlob(2);
			String cityName = new String(nameBytes, "gbk");
			MyListItem cityItem = new MyListItem();
			cityItem.setName(cityName);
			cityItem.setPcode(cityCode);
			cityItems.add(cityItem);
		} catch (Exception e) {
		} finally {
			if (citytCursor != null) {
				citytCursor.close();
			}
		}
		dbHelper.c();
		database.close();
		// The city array is rebuilt and the city wheel reset to index 0, so a stale index from the
		// previous province never applies to the new list.
		cities = new String[cityItems.size()];
		for (int j = 0; j < cityItems.size(); j++) {
			cities[j] = cityItems.get(j).getName();
		}
		cityAdapter = new PickerAdapter(this, this.mActivity, cities, 0);
		cityWheel.a(cityAdapter);
		cityWheel.b(0);
		cityWheel.a(cityListener);
	}

	WheelChangeListener cityListener = new CityChangeListener(this);

	/**
	 * 加载区县滚轮
	 */
	private void loadDistricts(String cityCode) {
		// Same pattern again for the city code passed in; it is also reached through
		// loadDistrictsFor. No change listener is attached to the district wheel.
		dbHelper = new CityDbHelper(this);
		dbHelper.a();
		database = dbHelper.b();
		Cursor districtCursor = null;
		try {
			districtCursor = database.rawQuery(
					"select * from district where pcode=?",
					new String[] { cityCode });
			districtCursor.moveToFirst();
			districtItems.clear();
			while (!districtCursor.isLast()) {
				String districtCode = districtCursor.getString(districtCursor
						.getColumnIndex("code"));
				byte[] nameBytes = districtCursor.getBlob(2);
				String districtName = new String(nameBytes, "gbk");
				MyListItem districtItem = new MyListItem();
				districtItem.setName(districtName);
				districtItem.setPcode(districtCode);
				districtItems.add(districtItem);
				districtCursor.moveToNext();
			}
			String districtCode = districtCursor.getString(districtCursor
					.getColumnIndex("code"));
			byte[] nameBytes = districtCursor.getBlob(2);
			String districtName = new String(nameBytes, "gbk");
			MyListItem districtItem = new MyListItem();
			districtItem.setName(districtName);
			districtItem.setPcode(districtCode);
			districtItems.add(districtItem);
		} catch (Exception e) {
		} finally {
			if (districtCursor != null) {
				districtCursor.close();
			}
		}
		dbHelper.c();
		database.close();
		// May be empty when the city has no district rows; the confirm button handles that by
		// using "".
		districts = new String[districtItems.size()];
		for (int j = 0; j < districtItems.size(); j++) {
			districts[j] = districtItems.get(j).getName();
		}
		districtAdapter = new PickerAdapter(this, this.mActivity, districts, 0);
		districtWheel.a(districtAdapter);
		districtWheel.b(0);
	}

	/**
	 * 新建好友
	 */
	private void addFriend() {
		String name = nameEdit.getText().toString();
		String phoneNum = phoneEdit.getText().toString();
		String area = areaText.getText().toString();
		String detail = detailEdit.getText().toString();

		// trim drops all leading and trailing spaces at once, so this loop runs at most one time;
		// only the name is trimmed, never the phone number.
		while (name.startsWith(" ") || name.endsWith(" ")) {
			name = name.trim();
		}

		// Checks run in order, name, empty phone, then StringUtil.d on the phone, and the first
		// failure shows its toast and stops the submit.
		if (TextUtils.isEmpty(name)) {
			ToastUtil.c(this, R.string.message_name_empty);
			return;
		} else if (TextUtils.isEmpty(phoneNum)) {
			ToastUtil.c(this, R.string.message_phone_number_empty);
			return;
		} else if (!StringUtil.d(phoneNum)) {
			ToastUtil.c(this, R.string.message_phone_number_invalid);
			return;
		}
		// Area and detail are required only when addTag ends in "2", matching the area row shown
		// by initData.
		if (addTag.endsWith("2")) {
			if (TextUtils.isEmpty(area)) {
				ToastUtil.c(this, R.string.message_area_empty);
				return;
			} else if (TextUtils.isEmpty(detail)) {
				ToastUtil.c(this, R.string.message_detail_area_empty);
				return;
			}
		}

		// The sender fields come from mApplication.b() and c(), and addTag is sent as the flag.
		AddFrendsEntity addFriEntity = new AddFrendsEntity();
		addFriEntity.setUserId(mApplication.b());
		addFriEntity.setPhoneNumber(mApplication.c());
		addFriEntity.setFlag(addTag);

		// The request carries a list, but this screen always puts exactly one friend into it.
		List<MyFriendsReqEntity> list = new ArrayList<MyFriendsReqEntity>();
		MyFriendsReqEntity myFriendsReqEntity = new MyFriendsReqEntity();
		myFriendsReqEntity.setFriname(name);
		myFriendsReqEntity.setFriPhoneNo(phoneNum);
		myFriendsReqEntity.setArea(area);
		myFriendsReqEntity.setDetail(detail);
		list.add(myFriendsReqEntity);
		addFriEntity.setList(list);

		String url = "friend/addMyFriend.action";
		// The request is posted to a relative path, and AddFriendCallback is given the submitted
		// phone number.
		mClient.a(mActivity, url, RequestParams.a(addFriEntity),
				new AddFriendCallback(this, phoneNum));
	}

	/**
	 * 更新好友数据
	 */
	private void updateFriend() {
		// Same reading and checks as addFriend, so both paths reject the same input.
		String name = nameEdit.getText().toString();
		String phoneNum = phoneEdit.getText().toString();
		String area = areaText.getText().toString();
		String detail = detailEdit.getText().toString();

		while (name.startsWith(" ") || name.endsWith(" ")) {
			name = name.trim();
		}
		if (TextUtils.isEmpty(name)) {
			ToastUtil.c(this, R.string.message_name_empty);
			return;
		} else if (TextUtils.isEmpty(phoneNum)) {
			ToastUtil.c(this, R.string.message_phone_number_empty);
			return;
		} else if (!StringUtil.d(phoneNum)) {
			ToastUtil.c(this, R.string.message_phone_number_invalid);
			return;
		}
		if (addTag.endsWith("2")) {
			if (TextUtils.isEmpty(area)) {
				ToastUtil.c(this, R.string.message_area_empty);
				return;
			} else if (TextUtils.isEmpty(detail)) {
				ToastUtil.c(this, R.string.message_detail_area_empty);
				return;
			}
		}
		// Sent as flat parameters that, unlike addFriend, include friendId so the server knows
		// which entry to change.
		mClient.a(mActivity, "friend/updateMyFriend.action", RequestParams
				.a(mApplication.b(), friendId, name, phoneNum, mApplication.c(),
						addTag, area, detail),
				new UpdateFriendCallback(this));
	}

	/**
	 * 加载联系人信息
	 * 
	 * @param phoneNum
	 *            联系人电话
	 * @param name
	 *            联系人姓名
	 */
	private void fillContact(String phoneNum, String name) {
		// Normalizes the number before showing it: spaces are removed, a leading +86 is dropped,
		// and anything longer than 11 keeps its last 11 digits. For example, "+86 12345678901"
		// becomes "+8612345678901" and then "12345678901", while "0012345678901" keeps
		// "12345678901".
		phoneNum = phoneNum.replaceAll(" ", "");
		if (phoneNum.startsWith("+86")) {
			phoneNum = phoneNum.substring(3, phoneNum.length());
		}
		if (phoneNum.length() > 11) {
			phoneNum = phoneNum.substring(phoneNum.length() - 11,
					phoneNum.length());
		}
		phoneEdit.setText(phoneNum);
		// The cursor is moved to the end of each filled field so typing continues after the text.
		phoneEdit.setSelection(phoneEdit.getText().length());
		nameEdit.setText(name);
		nameEdit.setSelection(nameEdit.getText().length());
	}

	// 供外部的监听器和回调访问本页面状态的方法

	public static int setDistrictIndex(Pc_Add_FriendActivity activity, int index) {
		activity.districtIndex = index;
		return index;
	}

	/**
	 * Replaces the one static dialog shared by all instances.
	 */
	public static ProgressDialog setProgressDialog(ProgressDialog dialog) {
		progressDialog = dialog;
		return dialog;
	}

	public static String getAddTag(Pc_Add_FriendActivity activity) {
		return activity.addTag;
	}

	public static void loadDistrictsFor(Pc_Add_FriendActivity activity, String cityCode) {
		activity.loadDistricts(cityCode);
	}

	public static boolean setPickingArea(Pc_Add_FriendActivity activity, boolean picking) {
		activity.pickingArea = picking;
		return picking;
	}

	public static int setCityIndex(Pc_Add_FriendActivity activity, int index) {
		activity.cityIndex = index;
		return index;
	}

	/**
	 * This and the other methods ending in ActivityOf all return the same mActivity of the given
	 * screen.
	 */
	public static Activity activityOf(Pc_Add_FriendActivity activity) {
		return activity.mActivity;
	}

	public static ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public static void loadCitiesFor(Pc_Add_FriendActivity activity, String provinceCode) {
		activity.loadCities(provinceCode);
	}

	public static Activity hostActivityOf(Pc_Add_FriendActivity activity) {
		return activity.mActivity;
	}

	public static Activity ownerActivityOf(Pc_Add_FriendActivity activity) {
		return activity.mActivity;
	}

	public static Activity currentActivityOf(Pc_Add_FriendActivity activity) {
		return activity.mActivity;
	}

	public static Activity baseActivityOf(Pc_Add_FriendActivity activity) {
		return activity.mActivity;
	}

	public static Activity screenActivityOf(Pc_Add_FriendActivity activity) {
		return activity.mActivity;
	}

	public static Activity uiActivityOf(Pc_Add_FriendActivity activity) {
		return activity.mActivity;
	}

	public static Activity contextActivityOf(Pc_Add_FriendActivity activity) {
		return activity.mActivity;
	}

	public static boolean isPickingArea(Pc_Add_FriendActivity activity) {
		return activity.pickingArea;
	}

	public static TextView getAreaText(Pc_Add_FriendActivity activity) {
		return activity.areaText;
	}

	public static int getDistrictIndex(Pc_Add_FriendActivity activity) {
		return activity.districtIndex;
	}

	/**
	 * Returns the live list, not a copy; a reload clears and refills this same list, so callers
	 * always see its current contents.
	 */
	public static List getCityItems(Pc_Add_FriendActivity activity) {
		return activity.cityItems;
	}

	public static int getCityIndex(Pc_Add_FriendActivity activity) {
		return activity.cityIndex;
	}

	/**
	 * Also the live list, filled again each time loadProvinces runs.
	 */
	public static List getProvinceItems(Pc_Add_FriendActivity activity) {
		return activity.provinceItems;
	}

}
