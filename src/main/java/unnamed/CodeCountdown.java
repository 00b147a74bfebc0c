package unnamed;

/**
 * SMS countdown of the pay-password verify screen (its own channel of {@link SmsCountdown}).
 */
public class CodeCountdown extends SmsCountdown {

	@Override
	protected int channel() {
		return 4;
	}
}
