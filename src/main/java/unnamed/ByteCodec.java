package unnamed;

import android.util.Base64;

/**
 * Bytes to upper-case hex text (digests, encrypted data); decode reads Base64 text (the RSA keys the
 * code keeps, as in PusherInit and the plug-in's LoadingActivity, and the push server's answers).
 */
public class ByteCodec {

	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	public static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(DIGITS[(b >> 4) & 0x0f]).append(DIGITS[b & 0x0f]);
		}
		return sb.toString();
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
