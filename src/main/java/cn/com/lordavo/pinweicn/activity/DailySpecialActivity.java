/*
 * Shows daily-special goods in a pull-to-refresh grid. initData sends one goods/queryGoods.action
 * request for page 0 with pageSize 4, and hands DailySpecialQueryHandler a reference to this
 * activity. The static accessors at the end let that handler and DailySpecialRefreshListener reach
 * the private adapter, the host activity, and the base class's loading and prompt views. Tapping a
 * cell opens WebActivity with that item's goods code.
 */
package cn.com.lordavo.pinweicn.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.QueryGoodsDetailEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DailySpecialAdapter;
import unnamed.DailySpecialQueryHandler;
import unnamed.DailySpecialRefreshListener;
import unnamed.PinweiApi;

public class DailySpecialActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private GridView gridView;
	private DailySpecialAdapter adapter = null;
	public SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * This same list object is passed to DailySpecialAdapter in initViews.
	 */
	public List<QueryGoodsDetailEntity> goodsList = new ArrayList<QueryGoodsDetailEntity>();
	View emptyView = null;
	/**
	 * Sent as the page index together with pageSize 4. This class never changes either value, so
	 * only the first four items are asked for.
	 */
	int page = 0;
	int pageSize = 4;

	@Override
	public void onClick(View v) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_daily_special;
	}

	@Override
	public void initData() {

		mHeaderTv.setText(R.string.title_daily_special);
		// The request carries the user id, the literal "00" and two empty strings. The handler
		// gets this activity so it can reach the grid through the static accessors below.
		mClient.request(mActivity, "goods/queryGoods.action",
				PinweiApi.buildQueryGoodsRequest(mApplication.getUserId(), "00", "", "", page, pageSize),
				new DailySpecialQueryHandler(this));
	}

	@Override
	protected void initEvents() {
		gridView.setOnItemClickListener(this);
	}

	@Override
	protected void initViews() {
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeRefreshLayout.setOnRefreshListener(new DailySpecialRefreshListener(this));
		swipeRefreshLayout.setColorScheme(2131296277, 2131296278, 2131296279, 2131296280);

		gridView = (GridView) findViewById(R.id.daily_special_grid_view);
		adapter = new DailySpecialAdapter(mActivity, goodsList);
		gridView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The goods code is the item's toString(), so the adapter's items must have a string form
		// equal to the code WebActivity expects.
		String goodsCode = parent.getItemAtPosition(position).toString();
		Bundle bundle = new Bundle();
		bundle.putString("goodsCode", goodsCode);
		startActivity(WebActivity.class, bundle);
	}

	/**
	 * Static wrappers expose protected base-class members to helper classes in another package
	 * that hold only this activity.
	 */
	public static void showPrompt(DailySpecialActivity activity, Object message, View.OnClickListener listener) {
		activity.showPromptView(message, listener);
	}

	public static DailySpecialAdapter getAdapter(DailySpecialActivity activity) {
		return activity.adapter;
	}

	public static android.app.Activity getHostActivity(DailySpecialActivity activity) {
		return activity.mActivity;
	}

	public static void displayLoading(DailySpecialActivity activity) {
		activity.showLoadingView();
	}

	public static void hideLoading(DailySpecialActivity activity) {
		activity.dismissLoadingView();
	}
}
