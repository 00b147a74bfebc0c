/*
 * Handles the reply to a greeting-card list request for GreetCardsActivity. A loadType of 0
 * replaces the list; other values add a page to it. A fresh load shows the full-screen loader and
 * the swipe spinner, while a page load shows the list footer.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.GreetCardsActivity;
import cn.com.lordavo.pinweicn.entity.QreetCardsListEntity;

public class CardsLoadCallback extends SessionResponseHandler {
	final GreetCardsActivity activity;
	private final int loadType;
	
	public CardsLoadCallback(GreetCardsActivity activity, int loadType) {
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public void handleBody(String response) {
		// The list is cleared before the response is parsed, so a fresh load empties the list even
		// when the server answers with an error.
		if (loadType == 0) {
			activity.cards.clear();
			GreetCardsActivity.getAdapter(activity).notifyDataSetChanged();
		}
		QreetCardsListEntity result = PinweiApi
				.parseQreetCardsList(response);
		if ("00000000".equals(result.getRespCode())) {

			if (result.getList() != null
					&& result.getList().size() > 0) {
				activity.cards.addAll(result
						.getList());
				GreetCardsActivity.getAdapter(activity).notifyDataSetChanged();
			} else {
				// An empty further page turns the footer's loading state off.
				if (loadType == 1) {
					GreetCardsActivity.setFooterLoading(activity, false);
				}
			}
			// This is checked after both branches, so an empty list shows the no-cards view
			// whether or not this reply added anything.
			if (activity.cards.size() < 1) {
				GreetCardsActivity.showErrorView(activity, "无贺卡数据", null);
			}
		} else {
			GreetCardsActivity.getFooterView(activity)
					.setVisibility(View.GONE);
			ToastUtil.show(GreetCardsActivity.getContext(activity), result
					.getRespDesc());
		}
	}

	@Override
	public void showMessage(String errorCode, String errorMessage) {
		GreetCardsActivity.getFooterView(activity).setVisibility(
				View.GONE);
		// The retry view replaces only an empty list from a fresh load; a failed page load just
		// hides the footer.
		if (loadType == 0
				&& activity.cards.size() < 1) {
			GreetCardsActivity.showErrorView(activity, errorMessage,
					new GreetCardsRetryListener(activity));
		}
		super.showMessage(errorCode, errorMessage);
	}

	@Override
	public void showProgress() {
		if (loadType == 0) {
			GreetCardsActivity.getFooterView(activity).setVisibility(
					View.GONE);
			if (activity.cards.size() < 1) {
				GreetCardsActivity.showLoading(activity);
			}
		} else {
			GreetCardsActivity.setFooterLoading(activity, true);
		}
	}

	@Override
	public void hideProgress() {
		// Page loads have no spinner or loader to hide; their footer is settled in handleBody or
		// showMessage.
		if (loadType == 0) {
			GreetCardsActivity.getSwipeRefreshLayout(activity).setRefreshing(false);
			GreetCardsActivity.hideLoading(activity);
		}
	}
}
