package unnamed;

/**
 * SMS countdown of the verify-phone screen (its own channel of {@link SmsCountdown}).
 */
public class ResendCountdown extends SmsCountdown {

	@Override
	protected int channel() {
		return 3;
	}
}
