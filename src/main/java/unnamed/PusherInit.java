/*
 * Runs client start-up on a background thread. It reads the device id and model into GlobalConfig,
 * then loads or seeds the stored public key and its version in the "configure" preferences, and
 * asks the server for the current key. On result code "00000000" it stores any new key and
 * version, calls registerDevice and sets GlobalConfig.success to true. Network failure strings,
 * other codes or exceptions set it to false. registerDevice sends a one-time registration under a
 * persistent random token and sets IS_REGIST once the server accepts it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

/**
 * 客户端初始化
 *
 */
public class PusherInit {
	
	
	/**
	 * @description 初始化数据
	 */
	public static void initialize(final Context context) {
		// The work blocks on SecureHttpClient.request, so initialize returns at once and its
		// results appear only in GlobalConfig and the preferences.
		new Thread(new Runnable() {
			@Override
			public void run() {
				/*
				 * 获取DeviceId
				 */
				try {
					// Any exception from this lookup is caught and printed, leaving
					// GlobalConfig.deviceId unchanged, so start-up continues without a device id.
					TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					GlobalConfig.deviceId = tm.getDeviceId();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
				/*
				 * 获取设备名称
				 */
				GlobalConfig.deviceModel = Build.MODEL;
				
				SharedPreferences pref = context.getSharedPreferences("configure", Context.MODE_PRIVATE);
				String version = pref.getString("PUBLIC_KEY_VERSION_KEY", "");
				// With no stored version, both preferences and GlobalConfig are seeded from system
				// properties, falling back to the built-in key and version "1.0.0".
				if (version == null || "".equals(version)) {
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("PUBLIC_KEY_VERSION_KEY", System.getProperty("pinweicn.pushKeyVersion", "1.0.0"));
					editor.putString("PUBLIC_KEY_KEY", System.getProperty("pinweicn.pushKey", "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDbDTYDWzfpNaNfLX63g0CjBLXKzs0k/GzWao9mAVsv2yNxR7RvRlaqa2uHHkP5PtHwZgLoBPYXDzs60Xq8d749DvIaerAMdwLDM0u6I3JGc/1Ps00ZdH4GFv3TfhYAhEMP/TghrC8KqG7HUCyMmsND2fTjYRLfZur8TfSU1gd6JwIDAQAB"));
					editor.commit();
					GlobalConfig.publicKeyVersion = System.getProperty("pinweicn.pushKeyVersion", "1.0.0");
					GlobalConfig.publicKey = System.getProperty("pinweicn.pushKey", "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDbDTYDWzfpNaNfLX63g0CjBLXKzs0k/GzWao9mAVsv2yNxR7RvRlaqa2uHHkP5PtHwZgLoBPYXDzs60Xq8d749DvIaerAMdwLDM0u6I3JGc/1Ps00ZdH4GFv3TfhYAhEMP/TghrC8KqG7HUCyMmsND2fTjYRLfZur8TfSU1gd6JwIDAQAB");
				} else {
					// On later runs the key comes from the preferences, holding whatever the last
					// accepted key response stored.
					GlobalConfig.publicKeyVersion = version;
					GlobalConfig.publicKey = pref.getString("PUBLIC_KEY_KEY", "");
				}
				
				String requestString = RequestFactory.buildKeyRequest();
				// "creatxml_false" is the builder's failure result. In that case nothing is sent
				// and GlobalConfig.success is left unchanged.
				if (!requestString.equals("creatxml_false")) {
					try {
						String resultString = SecureHttpClient.request(requestString, context);
						// These three strings are how SecureHttpClient reports failure without
						// throwing.
						if ("http_resp_error".equals(resultString) || "http_resp_nonet".equals(resultString) || "http_resp_timeout".equals(resultString)) {
							GlobalConfig.success = false;
						} else {
							// The cast holds because the parser creates a KeyResponse. A null
							// result from a parse error makes getResCode throw, and the catch
							// below then sets success to false.
							KeyResponse response = (KeyResponse) new XmlResponseParser().parse(resultString);
							if ("00000000".equals(response.getResCode())) {
								// The stored key is replaced only when the response carries both a
								// key and a version. Otherwise the current key is kept, but
								// registration still proceeds.
								if (!TextUtils.isEmpty(response.getPublicKey()) && !TextUtils.isEmpty(response.getVersion())) {
									SharedPreferences.Editor editor = pref.edit();
									editor.putString("PUBLIC_KEY_VERSION_KEY", response.getVersion());
									String publicKey = new String(ByteCodec.decode(response.getPublicKey()));
									// kept decoded, as the next start reads it back as the key itself
									editor.putString("PUBLIC_KEY_KEY", publicKey);
									editor.commit();
									GlobalConfig.publicKeyVersion = response.getVersion();
									GlobalConfig.publicKey = publicKey;
								}
								// registerDevice sends on its own thread, so success is set true
								// before registration finishes and does not reflect its outcome.
								registerDevice(context);
								GlobalConfig.success = true;
							} else {
								GlobalConfig.success = false;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						GlobalConfig.success = false;
					}
				}
			}
		}).start();
	}
	
	/**
	 * @description 向服务端请求注册设备
	 */
	public static void registerDevice(final Context context) {
		Log.i("InitPusher", "注册 ... ");
		
		final SharedPreferences prefs = context.getSharedPreferences("configure", Context.MODE_PRIVATE);
		// IS_REGIST is set only after the server accepts the registration, so a failed attempt is
		// retried on the next call.
		boolean isregister = prefs.getBoolean("IS_REGIST", false);
		if (!isregister) {
			String token = prefs.getString("TOKEN", "");
			if (TextUtils.isEmpty(token)) {
				// The token is a random UUID with its hyphens removed, 32 characters. It is stored
				// once and reused for every later attempt.
				token = UUID.randomUUID().toString().replaceAll("-", "");
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("TOKEN", token);
				editor.commit();
			}
			
			final String requestString = RequestFactory.buildRegisterRequest(token);
			
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					if (!requestString.equals("creatxml_false")) {
						String resultString = "";
						try {
							resultString = SecureHttpClient.request(requestString, context);
						} catch (Exception e) {
							GlobalConfig.success = false;
						}
						// If the request threw, resultString stays "". Parsing it then returns
						// null, so IS_REGIST stays false.
						if ("http_resp_error".equals(resultString) || "http_resp_nonet".equals(resultString) || "http_resp_timeout".equals(resultString)) {
							GlobalConfig.success = false;
						} else {
							XmlResponseParser parse = new XmlResponseParser();
							ResponseBase response = parse.parse(resultString);
							if (response != null && "00000000".equals(response.getResCode())) {
								SharedPreferences.Editor editor = prefs.edit();
								editor.putBoolean("IS_REGIST", true);
								editor.commit();
							}
						}
					}
				}
			});
			t.start();
		}
	}
}
