/*
 * Collapses a PayConfirmPopup on click: hides its detail layout, shows its more button and
 * dismisses its window.
 */
package unnamed;

import android.view.View;

class DetailToggleListener implements View.OnClickListener {

	final PayConfirmPopup popup;

	DetailToggleListener(PayConfirmPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.detailLayout.setVisibility(View.GONE);
		popup.moreButton.setVisibility(View.VISIBLE);
		popup.popupWindow.dismiss();
	}
}
