/*
 * Handles the bill-list response for the list activity. showProgress shows the loading view only
 * while the list is empty. handleBody replaces billList with the parsed entries, and hideProgress
 * stops both the swipe spinner and the loading view. A failure message shows the empty view with a
 * retry action, but only when no invoice is listed.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.Pc_AddBillActivity;
import cn.com.lordavo.pinweicn.activity.Pc_MyBillListActivity;
import cn.com.lordavo.pinweicn.entity.BillListEntity;

public class BillListResponseHandler extends SessionResponseHandler {
	final Pc_MyBillListActivity activity;

	public BillListResponseHandler(Pc_MyBillListActivity pc_mybilllistactivity) {
		activity = pc_mybilllistactivity;
	}

	@Override
	public void showMessage(String result, String message) {
		if (activity.billList.size() < 1)
			Pc_MyBillListActivity.showEmptyView(activity, message, new BillEmptyAddListener(activity));
		super.showMessage(result, message);
	}

	@Override
	public void handleBody(String result) {
		// Clearing before parsing means a non-success response code leaves the list empty, with
		// only a toast.
		activity.billList.clear();
		Pc_MyBillListActivity.getAdapter(activity).notifyDataSetChanged();
		BillListEntity billListEntity = PinweiApi.parseBillList(result);
			if ("00000000".equals(billListEntity.getRespCode())) {
				if (billListEntity.getList() != null
						&& billListEntity.getList().size() > 0) {
					activity.billList.addAll(billListEntity.getList());
					Pc_MyBillListActivity.getAdapter(activity).notifyDataSetChanged();
				}
				// An empty result shows the empty view, sets finishOnResume and opens the
				// add-invoice screen under request code 1003.
				if (activity.billList.size() < 1) {
					Pc_MyBillListActivity.showEmptyView(activity, "发票信息为空，请添加！", null);
					Pc_MyBillListActivity.finishOnResume = true;
					Pc_MyBillListActivity.openActivityForResult(activity, Pc_AddBillActivity.class, null, 1003);
				}else{
					// finishOnResume is reset whenever the response produced at least one entry.
					Pc_MyBillListActivity.finishOnResume = false;
				}
			} else {
				ToastUtil.show(Pc_MyBillListActivity.getContext(activity), billListEntity.getRespDesc());
			}
	}

	@Override
	public void showProgress() {
		// A populated list stays on screen rather than being hidden behind the loading view.
		if (activity.billList.size() < 1)
			Pc_MyBillListActivity.showLoadingView(activity);
	}

	@Override
	public void hideProgress() {
		activity.swipeRefreshLayout.setRefreshing(false);
		Pc_MyBillListActivity.hideLoadingView(activity);
	}

}
