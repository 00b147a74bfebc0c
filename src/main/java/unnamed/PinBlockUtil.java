package unnamed;

import java.security.PublicKey;

/**
 * Builds the ISO 9564 format-0 PIN block of a PIN and a card number and encrypts it with the
 * PIN key: the result is the hex text of the RSA-encrypted eight-byte block.
 */
public class PinBlockUtil {

	public String encryptPin(String pan, String pin, PublicKey key) throws Exception {
		return RsaUtil.encryptToHex(key, pinBlock(pan, pin));
	}

	/** (0, PIN length, PIN, F padding) XOR (0000, the 12 rightmost PAN digits before the check digit). */
	private byte[] pinBlock(String pan, String pin) {
		StringBuilder pinField = new StringBuilder();
		pinField.append('0').append(Integer.toHexString(pin.length())).append(pin);
		while (pinField.length() < 16) {
			pinField.append('F');
		}
		String digits = pan == null ? "" : pan.replaceAll("\\D", "");
		String account = digits.length() > 1 ? digits.substring(0, digits.length() - 1) : "";
		if (account.length() > 12) {
			account = account.substring(account.length() - 12);
		}
		StringBuilder panField = new StringBuilder("0000");
		for (int i = account.length(); i < 12; i++) {
			panField.append('0');
		}
		panField.append(account);

		byte[] block = new byte[8];
		for (int i = 0; i < 8; i++) {
			int a = Integer.parseInt(pinField.substring(i * 2, i * 2 + 2), 16);
			int b = Integer.parseInt(panField.substring(i * 2, i * 2 + 2), 16);
			block[i] = (byte) (a ^ b);
		}
		return block;
	}
}
