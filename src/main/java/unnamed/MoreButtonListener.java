/*
 * Click handler with the same effect as DetailToggleListener: hides the popup's detail layout,
 * shows its more button and dismisses the window.
 */
package unnamed;

import android.view.View;

class MoreButtonListener implements View.OnClickListener {

	final PayConfirmPopup popup;

	MoreButtonListener(PayConfirmPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.detailLayout.setVisibility(View.GONE);
		popup.moreButton.setVisibility(View.VISIBLE);
		popup.popupWindow.dismiss();
	}
}
