package unnamed;

/**
 * Encodes picture bytes for upload; the server takes them as Base64 text, as the other copy of
 * the refund screen sends them.
 */
public class HexUtil {

	public static String encode(byte[] bytes) {
		return Base64Util.encode(bytes);
	}
}
