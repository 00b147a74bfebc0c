package unnamed;

/**
 * The repeated-tap guard of {@link ClickGuard} under the names some screens call it by.
 */
public class NetworkUtils extends ClickGuard {

	public static boolean a() {
		return isFastDoubleClick();
	}

}
