package cn.com.lordavo.plugin.unionpay.system;

import unnamed.OrderInfo;
import unnamed.TradeInfo;

/**
 * Shared state of the plugin screens: the order under payment, the server address and key
 * versions chosen in LoadingActivity, the session cookie kept by HttpEngine, and the flags the
 * screens pass to each other.
 */
public class Configure {

	/** The order parsed from the merchant xml; cleared when the plugin returns its result. */
	public static OrderInfo orderInfo;
	public static TradeInfo tradeInfo;

	/** Index of the server environment passed in the "bundler" extra as "ServerType". */
	public static int serverType;
	/** Plugin version sent in every request and shown on the loading screen. */
	public static String pluginVersion = "1.1.6";
	/**
	 * Base address of the plugin server. LoadingActivity sets it per server type; the system
	 * property "pinweicn.unionpayUrl" replaces it when set (see {@link #serverUrl(String)}).
	 */
	public static String serverUrl;

	public static String terminalNo;
	public static String pubVersion;
	public static String publicKey;
	public static String upopPubVersion;
	public static String upopPublicKey;
	public static String payPadPubVersion;
	public static String payPadPublicKey;
	public static String quanPubVersion;
	public static String payPwdPubVersion;

	public static String sessionId;
	public static String cookie;
	public static String sessionData;
	public static String clientInfo;
	public static String clientId;
	public static String terminalInfo;
	public static String sessionInfo;
	public static String userId;
	public static String deviceId;
	public static String payRequestParam;
	public static String mobileMacRequestParam;

	public static String tradeType;
	public static String orderType;
	public static String bizType;
	public static String rememberCard;
	public static String rememberCardFlag;

	/**
	 * The server address to use: the system property "pinweicn.unionpayUrl" when it is set,
	 * else the given address of the chosen server type.
	 */
	public static String serverUrl(String defaultUrl) {
		return System.getProperty("pinweicn.unionpayUrl", defaultUrl);
	}
}
