package unnamed;

/** The repeated-tap guard of {@link ClickGuard} under the name the share feed calls it by. */
public class ChannelUtil extends ClickGuard {

	public static boolean isDisabled() {
		return isFastDoubleClick();
	}
}
