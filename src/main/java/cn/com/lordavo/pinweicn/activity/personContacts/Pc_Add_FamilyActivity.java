/*
 * Serves both adding a new family contact and editing an existing one. When the launching intent
 * carries a friend id, the form is prefilled and submission calls the update endpoint; otherwise
 * it calls the add endpoint with family flag "2". The area field is filled either by a location
 * fix started from clearAreaButton or by three linked wheels. Their province, city and district
 * lists are read from a local SQLite database each time the picker opens. The location callbacks
 * and the confirm button call inputValidator.validate() because the area view is not a watched
 * input. The shared flag locationIgnored keeps a late fix from overwriting the area after the user
 * cancels locating or opens the wheels.
 */
package cn.com.lordavo.pinweicn.activity.personContacts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.MyFriendsReqEntity;
import cn.com.lordavo.pinweicn.entity.MyListItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextWheelAdapter;
import unnamed.CityDbHelper;
import unnamed.FormatUtil;
import unnamed.ClickGuard;
import unnamed.LocationCallback;
import unnamed.LocationClient;
import unnamed.LocationOptions;
import unnamed.LocationResult;
import unnamed.NetworkStatus;
import unnamed.RequiredFieldsWatcher;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.WheelScrollListener;

public class Pc_Add_FamilyActivity extends BaseActivity implements
		RequiredFieldsWatcher.ValidityListener {
	/**
	 * Request code for the system contact picker; onActivityResult only reads a picked phone when
	 * the result comes back with this code.
	 */
	private final int pickRequestCode = 0x1010;
	/**
	 * Action of the broadcast sent from the response handlers of submitUpdate and submitAdd.
	 */
	private final String refreshAction = "cn.com.lordavo.pinweicn.refreshBarBroadCast";
	private TextView areaView;
	private EditText nameInput, phoneInput;
	private Button submitButton;
	/**
	 * Parallel to provinceNames, cityNames and districtNames: entry i of each list backs item i of
	 * its wheel, and its pcode holds the row's code used to query the next level down.
	 */
	private List<MyListItem> provinces = new ArrayList<MyListItem>();
	private List<MyListItem> cities = new ArrayList<MyListItem>();
	private List<MyListItem> districts = new ArrayList<MyListItem>();

	private ArrayList<EditText> inputFields;
	private RequiredFieldsWatcher inputValidator;
	private ImageView pickContactButton, clearAreaButton;
	private EditText detailInput;
	private CityDbHelper dbHelper;
	private SQLiteDatabase database;
	/**
	 * Non-empty only in edit mode; initData and onClick use it to choose between prefilling plus
	 * update, or a fresh add.
	 */
	private String friendId;
	private String friendName;
	private String friendPhoneNo;
	private String addTag;
	private String area;
	private String detail;
	private LinearLayout areaPanel;
	private Button confirmAreaButton, cancelAreaButton;

	private String[] provinceNames, cityNames, districtNames;
	private WheelView provinceWheel, cityWheel, districtWheel;
	/**
	 * Last settled positions of the province and city wheels; the scroll listeners compare against
	 * them so lists reload only when the selection actually changed.
	 */
	private int provinceIndex = 0, cityIndex = 0;
	private StringWheelAdapter provinceAdapter, cityAdapter, districtAdapter;
	/**
	 * Static, so it is shared by every instance of this activity; onClick creates it only while it
	 * is null, and an accepted location fix or onDestroy sets it back to null.
	 */
	private static ProgressDialog progressDialog = null;// 进度条对话框
	LocationClient locationClient = null;
	LocationListener locationListener = new LocationListener();
	/**
	 * Set true when the locating dialog is cancelled or the wheel panel is opened, and reset to
	 * false when a new locating run starts; while true, both location callbacks drop results.
	 */
	private boolean locationIgnored = false;

	public Pc_Add_FamilyActivity() {
		super();
	}

	/**
	 * Wheel adapter over a name array that renders each item in the sans-serif typeface.
	 */
	public class StringWheelAdapter extends TextWheelAdapter<String> {
		private int initialPosition;
		private int currentPosition;

		public StringWheelAdapter(Context context, String[] items, int iPos) {
			super(context, items);
			this.initialPosition = iPos;
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentPosition = index;
			return super.getItem(index, cachedView, parent);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTypeface(Typeface.SANS_SERIF);
		}
	}

	WheelScrollListener cityListener = new WheelScrollListener() {

		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Reload districts only on a real change; settling back on the same city leaves the
			// district wheel and its selection untouched.
			if (cityIndex != wheel.getCurrentItem()) {
				cityIndex = wheel.getCurrentItem();
				loadDistricts(cities.get(cityIndex).getPcode());
			}
		}

	};

	WheelScrollListener provinceListener = new WheelScrollListener() {

		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			if (provinceIndex != wheel.getCurrentItem()) {
				provinceIndex = wheel.getCurrentItem();
				// A new province invalidates the old city index, so the city wheel restarts at 0
				// and districts are loaded for the first city of the new list.
				cityIndex = 0;
				loadCities(provinces.get(provinceIndex).getPcode());
				loadDistricts(cities.get(0).getPcode());
			}
		}

	};

	// 加载区域数据
	private void loadDistricts(String code) {
		// Opens a fresh helper and database on each call and closes both at the end, so every
		// wheel refresh re-reads the district table.
		dbHelper = new CityDbHelper(this);
		dbHelper.open();
		database = dbHelper.getDatabase();
		Cursor c = null;
		try {
			String sql = "select * from district where pcode=?";
			c = database.rawQuery(sql, new String[] { code });
			c.moveToFirst();
			districts.clear();
			// Reads rows until the cursor sits on the last one, then reads that last row after the
			// loop, so every row is added once; a one-row result skips the loop and is added only
			// by the trailing block.
			while (!c.isLast()) {
				String districtCode = c.getString(c.getColumnIndex("code"));
				// The name is taken from the third column as raw bytes and decoded as GBK, while
				// the code column is looked up by name.
				byte[] b = c.getBlob(2);
				String districtName = new String(b, "gbk");

				MyListItem district = new MyListItem();
				district.setName(districtName);
				district.setPcode(districtCode);

				districts.add(district);
				c.moveToNext();
			}
			String districtCode = c.getString(c.getColumnIndex("code"));
			byte[] b = c.getBlob(2);
			String districtName = new String(b, "gbk");

			MyListItem district = new MyListItem();
			district.setName(districtName);
			district.setPcode(districtCode);

			districts.add(district);
		} catch (Exception ex) {
		}
		// Runs after the try so the cursor is closed even when reading threw, e.g. when the query
		// matched no rows and the list stays empty after the clear.
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		database.close();
		// Rebuilds the name array from the list so wheel item i maps to districts.get(i); an empty
		// list yields an empty array, which the confirm handler covers by using an empty district.
		districtNames = new String[districts.size()];

		for (int i = 0; i < districts.size(); i++) {
			districtNames[i] = districts.get(i).getName();
		}

		districtAdapter = new StringWheelAdapter(mActivity, districtNames, 0);
		districtWheel.setViewAdapter(districtAdapter);
		districtWheel.setCurrentItem(0);
	}

	// 填入联系人号码和姓名
	private void fillContact(String numberProcessed, String name) {
		// Normalises the number to at most 11 characters. For example, "+86 123 4567 8901" loses
		// its spaces, then the "+86" prefix, leaving "12345678901". A longer string such as "0086"
		// followed by those 11 digits keeps only its last 11 characters.
		if (numberProcessed.contains(" ")) {
			numberProcessed = numberProcessed.replaceAll(" ", "");
		}
		numberProcessed = numberProcessed.startsWith("+86") ? numberProcessed
				.substring(3, numberProcessed.length()) : numberProcessed;
		numberProcessed = numberProcessed.length() > 11 ? numberProcessed
				.substring(numberProcessed.length() - 11,
						numberProcessed.length()) : numberProcessed;
		phoneInput.setText(numberProcessed);
		// Moves the cursor to the end of the filled text so further typing appends.
		phoneInput.setSelection(phoneInput.getText().length());
		nameInput.setText(name);
		nameInput.setSelection(nameInput.getText().length());
	}

	/**
	 * Same read pattern as loadDistricts, over the city table filtered by province code; after
	 * swapping in the new adapter it also adds cityListener to the city wheel.
	 */
	private void loadCities(String code) {
		dbHelper = new CityDbHelper(this);
		dbHelper.open();
		database = dbHelper.getDatabase();
		Cursor c = null;
		try {
			String sql = "select * from city where pcode=?";
			c = database.rawQuery(sql, new String[] { code });
			c.moveToFirst();
			cities.clear();
			while (!c.isLast()) {
				String cityCode = c.getString(c.getColumnIndex("code"));
				byte[] b = c.getBlob(2);
				String cityName = new String(b, "gbk");

				MyListItem city = new MyListItem();
				city.setName(cityName);
				city.setPcode(cityCode);

				cities.add(city);
				c.moveToNext();
			}
			String cityCode = c.getString(c.getColumnIndex("code"));
			byte[] b = c.getBlob(2);
			String cityName = new String(b, "gbk");

			MyListItem city = new MyListItem();
			city.setName(cityName);
			city.setPcode(cityCode);

			cities.add(city);
		} catch (Exception ex) {
		}
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		database.close();
		cityNames = new String[cities.size()];

		for (int i = 0; i < cities.size(); i++) {
			cityNames[i] = cities.get(i).getName();
		}

		cityAdapter = new StringWheelAdapter(mActivity, cityNames, 0);
		cityWheel.setViewAdapter(cityAdapter);
		cityWheel.setCurrentItem(0);
		cityWheel.addScrollingListener(cityListener);
	}

	/**
	 * Sends the edited fields for friendId; the checks run in the same order as in submitAdd and
	 * stop at the first failure with its own toast.
	 */
	private void submitUpdate() {

		String name = nameInput.getText().toString();
		String phone = phoneInput.getText().toString();
		String area = areaView.getText().toString();
		String detail = detailInput.getText().toString();
		// trim removes spaces at both ends, so this loop exits after one pass; phone, area and
		// detail are sent as typed.
		while (name.startsWith(" ") || name.endsWith(" ")) {
			name = name.trim();
		}

		if (TextUtils.isEmpty(name)) {
			ToastUtil.show(this, R.string.label_name_error);
		} else if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(this, R.string.label_phone_error);
		} else if (!FormatUtil.isMobileNumber(phone)) {
			ToastUtil.show(this, R.string.label_phone_format_error);
		} else if (TextUtils.isEmpty(area)) {
			ToastUtil.show(this, R.string.label_area_error);
		} else if (TextUtils.isEmpty(detail)) {
			ToastUtil.show(this, R.string.label_detail_error);
		} else {

			// The update request carries the family flag "2" together with the user id, friend id
			// and the logged-in phone number.
			mClient.request(
					mActivity,
					"friend/updateMyFriend.action",
					RequestFactory2.buildUpdateMyFriendRequest(
							mApplication.getUserId(), friendId, name, phone,
							mApplication.getPhoneNumber(), "2", area, detail),
					new SessionResponseHandler() {

						@Override
						public void handleBody(String body) {

							BaseResponse baseResult = RequestFactory2
									.parseBaseResponse(body);
							// Only this response code counts as success; any other code shows the
							// server's description and keeps the form open.
							if ("00000000".equals(baseResult.getRespCode())) {
								ToastUtil.show(mActivity,
										R.string.operate_success);
								Intent intent = new Intent();
								intent.putExtra("res", true);
								Pc_Add_FamilyActivity.this.setResult(
										Activity.RESULT_OK, intent);
								// On this path the refresh broadcast is sent only on success,
								// after finish() has been requested.
								finish();

								Intent broadCast = new Intent();
								broadCast.setAction(refreshAction);
								mActivity.sendBroadcast(broadCast);
							} else {
								ToastUtil.show(mActivity,
										baseResult.getRespDesc());
							}
						}
					});
		}
	}

	/**
	 * Builds a one-entry friend list, wraps it with the user's id and phone number, and posts it
	 * to the add endpoint.
	 */
	private void submitAdd() {
		String name = nameInput.getText().toString();
		String phone = phoneInput.getText().toString();
		String area = areaView.getText().toString();
		String detail = detailInput.getText().toString();
		while (name.startsWith(" ") || name.endsWith(" ")) {
			name = name.trim();
		}

		if (TextUtils.isEmpty(name)) {
			ToastUtil.show(this, R.string.label_name_error);
		} else if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(this, R.string.label_phone_error);
		} else if (!FormatUtil.isMobileNumber(phone)) {
			ToastUtil.show(this, R.string.label_phone_format_error);
		} else if (TextUtils.isEmpty(area)) {
			ToastUtil.show(this, R.string.label_area_error);
		} else if (TextUtils.isEmpty(detail)) {
			ToastUtil.show(this, R.string.label_detail_error);
		} else {
			AddFrendsEntity addFrendsEntity = new AddFrendsEntity();
			addFrendsEntity.setUserId(mApplication.getUserId());
			addFrendsEntity.setPhoneNumber(mApplication.getPhoneNumber());
			List<MyFriendsReqEntity> listData = new ArrayList<MyFriendsReqEntity>();
			MyFriendsReqEntity friend = new MyFriendsReqEntity();
			friend.setFriname(name);
			friend.setFriPhoneNo(phone);
			friend.setArea(area);
			friend.setDetail(detail);
			listData.add(friend);
			addFrendsEntity.setList(listData);
			addFrendsEntity.setFlag("2");// 2--代表家人，1--代表朋友

			mClient.request(mActivity, "friend/addMyFriend.action",
					RequestFactory2.buildAddMyFriendXml(addFrendsEntity),
					new SessionResponseHandler() {

						@Override
						public void handleBody(String body) {

							BaseResponse baseResult = RequestFactory2
									.parseBaseResponse(body);
							if ("00000000".equals(baseResult.getRespCode())) {
								ToastUtil.show(mActivity,
										R.string.family_invite_sent);
								Intent intent = new Intent();
								intent.putExtra("res", true);
								// Returns the submitted phone under newPhoneNum, together with
								// res=true.
								intent.putExtra("newPhoneNum", phone);
								Pc_Add_FamilyActivity.this.setResult(
										Activity.RESULT_OK, intent);
								finish();
							} else {
								ToastUtil.show(mActivity,
										baseResult.getRespDesc());
							}

							// Unlike submitUpdate, this sends the refresh broadcast whether or not
							// the add succeeded.
							Intent broadCast = new Intent();
							broadCast.setAction(refreshAction);
							mActivity.sendBroadcast(broadCast);
						}
					});

		}
	}

	// 开始定位
	private void startLocating() {
		// Stops any earlier client before replacing it; the listener is registered and options are
		// set before start and requestLocation.
		if (locationClient != null) {
			locationClient.stop();
		}
		locationClient = new LocationClient(this);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		configureLocation();
		locationClient.start();
		locationClient.requestLocation();
	}

	// 定位相关属性配置
	private void configureLocation() {
		LocationOptions options = new LocationOptions();
		// 打开gps
		options.setOpenGps(true);
		// 设置坐标类型
		options.setCoorType("bd09ll");
		// 设置产品线名称
		options.setProdName("com.baidu.location.service_v2.9");
		// 需要地址信息
		options.setNeedAddress(true);
		// 设置地址信息类型
		options.setAddrType("all");
		// 设置定位请求的间隔时间
		options.setScanSpan(3000);
		// 设置定位等待时间
		options.setTimeOut(10);
		options.setIgnoreKillProcess(true);
		// 完成配置
		locationClient.setLocOption(options);
	}

	private void loadProvinces() {
		dbHelper = new CityDbHelper(this);
		dbHelper.open();
		database = dbHelper.getDatabase();
		Cursor c = null;
		try {
			String sql = "select * from province";
			c = database.rawQuery(sql, null);
			c.moveToFirst();
			provinces.clear();
			while (!c.isLast()) {
				String provinceCode = c.getString(c.getColumnIndex("code"));
				byte[] b = c.getBlob(2);
				String provinceName = new String(b, "gbk");

				MyListItem province = new MyListItem();
				province.setName(provinceName);
				province.setPcode(provinceCode);

				provinces.add(province);
				c.moveToNext();
			}
			String provinceCode = c.getString(c.getColumnIndex("code"));
			byte[] b = c.getBlob(2);
			String provinceName = new String(b, "gbk");

			MyListItem province = new MyListItem();
			province.setName(provinceName);
			province.setPcode(provinceCode);

			provinces.add(province);
		} catch (Exception ex) {
		}
		if (c != null) {
			c.close();
		}
		dbHelper.close();
		database.close();
		provinceNames = new String[provinces.size()];
		for (int i = 0; i < provinces.size(); i++) {
			provinceNames[i] = provinces.get(i).getName();
		}
		provinceAdapter = new StringWheelAdapter(mActivity, provinceNames, 0);

		provinceWheel.setViewAdapter(provinceAdapter);
		provinceWheel.setCurrentItem(0);
		provinceWheel.addScrollingListener(provinceListener);

	}

	public class LocationListener implements LocationCallback {

		@Override
		public void onLocationReceived(LocationResult result) {
			if (result != null && !locationIgnored) {
				// Only results with this location type fill the area; any other type is dropped,
				// and the client keeps running with the dialog still shown.
				if (result.getLocType() == 161) {
					// When the province and city names match, the province is not repeated:
					// province "A", city "A", district "B" gives "AB", otherwise province, city
					// and district are concatenated.
					if (result.getProvince().equals(result.getCity()))
						areaView.setText(result.getCity()
								+ result.getDistrict());
					else
						areaView.setText(result.getProvince()
								+ result.getCity() + result.getDistrict());
					// Re-checks validity because the area view is not a watched field, then
					// dismisses the dialog and stops the client, so one accepted fix ends the run.
					inputValidator.validate();
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					progressDialog = null;
					locationClient.stop();
				}
			}
		}

		@Override
		public void onLocationUpdated(LocationResult result) {
			if (result != null && !locationIgnored) {
				if (result.getLocType() == 161) {
					if (result.getProvince().equals(result.getCity()))
						areaView.setText(result.getCity()
								+ result.getDistrict());
					else
						areaView.setText(result.getProvince()
								+ result.getCity() + result.getDistrict());
					inputValidator.validate();
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					progressDialog = null;
					locationClient.stop();
				}
			}
		}

	}

	/**
	 * Reloads all three levels from the database each time the panel opens and resets both
	 * indices, so the wheels start at the first province, its first city and that city's first
	 * district.
	 */
	public void initWheels() {
		provinceWheel = (WheelView) findViewById(R.id.pick_province_wheel);

		cityWheel = (WheelView) findViewById(R.id.pick_city_wheel);

		districtWheel = (WheelView) findViewById(R.id.pick_district_wheel);

		provinceIndex = 0;
		cityIndex = 0;
		loadProvinces();
		// Needs the province table and the first province's city list to be non-empty, since
		// provinces.get(0) and cities.get(0) throw otherwise.
		loadCities(provinces.get(0).getPcode());
		loadDistricts(cities.get(0).getPcode());
	}

	@Override
	public void onValidityChanged(boolean valid) {
		// The watcher sees only the three EditTexts, so the area is checked here; the button is
		// enabled, with the normal background, only when both conditions hold.
		if (valid && FormatUtil.isNotBlank(areaView.getText().toString())) {
			submitButton.setEnabled(true);
			submitButton.setBackgroundResource(R.drawable.common_btn_bg);
		} else {
			submitButton.setEnabled(false);
			submitButton
					.setBackgroundResource(R.drawable.common_btn_disabled_bg);
		}
	}

	@Override
	protected void getIntentBundle() {
		// These extras are only expected in edit mode; in add mode friendId stays empty, which
		// selects the add path.
		friendId = getIntent().getStringExtra("friId");
		friendName = getIntent().getStringExtra("friname");
		friendPhoneNo = getIntent().getStringExtra("friPhoneNo");
		addTag = getIntent().getStringExtra("addTag");
		area = getIntent().getStringExtra("area");
		detail = getIntent().getStringExtra("detail");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pc_add_family;
	}

	@Override
	protected void initData() {
		// Edit mode prefills from the intent, running the phone through fillContact for the same
		// normalisation as a picked contact.
		if (!TextUtils.isEmpty(friendId)) {
			String phoneNum = getIntent().getStringExtra("friPhoneNo");
			String name = getIntent().getStringExtra("friname");

			fillContact(phoneNum, name);

			mHeaderTv.setText(R.string.label_modify_family);
			areaView.setText(getIntent().getStringExtra("area"));
			detailInput.setText(getIntent().getStringExtra("detail"));
			detailInput.setSelection(detailInput.getText().toString().length());
			// The contact-picker icon is made visible only here; in add mode its visibility comes
			// from the layout.
			pickContactButton.setVisibility(View.VISIBLE);
		} else {
			mHeaderTv.setText(R.string.title_add_family);
		}
		inputFields = new ArrayList<EditText>();
		inputFields.add(nameInput);
		inputFields.add(phoneInput);
		inputFields.add(detailInput);
		// Requires initViews to have bound the three inputs and submitButton; the watcher reports
		// changes through onValidityChanged.
		inputValidator = new RequiredFieldsWatcher(inputFields, submitButton);
		inputValidator.setListener(this);
	}

	@Override
	protected void initEvents() {
		pickContactButton.setOnClickListener(this);
		clearAreaButton.setOnClickListener(this);
		areaView.setOnClickListener(this);
		confirmAreaButton.setOnClickListener(this);
		cancelAreaButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		areaView = (TextView) findViewById(R.id.pick_area);
		nameInput = (EditText) findViewById(R.id.name_input);
		phoneInput = (EditText) findViewById(R.id.phone_input);
		pickContactButton = (ImageView) findViewById(R.id.pick_contact_btn);
		areaPanel = (LinearLayout) findViewById(R.id.pick_panel);
		// The wheel panel starts hidden and is shown only by a tap on the area view.
		areaPanel.setVisibility(View.GONE);
		clearAreaButton = (ImageView) findViewById(R.id.clear_btn);
		detailInput = (EditText) findViewById(R.id.detail_input);
		confirmAreaButton = (Button) findViewById(R.id.pick_area_confirm_btn);
		cancelAreaButton = (Button) findViewById(R.id.pick_area_cancel_btn);
		submitButton = (Button) findViewById(R.id.submit_btn);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			// Only a non-null result for the picker request is handled; other OK results are
			// ignored rather than passed to super.
			if (requestCode == pickRequestCode && data != null) {
				try {
					ContentResolver reContentResolverol = getContentResolver();
					Uri contactData = data.getData();
					// The picked URI's last path segment is used as the phone row id when querying
					// the number and display name.
					String reuri = contactData.getLastPathSegment();
					Cursor cursor = reContentResolverol.query(
							Phone.CONTENT_URI, null, Phone._ID + "=?",
							new String[] { reuri }, null);

					if (cursor != null) {
						if (cursor.moveToNext()) {
							String number = cursor.getString(cursor
									.getColumnIndex(Phone.NUMBER));
							// Dashes are removed here and spaces in fillContact, so
							// "123-4567-8901" becomes "12345678901".
							String numberProcessed = number.replace("-", "");

							String name = cursor
									.getString(cursor
											.getColumnIndex(Phone.DISPLAY_NAME));
							fillContact(numberProcessed, name);
						}
						cursor.close();
					}
				} catch (Exception ex) {
					// Any exception while reading the picked contact only shows a load-failure
					// toast, and the form keeps its values.
					ToastUtil.show(mActivity, R.string.failed_to_load);
				}
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == submitButton) {
			// Rapid repeat taps are dropped so one tap sends one request; friendId chooses update
			// over add.
			if (!ClickGuard.isFastDoubleClick()) {
				if (TextUtils.isEmpty(friendId)) {
					submitAdd();
				} else {
					submitUpdate();
				}
			}
		} else if (v == pickContactButton) {
			// Opens the system picker over phone data rows; the choice returns through
			// onActivityResult with pickRequestCode.
			Intent intent = new Intent(Intent.ACTION_PICK, Uri
					.parse("content://com.android.contacts/" + "data/phones"));
			startActivityForResult(intent, pickRequestCode);
		} else if (v == clearAreaButton) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(detailInput.getWindowToken(), 0);
			areaPanel.setVisibility(View.GONE);
			// Without a network no locating run starts and no dialog is shown.
			if (NetworkStatus.getNetworkType(mActivity) == NetworkStatus.NetworkType.NONE) {
				ToastUtil.show(mActivity, "网络连接异常，请重试");
			} else {

				// Clears the ignore flag so the new run's fixes are accepted; cancelling the
				// dialog sets it again.
				locationIgnored = false;
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(mActivity);
					progressDialog.setMessage(mActivity
							.getString(R.string.dialog_progress_locating));
					progressDialog.setCancelable(true);
					// Back cancels the dialog; the cancel listener only sets the ignore flag and
					// does not stop the client.
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog
							.setOnCancelListener(new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface dialog) {
									locationIgnored = true;
								}
							});
				}
				progressDialog.show();
				startLocating();

			}
		} else if (v == areaView) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(detailInput.getWindowToken(), 0);
			areaPanel.setVisibility(View.VISIBLE);
			// Opening the picker makes any pending location fix be ignored, so it cannot overwrite
			// the manual choice.
			locationIgnored = true;
			initWheels();
		} else if (v == confirmAreaButton) {

			// The wheels' current items index the name arrays rebuilt by the load methods.
			String province = provinceNames[provinceWheel.getCurrentItem()];
			String city = cityNames[cityWheel.getCurrentItem()];
			String district = districtNames.length > 0 ? districtNames[districtWheel.getCurrentItem()] : "";
			// Same duplicate-name rule as the location callbacks, applied to trimmed names.
			if (province.equals(city)) {
				areaView.setText(province.trim() + district.trim());
			} else {
				areaView.setText(province.trim() + city.trim()
						+ district.trim());
			}

			// Needed because the area view is not watched by inputValidator.
			inputValidator.validate();
			areaPanel.setVisibility(View.GONE);

		} else if (v == cancelAreaButton) {
			areaPanel.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// Besides clearing validator references, dismisses the static dialog and stops the
		// location client before the activity goes away.
		inputFields.clear();
		inputFields = null;
		inputValidator = null;
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroy();
	}

}
