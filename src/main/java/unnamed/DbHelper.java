package unnamed;

import android.content.Context;

/**
 * The name one address screen uses for the area database {@link CityDbHelper}.
 */
public class DbHelper extends CityDbHelper {

	public DbHelper(Context context) {
		super(context);
	}
}
