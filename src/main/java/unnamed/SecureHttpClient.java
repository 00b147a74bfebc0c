/*
 * Sends a request inside the encrypted envelope and unpacks the reply. A fresh 3DES key per call
 * encrypts the request. A reply of the form "1|data|md5" is decrypted with that same key and
 * checked against its MD5 before the plain text is returned. Network and protocol failures come
 * back as "http_resp_nonet", "http_resp_timeout" or "http_resp_error", while crypto errors
 * propagate as exceptions. synchronized lets only one call run at a time.
 */
package unnamed;

import android.content.Context;

import cn.com.lordavo.pinweicn.BaseApplication;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 安全请求处理
 *
 */
public class SecureHttpClient {
	
	private static final String serverUrl = BaseApplication.pushUrl;
	
	/**
	 * @description 安全HTTP请求
	 */
	public synchronized static String request(String request, Context context) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		String resultString = null;
		
		/*
		 * 生成3Des密钥
		 */
		byte[] desKey = DesUtil.generateDesKey();
		
		/*
		 * 加密请求
		 */
		String requestEntity = RequestEncoder.buildRequest(desKey, request);
		
		/*
		 * 发送请求
		 */
		String resp = HttpClient.post(BaseApplication.pushUrl, requestEntity, "", context);
		
		if (resp != null) {
			if (resp.equals("http_resp_nonet")) {
				resultString = "http_resp_nonet";
			} else if (resp.equals("http_resp_timeout")) {
				resultString = "http_resp_timeout";
			} else if (resp.equals("http_resp_error")) {
				resultString = "http_resp_error";
			} else {
				String[] res = resp.split("\\|");
				// Only a first field of "1" counts as success; anything else maps to
				// "http_resp_error".
				if (res[0].equals("1")) {
					String success = DesUtil.decrypt3Des(desKey, res[1]);
					boolean suc = Md5Util.verifyMd5(success, res[2]);
					if (suc) {
						resultString = success;
					} else {
						resultString = "http_resp_error";
					}
				} else {
					resultString = "http_resp_error";
				}
			}
		} else {
			// A null response is reported the same way as having no network.
			resultString = "http_resp_nonet";
		}
		
		return resultString;
	}
}
