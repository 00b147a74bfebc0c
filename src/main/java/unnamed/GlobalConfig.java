package unnamed;

/**
 * State of the push client shared by its threads: the device, the push server's RSA key and its
 * version, the api key the notifications must carry, and whether the last exchange with the push
 * server succeeded.
 */
public class GlobalConfig {

	public static String deviceId;
	public static String deviceModel;

	/** Version and Base64 text of the RSA key that encrypts the 3DES key of each request. */
	public static String publicKeyVersion;
	public static volatile String publicKey;

	/** The app's api key; NotificationReceiver shows only notifications that carry it. */
	public static String apiKey = "";

	public static boolean success = false;
}
