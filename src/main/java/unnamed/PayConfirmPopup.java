/*
 * Builds and shows a full-screen popup of order details. show inflates the layout and replaces any
 * popup still showing. It looks up views through ResourceUtils keys, opens the detail section and
 * fills the text from the static Configure.tradeInfo when that is set. The package-private
 * popupWindow, moreButton and detailLayout fields are read by DetailToggleListener and
 * MoreButtonListener on click, so show must run before either listener fires.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.lordavo.plugin.unionpay.system.Configure;

public class PayConfirmPopup {

	PopupWindow popupWindow;
	Button moreButton;
	LinearLayout detailLayout;
	private TextView nameView, amountView, bankView, expiryView, phoneView, hintView;
	private Button confirmButton;
	private LinearLayout toggleLayout;

	/**
	 * Copies fields of Configure.tradeInfo into the text views and is only called when tradeInfo
	 * is non-null. The amount view is set only when getCardHolder is non-null, because that value
	 * goes through FormatUtil.formatAmount and gets a string resource appended.
	 */
	private void fillConfigure(Context context) {
		nameView.setText(Configure.tradeInfo.getAmount());

		if (Configure.tradeInfo.getCardHolder() != null) {
			amountView.setText(new StringBuilder(String.valueOf(
							FormatUtil.formatAmount(Configure.tradeInfo.getCardHolder())))
					.append(context.getResources().getString(ResourceUtils.getStringResId(StringKeys.payTypeSwitchYuanText, context)))
					.toString());
		}

		bankView.setText(Configure.tradeInfo.getCurrency());
		expiryView.setText(FormatUtil.formatTime(Configure.tradeInfo.getCardNo()));
		phoneView.setText(Configure.tradeInfo.getStatus());
	}

	public void show(Context context, View parent) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(
				ResourceUtils.getLayoutResId(LayoutKeys.showOrderIncludeLayout, context), null);

		// Each call makes a new PopupWindow, so one still showing is dismissed first; otherwise it
		// would stay on screen with no field left referring to it.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}

		popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		nameView = (TextView) view.findViewById(ResourceUtils.getIdResId(ViewKeys.payTypeSwitchMerchantNameText, context));
		amountView = (TextView) view.findViewById(ResourceUtils.getIdResId(ViewKeys.payTypeSwitchAmountText, context));
		bankView = (TextView) view.findViewById(ResourceUtils.getIdResId(ViewKeys.payTypeSwitchOrderIdText, context));
		expiryView = (TextView) view.findViewById(ResourceUtils.getIdResId(ViewKeys.payTypeSwitchTradeTimeText, context));
		phoneView = (TextView) view.findViewById(ResourceUtils.getIdResId(ViewKeys.payTypeSwitchCupsQidText, context));
		confirmButton = (Button) view.findViewById(ResourceUtils.getIdResId(ViewKeys.payTypeSwitchCloseButton, context));
		detailLayout = (LinearLayout) view.findViewById(ResourceUtils.getIdResId(ViewKeys.payTypeSwitchOrderMoreLayout, context));
		hintView = (TextView) view.findViewById(ResourceUtils.getIdResId(ViewKeys.payTypeSwitchOrderMoreBackground, context));
		moreButton = (Button) view.findViewById(ResourceUtils.getIdResId(ViewKeys.payTypeSwitchOpenButton, context));
		toggleLayout = (LinearLayout) view.findViewById(ResourceUtils.getIdResId(ViewKeys.payTypeSwitchOrderMsgLayout, context));

		// Every show starts expanded, with the detail and hint visible and the more button hidden;
		// both listeners reverse this when they close the popup.
		detailLayout.setVisibility(View.VISIBLE);
		hintView.setVisibility(View.VISIBLE);
		moreButton.setVisibility(View.GONE);
		if (Configure.tradeInfo != null) {
			fillConfigure(context);
		}

		toggleLayout.setOnClickListener(new DetailToggleListener(this));
		confirmButton.setOnClickListener(new MoreButtonListener(this));

		popupWindow.showAsDropDown(parent);
	}
}
