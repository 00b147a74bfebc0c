package unnamed;

/** Image addresses for the image loader. */
public final class UrlUtil {

	private UrlUtil() {
	}

	/** A local file path (starting with "/") becomes a file:// url; any other url is kept. */
	public static String getImageUrl(String url) {
		if (url != null && url.startsWith("/")) {
			return "file://" + url;
		}
		return url;
	}
}
