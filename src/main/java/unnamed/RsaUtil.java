/*
 * Encrypts bytes with an RSA public key. loadPublicKey turns the key text, decoded by
 * ByteCodec.decode, into an X.509 public key, and rsaEncrypt applies RSA with PKCS#1 v1.5 padding.
 * encryptRsaHex chains both and renders the result with ByteCodec.toHex. Null inputs give null
 * instead of an exception, while malformed key text throws InvalidKeySpecException.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA加密
 *
 */
public class RsaUtil {
	
	/**
	 * 公钥加密
	 */
	public static String encryptRsaHex(String publicKeyString, byte[] content) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		String ret = null;
		if (publicKeyString != null && content != null) {
			PublicKey PublicKey = loadPublicKey(publicKeyString);
			// With PKCS#1 padding the content may be at most the modulus length minus 11 bytes.
			// For a 1024-bit key that is 117 bytes, so a 24-byte DESede key fits, and the output
			// is 128 bytes.
			byte[] bts = rsaEncrypt(PublicKey, content);
			ret = new StringBuffer().append(ByteCodec.toHex(bts)).toString();
		}
		return ret;
	}
	
	/**
	 * @description 加载公钥
	 */
	public static PublicKey loadPublicKey(String publicKeyString) throws NoSuchAlgorithmException, InvalidKeySpecException {
		PublicKey ret = null;
		if (publicKeyString != null) {
			byte[] publicKeyStringBytes = ByteCodec.decode(publicKeyString);
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyStringBytes);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			ret = keyFactory.generatePublic(keySpec);
		}
		return ret;
	}

	/**
	 * @description RSA加密
	 */
	public static byte[] rsaEncrypt(PublicKey PublicKey, byte[] content) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] ret = null;
		if (PublicKey != null && content != null) {
			Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			rsa.init(Cipher.ENCRYPT_MODE, PublicKey);
			ret = rsa.doFinal(content);
		}
		return ret;
	}

	/**
	 * RSA-encrypts the content with the key and returns it as hex.
	 */
	public static String encryptToHex(PublicKey publicKey, byte[] content) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] bts = rsaEncrypt(publicKey, content);
		// A null key or content makes rsaEncrypt return null, so this returns null too.
		return bts == null ? null : ByteCodec.toHex(bts);
	}
}
