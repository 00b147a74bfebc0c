/*
 * Builds the request body as four fields joined by "|": ByteCodec.toHex of the key version, the
 * 3DES key encrypted with the RSA public key, the request XML encrypted with that 3DES key, and
 * the MD5 of the plain XML. GlobalConfig.publicKeyVersion and publicKey must already be set; a
 * null version throws NullPointerException.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RequestEncoder {
	
	/**
	 * {公钥版本号}|{密钥加密}|{数据加密}|{原文md5}
	 */
	public static String buildRequest(byte[] key, String requestXml) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return new StringBuffer()
				.append(ByteCodec.toHex(GlobalConfig.publicKeyVersion.getBytes()))
				.append("|")
				.append(RsaUtil.encryptRsaHex(GlobalConfig.publicKey, key))
				.append("|")
				.append(DesUtil.encrypt3Des(key, requestXml))
				.append("|")
				.append(Md5Util.md5(requestXml))
				.toString();
	}
}
