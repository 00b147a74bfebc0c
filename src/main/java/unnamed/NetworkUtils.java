package unnamed;

/**
 * The repeated-tap guard of {@link ClickGuard} under the names some screens call it by.
 */
public class NetworkUtils extends ClickGuard {

	public static boolean a() {
		return isFastDoubleClick();
	}

	public static boolean isBusy() {
		return isFastDoubleClick();
	}

	public static boolean isBlocked() {
		return isFastDoubleClick();
	}

	public static boolean isUnavailable() {
		return isFastDoubleClick();
	}

	public static boolean isNetworkUnavailable() {
		return isFastDoubleClick();
	}
}
