package unnamed;

/**
 * Stand-in for the Baidu location SDK's BDLocationListener (the app's name for it). Screens
 * written against different SDK versions implement either the POI or the change callback, so
 * both have empty defaults.
 */
public interface LocationListener {

	void onReceiveLocation(LocationResult location);

	default void onReceivePoi(LocationResult location) {
	}

	default void onLocationChanged(LocationResult location) {
	}
}
