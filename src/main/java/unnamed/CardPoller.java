/*
 * Spins while activity.alive is true. Each time the resumed flag is set and ActivityStatusChecker
 * reports the activity active, it posts message 901 and clears the flag.
 */
package unnamed;

import cn.com.lordavo.plugin.unionpay.activity.PayBankCardActivity;

public class CardPoller implements Runnable {

	final PayBankCardActivity activity;

	public CardPoller(PayBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.alive) {
			if (ActivityStatusChecker.isActive(activity) && activity.resumed) {
				activity.handler.sendEmptyMessage(901);
				activity.resumed = false;
			}
		}
	}
}
