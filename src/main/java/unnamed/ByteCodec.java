package unnamed;

/**
 * Hex codec: bytes to upper-case hex text and back.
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

	public static byte[] decode(String hex) {
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}

	public static byte[] decodeBytes(String hex) {
		return decode(hex);
	}
}
