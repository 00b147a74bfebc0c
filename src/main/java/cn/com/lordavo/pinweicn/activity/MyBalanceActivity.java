/*
 * Shows the user's balance and a swipe-to-refresh list of balance records. initViews finds the
 * views, and initData then sets the header and balance text and starts a records request handled
 * by BalanceCallback. The list's adapter wraps the shared records list. Long-pressing a row leads
 * to confirmDelete, whose positive button hands the row position to DeleteBalanceClickListener.
 * The static accessors let those separate listener and callback classes reach the activity's
 * application, client, adapter, and loading and prompt views.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.entity.MyBallanceEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BalanceCallback;
import unnamed.BalanceDialogCancelListener;
import unnamed.BalanceItemClickListener;
import unnamed.BalanceItemLongClickListener;
import unnamed.BalanceListAdapter;
import unnamed.BalanceRefreshListener;
import unnamed.DeleteBalanceClickListener;
import unnamed.HttpClient;
import unnamed.PinweiApi;
import unnamed.ToastUtil;

public class MyBalanceActivity extends BaseActivity {

	String balanceType;
	public SwipeRefreshLayout refreshLayout;
	ListView listView;
	TextView balanceView;
	LinearLayout emptyView;
	TextView detailButton;
	private BalanceListAdapter adapter;
	public List<MyBallanceEntity> records = new ArrayList<>();
	final int pageSize = 10;
	final int pageLimit = 20;
	int pageIndex;
	int pageOffset;
	boolean hasMore;
	private final int typeIncome = 0;
	private final int typeExpense = 1;

	/**
	 * Paging starts at index 0 with an offset of 20 and assumes that more records may follow.
	 */
	public MyBalanceActivity() {
		hasMore = true;
		pageIndex = 0;
		pageOffset = 20;
	}

	@Override
	protected void getIntentBundle() {
		// The balance text comes from the launching intent's extra and is shown as-is in
		// balanceView. It is read before the base class handles the bundle.
		balanceType = getIntent().getStringExtra("mBalanceLl");
		super.getIntentBundle();
	}

	@Override
	protected int getLayoutId() {
		return 2130903045;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(2131165515);
		balanceView.setText(this.balanceType);
		// The adapter built next wraps the same records list and replaces the one created in
		// initViews. It is the adapter that gets set on the list view.
		loadRecords(0);
		adapter = new BalanceListAdapter(mActivity, records);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initEvents() {
		detailButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(2131361841);
		refreshLayout.setOnRefreshListener(new BalanceRefreshListener(this));
		refreshLayout.setColorScheme(2131296277,
				2131296278, 2131296279,
				2131296280);
		listView = (ListView) findViewById(2131361847);
		adapter = new BalanceListAdapter(mActivity, records);
		listView.setOnItemClickListener(new BalanceItemClickListener(this));
		listView.setOnItemLongClickListener(new BalanceItemLongClickListener(this));
		balanceView = (TextView) findViewById(2131361844);
		emptyView = (LinearLayout) findViewById(2131361843);
		detailButton = (TextView) findViewById(2131361845);
	}

	/**
	 * type is passed through to BalanceCallback unchanged. The request carries only the user id,
	 * phone number and account id, with none of the paging fields.
	 */
	public void loadRecords(int type) {
		String url = "tael/queryBalRecords.action";
		String request = PinweiApi.buildQueryBalRecordsRequest(mApplication.getUserId(),mApplication.getPhoneNumber(),mApplication.getAccountId());
		mClient.request(mActivity, url, request, new BalanceCallback(this, type));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The detail button only shows a toast, and any other view id is ignored.
		case 2131361845:
			ToastUtil.show(mActivity, "敬请期待！");
			break;
		default:
			break;
		}
	}

	/**
	 * position identifies the row to delete and is handed to the positive button's listener.
	 * Cancel has its own listener.
	 */
	public void confirmDelete(int position) {
		(new android.app.AlertDialog.Builder(mActivity))
				.setMessage("确定删除？").setTitle("删除收支明细")
				.setPositiveButton("确定", new DeleteBalanceClickListener(this, position))
				.setNegativeButton("取消", new BalanceDialogCancelListener(this))
				.show();
	}

	public static BaseApplication getApplication2(MyBalanceActivity context) {
		return context.mApplication;
	}

	public static void startPage(MyBalanceActivity context, Class cls,
			Bundle bundle) {
		context.startActivity(cls, bundle);
	}

	public static BalanceListAdapter getAdapter(MyBalanceActivity context) {
		return context.adapter;
	}

	public static HttpClient getClient(MyBalanceActivity context) {
		return context.mClient;
	}

	public static void showPrompt(MyBalanceActivity context, Object obj,
			View.OnClickListener listener) {
		context.showPromptView(obj, listener);
	}

	public static void showLoading(MyBalanceActivity context) {
		context.showLoadingView();
	}

	public static void dismissLoading(MyBalanceActivity context) {
		context.dismissLoadingView();
	}

	public static Activity getActivity(MyBalanceActivity context) {
		return context.mActivity;
	}

}
