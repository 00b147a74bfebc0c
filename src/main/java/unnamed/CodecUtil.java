package unnamed;

import android.util.Base64;

/**
 * Encodes bytes as hex (password digests) or Base64 (uploaded pictures).
 */
public class CodecUtil {

	public static String encodeHex(byte[] bytes) {
		return ByteCodec.toHex(bytes);
	}

	public static String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public static String encodeBase64(byte[] bytes) {
		return encode(bytes);
	}
}
