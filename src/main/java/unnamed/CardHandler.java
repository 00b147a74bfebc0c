/*
 * Updates the card screen of a PayBankCardActivity on the handler's looper thread. Message 101
 * carries a CardItem and shows it in the card-number input, then closes the popup. Message 902
 * hides the soft keyboard, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.com.lordavo.plugin.unionpay.activity.PayBankCardActivity;

public class CardHandler extends Handler {

	final PayBankCardActivity activity;

	public CardHandler(PayBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			CardItem card = (CardItem) msg.obj;
			// The text is the card number, a space, StringUtil.formatName of the holder, then the
			// card type in parentheses.
			PayBankCardActivity.getCardNumberInput(activity).setText(new StringBuilder(String.valueOf(card.getCardNo())).append(" ").append(StringUtil.formatName(card.getHolderName())).append(" (").append(card.getCardType()).append(")").toString());
			// Keeping the CardItem as the view's tag lets the chosen card be read back from the
			// input.
			PayBankCardActivity.getCardNumberInput(activity).setTag(card);
			PayBankCardActivity.getCardNumberInput(activity).clearFocus();
			PayBankCardActivity.getPopupWindow(activity).dismiss();
			break;
		case 902:
			if (PayBankCardActivity.getCardNumberInput(activity) != null) {
				PayBankCardActivity.getInputMethodManager(activity).hideSoftInputFromWindow(PayBankCardActivity.getCardNumberInput(activity).getWindowToken(), 0);
			}
			break;
		default:
			break;
		}
	}
}
