/*
 * Collects invoice details for an order and hands them back to the calling activity as result
 * extras. Intent extras supply the invoice-content choices and whether invoicing starts on, and
 * saved preferences prefill the title type, company name, tax number, area and address. The
 * mailing area comes either from a three-level province, city and district wheel picker read from
 * a local SQLite database, or from a location client whose listener writes the resolved area.
 * Confirming validates the fields, writes them back to preferences and finishes with RESULT_OK.
 * The shared isCancel flag decides whether a late location result may still overwrite the area
 * text.
 */
package cn.com.lordavo.pinweicn.activity.safeshop;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.lordavo.common.view.wheel.WheelView;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.MyListItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextWheelAdapter;
import unnamed.CityDbHelper;
import unnamed.FormatUtil;
import unnamed.LocationClient;
import unnamed.LocationListener;
import unnamed.LocationOption;
import unnamed.LocationResult;
import unnamed.NetworkStatus;
import unnamed.PrefsHelper;
import unnamed.ToastUtil;
import unnamed.WheelScrollListener;
import unnamed.AppConfig;

/**
 * Screen controller: initViews binds the widgets, getIntentBundle and initData fill them,
 * initEvents routes every click to onClick, which dispatches by view identity.
 */
public class Pc_AddBillActivity extends BaseActivity {

	/**
	 * Province names shown on the wheel; entry i matches listItem_province entry i, so a wheel
	 * position maps straight to that row's code.
	 */
	private String[] provinceNames;

	/**
	 * City names for the current province, rebuilt on every loadCityInfo call and kept
	 * index-aligned with listItem_city.
	 */
	private String[] cityNames;

	/**
	 * District names for the current city; this can be empty when the query yields no rows, which
	 * is why btChange checks its length before indexing.
	 */
	private String[] districtNames;

	private WheelView provinceWheel; // 省

	private WheelView cityWheel; // 城市

	private WheelView districtWheel; // 区域

	private StringWheelAdapter provinceAdapter; // 省适配器

	private StringWheelAdapter cityAdapter; // 城市适配器

	private StringWheelAdapter districtAdapter; // 区域适配器

	private CityDbHelper cityDb; // city的数据库

	private SQLiteDatabase db; // city的数据库

	private List<MyListItem> listItem_province = new ArrayList<MyListItem>();

	private List<MyListItem> listItem_city = new ArrayList<MyListItem>();

	private List<MyListItem> listItem_district = new ArrayList<MyListItem>();

	/**
	 * Province index the listener last acted on; reset to 0 with the wheel so that only a real
	 * change of position triggers a reload.
	 */
	private int provinceId = 0;

	/**
	 * City index the listener last acted on, reset to 0 each time the city list is reloaded.
	 */
	private int cityId = 0;

	/**
	 * Built lazily on the first location tap and reused; a successful fix sets it back to null, so
	 * the next tap builds a fresh dialog.
	 */
	private ProgressDialog dialog_location = null;

	/**
	 * Used to post the scroll-to-bottom, so it runs on a later pass of the UI loop, after the
	 * newly visible area panel.
	 */
	private Handler handler = new Handler();
	private ScrollView scrollView;
	private EditText et_company;
	private RadioGroup radioGroup;
	private RadioButton invoiceYes;
	private RadioButton invoiceNo;
	private LinearLayout ll_billOrder;
	private RadioGroup rg_billType;
	private RadioButton radioperson;
	private RadioButton radiocompany;
	private LinearLayout ll_setCompany;
	private LinearLayout ll_content;
	private TextView tv_content;
	private TextView areayText;
	private ImageView ivLocation;
	private LinearLayout ll_address;
	private EditText addressEdit;
	private LinearLayout ll_area;
	private Button btChange;
	private Button btCancel;
	private Button btnLinear;
	private LinearLayout cdLayout;
	private LinearLayout distanceLayout;
	private EditText etCompanyNum;
	/**
	 * Invoice content choices split from the intent; after getIntentBundle this is never null,
	 * only possibly empty.
	 */
	private String[] mBillTypes;
	private Boolean isInvoice = false;
	/**
	 * True while the area picker is open or after the progress dialog is cancelled; the location
	 * listener ignores results while it is set, so a late fix cannot replace a picked area.
	 */
	private boolean isCancel = false;
	LocationClient mLocationClient = null;
	MyLocationListener locationListener = new MyLocationListener();

	@Override
	protected int getLayoutId() {
		return R.layout.pc_add_bill_layout;
	}

	@Override
	protected void getIntentBundle() {
		// initViews and initData read isInvoice and mBillTypes, so they rely on these being filled
		// here first.
		String invoice = getIntent().getStringExtra("invoiceType");
		isInvoice = getIntent().getBooleanExtra("isInvoice", false);
		if (!TextUtils.isEmpty(invoice)) {
			// Each piece becomes one selectable content entry; initData shows the first one by
			// default.
			mBillTypes = invoice.split(AppConfig.SPLIT_REGEX);
		} else {
			mBillTypes = new String[0];
		}
	}

	@Override
	protected void initData() {
		setImages();
		mHeaderTv.setText("发票");
		if (mBillTypes.length > 0) {
			tv_content.setText(mBillTypes[0]);
		}
		// With fewer than two choices the row's drawables are removed, matching doContentClick,
		// which then offers no choice.
		if (mBillTypes.length < 2) {
			tv_content.setCompoundDrawables(null, null, null, null);
		}
		// The value "1" is written by the confirm branch for a company title; any other stored
		// value selects a personal title.
		if (PrefsHelper.getInstance(mActivity).getString("INVOICE_title").equals("1")) {
			radiocompany.setChecked(true);
			ll_setCompany.setVisibility(View.VISIBLE);
			cdLayout.setVisibility(View.VISIBLE);
		} else {
			radioperson.setChecked(true);
			ll_setCompany.setVisibility(View.GONE);
			cdLayout.setVisibility(View.GONE);
		}
		// Each saved field is restored only when non-empty, so an unsaved field keeps the layout's
		// own text.
		if (FormatUtil.isNotEmpty(PrefsHelper.getInstance(mActivity).getString("invoice_company_name"))) {
			et_company.setText(PrefsHelper.getInstance(mActivity).getString("invoice_company_name"));
		}
		if (FormatUtil.isNotEmpty(PrefsHelper.getInstance(mActivity).getString("invoice_tax_number"))) {
			etCompanyNum.setText(PrefsHelper.getInstance(mActivity).getString(
					"invoice_tax_number"));
		}
		if(FormatUtil.isNotEmpty(PrefsHelper.getInstance(mActivity).getString("invoice_area"))){
			areayText.setText(PrefsHelper.getInstance(mActivity).getString("invoice_area"));
		}
		if(FormatUtil.isNotEmpty(PrefsHelper.getInstance(mActivity).getString("invoice_address"))){
			addressEdit.setText(PrefsHelper.getInstance(mActivity).getString("invoice_address"));
		}
	}

	private void setImages() {
		// Every button gets its own drawable with fixed 40x40 bounds; setCompoundDrawables uses
		// the bounds as given, so they must be set before the call.
		Drawable yescheck = getResources().getDrawable(R.drawable.checkbox);
		yescheck.setBounds(0, 0, 40, 40);
		invoiceYes.setCompoundDrawables(yescheck, null, null, null);

		Drawable nocheck = getResources().getDrawable(R.drawable.checkbox);
		nocheck.setBounds(0, 0, 40, 40);
		invoiceNo.setCompoundDrawables(nocheck, null, null, null);

		Drawable personcheck = getResources().getDrawable(R.drawable.checkbox);
		personcheck.setBounds(0, 0, 40, 40);
		radioperson.setCompoundDrawables(personcheck, null, null, null);

		Drawable comcheck = getResources().getDrawable(R.drawable.checkbox);
		comcheck.setBounds(0, 0, 40, 40);
		radiocompany.setCompoundDrawables(comcheck, null, null, null);
	}

	@Override
	protected void initEvents() {
		// All clicks go to onClick, which tells the views apart by reference.
		ivLocation.setOnClickListener(this);
		btnLinear.setOnClickListener(this);
		areayText.setOnClickListener(this);
		btChange.setOnClickListener(this);
		btCancel.setOnClickListener(this);
		ll_content.setOnClickListener(this);
		invoiceYes.setOnClickListener(this);
		invoiceNo.setOnClickListener(this);
		radioperson.setOnClickListener(this);
		radiocompany.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == ll_content) {
			doContentClick();
		} else if (v == btnLinear) {
			Intent data = new Intent();
			// Choosing no invoice returns an empty mIsBill and no other extras, and skips both
			// validation and saving to preferences.
			if (invoiceNo.isChecked()) {
				data.putExtra("mIsBill", "");
				setResult(RESULT_OK, data);
				finish();
			} else {
				// Otherwise a non-empty mIsBill is sent, together with the title flag and the
				// details below.
				data.putExtra("mIsBill", "ture");
				String contentString;
				String companyName;
				String companyNumString;
				contentString = tv_content.getText().toString();
				// A company title needs both a name and a tax number; each failed check shows a
				// toast and returns, so the activity stays open and this intent is dropped.
				if (radiocompany.isChecked()) {
					data.putExtra("invoiceTitle", "1");
					companyName = et_company.getText().toString();
					companyNumString = etCompanyNum.getText().toString();
					if (FormatUtil.isEmpty(companyName)) {
						ToastUtil.show(mActivity, "公司名称不能为空");
						return;
					} else if (FormatUtil.isEmpty(companyNumString)) {
						ToastUtil.show(mActivity, "纳税人识别号不能为空");
						return;
					}
				} else {
					// A personal title sends empty company fields, whatever the company inputs
					// still contain.
					data.putExtra("invoiceTitle", "0");
					companyName = "";
					companyNumString = "";
				}
				String mAreaText = areayText.getText().toString();
				String mDeailAddress = addressEdit.getText().toString();
				// Area and detail address are required for both title types; on failure only a
				// toast appears and nothing is saved.
				if (FormatUtil.isEmpty(mAreaText)) {
					ToastUtil.show(mActivity, "邮寄地址不能为空");
				} else if (FormatUtil.isEmpty(mDeailAddress)) {
					ToastUtil.show(mActivity, "详细地址不能为空");
				} else {
					// The title choice is stored only after every check passes; initData reads it
					// back the next time the screen opens.
					if (radiocompany.isChecked()) {
						PrefsHelper.getInstance(mActivity).putValue("INVOICE_title", "1");
					} else {
						PrefsHelper.getInstance(mActivity).putValue("INVOICE_title", "0");
					}
					data.putExtra("companyName", FormatUtil.normalize(companyName));
					data.putExtra("axpayerId", FormatUtil.normalize(companyNumString));
					data.putExtra("invoiceText", FormatUtil.normalize(contentString));
					// Area and detail are joined with no separator: area "AB" and detail "C12"
					// give "ABC12" before normalization.
					data.putExtra("address", FormatUtil.normalize(mAreaText + mDeailAddress));// 邮寄地址
					// Stores the raw field text, including the company fields when a personal
					// title was chosen.
					saveInputToPreference();
					setResult(RESULT_OK, data);
					finish();
				}
			}
		} else if (v == areayText) {
			// Hides the keyboard opened by the address field so the wheel panel below is not
			// covered.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(addressEdit.getWindowToken(), 0);
			ll_area.setVisibility(View.VISIBLE);
			handler.post(new Runnable() {

				@Override
				public void run() {
					scrollView.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});
			// Set before loading so that a location fix still in flight cannot overwrite the area
			// being picked.
			isCancel = true;
			// Reloads all three levels from the database on every tap, so the wheels always reopen
			// at the first province.
			initAreaPicker();
		} else if (v == ivLocation) {
			// The location tap closes the picker and, when a network is present, clears isCancel
			// so results are accepted again.
			ll_area.setVisibility(View.GONE);
			if (NetworkStatus.getNetworkType(mActivity) == NetworkStatus.NetworkType.NONE) {
				ToastUtil.show(mActivity, "网络连接异常，请重试");
				return;
			} else {
				isCancel = false;
			}
			// Cancelling the dialog with back sets isCancel, so later fixes are ignored, although
			// the client keeps running until the next startLocation or onDestroy.
			if (dialog_location == null) {
				dialog_location = new ProgressDialog(mActivity);
				dialog_location
						.setMessage(mActivity.getString(R.string.str_loading));
				dialog_location.setCancelable(true);
				dialog_location.setCanceledOnTouchOutside(false);
				dialog_location.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						isCancel = true;
					}
				});
			}
			dialog_location.show();
			startLocation();
		} else if (v == btChange) {
			String provinceStr = provinceNames[provinceWheel
					.getCurrentItem()];
			String cityStr = cityNames[cityWheel.getCurrentItem()];
			String districtStr = districtNames.length > 0 ? districtNames[districtWheel
					.getCurrentItem()] : "";
			// This uses the same rule as the location result: equal province and city names are
			// not repeated. The three arrays are rebuilt on every load, so the wheel indexes stay
			// in range of them; a city with no districts adds no district text.
			if (provinceStr.equals(cityStr)) {
				areayText.setText(provinceStr.trim() + districtStr.trim());
			} else {
				areayText.setText(provinceStr.trim() + cityStr.trim()
						+ districtStr.trim());
			}
			// Only the displayed area changes here; nothing is stored until confirm.
			ll_area.setVisibility(View.GONE);
		} else if (v == btCancel) {
			// The earlier area text is kept, and isCancel stays true, so location results stay
			// ignored until the location icon is tapped again.
			ll_area.setVisibility(View.GONE);
		} else if (v == invoiceYes) {
			// This only shows or hides the section; confirm reads the choice from
			// invoiceNo.isChecked.
			ll_billOrder.setVisibility(View.VISIBLE);
		} else if (v == invoiceNo) {
			ll_billOrder.setVisibility(View.GONE);
		} else if (v == radioperson) {
			// Hiding the company fields keeps their text, and saveInputToPreference still stores
			// it at confirm.
			ll_setCompany.setVisibility(View.GONE);
			cdLayout.setVisibility(View.GONE);
		} else if (v == radiocompany) {
			ll_setCompany.setVisibility(View.VISIBLE);
			cdLayout.setVisibility(View.VISIBLE);
		}
	}

	private void doContentClick() {
		// Only two or more choices open the dialog; with one or none, tapping the row does
		// nothing.
		if (mBillTypes.length > 1) {
			AlertDialog.Builder b = new AlertDialog.Builder(mActivity);
			b.setTitle("发票内容").setItems(mBillTypes,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// which indexes mBillTypes directly, because the dialog items are that
							// same array.
							tv_content.setText(mBillTypes[which]);
						}

					}); 
			b.show();
		}
	}

	@Override
	protected void initViews() {
		rg_billType = (RadioGroup) findViewById(R.id.rg_bill_title);
		invoiceYes = (RadioButton) findViewById(R.id.invoiceYes);
		invoiceNo = (RadioButton) findViewById(R.id.invoiceNo);
		ll_billOrder = (LinearLayout) findViewById(R.id.ll_billOrder);
		distanceLayout = (LinearLayout) findViewById(R.id.bill_distance_layout);
		radioGroup = (RadioGroup) findViewById(R.id.billRadioGroup);
		radioperson = (RadioButton) findViewById(R.id.radioperson);
		radiocompany = (RadioButton) findViewById(R.id.radiocompany);
		ll_setCompany = (LinearLayout) findViewById(R.id.ll_setCompany);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		tv_content = (TextView) findViewById(R.id.tv_content);
		areayText = (TextView) findViewById(R.id.tv_area);
		ivLocation = (ImageView) findViewById(R.id.iv_location);
		ll_address = (LinearLayout) findViewById(R.id.ll_address);
		addressEdit = (EditText) findViewById(R.id.et_address);
		ll_area = (LinearLayout) findViewById(R.id.ll_area);
		// The area panel starts hidden and is opened by tapping the area text.
		ll_area.setVisibility(View.GONE);
		btChange = (Button) findViewById(R.id.bt_info_change);
		btCancel = (Button) findViewById(R.id.bt_cancel);
		btnLinear = (Button) findViewById(R.id.btn_linearSaveInfo);
		et_company = (EditText) findViewById(R.id.et_company);
		cdLayout = (LinearLayout) findViewById(R.id.ll_duty);
		etCompanyNum = (EditText) findViewById(R.id.et_companyNum);
		scrollView = (ScrollView) findViewById(R.id.sv_addinfo);
		// The isInvoice extra picks the initial radio button and whether the invoice details
		// section shows.
		if (isInvoice) {
			invoiceYes.setChecked(true);
			ll_billOrder.setVisibility(View.VISIBLE);
		} else {
			invoiceNo.setChecked(true);
			ll_billOrder.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载省份城市区域
	 */
	public void initAreaPicker() {
		// The wheels are looked up again on every opening of the picker.
		provinceWheel = (WheelView) this.findViewById(R.id.province_wheel);
		cityWheel = (WheelView) this.findViewById(R.id.city_wheel);
		districtWheel = (WheelView) this.findViewById(R.id.district_wheel);

		// 加载省份城市
		loadProvinceInfo();
		// The order matters: loadDistrictInfo reads listItem_city, which loadCityInfo fills; each
		// item's pcode holds that row's own code, used as the parent key of the next level.
		loadCityInfo(listItem_province.get(0).getPcode());
		loadDistrictInfo(listItem_city.get(0).getPcode());
	}

	/**
	 * 加载省份信息
	 */
	private void loadProvinceInfo() {
		// Each load opens its own helper and database and closes both when done.
		cityDb = new CityDbHelper(this);
		cityDb.open();
		db = cityDb.getDatabase();
		Cursor c = null;
		try {
			c = db.rawQuery("select * from province", null);
			c.moveToFirst();
			listItem_province.clear();
			// The loop reads every row but the last, which is read after the loop: with 3 rows,
			// rows 0 and 1 are read inside it and row 2 below.
			while (!c.isLast()) {
				String pcode = c.getString(c.getColumnIndex("code"));
				// The code comes from the "code" column and the name from column index 2 as GBK
				// bytes; any exception is caught silently, keeping the rows already added.
				String pname = new String(c.getBlob(2), "gbk");
				MyListItem item = new MyListItem();
				item.setName(pname);
				item.setPcode(pcode);
				listItem_province.add(item);
				c.moveToNext();
			}
			// 最后一行
			String pcode = c.getString(c.getColumnIndex("code"));
			String pname = new String(c.getBlob(2), "gbk");
			MyListItem item = new MyListItem();
			item.setName(pname);
			item.setPcode(pcode);
			listItem_province.add(item);
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
		}
		cityDb.close();
		db.close();

		// 加载省份选项
		provinceNames = new String[listItem_province.size()];
		for (int i = 0; i < listItem_province.size(); i++) {
			provinceNames[i] = listItem_province.get(i).getName();
		}
		provinceAdapter = new StringWheelAdapter(mActivity, provinceNames, 0);
		provinceWheel.setViewAdapter(provinceAdapter);
		// The wheel and provinceId are both reset to 0, so the listener's change check starts from
		// the same position.
		provinceWheel.setCurrentItem(0);
		provinceId = 0;
		provinceWheel.addScrollingListener(provinceListener);
	}

	/**
	 * When a scroll settles on a new province, it reloads that province's cities and the districts
	 * of its first city; scrolling from 0 to 3, for example, loads the cities of listItem_province
	 * entry 3 and returns the city wheel to 0.
	 */
	WheelScrollListener provinceListener = new WheelScrollListener() {

		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			if (provinceId != wheel.getCurrentItem()) {
				provinceId = wheel.getCurrentItem();
				loadCityInfo(listItem_province.get(provinceId).getPcode());
				loadDistrictInfo(listItem_city.get(0).getPcode());
			}
		}
	};

	/**
	 * When a scroll settles on a new city, it reloads only the districts of that city.
	 */
	WheelScrollListener cityListener = new WheelScrollListener() {

		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			if (cityId != wheel.getCurrentItem()) {
				cityId = wheel.getCurrentItem();
				loadDistrictInfo(listItem_city.get(cityId).getPcode());
			}
		}
	};

	/**
	 * 加载城市信息
	 * 
	 * @param pcode
	 *            传递父级province的code
	 */
	private void loadCityInfo(String pcode) {
		// 获取对应城市信息
		cityDb = new CityDbHelper(this);
		cityDb.open();
		db = cityDb.getDatabase();
		Cursor c = null;
		try {
			String selectCity = "select * from city where pcode=?";
			// The parent province code is bound as a query argument rather than joined into the
			// SQL text.
			c = db.rawQuery(selectCity, new String[] { pcode });
			c.moveToFirst();
			listItem_city.clear();
			while (!c.isLast()) {
				String code = c.getString(c.getColumnIndex("code"));
				String name = new String(c.getBlob(2), "gbk");
				MyListItem item = new MyListItem();
				item.setName(name);
				// Stores the city's own code, which loadDistrictInfo later uses as its parent key.
				item.setPcode(code);
				listItem_city.add(item);
				c.moveToNext();
			}
			String code = c.getString(c.getColumnIndex("code"));
			String name = new String(c.getBlob(2), "gbk");
			MyListItem item = new MyListItem();
			item.setName(name);
			item.setPcode(code);
			listItem_city.add(item);
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
		}
		cityDb.close();
		db.close();

		// 加载城市选项
		cityNames = new String[listItem_city.size()];
		for (int i = 0; i < listItem_city.size(); i++) {
			cityNames[i] = listItem_city.get(i).getName();
		}
		cityAdapter = new StringWheelAdapter(mActivity, cityNames, 0);
		cityWheel.setViewAdapter(cityAdapter);
		// The city wheel and cityId go back to 0 together, so the city listener compares from the
		// right position.
		cityWheel.setCurrentItem(0);
		cityId = 0;
		cityWheel.addScrollingListener(cityListener);
	}

	/**
	 * 加载区域信息
	 * 
	 * @param pcode
	 *            传递父级City的code
	 */
	private void loadDistrictInfo(String pcode) {
		// 获取对应区域信息
		cityDb = new CityDbHelper(this);
		cityDb.open();
		db = cityDb.getDatabase();
		Cursor c = null;
		try {
			String selectCity = "select * from district where pcode=?";
			// District rows are selected by the parent city code.
			c = db.rawQuery(selectCity, new String[] { pcode });
			c.moveToFirst();
			listItem_district.clear();
			while (!c.isLast()) {
				String code = c.getString(c.getColumnIndex("code"));
				String name = new String(c.getBlob(2), "gbk");
				MyListItem item = new MyListItem();
				item.setName(name);
				item.setPcode(code);
				listItem_district.add(item);
				c.moveToNext();
			}
			String code = c.getString(c.getColumnIndex("code"));
			String name = new String(c.getBlob(2), "gbk");
			MyListItem item = new MyListItem();
			item.setName(name);
			item.setPcode(code);
			listItem_district.add(item);
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
		}
		cityDb.close();
		db.close();
		// 加载区域选项
		districtNames = new String[listItem_district.size()];
		for (int i = 0; i < listItem_district.size(); i++) {
			districtNames[i] = listItem_district.get(i).getName();
		}
		districtAdapter = new StringWheelAdapter(mActivity, districtNames, 0);
		districtWheel.setViewAdapter(districtAdapter);
		// No scroll listener is added for districts, because no further level depends on them.
		districtWheel.setCurrentItem(0);
	}

	private void startLocation() {
		// 再次定位前停止上一个定位客户端
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		mLocationClient = new LocationClient(this);
		mLocationClient = new LocationClient(this);
		// The listener is registered and the options set before start, then a location is
		// requested.
		mLocationClient.registerListener(locationListener);
		setLocationOption();
		mLocationClient.start();
		mLocationClient.requestLocation();
	}

	private void setLocationOption() {
		// Address data is requested, which the listener needs for its province, city and district
		// fields.
		LocationOption option = new LocationOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setIsNeedAddress(true);
		option.setAddrType("all");
		option.setScanSpan(3000);
		option.setTimeOut(10);
		option.setIgnoreKillProcess(true);

		mLocationClient.setLocOption(option);
	}

	/**
	 * Both callbacks go through one handler, so either kind of update fills the area the same way.
	 */
	public class MyLocationListener implements LocationListener {
		private void MyLocationListenner(LocationResult location) {
			if (location == null) {
				return;
			}
			// Results arriving while the picker is open or after the dialog was cancelled are
			// dropped.
			if (isCancel) {
				return;
			}
			// Only location type 161 fills the area; any other type returns early and leaves the
			// progress dialog showing.
			switch (location.getLocType()) {
			case 161:
				// Uses the same rule as the picker: when province equals city, only city and
				// district are shown.
				if (location.getProvince().equals(location.getCity())) {
					areayText
							.setText(location.getCity() + location.getDistrict());
				} else {
					areayText.setText(location.getProvince()
							+ location.getCity() + location.getDistrict());
				}
				break;
			default:
				return;

			}

			// Dismissing and then clearing the field makes the next location tap build a new
			// dialog.
			if (dialog_location != null && dialog_location.isShowing()) {
				dialog_location.dismiss();
			}
			dialog_location = null;
		}

		@Override
		public void onReceiveLocation(LocationResult location) {
			MyLocationListenner(location);
		}

		@Override
		public void onLocationChanged(LocationResult location) {
			MyLocationListenner(location);
		}
	}

	/**
	 * Text wheel adapter over a string array that draws its items in a sans-serif typeface and
	 * records the index of the last item requested.
	 */
	public class StringWheelAdapter extends TextWheelAdapter<String> {
		private int curIndex;
		private int initIndex;

		public StringWheelAdapter(Context context, String[] list, int index) {
			super(context, list);
			this.initIndex = index;
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			curIndex = index;
			return super.getItem(index, convertView, parent);
		}

		@Override
		protected void configureTextView(TextView textView) {
			super.configureTextView(textView);
			// Applied after the base setup, so it replaces whatever typeface the superclass set.
			textView.setTypeface(Typeface.SANS_SERIF);
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the client so no location results are delivered after the activity is destroyed.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		super.onDestroy();
	}

	/**
	 * Writes the four fields that initData reads back to prefill the next visit.
	 */
	private void saveInputToPreference() {
		PrefsHelper.getInstance(mActivity).putValue("invoice_company_name", et_company.getText().toString());
		PrefsHelper.getInstance(mActivity).putValue("invoice_area", areayText.getText().toString());
		PrefsHelper.getInstance(mActivity).putValue("invoice_address", addressEdit.getText().toString());
		PrefsHelper.getInstance(mActivity).putValue("invoice_tax_number", etCompanyNum.getText().toString());
	}
}
