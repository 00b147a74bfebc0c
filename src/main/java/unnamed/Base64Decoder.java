package unnamed;

import android.util.Base64;

/**
 * Base64 decoding (line breaks in the input are ignored) and encoding.
 */
public class Base64Decoder {

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}

	public static String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}
}
