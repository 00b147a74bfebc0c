/*
 * Applies countdown ticks to the owner's button on the handler's thread. An arg1 of zero
 * re-enables the button and restores its request label and color, and any other value disables it
 * and shows the seconds left.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

	final SmsCountdown owner;

	CountdownHandler(SmsCountdown owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		System.out.println("短信倒计时=======" + message.arg1
				+ "==============");
		if (message.arg1 == 0) {
			this.owner.button.setEnabled(true);
			ColorStateList colors = ColorStateList.valueOf(Color.parseColor("#ff4c596e"));
			this.owner.button.setTextColor(colors);
			this.owner.button.setText("获取短信验证码");
		} else {
			this.owner.button.setEnabled(false);
			// Example: an arg1 of 42 gives the label 42秒后重新获取.
			this.owner.button.setText("" + message.arg1 + "秒后重新获取");
			this.owner.button.setTextColor(Color.parseColor("#ffacadb0"));
		}
	}
}
