/*
 * Handles one home-page list response for HomePageActivity: the body is parsed into the activity's
 * personal info, and its entries are added to shareHappinessList. Progress hooks switch between
 * the loading view, the refresh spinner and the list footer. A failure on an empty reload also
 * offers a retry.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.HomePageActivity;

public class LoadPageCallback extends SessionResponseHandler {
	final HomePageActivity activity;
	/**
	 * 0 reloads the list and 1 appends the next page, which ScrollListener requests at the list's
	 * end.
	 */
	private final int loadType;
	
	public LoadPageCallback(HomePageActivity activity, int loadType) {
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public void handleBody(String response) {
		// A reload empties the list first, so the entries added below replace the old ones.
		if (loadType == 0) {
			activity.shareHappinessList.clear();
			HomePageActivity.getAdapter(activity).notifyDataSetChanged();
			// Clearing the static flag first keeps later reloads from sending the refresh-bar
			// broadcast again.
			if (BaseApplication.isFirstLaunch) {
				BaseApplication.isFirstLaunch = false;
				Intent intent = new Intent();
		        intent.setAction("cn.com.lordavo.pinweicn.refreshBarBroadCast");
		        HomePageActivity.getHostActivity(activity).sendBroadcast(intent);
			}
		}
		HomePageActivity.setPersonalInfo(activity, PinweiApi.parsePersonalHomePageList(response));
		// 用户类型
		HomePageActivity.setUserType(activity,
				HomePageActivity.getPersonalInfo(activity).getUserType());
		if ("00000000".equals(HomePageActivity.getPersonalInfo(activity)
				.getRespCode())) {
			if (HomePageActivity.getPersonalInfo(activity).getList() != null
					&& HomePageActivity.getPersonalInfo(activity).getList()
							.size() > 0) {
				activity.bindPersonalInfo(HomePageActivity
						.getPersonalInfo(activity));
				activity.shareHappinessList.addAll(HomePageActivity
						.getPersonalInfo(activity).getList());
				if (loadType == 0
						&& activity.shareHappinessList.size() < 1
						&& BaseApplication.commentCount == 0) {
					HomePageActivity.resetShareListOf(activity);
				} else {
					HomePageActivity.getAdapter(activity)
							.notifyDataSetChanged();
				}
			} else {
				// An empty page on loadType 1 only updates the footer, while a reload resets the
				// list.
				if (loadType == 1) {
					HomePageActivity.setFooterStateOf(activity, false);
				} else {
					HomePageActivity.resetShareListOf(activity);
					if (HomePageActivity.getPersonalInfo(activity) != null) {
						activity.bindPersonalInfo(HomePageActivity
								.getPersonalInfo(activity));
					}
				}
			}
			// An isVideo of "1" shows the video button and hides the goods button; any other value
			// does the reverse.
			if (HomePageActivity.getPersonalInfo(activity).getIsVideo()
					.equals("1")) {
				HomePageActivity.getGoodsButton(activity).setVisibility(
						View.GONE);
				HomePageActivity.getVideoButton(activity)
						.setVisibility(View.VISIBLE);
			} else {
				HomePageActivity.getGoodsButton(activity).setVisibility(
						View.VISIBLE);
				HomePageActivity.getVideoButton(activity)
						.setVisibility(View.GONE);
			}
		} else {
			activity.footerView.setVisibility(View.GONE);
			ToastUtil.show(HomePageActivity.getHostActivity(activity), HomePageActivity
					.getPersonalInfo(activity).getRespDesc());
		}
	}

	@Override
	public void showMessage(String errorCode, String errorMessage) {
		activity.footerView.setVisibility(View.GONE);
		// The retry prompt is offered only on a reload with nothing listed; the base class then
		// shows the toast.
		if (loadType == 0
				&& activity.shareHappinessList.size() < 1) {
			HomePageActivity.showPromptWithAction(activity, errorMessage,
					new HomePageRetryListener(activity));
		}
		super.showMessage(errorCode, errorMessage);
	}

	@Override
	public void showProgress() {
		if (loadType == 0) {
			activity.footerView.setVisibility(View.GONE);
			// Existing entries stay visible during a reload; the loading view only covers an empty
			// list.
			if (activity.shareHappinessList.size() < 1) {
				HomePageActivity.showLoadingFor(activity);
			}
		} else {
			HomePageActivity.setFooterStateOf(activity, true);
		}
	}

	@Override
	public void hideProgress() {
		// hasMore is set to true after every request, and ScrollListener needs it true before
		// loading another page.
		activity.hasMore = true;
		if (loadType == 0) {
			activity.refreshLayout.setRefreshing(false);
			HomePageActivity.dismissLoadingOf(activity);
		}
	}
}
