package unnamed;

/**
 * Stand-in for the Baidu location SDK's BDLocation (the app's name for it). The stand-in never
 * has a fix: its type is 62 ("no location could be determined") and it carries no address.
 */
public class LocationResult {

	/** Baidu's code for "positioning failed, no fix". 61 and 161 would mean a fix. */
	public static final int TYPE_NO_FIX = 62;

	private final int locType;

	LocationResult(int locType) {
		this.locType = locType;
	}

	public int getLocType() {
		return locType;
	}

	public String getProvince() {
		return null;
	}

	public String getCity() {
		return null;
	}

	public String getDistrict() {
		return null;
	}
}
