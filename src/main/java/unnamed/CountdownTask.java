/*
 * Counts down one of seven channels on a background thread, with the channel chosen by the owner's
 * type. It sends one Message per second to the owner's handler, so the button is changed on the
 * handler's thread. Each channel's remaining seconds and enabled flag are static fields of
 * SmsCountdown, so every instance and thread shares them. The seven branches are the same apart
 * from which pair of fields they use.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

class CountdownTask implements Runnable {

	final SmsCountdown owner;

	CountdownTask(SmsCountdown owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// A type outside 1 to 7 matches no branch, so nothing is sent and this task does not
		// re-enable the button that startCountdown disabled.
		if (this.owner.type == 1) {
			// Starts from the stored count, not from 60, and writes each step back, so another run
			// started meanwhile on the same channel begins from the current value. Starting at 60
			// sends 60 down to 1, then 0 about 60 s later.
			for (int i = owner.secondsLeft1; i >= 0; i--) {
				owner.secondsLeft1 = i;
				Message message = new Message();
				// This check comes before the sleep, so clearing running or the channel flag stops
				// the count within about one second. Every exit through here resets the counter to
				// 60 and sends 0 so the button is re-enabled.
				if ((i == 0) || (!owner.running) || (!owner.type1Enabled)) {
					owner.secondsLeft1 = 60;
					message.arg1 = 0;
					owner.handler.sendMessage(message);
					break;
				}
				message.arg1 = i;
				owner.handler.sendMessage(message);
				// An interrupt during the sleep is only logged, and the loop goes on with the next
				// second.
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					Log.e("error", e.getMessage());
				}
			}
		} else if (this.owner.type == 2) {
			for (int i = owner.secondsLeft2; i >= 0; i--) {
				owner.secondsLeft2 = i;
				Message message = new Message();
				if ((i == 0) || (!owner.running) || (!owner.type2Enabled)) {
					owner.secondsLeft2 = 60;
					message.arg1 = 0;
					owner.handler.sendMessage(message);
					break;
				}
				message.arg1 = i;
				owner.handler.sendMessage(message);
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					Log.e("error", e.getMessage());
				}
			}
		} else if (this.owner.type == 3) {
			for (int i = owner.secondsLeft3; i >= 0; i--) {
				owner.secondsLeft3 = i;
				Message message = new Message();
				if ((i == 0) || (!owner.running) || (!owner.type3Enabled)) {
					owner.secondsLeft3 = 60;
					message.arg1 = 0;
					owner.handler.sendMessage(message);
					break;
				}
				message.arg1 = i;
				owner.handler.sendMessage(message);
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					Log.e("error", e.getMessage());
				}
			}
		} else if (this.owner.type == 4) {
			for (int i = owner.secondsLeft4; i >= 0; i--) {
				owner.secondsLeft4 = i;
				Message message = new Message();
				if ((i == 0) || (!owner.running) || (!owner.type4Enabled)) {
					owner.secondsLeft4 = 60;
					message.arg1 = 0;
					owner.handler.sendMessage(message);
					break;
				}
				message.arg1 = i;
				owner.handler.sendMessage(message);
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					Log.e("error", e.getMessage());
				}
			}
		} else if (this.owner.type == 5) {
			for (int i = owner.secondsLeft5; i >= 0; i--) {
				owner.secondsLeft5 = i;
				Message message = new Message();
				if ((i == 0) || (!owner.running) || (!owner.type5Enabled)) {
					owner.secondsLeft5 = 60;
					message.arg1 = 0;
					owner.handler.sendMessage(message);
					break;
				}
				message.arg1 = i;
				owner.handler.sendMessage(message);
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					Log.e("error", e.getMessage());
				}
			}
		} else if (this.owner.type == 6) {
			for (int i = owner.secondsLeft6; i >= 0; i--) {
				owner.secondsLeft6 = i;
				Message message = new Message();
				if ((i == 0) || (!owner.running) || (!owner.type6Enabled)) {
					owner.secondsLeft6 = 60;
					message.arg1 = 0;
					owner.handler.sendMessage(message);
					break;
				}
				message.arg1 = i;
				owner.handler.sendMessage(message);
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					Log.e("error", e.getMessage());
				}
			}
		} else if (this.owner.type == 7) {
			for (int i = owner.secondsLeft7; i >= 0; i--) {
				owner.secondsLeft7 = i;
				Message message = new Message();
				if ((i == 0) || (!owner.running) || (!owner.type7Enabled)) {
					owner.secondsLeft7 = 60;
					message.arg1 = 0;
					owner.handler.sendMessage(message);
					break;
				}
				message.arg1 = i;
				owner.handler.sendMessage(message);
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					Log.e("error", e.getMessage());
				}
			}
		}
	}
}
