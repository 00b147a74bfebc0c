/*
 * Acts on the server's answer to the pay-password check by submitting the order with a pay-type
 * code chosen from the payment screen's controls. Every branch passes the same mix-pay value, tael
 * number, deduction text and tael price, and only the code differs. The first radio gives 0, the
 * second gives 2 and the WeChat radio gives 1. When none of them is checked, the code depends on
 * whether a tael number is set and whether the balance box is checked. A rejected password shows
 * the server's description.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.SelectPaytypeActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

class PayPasswordVerifyCallback extends HttpCallback {
	final PayOptionClickListener clickListener;

	PayPasswordVerifyCallback(final PayOptionClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public void onSuccess(final String data) {
		final BaseResponse entity = PinweiApi.parseBaseResponse(data);
		// The radios are tested in order, so if more than one reads checked, the first one in this
		// order wins.
		if ("00000000".equals(entity.getRespCode())) {
			if (this.clickListener.activity.firstPayRadio.isChecked()) {
				// The codes 0 to 5 match the payType cases in SubmitOrderCallback, and deductText
				// + "" turns the field into its string form.
				SelectPaytypeActivity
						.submitOrder(
								this.clickListener.activity,
								0,
								SelectPaytypeActivity
										.getMixPay(this.clickListener.activity),
								SelectPaytypeActivity
										.getTaelNo(this.clickListener.activity),
								this.clickListener.activity.deductText + "",
								SelectPaytypeActivity
										.getTaelPrice(this.clickListener.activity));
			} else if (this.clickListener.activity.secondPayRadio.isChecked()) {
				SelectPaytypeActivity
						.submitOrder(
								this.clickListener.activity,
								2,
								SelectPaytypeActivity
										.getMixPay(this.clickListener.activity),
								SelectPaytypeActivity
										.getTaelNo(this.clickListener.activity),
								this.clickListener.activity.deductText + "",
								SelectPaytypeActivity
										.getTaelPrice(this.clickListener.activity));
			} else if (this.clickListener.activity.wechatRadio.isChecked()) {
				SelectPaytypeActivity
						.submitOrder(
								this.clickListener.activity,
								1,
								SelectPaytypeActivity
										.getMixPay(this.clickListener.activity),
								SelectPaytypeActivity
										.getTaelNo(this.clickListener.activity),
								this.clickListener.activity.deductText + "",
								SelectPaytypeActivity
										.getTaelPrice(this.clickListener.activity));
			} else {
				// Without a tael number, a checked balance box gives code 5 and an unchecked one
				// gives code 4.
				if (StringUtil2
						.isEmpty(SelectPaytypeActivity
								.getTaelNo(this.clickListener.activity))) {
					if (this.clickListener.activity.useBalanceBox.isChecked()) {
						SelectPaytypeActivity
								.submitOrder(
										this.clickListener.activity,
										5,
										SelectPaytypeActivity
												.getMixPay(this.clickListener.activity),
										SelectPaytypeActivity
												.getTaelNo(this.clickListener.activity),
										this.clickListener.activity.deductText
												+ "",
										SelectPaytypeActivity
												.getTaelPrice(this.clickListener.activity));
					} else {
						SelectPaytypeActivity
								.submitOrder(
										this.clickListener.activity,
										4,
										SelectPaytypeActivity
												.getMixPay(this.clickListener.activity),
										SelectPaytypeActivity
												.getTaelNo(this.clickListener.activity),
										this.clickListener.activity.deductText
												+ "",
										SelectPaytypeActivity
												.getTaelPrice(this.clickListener.activity));
					}
				} else {
					// With a tael number set, code 3 is submitted when the balance box is checked.
					if (this.clickListener.activity.useBalanceBox.isChecked()) {
						SelectPaytypeActivity
								.submitOrder(
										this.clickListener.activity,
										3,
										SelectPaytypeActivity
												.getMixPay(this.clickListener.activity),
										SelectPaytypeActivity
												.getTaelNo(this.clickListener.activity),
										this.clickListener.activity.deductText
												+ "",
										SelectPaytypeActivity
												.getTaelPrice(this.clickListener.activity));
					}
				}
			}
		} else {
			ToastUtil.showTip(this.clickListener.activity,
					entity.getRespDesc());
		}
	}
}
