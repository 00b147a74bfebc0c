/*
 * Loads the fragment's focused and unfocused user lists and drives its loading and error bars
 * while the request runs. Both lists are cleared before parsing, so a rejected response leaves
 * them empty. On error the bar offers a retry through RefreshClickListener, which calls
 * loadFocusInfo again.
 */
package unnamed;

import cn.com.lordavo.pinweicn.entity.MingrenListEntity;

class FocusListCallback extends SessionResponseHandler {

	final ShareFeedFragment fragment;
	
	FocusListCallback(ShareFeedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void showProgress() {
		fragment.showLoadingBar();
	}

	@Override
	public void hideProgress() {
		fragment.hideLoadingBar();
	}
	
	@Override
	public void showMessage(String errorNo, String strMsg) {
		fragment.showErrorBar(strMsg, new RefreshClickListener(this));
		
		super.showMessage(errorNo, strMsg);
	}
	
	@Override
	public void handleBody(String content) {
		fragment.unfocusList.clear();
		fragment.focusList.clear();

		MingrenListEntity response = PinweiApi.parseMingrenList(content);
		if ("00000000".equals(response.getRespCode())) {
			fragment.focusList.addAll(response.getFocusList());
			fragment.unfocusList.addAll(response.getUnFocusList());
			// An empty filter means the first tab, where the five header slots are also rebuilt.
			if ("".equals(fragment.userTypeFilter)) {
				fragment.bindFocusViews();
			} else {
				fragment.refreshFocusViews();
			}
		} else {
			ToastUtil.show(fragment.activity, response.getRespDesc());
		}
	}
}
