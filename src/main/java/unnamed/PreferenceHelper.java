package unnamed;

import android.content.Context;

/**
 * The name some callers use for the settings store {@link PrefsHelper}.
 */
public class PreferenceHelper extends PrefsHelper {

	public PreferenceHelper(Context context) {
		super(context);
	}
}
