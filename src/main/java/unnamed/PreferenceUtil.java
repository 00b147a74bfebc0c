package unnamed;

import android.content.Context;

/**
 * The name some callers use for the settings store {@link PrefsHelper}.
 */
public class PreferenceUtil extends PrefsHelper {

	public PreferenceUtil(Context context) {
		super(context);
	}
}
