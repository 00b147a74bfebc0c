/*
 * Shows the user's invoice entries as a pull-to-refresh list, fetched from the server by
 * loadBillList when data is first set up. The add button opens the add-invoice screen under code
 * 1003. When that screen returns data, select mode (opened with "otherActivity") passes its
 * "companyName" straight back to the caller and closes this screen, while normal mode reloads the
 * list. The static methods at the end take an instance and expose its private and inherited
 * members, such as the select flag, adapter, activity, HTTP client and application, and the prompt
 * and loading views, to code outside the class.
 */
package cn.com.lordavo.pinweicn.activity;

import android.os.Bundle;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.BillDetailEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BillDeleteCancelListener;
import unnamed.BillDeleteConfirmListener;
import unnamed.BillItemClickListener;
import unnamed.BillItemLongClickListener;
import unnamed.BillListAdapter;
import unnamed.BillListResponseHandler;
import unnamed.BillRefreshListener;
import unnamed.HttpClient;
import unnamed.PinweiApi;

public class Pc_MyBillListActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Request code for the add-invoice screen, matched in onActivityResult.
	 */
	private final int requestCode = 1003;
	/**
	 * Static and shared by every instance; onResume clears it and finishes this screen once.
	 */
	public static boolean finishOnResume = false;
	public SwipeRefreshLayout swipeRefreshLayout;
	ListView listView;
	// 发票文本内容适配器
	private BillListAdapter billAdapter = null;
	public List<BillDetailEntity> billList = new ArrayList<BillDetailEntity>();
	/**
	 * Set from the intent; here it only changes how onActivityResult treats a returned result,
	 * because this class has no back-key override.
	 */
	private Boolean isOtherActivity = false;
	String extraText = "";

	@Override
	protected void getIntentBundle() {
		// A missing extra gives false, which is normal list mode.
		isOtherActivity = getIntent().getBooleanExtra("otherActivity", false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pc_mytemplate_list;
	}

	@Override
	protected void initViews() {
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.message_swipe_refresh);
		swipeRefreshLayout
				.setOnRefreshListener(new BillRefreshListener(this));
		swipeRefreshLayout.setColorScheme(R.color.swiper_font1,
				R.color.swiper_font2, R.color.swiper_font3,
				R.color.swiper_font4);
		listView = (ListView) findViewById(R.id.message_listView);
		// The adapter is built on billList here and attached to listView only in initEvents.
		billAdapter = new BillListAdapter(this, billList);
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(R.string.my_text_down_8);
		// 显示头部右侧按钮
		mHeaderBtn.setVisibility(View.VISIBLE);
		mHeaderBtn.setText(R.string.pc_message_add_empty_your);
		loadBillList();
	}

	@Override
	protected void initEvents() {
		listView.setOnItemClickListener(new BillItemClickListener(this));
		listView.setOnItemLongClickListener(new BillItemLongClickListener(this));
		listView.setAdapter(billAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; a non-null data intent under code 1003 is enough.
		if (this.requestCode == requestCode && null != data) {
			if (isOtherActivity) {
				Intent intent = new Intent();
				// The returned company name is passed through unchanged; getStringExtra gives null
				// if the add screen did not set it.
				intent.putExtra("companyName",
						data.getStringExtra("companyName"));
				setResult(RESULT_OK, intent);
				finish();
			} else {
				// In normal mode, the list is refetched so that it shows the new entry.
				loadBillList();
			}

		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mHeaderBtn) {
			// Passes code 1003, so the returned data reaches onActivityResult above.
			startActivity(Pc_AddBillActivity.class, null, requestCode);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before finishing so that later resumes are unaffected.
		if (finishOnResume) {
			finishOnResume = false;
			finish();
		}
	}

	/**
	 * 获取发票列表
	 */
	public void loadBillList() {
		// 发票列表：invoice/queryMyInvoice.action
		mClient.request(mActivity, "invoice/queryMyInvoice.action",
				PinweiApi.buildQueryMyInvoiceRequest(mApplication.getUserId(),
						mApplication.getPhoneNumber()), new BillListResponseHandler(this));

	}

	/**
	 * 确认删除对话框
	 * 
	 */
	public void confirmDeleteBill(final int position) {
		AlertDialog.Builder alterDialogBuilder = new AlertDialog.Builder(mActivity);
		alterDialogBuilder.setMessage("确定删除？");
		alterDialogBuilder.setTitle("删除发票 ");
		// The confirm listener gets the chosen list position together with the activity.
		alterDialogBuilder.setPositiveButton("确定",
				new BillDeleteConfirmListener(this, position));
		alterDialogBuilder.setNegativeButton("取消", new BillDeleteCancelListener(this));
		// 创建对话框并显示
		AlertDialog alterDialog = alterDialogBuilder.create();
		// The dialog does not block, so any deletion happens later in the confirm listener.
		alterDialog.show();
	}

	/**
	 * Reports select mode; the Boolean field is auto-unboxed to boolean.
	 */
	public static boolean isSelectMode(Pc_MyBillListActivity activity) {
		return activity.isOtherActivity;
	}

	/**
	 * Forwards to the three-argument startActivity on the given activity, so outside code can
	 * launch a screen with a request code.
	 */
	public static void openActivityForResult(Pc_MyBillListActivity activity, Class<?> activityClass, Bundle bundle, int requestCode) {
		activity.startActivity(activityClass, bundle, requestCode);
	}

	/**
	 * Gives null if called before initViews has built the adapter.
	 */
	public static BillListAdapter getAdapter(Pc_MyBillListActivity activity) {
		return activity.billAdapter;
	}

	public static android.app.Activity getContext(Pc_MyBillListActivity activity) {
		return activity.mActivity;
	}

	/**
	 * Returns the same client that loadBillList uses for its request.
	 */
	public static HttpClient getHttpClient(Pc_MyBillListActivity activity) {
		return activity.mClient;
	}

	public static BaseApplication getLoginInfo(Pc_MyBillListActivity activity) {
		return activity.mApplication;
	}

	/**
	 * Forwards the title and click listener unchanged to the activity's showPromptView.
	 */
	public static void showEmptyView(Pc_MyBillListActivity activity, Object title, View.OnClickListener listener) {
		activity.showPromptView(title, listener);
	}

	/**
	 * showLoadingView and hideLoadingView below are meant to be used as a pair around a request.
	 */
	public static void showLoadingView(Pc_MyBillListActivity activity) {
		activity.showLoadingView();
	}

	public static void hideLoadingView(Pc_MyBillListActivity activity) {
		activity.dismissLoadingView();
	}
}
