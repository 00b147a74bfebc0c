package unnamed;

import android.content.Context;

/**
 * The name some callers use for the settings store {@link PrefsHelper}.
 */
public class PrefsStore extends PrefsHelper {

	public PrefsStore(Context context) {
		super(context);
	}
}
