/*
 * Parses the account query answer with PinweiApi and, on success, stores the entity on
 * MyWalletActivity, records the balance and account id through setAccount, and fills the balance
 * and two count views.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.activity.MyWalletActivity;
import cn.com.lordavo.pinweicn.entity.MyWalletEntity;

/**
 * Shows the answer of tael/queryMyAccount.action on the wallet screen: the balance and the counts
 * of the two tael kinds.
 */
public class AccountQueryCallback extends SessionResponseHandler {
	final MyWalletActivity activity;

	public AccountQueryCallback(MyWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBody(String response) {
		MyWalletEntity entity = PinweiApi.parseMyWallet(response);
		// A null parse result ends the callback silently, with no toast.
		if (entity == null) {
			return;
		}
		// Only the response code "00000000" counts as success; any other code shows respDesc as a
		// toast and leaves the screen unchanged.
		if (!"00000000".equals(entity.getRespCode())) {
			ToastUtil.show(activity, entity.getRespDesc());
			return;
		}
		activity.walletEntity = entity;
		// A null or empty balance becomes "0.00"; that same text goes to both setAccount and the
		// balance view.
		String balance = TextUtils.isEmpty(entity.getBalance()) ? "0.00" : entity.getBalance();
		MyWalletActivity.setAccount(activity, balance, entity.getAccountId());
		activity.balanceText.setText(balance);
		showCount(activity.tael1Text, entity.getTaelCount());
		showCount(activity.tael2Text, entity.getMerchCount());
	}

	/**
	 * A null or empty count shows as "0", and the view is made visible whichever value it shows.
	 */
	private void showCount(TextView view, String count) {
		view.setText(TextUtils.isEmpty(count) ? "0" : count);
		view.setVisibility(View.VISIBLE);
	}
}
