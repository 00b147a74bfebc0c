/*
 * Collects a receiver name, an area and a detailed address, then adds them on the server or
 * updates an existing record when an addressId extra is present. The area comes from a three-level
 * province, city and district picker filled from a local SQLite database, or from a location
 * lookup started by the locate button behind a progress dialog. The picker cascades: the province
 * list loads first, then the cities of the first province, then the districts of the first city.
 * Static accessor methods give other classes access to the private picker state, the area text and
 * the shared dialog. Listener objects get this activity when they are created.
 */
package cn.com.lordavo.pinweicn.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import cn.com.lordavo.pinweicn.entity.MyListItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.CityDbHelper;
import unnamed.RequestParams;
import unnamed.LocationHelper;
import unnamed.LocationOptions;
import unnamed.HttpClient;
import unnamed.NetworkUtil;
import unnamed.NetworkType;
import unnamed.ToastUtil;
import unnamed.StringUtil;
import unnamed.NetworkUtils;
import unnamed.WheelChangeListener;
import unnamed.ProvinceChangeListener;
import unnamed.CityChangeListener;
import unnamed.ProgressCancelListener;
import unnamed.UpdateAddressCallback;
import unnamed.AddAddressCallback;
import unnamed.LocationListener;
import unnamed.WheelAdapter;

/**
 * 
 * 添加/更新收货地址页面
 * 
 */
public class Pc_Add_AddressActivity extends BaseActivity {

	/**
	 * Static, so the dialog is created once and reused by later instances of this activity. The
	 * static getter and setter can reach or replace it.
	 */
	private static ProgressDialog progressDialog = null;
	private TextView areaText;
	private EditText detailInput;
	private EditText receiverInput;

	private ImageView locateButton;

	private LinearLayout pickerLayout;
	private Button confirmButton;
	private Button cancelButton;

	private WheelView provinceWheel, cityWheel, districtWheel;

	/**
	 * Each names array lines up with its item list: wheel position i shows names[i] for
	 * items.get(i).
	 */
	private String[] provinceNames, cityNames, districtNames;

	private WheelAdapter provinceAdapter, cityAdapter, districtAdapter;
	private CityDbHelper cityDbHelper;

	private SQLiteDatabase database;

	private String addressId = null;
	// 定位相关
	LocationHelper locationClient = null;
	/**
	 * Created when the field is initialized and registered with each new LocationHelper in
	 * startLocating.
	 */
	LocationListener locationListener = new LocationListener(this);

	private List<MyListItem> provinceItems = new ArrayList<MyListItem>();
	private List<MyListItem> cityItems = new ArrayList<MyListItem>();
	private List<MyListItem> districtItems = new ArrayList<MyListItem>();

	/**
	 * Read and written here only through the static accessors below.
	 */
	private int provinceIndex = 0;
	private int cityIndex = 0;

	/**
	 * Becomes true when the area field opens the picker and false when locating starts. Confirm
	 * and cancel leave it unchanged.
	 */
	private boolean pickerShown = false;

	@Override
	protected int getLayoutId() {
		return R.layout.pc_add_address;
	}

	@Override
	protected void getIntentBundle() {
		addressId = getIntent().getStringExtra("addressId");
	}

	@Override
	protected void initViews() {
		areaText = (TextView) findViewById(R.id.pc_map_areas);
		detailInput = (EditText) findViewById(R.id.pc_map_details);
		receiverInput = (EditText) findViewById(R.id.pc_map_receiver);
		locateButton = (ImageView) findViewById(R.id.pc_map_locate);

		pickerLayout = (LinearLayout) findViewById(R.id.pc_add_address_picker);
		pickerLayout.setVisibility(View.GONE);
		confirmButton = (Button) findViewById(R.id.pc_add_address_confirm);
		cancelButton = (Button) findViewById(R.id.pc_add_address_cancel);
	}

	@Override
	protected void initEvents() {
		locateButton.setOnClickListener(this);
		areaText.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if (v == locateButton) {
			// 隐藏地区选择控件
			pickerLayout.setVisibility(View.GONE);
			// With no network, only a toast shows and locating is not started.
			if (NetworkUtil.getNetworkType(mActivity) == NetworkType.NONE) {
				ToastUtil.showToast(mActivity, "网络连接异常，请重试");
			} else {
				pickerShown = false;
				// The dialog is built on the first locate tap only. Back or the cancel listener
				// can dismiss it, but a touch outside cannot.
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(mActivity);
					progressDialog
							.setMessage(mActivity
									.getString(R.string.location_dialog_message));
					progressDialog.setCancelable(true);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog
							.setOnCancelListener(new ProgressCancelListener(
									this));
				}
				progressDialog.show();
				startLocating();
			}

		} else if (v == mHeaderBtn) {
			// Rapid repeat taps on save are dropped, so one request goes out per deliberate tap.
			if (!NetworkUtils.isFastDoubleClick()) {
				if (TextUtils.isEmpty(addressId)) {
					this.addAddress();
				} else {
					this.updateAddress();
				}
			}
		} else if (v == areaText) {
			// 隐藏软件盘
			((InputMethodManager) Pc_Add_AddressActivity.this
					.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					detailInput.getWindowToken(),
					0);
			pickerLayout.setVisibility(View.VISIBLE);			
			pickerShown = true;
			// Every tap on the area field runs all three database queries again and resets the
			// wheels to position 0.
			this.initPickers();

		} else if (v == confirmButton) {
			// The wheels stay null until initPickers runs, so confirm depends on the picker having
			// been opened through the area field.
			String provc = provinceNames[provinceWheel.getCurrentItem()];
			String city = cityNames[cityWheel.getCurrentItem()];
			String ctry = districtNames[districtWheel.getCurrentItem()];
			// When the province and city names match, the city is left out. For example, province
			// "A", city "A" and district "B" give "AB", while city "C" would give "ACB".
			if (provc.equals(city)) { // 直辖市
				areaText.setText(provc.trim() + ctry.trim());
			} else {
				areaText.setText(provc.trim() + city.trim() + ctry.trim());
			}
			pickerLayout.setVisibility(View.GONE);
		} else if (v == cancelButton) {
			pickerLayout.setVisibility(View.GONE);
		}
	}

	// 地区选择控件初始化
	public void initPickers() {
		provinceWheel = (WheelView) findViewById(R.id.pc_add_address_province);
		cityWheel = (WheelView) findViewById(R.id.pc_add_address_city);
		districtWheel = (WheelView) findViewById(R.id.pc_add_address_district);
		loadProvinces();
		// Needs at least one province row and one city row. An empty result leaves the list empty,
		// and get(0) would then throw.
		loadCities(provinceItems.get(0).getPcode());
		loadDistricts(cityItems.get(0).getPcode());
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(R.string.my_address_add_title);
		mHeaderBtn.setVisibility(View.VISIBLE);
		mHeaderBtn.setText("保存");
		if (!TextUtils.isEmpty(addressId)) {
			// The receiver is prefilled only when non-empty, while area and detail are set even if
			// their extras are null.
			if (!TextUtils.isEmpty(this.getIntent().getStringExtra("receiver"))){
				receiverInput.setText(this.getIntent().getStringExtra("receiver"));
				receiverInput.setSelection(receiverInput.getText().toString()
					.length());
			}	
			
			areaText.setText(this.getIntent().getStringExtra("area"));
			detailInput.setText(this.getIntent().getStringExtra("detail"));
			detailInput.setSelection(detailInput.getText().toString()
					.length());
			// The "title" extra is read as a string resource id, with the add-address title as the
			// default.
			mHeaderTv.setText(this.getIntent().getIntExtra("title",
					R.string.my_address_add_title));
		}
	}

	/**
	 * 添加收货地址
	 */
	private void addAddress() {
		// 地区
		String area = areaText.getText().toString();
		/* 详细地址 */
		String detail = detailInput.getText().toString();
		/* 收货人姓名 */
		String receiver = receiverInput.getText().toString();
		// The normalized detail text is both the value checked and the value sent.
		String text = StringUtil.normalize(detail);
		// Checks run in order: receiver, then area, then detail, and the first failure shows a
		// toast and stops. A receiver of only spaces counts as empty.
		if (TextUtils.isEmpty(receiver)
				|| TextUtils.isEmpty(receiver.replace(" ", ""))) {
			ToastUtil.showToast(this, "请输入收货人姓名");
		} else if (TextUtils.isEmpty(area)) {
			ToastUtil.showToastRes(this, R.string.my_address_area_toast);
		} else if (TextUtils.isEmpty(text)) {
			ToastUtil.showToastRes(this, R.string.my_address_detail_toast);
		} else {
			// A new local client is made for each request, and it hides any inherited mClient.
			HttpClient mClient = new HttpClient();
			mClient.request(mActivity, "address/addMyAddress.action",
					RequestParams.addAddressParams(mApplication.getUserId(), area, text,
							mApplication.getToken(),receiver),
					new AddAddressCallback(this));
		}
	}

	/**
	 * 更新收货地址
	 */
	private void updateAddress() {
		// 地区
		String area = areaText.getText().toString();
		/* 详细地址 */
		String detail = detailInput.getText().toString();
		/* 收货人姓名 */
		String receiver = receiverInput.getText().toString();
		String text = StringUtil.normalize(detail);

		if (TextUtils.isEmpty(receiver)
				|| TextUtils.isEmpty(receiver.replace(" ", ""))) {
			ToastUtil.showToast(this, "请输入收货人姓名");
		} else if (TextUtils.isEmpty(area)) {
			ToastUtil.showToastRes(this, R.string.my_address_area_toast);
		} else if (TextUtils.isEmpty(text)) {
			ToastUtil.showToastRes(this, R.string.my_address_detail_toast);
		} else {
			HttpClient mClient = new HttpClient();
			// Same checks and parameters as addAddress, plus addressId to name the record to
			// change.
			mClient.request(mActivity, "address/updateMyAddress.action",
					RequestParams.updateAddressParams(mApplication.getUserId(), addressId, area, text,
							mApplication.getToken(), receiver),
					new UpdateAddressCallback(this));

		}
	}

	// 设置定位参数
	private void configureLocation() {
		// locationClient must already be assigned, which startLocating does first. The options
		// turn GPS on, use the given coordinate type and service name, ask for POI extras and all
		// address parts, set a scan span of 3000 and up to 10 POIs, and disable the cache.
		LocationOptions options = new LocationOptions();
		options.setOpenGps(true);
		options.setCoordinateType("bd09ll");
		options.setServiceName("com.baidu.location.service_v2.9");
		options.setPoiExtraInfo(true);
		options.setAddressType("all");
		options.setScanSpan(3000);
		options.setPoiNumber(10);
		options.setDisableCache(true);
		locationClient.setOptions(options);
	}

	// 启动定位
	private void startLocating() {
		// Each locate tap builds a new helper, then registers the listener, applies the options,
		// starts it and requests a fix, in that order, since configureLocation needs the helper to
		// exist.
		locationClient = new LocationHelper(this);
		locationClient = new LocationHelper(this);
		locationClient.registerListener(locationListener);
		configureLocation();
		locationClient.start();
		locationClient.requestLocation();
	}

	/**
	 * 加载省份信息
	 */
	private void loadProvinces() {
		// Every load opens its own database handle and closes it at the end, and each one
		// overwrites the database field.
		cityDbHelper = new CityDbHelper(this);
		cityDbHelper.openDatabase();
		database = cityDbHelper.getDatabase();
		Cursor cursor = null;
		try {
			// 查询语句
			String sql = "select * from province";
			cursor = database.rawQuery(sql, null);
			// The loop adds every row except the last, and the block after it adds the last. With
			// 3 rows, rows 0 and 1 come from the loop and row 2 from the block; with 1 row, only
			// the block runs. Names are GBK bytes in column 2, and codes are read from "code".
			cursor.moveToFirst();
			provinceItems.clear();

			while (!cursor.isLast()) {
				String pcode = cursor.getString(cursor
						.getColumnIndex("code"));

				MyListItem item = new MyListItem();
				byte[] nameBytes = cursor.getBlob(2);
				String name = new String(nameBytes, "gbk");

				item.setName(name);
				item.setPcode(pcode);

				provinceItems.add(item);
				cursor.moveToNext();
			}

			String pcode = cursor.getString(cursor
					.getColumnIndex("code"));

			MyListItem item = new MyListItem();
			byte[] nameBytes = cursor.getBlob(2);

			// 注意，数据库存储字符串的时候可能使用的是GBK编码
			String name = new String(nameBytes, "gbk");

			item.setName(name);
			item.setPcode(pcode);

			provinceItems.add(item);
		} catch (Exception e) {
		}
		if (cursor != null) {
			cursor.close();
		}

		cityDbHelper.closeDatabase();
		database.close();

		// Names are copied out for the wheel adapter in list order.
		provinceNames = new String[provinceItems.size()];
		for (int i = 0; i < provinceItems.size(); i++) {
			provinceNames[i] = provinceItems.get(i).getName();
		}

		provinceAdapter = new WheelAdapter(this, mActivity,
				provinceNames, 0);
		provinceWheel.setAdapter(provinceAdapter);
		provinceWheel.setCurrentItem(0);
		// provinceListener is a field initializer, so it is already set when this runs.
		provinceWheel.addChangingListener(provinceListener);
	}

	WheelChangeListener provinceListener = new ProvinceChangeListener(this);

	WheelChangeListener cityListener = new CityChangeListener(this);

	/**
	 * 根据省份的PCODE加载该省份的城市信息
	 * 
	 * @param provinceCode
	 *            省份信息
	 */
	private void loadCities(String provinceCode) {
		cityDbHelper = new CityDbHelper(this);
		cityDbHelper.openDatabase();
		database = cityDbHelper.getDatabase();
		Cursor cursor = null;
		try {
			// 查询语句
			String sql = "select * from city where pcode=?";
			// Returns the city rows whose pcode equals the chosen province's code.
			cursor = database.rawQuery(sql, new String[] { provinceCode });
			cursor.moveToFirst();
			cityItems.clear();

			while (!cursor.isLast()) {
				String pcode = cursor.getString(cursor
						.getColumnIndex("code"));

				byte[] nameBytes = cursor.getBlob(2);
				String name = new String(nameBytes, "gbk");

				MyListItem item = new MyListItem();

				item.setName(name);
				item.setPcode(pcode);

				cityItems.add(item);
				cursor.moveToNext();
			}

			String pcode = cursor.getString(cursor
					.getColumnIndex("code"));

			byte[] nameBytes = cursor.getBlob(2);
			String name = new String(nameBytes, "gbk");

			MyListItem item = new MyListItem();

			item.setName(name);
			item.setPcode(pcode);

			cityItems.add(item);
		} catch (Exception e) {
		}
		if (cursor != null) {
			cursor.close();
		}

		cityDbHelper.closeDatabase();
		database.close();

		cityNames = new String[cityItems.size()];
		for (int i = 0; i < cityItems.size(); i++) {
			cityNames[i] = cityItems.get(i).getName();
		}

		// Only the city wheel is reset here; the districts reload only when loadDistricts is
		// called next, as initPickers does.
		cityAdapter = new WheelAdapter(this, mActivity, cityNames, 0);
		cityWheel.setAdapter(cityAdapter);
		cityWheel.setCurrentItem(0);

		cityWheel.addChangingListener(cityListener);
	}

	/**
	 * 根据城市的PCODE加载该城市的区域信息
	 * 
	 * @param cityCode
	 *            城市信息
	 */
	private void loadDistricts(String cityCode) {
		cityDbHelper = new CityDbHelper(this);
		cityDbHelper.openDatabase();
		database = cityDbHelper.getDatabase();
		Cursor cursor = null;
		try {
			// 查询语句
			String sql = "select * from district where pcode=?";
			// Returns the district rows whose pcode equals the chosen city's code.
			cursor = database.rawQuery(sql, new String[] { cityCode });
			cursor.moveToFirst();
			districtItems.clear();

			while (!cursor.isLast()) {
				String pcode = cursor.getString(cursor
						.getColumnIndex("code"));

				byte[] nameBytes = cursor.getBlob(2);
				String name = new String(nameBytes, "gbk");

				MyListItem item = new MyListItem();

				item.setName(name);
				item.setPcode(pcode);

				districtItems.add(item);
				cursor.moveToNext();
			}

			String pcode = cursor.getString(cursor
					.getColumnIndex("code"));

			byte[] nameBytes = cursor.getBlob(2);
			String name = new String(nameBytes, "gbk");

			MyListItem item = new MyListItem();

			item.setName(name);
			item.setPcode(pcode);

			districtItems.add(item);
		} catch (Exception e) {
		}
		if (cursor != null) {
			cursor.close();
		}

		cityDbHelper.closeDatabase();
		database.close();

		districtNames = new String[districtItems.size()];
		for (int i = 0; i < districtItems.size(); i++) {
			districtNames[i] = districtItems.get(i).getName();
		}

		districtAdapter = new WheelAdapter(this,
				mActivity, districtNames, 0);
		districtWheel.setAdapter(districtAdapter);
		// The district wheel has no change listener, because nothing cascades below it.
		districtWheel.setCurrentItem(0);
	}

	/**
	 * These static accessors let outside classes read and write this instance's private picker and
	 * dialog state. Each setter returns the value it stored.
	 */
	public static boolean isPickerShown(Pc_Add_AddressActivity instance) {
		return instance.pickerShown;
	}

	public static boolean setPickerShown(Pc_Add_AddressActivity instance,
			boolean pickerShown) {
		instance.pickerShown = pickerShown;
		return pickerShown;
	}

	public static TextView getAreaText(Pc_Add_AddressActivity instance) {
		return instance.areaText;
	}

	public static ProgressDialog setProgressDialog(ProgressDialog pd) {
		progressDialog = pd;
		return pd;
	}

	public static ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public static List getProvinceItems(Pc_Add_AddressActivity instance) {
		return instance.provinceItems;
	}

	public static int getProvinceIndex(Pc_Add_AddressActivity instance) {
		return instance.provinceIndex;
	}

	public static int setProvinceIndex(Pc_Add_AddressActivity instance, int newIndex) {
		instance.provinceIndex = newIndex;
		return newIndex;
	}

	public static int getCityIndex(Pc_Add_AddressActivity instance) {
		return instance.cityIndex;
	}

	public static int setCityIndex(Pc_Add_AddressActivity instance, int newIndex) {
		instance.cityIndex = newIndex;
		return newIndex;
	}

	/**
	 * Reloads the city wheel for a province code and resets its position to 0.
	 */
	public static void loadCitiesOf(Pc_Add_AddressActivity instance, String pcode) {
		instance.loadCities(pcode);
	}

	public static List getCityItems(Pc_Add_AddressActivity instance) {
		return instance.cityItems;
	}

	/**
	 * Reloads the district wheel for a city code and resets its position to 0.
	 */
	public static void loadDistrictsOf(Pc_Add_AddressActivity instance,
			String pcode) {
		instance.loadDistricts(pcode);
	}
}
