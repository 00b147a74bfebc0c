package unnamed;

import android.widget.Button;

/**
 * The registration screen's "get SMS code" button, counting down on channel 1 of
 * {@link SmsCountdown}.
 */
public class SmsCodeButtonHelper {

	private static final String IDLE_TEXT = "获取短信验证码";

	/** Shows the button ready for a first request. */
	public static void init(Button button) {
		button.setEnabled(true);
		button.setText(IDLE_TEXT);
	}

	/** A code was sent: the button counts down and is usable again at 0. */
	public static void startCountdown(Button button) {
		SmsCountdown.type1Enabled = true;
		new SmsCountdown().startCountdown(button, 1);
	}

	/** Keeps the button from being pressed again while a request is pending. */
	public static void disable(Button button) {
		button.setEnabled(false);
	}

	/** The screen is left: the running countdown stops and the button is usable again. */
	public static void release(Button button) {
		SmsCountdown.type1Enabled = false;
		button.setEnabled(true);
	}
}
