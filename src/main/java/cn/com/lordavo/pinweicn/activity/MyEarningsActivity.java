/*
 * Fills the earnings screen from one request. initViews binds the list view to the earnings list
 * through EarningsAdapter. initData sends the user id and phone number to the earnings query. The
 * handler writes the balance and refills the list in place, so the adapter always sees the same
 * list object.
 */
package cn.com.lordavo.pinweicn.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.MyEarningsEntity;
import cn.com.lordavo.pinweicn.entity.MyEarningsListEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.EarningsAdapter;
import unnamed.FormatUtil;
import unnamed.SessionResponseHandler;
import unnamed.PinweiApi;
import unnamed.ToastUtil;

/**
 * 我的收益: the earnings still to be moved to the balance and the list of single earnings, as
 * tael/queryUserEarnings.action gives them.
 */
public class MyEarningsActivity extends BaseActivity {

	TextView balanceText;
	ListView listView;
	/**
	 * The adapter holds this list object, so it is cleared and refilled rather than replaced.
	 */
	final List<MyEarningsEntity> earnings = new ArrayList<MyEarningsEntity>();
	EarningsAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_earnings;
	}

	@Override
	protected void initViews() {
		balanceText = (TextView) findViewById(R.id.earnings_balance_text);
		listView = (ListView) findViewById(R.id.earnings_list);
		adapter = new EarningsAdapter(mActivity, earnings);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initEvents() {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("我的收益");
		mClient.request(mActivity, "tael/queryUserEarnings.action",
				PinweiApi.buildQueryUserEarningsRequest(mApplication.getUserId(), mApplication.getPhoneNumber()),
				new SessionResponseHandler() {
					@Override
					public void handleBody(String response) {
						MyEarningsListEntity entity = PinweiApi.parseMyEarningsList(response);
						// A response that cannot be parsed leaves the screen unchanged, with no
						// message.
						if (entity == null) {
							return;
						}
						// Any response code other than 00000000 counts as a failure: its
						// description is shown as a toast and the old data stays.
						if (!"00000000".equals(entity.getRespCode())) {
							ToastUtil.show(mActivity, entity.getRespDesc());
							return;
						}
						balanceText.setText(getString(R.string.pinwei_rmb_sign) + FormatUtil.formatAmount(entity.getBalance()));
						earnings.clear();
						if (entity.getList() != null) {
							earnings.addAll(entity.getList());
						}
						// Needed after the list is refilled, because the adapter is not told of
						// the change otherwise.
						adapter.notifyDataSetChanged();
					}
				});
	}
}
