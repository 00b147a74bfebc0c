/*
 * Shows the current order's details in a popup anchored below a given view. show inflates the
 * layout and finds its widgets through resource ids looked up with ResourceUtils. When
 * Configure.orderInfo exists, fillDetails fills the widgets from it. show also installs click
 * handlers on the message area and the close button, which hide the more layout, show the pay
 * button and dismiss the window. Each call dismisses a popup that is still showing before creating
 * a new one.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.lordavo.plugin.unionpay.system.Configure;

import unnamed.ResourceIds.IdRes;
import unnamed.ResourceIds.LayoutRes;
import unnamed.ResourceIds.StringRes;

public class PaymentPopup {

	private PopupWindow popwindow;
	private TextView merchantName;
	private TextView amount;
	private TextView orderId;
	private TextView time;
	private TextView desc;
	private Button closeButton;
	private LinearLayout payMoreButton;
	private TextView payMoreLink;
	private Button payButton;
	private LinearLayout messageBox;

	/**
	 * Reads Configure.orderInfo with no null check of its own, so it must run only after show has
	 * confirmed the shared order exists.
	 */
	private void fillDetails(Context context) {
		merchantName.setText(Configure.orderInfo.getMerchantName());

		// 订单总金额
		if (Configure.orderInfo.getMerchantOrderAmt() != null) {
			// The amount is formatted by CardFormatter and suffixed with the yuanText string; when
			// the amount is null the TextView keeps its layout text.
			amount.setText(CardFormatter
					.formatAmount(Configure.orderInfo.getMerchantOrderAmt())
					+ context
							.getResources()
							.getString(
									ResourceUtils.getStringResId(
											StringRes.yuanText, context)));
		}
		// 订单号
		orderId.setText(Configure.orderInfo.getMerchantOrderId());
		// 订单时间
		time.setText(CardFormatter.formatTime(Configure.orderInfo.getMerchantOrderTime()));
		// 订单描述
		desc.setText(Configure.orderInfo.getMerchantOrderDesc());
	}

	/**
	 * Inflates a new layout on every call and reassigns all widget fields to it, so the fields
	 * always refer to the most recent window.
	 */
	public void show(Context context, View from) {
		// 设置自定义的popwindow
		final View popupView = (LayoutInflater.from(context)).inflate(
				ResourceUtils.getLayoutResId(LayoutRes.showOrderIncludeLayout,
						context), null);
		if (popwindow != null && popwindow.isShowing())
			popwindow.dismiss();
		// -1 for width and height is ViewGroup.LayoutParams.MATCH_PARENT, so the popup fills the
		// available area.
		popwindow = new PopupWindow(popupView, -1, -1);
		// find all the widget
		merchantName = (TextView) popupView
				.findViewById(ResourceUtils.getIdResId(
						IdRes.payTypeSwitchMerchantNameText, context));
		amount = (TextView) popupView.findViewById(ResourceUtils
				.getIdResId(IdRes.payTypeSwitchAmountText,
						context));
		orderId = (TextView) popupView.findViewById(ResourceUtils
				.getIdResId(IdRes.payTypeSwitchOrderIdText,
						context));
		time = (TextView) popupView.findViewById(ResourceUtils
				.getIdResId(IdRes.payTypeSwitchTradeTimeText,
						context));
		desc = (TextView) popupView.findViewById(ResourceUtils
				.getIdResId(IdRes.payTypeSwitchCupsQidText,
						context));

		closeButton = (Button) popupView.findViewById(ResourceUtils
				.getIdResId(IdRes.payTypeSwitchCloseButton,
						context));

		payMoreButton = (LinearLayout) popupView
				.findViewById(ResourceUtils.getIdResId(
						IdRes.payTypeSwitchOrderMoreLayout, context));

		payMoreLink = (TextView) popupView.findViewById(ResourceUtils
				.getIdResId(IdRes.payTypeSwitchOrderMoreBackground,
						context));

		payButton = (Button) popupView.findViewById(ResourceUtils
				.getIdResId(IdRes.payTypeSwitchOpenButton, context));

		messageBox = (LinearLayout) popupView.findViewById(ResourceUtils
				.getIdResId(IdRes.payTypeSwitchOrderMsgLayout, context));

		// Starting state before any click: more layout and its link visible, pay button hidden.
		payMoreButton.setVisibility(View.VISIBLE);
		payMoreLink.setVisibility(View.VISIBLE);
		// 按钮不显示
		payButton.setVisibility(View.GONE);
		if (Configure.orderInfo != null) {
			// 填充数据
			fillDetails(context);
		}
		// The handler reads the widget fields at click time, so it acts on whatever the latest
		// show call assigned.
		messageBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				payMoreButton.setVisibility(View.GONE);
				payButton.setVisibility(View.VISIBLE);
				popwindow.dismiss();
			}
		});

		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				payMoreButton.setVisibility(View.GONE);
				// 按钮显示
				payButton.setVisibility(View.VISIBLE);
				popwindow.dismiss();
			}
		});
		// showAsDropDown places the window below the anchor view.
		popwindow.showAsDropDown(from);
	}

}
