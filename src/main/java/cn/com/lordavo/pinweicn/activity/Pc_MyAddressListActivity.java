/*
 * Shows the user's saved addresses as a pull-to-refresh list, loaded from the server by
 * loadAddressList when data is first set up and again when the add-address screen returns data.
 * initViews creates the list view and its adapter, and initEvents then attaches them, so
 * initEvents depends on initViews having run first. Taps, long presses, pull-to-refresh and the
 * delete dialog's buttons are handled by listener objects that each receive this activity. When
 * another screen opens this one with "otherActivity" set, pressing back returns RESULT_OK to that
 * caller, carrying the static resultIsNull flag.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.AddressDetailEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressDeleteCancelListener;
import unnamed.AddressDeleteConfirmListener;
import unnamed.AddressItemClickListener;
import unnamed.AddressItemLongClickListener;
import unnamed.AddressListAdapter;
import unnamed.AddressListResponseHandler;
import unnamed.AddressRefreshListener;
import unnamed.ConfigManager;
import unnamed.RequestParams;

public class Pc_MyAddressListActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Request code given to the add-address screen; onActivityResult reloads the list only when
	 * this same code comes back.
	 */
	private final int requestCode = 1001;
	/**
	 * Static, so it is shared by every instance; onResume clears it and finishes, so setting it
	 * closes the screen on its next resume, once.
	 */
	public static boolean finishOnResume = false;
	public SwipeRefreshLayout swipeRefreshLayout;
	ListView listView;
	// 收件地址适配器
	private AddressListAdapter addressAdapter = null;
	/**
	 * Public list handed to the adapter in initViews.
	 */
	public List<AddressDetailEntity> addressList = new ArrayList<AddressDetailEntity>();
	/**
	 * True when the caller opened this screen with "otherActivity"; the back key then returns a
	 * result instead of just finishing.
	 */
	private Boolean isOtherActivity = false;
	/**
	 * Read from the intent only when isOtherActivity is true, otherwise it stays "".
	 */
	private String tmpAddressId = "";
	String extraText = "";
	/**
	 * Static flag sent back to the caller as the "mIsNull" extra on back press.
	 */
	public static boolean resultIsNull = false;

	@Override
	protected void getIntentBundle() {
		// A missing extra gives false, so a plain launch is not treated as a call from another
		// screen.
		isOtherActivity = getIntent().getBooleanExtra("otherActivity", false);
		if (isOtherActivity)
			tmpAddressId = getIntent().getStringExtra("tmpZjm_addressId");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pc_mytemplate_list;
	}

	@Override
	protected void initViews() {
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.message_swipe_refresh);
		swipeRefreshLayout
				.setOnRefreshListener(new AddressRefreshListener(this));
		swipeRefreshLayout.setColorScheme(R.color.swiper_font1,
				R.color.swiper_font2, R.color.swiper_font3,
				R.color.swiper_font4);
		listView = (ListView) findViewById(R.id.message_listView);
		// The adapter is built here but attached to listView only in initEvents.
		addressAdapter = new AddressListAdapter(this, addressList);

	}

	@Override
	protected void initData() {
		mHeaderTv.setText(R.string.my_text_down_5);
		// 显示头部右侧按钮
		mHeaderBtn.setVisibility(View.VISIBLE);
		mHeaderBtn.setText(R.string.pc_message_add_empty_your);
		loadAddressList();
	}

	@Override
	protected void initEvents() {
		listView.setOnItemClickListener(new AddressItemClickListener(this));
		listView.setOnItemLongClickListener(new AddressItemLongClickListener(this));
		listView.setAdapter(addressAdapter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is acted on, so holding the key does not call finish again.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if (isOtherActivity) {
				Intent intent = new Intent();
				intent.putExtra("mIsNull", resultIsNull);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				finish();
			}
		}
		// Returns true for every back event, including repeats, so the superclass never sees the
		// back key; other keys are passed on.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	// 判断地址是否完整
	private boolean isAddressIncomplete() {
		// Incomplete when any stored area, detail or receiver value is null or empty; for example,
		// area and detail set but receiver empty gives true.
		boolean isIncomplete = false;
		ConfigManager.getInstance(mActivity).getString("zjm_addressId");
		String zjm_area = ConfigManager.getInstance(mActivity)
				.getString("zjm_area");
		String zjm_detail = ConfigManager.getInstance(mActivity)
				.getString("zjm_detail");
		String receiver = ConfigManager.getInstance(mActivity)
				.getString("receiver");
		if (TextUtils.isEmpty(zjm_area) || TextUtils.isEmpty(zjm_detail)
				|| TextUtils.isEmpty(receiver)) {
			isIncomplete = true;
		}
		return isIncomplete;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked, so any result with non-null data under code 1001 triggers a
		// reload; anything else goes to the superclass.
		if (this.requestCode == requestCode && null != data) {
			loadAddressList();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mHeaderBtn) {
			// Passes code 1001, which onActivityResult matches to refresh the list.
			startActivity(Pc_Add_AddressActivity.class, null, requestCode);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is reset before finishing so that it acts only once.
		if (finishOnResume) {
			finishOnResume = false;
			finish();
		}
	}

	/**
	 * 获取地址本列表
	 */
	public void loadAddressList() {
		// 地址本列表：address/queryMyAddress.action
		mClient.request(mActivity, "address/queryMyAddress.action",
				RequestParams.addressListParams(mApplication.getUserId(),
						mApplication.getToken()), new AddressListResponseHandler(this));

	}

	/**
	 * 确认删除对话框
	 * 
	 */
	public void confirmDeleteAddress(final int position) {
		AlertDialog.Builder alterDialogBuilder = new AlertDialog.Builder(mActivity);
		alterDialogBuilder.setMessage("确定删除？");
		alterDialogBuilder.setTitle("删除地址 ");
		// The confirm listener gets the list position chosen by the caller; the cancel listener
		// gets only the activity.
		alterDialogBuilder.setPositiveButton("确定",
				new AddressDeleteConfirmListener(this, position));
		alterDialogBuilder.setNegativeButton("取消", new AddressDeleteCancelListener(this));
		// 创建对话框并显示
		AlertDialog alterDialog = alterDialogBuilder.create();
		// show returns at once, so nothing is deleted here; deletion is left to the confirm
		// listener's callback.
		alterDialog.show();
	}
}
