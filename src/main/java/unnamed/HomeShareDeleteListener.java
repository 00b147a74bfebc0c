/*
 * On confirm, posts a delete request built from the logged-in user's id and phone number and the
 * share id. A success code removes the entry at the stored position from the activity's share
 * list, refreshes the adapter and toasts success. Any other code toasts the server's description
 * and leaves the list as it is.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.HomePageActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

/**
 * Confirm button of the home page's delete-share dialog: deletes the share on the server and then
 * drops the row captured when the dialog opened.
 */
class HomeShareDeleteListener implements DialogInterface.OnClickListener {
	final ShareAdapterCallback callback;
	private final String shareId;
	private final int position;

	/**
	 * shareId and position are fixed when the dialog is built, not read when the button is
	 * pressed.
	 */
	HomeShareDeleteListener(ShareAdapterCallback callback, String shareId, int position) {
		this.callback = callback;
		this.shareId = shareId;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The activity is reached through the adapter callback that created this listener.
		final HomePageActivity activity = callback.activity;
		HomePageActivity.getHttpClient(activity).request(HomePageActivity.getHostActivity(activity),
				"share/delShare.action",
				PinweiApi.buildDelShareRequest(HomePageActivity.getHostApplication(activity).getUserId(),
						HomePageActivity.getHostApplication(activity).getPhoneNumber(), shareId),
				new SessionResponseHandler() {
					@Override
					public void handleBody(String response) {
						BaseResponse result = PinweiApi.parseBaseResponse(response);
						if ("00000000".equals(result.getRespCode())) {
							// Removal is by the index captured at dialog time, so it hits the
							// deleted share only if the list has not changed since the dialog
							// opened.
							activity.shareHappinessList.remove(position);
							HomePageActivity.getAdapter(activity).notifyDataSetChanged();
							ToastUtil.show(HomePageActivity.getHostActivity(activity), "删除分享成功");
							return;
						}
						ToastUtil.show(HomePageActivity.getHostActivity(activity), result.getRespDesc());
					}
				});
	}
}
