package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Decodes Base64 text into a UTF-8 string.
 */
public class EncodingUtil {

	public static String decode(String text) throws UnsupportedEncodingException {
		return new String(ByteCodec.decode(text), "utf-8");
	}
}
