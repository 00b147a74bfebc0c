/*
 * Lets the user enter a delivery address and either add it as a new address or update an existing
 * one through the server. initViews binds the widgets, and it must run before initData and
 * initEvents, which use those fields. The area text comes from one of two sources: a location
 * lookup whose callback writes province, city and district, or a three-wheel picker filled from a
 * local province/city/district database. Each level is looked up by the previous level's code. A
 * RequiredFieldsWatcher over the detail, receiver and phone fields, plus a non-blank area, decides
 * whether the submit button is enabled. The presence of addressId selects update instead of add.
 */
package cn.com.lordavo.pinweicn.activity.personAddress;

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
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.MyListItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.RequestFactory2;
import unnamed.Logger;
import unnamed.ClickGuard;
import unnamed.CityDbHelper;
import unnamed.HttpClient;
import unnamed.LocationClient;
import unnamed.LocationClientOption;
import unnamed.LocationListener;
import unnamed.LocationResult;
import unnamed.NetworkStatus;
import unnamed.RequiredFieldsWatcher;
import unnamed.SessionResponseHandler;
import unnamed.FormatUtil;
import unnamed.TextWheelAdapter;
import unnamed.ToastUtil;
import unnamed.WheelScrollListener;

public class Pc_Add_AddressActivity extends BaseActivity implements RequiredFieldsWatcher.ValidityListener {

	/**
	 * Non-empty only when the caller passes an "addressId" extra; that switches the screen into
	 * edit mode in initData and onClick.
	 */
	private String addressId = null;

	// 定位
	LocationClient locationClient = null;
	LocationCallback locationCallback = new LocationCallback();

	/**
	 * Static, so one dialog is shared across instances; onDestroy dismisses it only when this
	 * activity owns it.
	 */
	private static ProgressDialog progressDialog = null;

	/**
	 * Renders a string array in a wheel through TextWheelAdapter, forcing a sans-serif typeface on
	 * each item's TextView.
	 */
	public class ArrayWheelAdapter extends TextWheelAdapter<String> {
		private int currentPosition;
		private int initialIndex;

		public ArrayWheelAdapter(Context context, String[] items, int initialIndex) {
			super(context, items);
			this.initialIndex = initialIndex;
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			// Records the most recently requested index before delegating the view creation.
			currentPosition = index;
			return super.getItem(index, convertView, parent);
		}

		@Override
		protected void configureTextView(TextView textview) {
			super.configureTextView(textview);
			textview.setTypeface(Typeface.SANS_SERIF);
		}
	}

	/**
	 * Both the location and the POI callbacks go through the same handler, so either kind of
	 * result can fill the area.
	 */
	public class LocationCallback implements LocationListener {
		@Override
		public void onReceiveLocation(LocationResult location) {
			handleLocation(location);
		}

		@Override
		public void onReceivePoi(LocationResult location) {
			handleLocation(location);
		}

		private void handleLocation(LocationResult location) {
			// Results are ignored after the user cancels the progress dialog or opens the manual
			// picker, so a late fix never overwrites a manual choice.
			if (location != null && !locationCancelled) {
				if (location.getLocType() == 161) {
					// When province and city are the same name, it is written once, for example
					// province X, city X, district Y gives "XY".
					if (location.getProvince().equals(location.getCity())) {
						areaText.setText(location.getCity() + location.getDistrict());
					} else {
						areaText.setText(location.getProvince() + location.getCity() + location.getDistrict());
					}
					// The area field is not one of the watched EditTexts, so validation is
					// triggered by hand to re-evaluate the submit button.
					inputValidator.validate();
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					// Cleared so the next locate click builds a fresh dialog.
					progressDialog = null;
				}
			}
		}
	}

	private List<MyListItem> provinces = new ArrayList<MyListItem>();
	private List<MyListItem> cities = new ArrayList<MyListItem>();
	private List<MyListItem> districts = new ArrayList<MyListItem>();

	private int provinceIndex = 0;
	private int cityIndex = 0;

	private Button pickerConfirm;
	private Button pickerCancel;
	private LinearLayout pickerLayout;
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	private ArrayWheelAdapter provinceAdapter;
	private ArrayWheelAdapter cityAdapter;
	private ArrayWheelAdapter districtAdapter;
	private String provinceNames[];
	private String cityNames[];
	private String districtNames[];

	private SQLiteDatabase database;
	private CityDbHelper dbHelper;

	private ImageView locateIcon;
	private TextView areaText;
	private EditText detailEdit;
	private EditText receiverEdit;
	private EditText phoneEdit;
	private ImageView contactIcon;
	private Button submitButton;

	private final int contactRequestCode = 0x1010;

	private ArrayList<EditText> inputFields;
	private RequiredFieldsWatcher inputValidator;

	/**
	 * Set by a dialog cancel or by opening the picker, and reset on each locate click;
	 * handleLocation checks it.
	 */
	private boolean locationCancelled = false;

	/**
	 * Fills cities with the rows whose pcode equals the given province code, then rebuilds the
	 * city wheel at index 0. Each item keeps the row's "code" as its pcode, which loadDistricts
	 * then uses as the parent code.
	 */
	private void loadCities(String pcode) {
		dbHelper = new CityDbHelper(Pc_Add_AddressActivity.this);
		dbHelper.open();
		database = dbHelper.getDatabase();
		Cursor cursor = null;
		try {
			String queryString = "select * from " + "city where pcode=?";
			cursor = database.rawQuery(queryString, new String[] { pcode });
			// The loop reads every row except the last, because it stops once the cursor sits on
			// the last row; the repeated block after it adds that final row. With 3 rows, the loop
			// adds rows 0 and 1 and the tail adds row 2. With 1 row, the loop is skipped and only
			// the tail adds it.
			cursor.moveToFirst();
			cities.clear();
			while (!cursor.isLast()) {
				String code = cursor.getString(cursor.getColumnIndex("code"));
				// Column 2 holds the name as bytes, decoded with the GBK charset.
				byte[] pname = cursor.getBlob(2);
				String name = new String(pname, "gbk");
				MyListItem item = new MyListItem();
				item.setName(name);
				item.setPcode(code);
				cities.add(item);
				cursor.moveToNext();
			}
			String code = cursor.getString(cursor.getColumnIndex("code"));
			byte[] pname = cursor.getBlob(2);
			String name = new String(pname, "gbk");
			MyListItem item = new MyListItem();
			item.setName(name);
			item.setPcode(code);
			cities.add(item);
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Each load opens its own helper and closes it again, so nothing stays open between wheel
		// changes.
		dbHelper.close();
		database.close();
		cityNames = new String[cities.size()];
		for (int i = 0; i < cities.size(); i++) {
			cityNames[i] = cities.get(i).getName();
		}
		cityAdapter = new ArrayWheelAdapter(mActivity, cityNames, 0);
		cityWheel.setViewAdapter(cityAdapter);
		cityWheel.setCurrentItem(0);
		cityWheel.addScrollingListener(cityListener);
	}

	/**
	 * Normalises a picked contact number to at most 11 characters: it removes spaces, strips a
	 * leading "+86", then keeps the last 11. For example, "+86 123 4567 8901" becomes
	 * "12345678901", and "008612345678901" keeps only its last 11 digits. The cursors are moved to
	 * the text ends.
	 */
	private void fillContact(String phoneNum, String name) {
		phoneNum = phoneNum.replaceAll(" ", "");
		if (phoneNum.startsWith("+86")) {
			phoneNum = phoneNum.substring(3, phoneNum.length());
		}
		if (phoneNum.length() > 11) {
			phoneNum = phoneNum.substring(phoneNum.length() - 11, phoneNum.length());
		}
		phoneEdit.setText(phoneNum);
		phoneEdit.setSelection(phoneEdit.getText().length());
		receiverEdit.setText(name);
		receiverEdit.setSelection(receiverEdit.getText().length());
	}

	/**
	 * Same read pattern as loadCities, but for the district table under a city code; the district
	 * wheel gets no scroll listener because nothing depends on it.
	 */
	private void loadDistricts(String pcode) {
		dbHelper = new CityDbHelper(Pc_Add_AddressActivity.this);
		dbHelper.open();
		database = dbHelper.getDatabase();
		Cursor cursor = null;
		try {
			String queryString = "select * from " + "district where pcode=?";
			cursor = database.rawQuery(queryString, new String[] { pcode });
			cursor.moveToFirst();
			districts.clear();
			while (!cursor.isLast()) {
				String code = cursor.getString(cursor.getColumnIndex("code"));
				byte[] pname = cursor.getBlob(2);
				String name = new String(pname, "gbk");
				MyListItem item = new MyListItem();
				item.setName(name);
				item.setPcode(code);
				districts.add(item);
				cursor.moveToNext();
			}
			String code = cursor.getString(cursor.getColumnIndex("code"));
			byte[] pname = cursor.getBlob(2);
			String name = new String(pname, "gbk");
			MyListItem item = new MyListItem();
			item.setName(name);
			item.setPcode(code);
			districts.add(item);
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		dbHelper.close();
		database.close();
		districtNames = new String[districts.size()];
		for (int i = 0; i < districts.size(); i++) {
			districtNames[i] = districts.get(i).getName();
		}
		districtAdapter = new ArrayWheelAdapter(mActivity, districtNames, 0);
		districtWheel.setViewAdapter(districtAdapter);
		districtWheel.setCurrentItem(0);
	}

	/**
	 * Reads every province row into provinces and the first wheel, using the same last-row
	 * handling, and attaches provinceListener so a province change cascades to cities and
	 * districts.
	 */
	private void loadProvinces() {
		dbHelper = new CityDbHelper(Pc_Add_AddressActivity.this);
		dbHelper.open();
		database = dbHelper.getDatabase();
		Cursor cursor = null;
		try {
			String queryString = "select * from province";
			cursor = database.rawQuery(queryString, null);
			cursor.moveToFirst();
			provinces.clear();
			while (!cursor.isLast()) {
				String code = cursor.getString(cursor.getColumnIndex("code"));
				byte[] pname = cursor.getBlob(2);
				String name = new String(pname, "gbk");
				MyListItem item = new MyListItem();
				item.setName(name);
				item.setPcode(code);
				provinces.add(item);
				cursor.moveToNext();
			}
			String code = cursor.getString(cursor.getColumnIndex("code"));
			byte[] pname = cursor.getBlob(2);
			String name = new String(pname, "gbk");
			MyListItem item = new MyListItem();
			item.setName(name);
			item.setPcode(code);
			provinces.add(item);
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		dbHelper.close();
		database.close();
		provinceNames = new String[provinces.size()];
		for (int i = 0; i < provinces.size(); i++) {
			provinceNames[i] = provinces.get(i).getName();
		}
		provinceAdapter = new ArrayWheelAdapter(mActivity, provinceNames, 0);
		provinceWheel.setViewAdapter(provinceAdapter);
		provinceWheel.setCurrentItem(0);
		provinceWheel.addScrollingListener(provinceListener);
	}

	/**
	 * Stops any earlier client before creating a new one, so repeated locate clicks leave only the
	 * newest client delivering results to locationCallback.
	 */
	private void startLocating() {
		if (locationClient != null) {
			locationClient.stop();
		}
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationCallback);
		configureLocationOptions();
		locationClient.start();
		locationClient.requestLocation();
	}

	/**
	 * Address output is requested because handleLocation reads province, city and district from
	 * the result.
	 */
	private void configureLocationOptions() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setNeedAddress(true);
		option.setAddrType("all");
		option.setScanSpan(3000);
		option.setPoiNumber(10);
		option.setNeedDeviceDirect(true);
		locationClient.setLocationOption(option);
	}

	WheelScrollListener provinceListener = new WheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Reloads only when the settled index differs. Cities are rebuilt for the new
			// province, and districts are then loaded for its first city, matching the city wheel
			// being reset to 0.
			if (provinceIndex != wheel.getCurrentItem()) {
				provinceIndex = wheel.getCurrentItem();
				loadCities(provinces.get(provinceIndex).getPcode());
				cityIndex = 0;
				loadDistricts(cities.get(0).getPcode());
			}
		}
	};

	WheelScrollListener cityListener = new WheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// A city change reloads only districts; the province selection is left unchanged.
			if (cityIndex != wheel.getCurrentItem()) {
				cityIndex = wheel.getCurrentItem();
				loadDistricts(cities.get(cityIndex).getPcode());
			}
		}
	};

	/**
	 * Validates in a fixed order and shows a toast for the first failure only: receiver, phone
	 * present, phone format, area, then the normalised detail. If all pass, it posts the update
	 * including addressId. The receiver counts as blank when it is empty or only spaces.
	 */
	private void updateAddress() {
		final String area = areaText.getText().toString();
		String detail = detailEdit.getText().toString();
		final String receiver = receiverEdit.getText().toString();
		final String phoneNo = phoneEdit.getText().toString();
		String newDetail = FormatUtil.normalize(detail);
		if (TextUtils.isEmpty(receiver) || TextUtils.isEmpty(receiver.replace(" ", ""))) {
			ToastUtil.show(this, "请输入收货人姓名");
		} else if (TextUtils.isEmpty(phoneNo)) {
			ToastUtil.show(this, "请输入手机号码");
		} else if (!FormatUtil.isMobileNumber(phoneNo)) {
			ToastUtil.show(this, "请输入正确手机号码");
		} else if (TextUtils.isEmpty(area)) {
			ToastUtil.show(this, R.string.pc_address_area_blank_err);
		} else if (TextUtils.isEmpty(newDetail)) {
			ToastUtil.show(this, R.string.pc_address_detail_blank_err);
		} else {
			HttpClient request = new HttpClient();
			request.request(mActivity, "address/updateMyAddress.action", RequestFactory2.buildUpdateMyAddressRequest(
					mApplication.getUserId(), addressId, area, newDetail, phoneNo, receiver), new SessionResponseHandler() {
				@Override
				public void handleBody(String body) {
					BaseResponse resEntity = RequestFactory2.parseBaseResponse(body);
					// Only this exact code counts as success. The screen returns RESULT_OK with
					// "res" true and clears the list screen's static flag before finishing; any
					// other code shows the server's description and stays open.
					if ("00000000".equals(resEntity.getRespCode())) {
						ToastUtil.show(Pc_Add_AddressActivity.this, R.string.pc_address_modify_succ);
						Pc_MyAddressListActivity.mEmptyFinish = false;
						Intent intent = new Intent();
						intent.putExtra("res", true);
						setResult(RESULT_OK, intent);
						finish();
					} else {
						ToastUtil.show(Pc_Add_AddressActivity.this, resEntity.getRespDesc());
					}
				}
			});
		}
	}

	/**
	 * Same checks and success handling as updateAddress, but it posts to the add endpoint with no
	 * addressId.
	 */
	private void addAddress() {
		final String area = areaText.getText().toString();
		String detail = detailEdit.getText().toString();
		final String receiver = receiverEdit.getText().toString();
		String newDetail = FormatUtil.normalize(detail);
		final String phoneNo = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(receiver) || TextUtils.isEmpty(receiver.replace(" ", ""))) {
			ToastUtil.show(this, "请输入收货人姓名");
		} else if (TextUtils.isEmpty(phoneNo)) {
			ToastUtil.show(this, "请输入手机号码");
		} else if (!FormatUtil.isMobileNumber(phoneNo)) {
			ToastUtil.show(this, "请输入正确手机号码");
		} else if (TextUtils.isEmpty(area)) {
			ToastUtil.show(this, R.string.pc_address_area_blank_err);
		} else if (TextUtils.isEmpty(newDetail)) {
			ToastUtil.show(this, R.string.pc_address_detail_blank_err);
		} else {
			HttpClient request = new HttpClient();
			request.request(mActivity, "address/addMyAddress.action", RequestFactory2.buildAddMyAddressRequest(
					mApplication.getUserId(), area, newDetail, phoneNo, receiver), new SessionResponseHandler() {
				@Override
				public void handleBody(String body) {
					BaseResponse resEntity = RequestFactory2.parseBaseResponse(body);
					if ("00000000".equals(resEntity.getRespCode())) {
						ToastUtil.show(Pc_Add_AddressActivity.this, R.string.pc_address_add_succ);
						Pc_MyAddressListActivity.mEmptyFinish = false;
						Intent intent = new Intent();
						intent.putExtra("res", true);
						setResult(RESULT_OK, intent);
						finish();
					} else {
						ToastUtil.show(Pc_Add_AddressActivity.this, resEntity.getRespDesc());
					}
				}
			});
		}
	}

	/**
	 * Rebuilds all three wheels from the first province each time the picker opens. The indices
	 * are reset so the scroll listeners compare against 0.
	 */
	public void initPickerViews() {
		provinceWheel = (WheelView) findViewById(R.id.pw_picker_province);
		cityWheel = (WheelView) findViewById(R.id.pw_picker_city);
		districtWheel = (WheelView) findViewById(R.id.pw_picker_district);
		provinceIndex = 0;
		cityIndex = 0;
		loadProvinces();
		loadCities(provinces.get(0).getPcode());
		loadDistricts(cities.get(0).getPcode());
	}

	@Override
	public void onValidityChanged(boolean isCurrentFilled) {
		// The area is a TextView outside the watcher's fields, so it is checked here alongside the
		// watcher's result.
		if (isCurrentFilled && FormatUtil.isNotBlank(areaText.getText().toString())) {
			submitButton.setEnabled(true);
			submitButton.setBackgroundResource(R.drawable.defined_button);
		} else {
			submitButton.setEnabled(false);
			submitButton.setBackgroundResource(R.drawable.gray_defined_button);
		}

	}

	@Override
	protected void getIntentBundle() {
		// A missing extra leaves addressId null, which every check here treats as add mode.
		addressId = getIntent().getStringExtra("addressId");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.pc_receiver_add_address_layout;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(R.string.pc_add_address);
		// In edit mode the fields are pre-filled from the extras. The header uses the "title"
		// extra, falling back to the add title.
		if (!TextUtils.isEmpty(addressId)) {
			if (!TextUtils.isEmpty(getIntent().getStringExtra("receiver"))) {
				receiverEdit.setText(getIntent().getStringExtra("receiver"));
				receiverEdit.setSelection(receiverEdit.getText().toString().length());
			}
			phoneEdit.setText(getIntent().getStringExtra("phoneNo"));
			areaText.setText(getIntent().getStringExtra("area"));
			detailEdit.setText(getIntent().getStringExtra("detail"));
			detailEdit.setSelection(detailEdit.getText().toString().length());
			mHeaderTv.setText(getIntent().getIntExtra("title", R.string.pc_add_address));
		}
		// The watcher covers only these three EditTexts; onValidityChanged adds the area
		// condition.
		inputFields = new ArrayList<EditText>();
		inputFields.add(detailEdit);
		inputFields.add(receiverEdit);
		inputFields.add(phoneEdit);
		inputValidator = new RequiredFieldsWatcher(inputFields, submitButton);
		inputValidator.setListener(this);
	}

	@Override
	protected void initEvents() {
		locateIcon.setOnClickListener(this);
		areaText.setOnClickListener(this);
		pickerConfirm.setOnClickListener(this);
		pickerCancel.setOnClickListener(this);
		contactIcon.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		areaText = (TextView) findViewById(R.id.tv_address_city_sl);
		detailEdit = (EditText) findViewById(R.id.et_address_detail_sl);
		receiverEdit = (EditText) findViewById(R.id.et_receiver_name_sl);
		phoneEdit = (EditText) findViewById(R.id.et_phone_no_sl);
		contactIcon = (ImageView) findViewById(R.id.iv_contact_sl);
		submitButton = (Button) findViewById(R.id.btn_submit_address_sl);
		locateIcon = (ImageView) findViewById(R.id.iv_location_sl);
		pickerLayout = (LinearLayout) findViewById(R.id.ll_picker_layout);
		// The picker starts hidden and is shown only by tapping the area text.
		pickerLayout.setVisibility(View.GONE);
		pickerConfirm = (Button) findViewById(R.id.btn_picker_confirm_sl);
		pickerCancel = (Button) findViewById(R.id.btn_picker_cancel_sl);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled here; any other result goes to the base class.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == contactRequestCode && data != null) {
				try {
					// 获取内容解析者对象
					ContentResolver cr = getContentResolver();
					Uri uri = data.getData();
					// 获取联系人对应的id
					String id = uri.getLastPathSegment();
					// The picked item's id is the last path segment of the returned URI and
					// selects one phone row.
					Cursor cursor = cr.query(Phone.CONTENT_URI, null, "_id=?", new String[] { id }, null);
					if (cursor != null && cursor.moveToNext()) {
						// 获取号码
						String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
						// Dashes are removed here and spaces in fillContact, so the number reaches
						// the phone field as digits and a possible prefix.
						number = number.replace("-", "");
						String name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
						fillContact(number, name);
					}
					if (cursor != null) {
						cursor.close();
					}
				} catch (Exception e) {
					Logger.logError("", String.valueOf(e.getMessage()));
					ToastUtil.show(mActivity, R.string.activity_common_dial_call_err);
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
		// Locating hides the picker, requires a network, and reuses the shared dialog if one
		// exists. Cancelling the dialog sets locationCancelled, so a later result is discarded.
		if (view == locateIcon) {
			pickerLayout.setVisibility(View.GONE);
			if (NetworkStatus.getNetworkType(mActivity) == NetworkStatus.NetworkType.NONE) {
				ToastUtil.show(mActivity, "网络连接异常，请重试");
				return;
			}
			locationCancelled = false;
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(mActivity);
				progressDialog.setOwnerActivity(mActivity);
				progressDialog.setMessage(mActivity.getString(R.string.loading));
				progressDialog.setCancelable(true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						locationCancelled = true;
					}
				});
			}
			progressDialog.show();
			startLocating();
		} else if (view == contactIcon) {
			Intent intentContact = new Intent(Intent.ACTION_PICK, Uri.parse("content://com.android.contacts/data/phones"));
			startActivityForResult(intentContact, contactRequestCode);
		} else if (view == submitButton) {
			// 防连击
			if (ClickGuard.isFastDoubleClick()) {
				return;
			}
			if (TextUtils.isEmpty(addressId)) {
				addAddress();
			} else {
				updateAddress();
			}
		} else if (view == areaText) {
			// The keyboard is hidden so the picker is not covered. Setting locationCancelled stops
			// a pending location result from replacing the manual choice.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(detailEdit.getWindowToken(), 0);
			pickerLayout.setVisibility(View.VISIBLE);
			locationCancelled = true;
			initPickerViews();
		} else if (view == pickerConfirm) {

			// 获取选择的zone
			String provinceName = provinceNames[provinceWheel.getCurrentItem()];
			String cityName = cityNames[cityWheel.getCurrentItem()];
			// A city with no districts leaves districtNames empty, so an empty district name is
			// used instead of indexing the wheel.
			String districtName = districtNames.length > 0 ? districtNames[districtWheel.getCurrentItem()] : "";
			// Same duplicate-name rule as handleLocation, with each part trimmed.
			if (provinceName.equals(cityName)) {
				areaText.setText(provinceName.trim() + districtName.trim());
			} else {
				areaText.setText(provinceName.trim() + cityName.trim() + districtName.trim());
			}

			inputValidator.validate();
			pickerLayout.setVisibility(View.GONE);
		} else if (view == pickerCancel) {
			pickerLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// The watcher list is released, the location client stopped and the shared dialog
		// dismissed only if this activity owns it, so another instance's dialog is left alone.
		inputFields.clear();
		inputFields = null;
		inputValidator = null;
		if (locationClient != null) {
			locationClient.stop();
		}
		if (progressDialog != null && progressDialog.getOwnerActivity() == mActivity) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}
}
