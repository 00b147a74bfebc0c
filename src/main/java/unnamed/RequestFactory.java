package unnamed;

import java.io.IOException;

/**
 * Builds the request documents of the push client. Each returns "creatxml_false" when the
 * document cannot be written. The writer's state is static, so the builders run one at a time.
 */
public class RequestFactory extends XmlResponseWriter {

	private static final String FAILED = "creatxml_false";

	/** Asks for the current RSA key of the push server. */
	public static synchronized String buildKeyRequest() {
		try {
			startXml("getPublicKey.req", "1.0.0");
			writeElement("apiKey", GlobalConfig.apiKey);
			writeElement("publicKeyVersion", GlobalConfig.publicKeyVersion);
			finishXml();
			return writer.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return FAILED;
		}
	}

	/** Registers this device under the token it keeps in its preferences. */
	public static synchronized String buildRegisterRequest(String token) {
		try {
			startXml("registDevice.req", "1.0.0");
			writeElement("apiKey", GlobalConfig.apiKey);
			writeElement("token", token);
			writeElement("deviceId", GlobalConfig.deviceId);
			writeElement("deviceModel", GlobalConfig.deviceModel);
			finishXml();
			return writer.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return FAILED;
		}
	}

	/** Binds the logged-in user to this device. */
	public static synchronized String buildBindRequest(String userId) {
		try {
			startXml("bindUser.req", "1.0.0");
			writeElement("apiKey", GlobalConfig.apiKey);
			writeElement("deviceId", GlobalConfig.deviceId);
			writeElement("userId", userId);
			finishXml();
			return writer.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return FAILED;
		}
	}

	/** Reports the state of the push service: "0" started, "1" stopped. */
	public static synchronized String buildStateRequest(String state) {
		try {
			startXml("serviceState.req", "1.0.0");
			writeElement("apiKey", GlobalConfig.apiKey);
			writeElement("deviceId", GlobalConfig.deviceId);
			writeElement("state", state);
			finishXml();
			return writer.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return FAILED;
		}
	}
}
