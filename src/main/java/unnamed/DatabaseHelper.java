package unnamed;

import android.content.Context;

/**
 * The name one address screen uses for the area database {@link CityDbHelper}.
 */
public class DatabaseHelper extends CityDbHelper {

	public DatabaseHelper(Context context) {
		super(context);
	}
}
