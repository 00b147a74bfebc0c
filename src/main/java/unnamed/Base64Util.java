package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 text of bytes, or of the UTF-8 bytes of a string.
 */
public class Base64Util {

	public static String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public static String encode(String text) throws UnsupportedEncodingException {
		return encode(text.getBytes("utf-8"));
	}
}
