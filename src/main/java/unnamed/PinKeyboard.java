package unnamed;

import android.content.Context;

/**
 * The card-payment plug-in's PIN keyboard: the app's {@link NumberKeyboard} reporting through
 * its own callback. When the PIN is complete, slot 0 receives the PIN block encrypted for the
 * card instead of the plain digits.
 */
public class PinKeyboard extends NumberKeyboard {

	public interface KeyboardCallback {
		/** All digits are in; length is the PIN length. */
		void onSubmitted(int length);

		/** The entry changed; length is its size now. */
		void onLengthChanged(int length);
	}

	private final KeyboardCallback callback;
	private int maxLength;

	public PinKeyboard(Context context, KeyboardCallback callback) {
		super(context, null);
		this.callback = callback;
	}

	@Override
	public void show(android.view.View anchor, boolean outsideClose, int maxLength, boolean shuffled,
			int keyboardId, String[] output, String cardNo) {
		this.maxLength = maxLength;
		super.show(anchor, outsideClose, maxLength, shuffled, keyboardId, output, cardNo);
	}

	@Override
	protected String encode(String digits, String cardNo) {
		if (cardNo == null || cardNo.length() == 0) {
			return digits;
		}
		return SecurityUtils.encryptWithPublicKey(cardNo, digits);
	}

	@Override
	protected void onDigit(int digit) {
	}

	@Override
	protected void onLengthChanged(int length) {
		if (length == maxLength && length > 0) {
			callback.onSubmitted(length);
		}
		callback.onLengthChanged(length);
	}
}
