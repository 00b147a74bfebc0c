package unnamed;

/**
 * Stand-in for the Baidu location SDK's location listener in the form the family screen uses:
 * a first result and later updates.
 */
public interface LocationCallback {

	void onLocationReceived(LocationResult result);

	void onLocationUpdated(LocationResult result);
}
