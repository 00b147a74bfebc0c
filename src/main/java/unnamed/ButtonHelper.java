package unnamed;

import android.widget.Button;

/**
 * The older screens' names for the SMS-code button steps of {@link SmsCodeButtonHelper}.
 */
public class ButtonHelper {

	public static void initButton(Button button) {
		SmsCodeButtonHelper.init(button);
	}

	public static void disableButton(Button button) {
		SmsCodeButtonHelper.disable(button);
	}

	public static void enableButton(Button button) {
		SmsCodeButtonHelper.release(button);
	}

	/** Counts the button down, as after a code has been sent. */
	public void attach(Button button) {
		new SmsCountdown().startCountdown(button);
	}
}
