/*
 * Triple DES (DESede) in ECB mode with PKCS5 padding. generateDesKey makes a fresh random key,
 * encrypt3Des turns UTF-8 text into ciphertext passed through ByteCodec.toHex, and decrypt3Des
 * reads ciphertext through ByteCodec.decode and returns the UTF-8 text. Both directions must use
 * the same key bytes. A null key or text yields null instead of throwing, while a key of the wrong
 * length or ciphertext whose padding fails throws.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3Des加密解密
 *
 */
public class DesUtil {
	
	private static final String ALGORITHM = "DESede";
	/**
	 * PKCS5 padding always adds 1 to 8 bytes, so a 5-byte input encrypts to 8 bytes and an 8-byte
	 * input to 16 bytes.
	 */
	private static final String CIPHER_ALGORITHM = "DESede/ECB/PKCS5Padding";
	
    /**
     * @description 用3Des加密
     */
    public static String encrypt3Des(byte[] key, String content) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    	String ret = null;
    	if (key != null && content != null) {
    		Cipher c = Cipher.getInstance(CIPHER_ALGORITHM);
    		SecretKeySpec desKey = new SecretKeySpec(key, ALGORITHM);
            c.init(Cipher.ENCRYPT_MODE, desKey);
            ret = ByteCodec.toHex(c.doFinal(content.getBytes("utf-8")));
    	}
        return ret;
    }

    /**
     * @description 生成3Des加密密钥
     */
    public static byte[] generateDesKey() throws NoSuchAlgorithmException {
    	KeyGenerator keyGen = KeyGenerator.getInstance(ALGORITHM);
    	SecretKey key = keyGen.generateKey();
        // SecureHttpClient passes these raw bytes both to encrypt3Des and, RSA-encrypted, into the
        // request envelope, then later to decrypt3Des.
        return key.getEncoded();
    }
    
    /**
     * @description 对密钥加密过的字符串进行解密
     */
    public static String decrypt3Des(byte[] key, String encryptData) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    	String ret = null;
    	if (key != null && encryptData != null) {
	    	StringBuffer tem = new StringBuffer();
	    	SecretKeySpec desKey = new SecretKeySpec(key, ALGORITHM);
	    	byte[] encryptContent = ByteCodec.decode(encryptData);
	    	Cipher c = Cipher.getInstance(CIPHER_ALGORITHM);
	        c.init(Cipher.DECRYPT_MODE, desKey);
	        // doFinal throws BadPaddingException when the key differs from the one used to encrypt
	        // or the data is damaged.
	        byte[] result = c.doFinal(encryptContent);
	        tem.append(new String(result, "utf-8"));
	        ret = tem.toString();
    	}
    	return ret;
	}
}
