package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/**
 * Password digest (MD5 hex) and the session-key encryption of a request body.
 */
public class CryptoUtil {

	public static String encrypt(String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		return Md5Util.md5(text);
	}

	/**
	 * Encrypts the message with the session key and signs it as {@link SecurityUtils} does.
	 */
	public static String encrypt(byte[] key, String message) throws Exception {
		return SecurityUtils.buildSignedPayload(key, message);
	}
}
