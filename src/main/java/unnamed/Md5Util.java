/*
 * Computes MD5 digests of UTF-8 text, rendered with ByteCodec.toHex, and compares a computed
 * digest with an expected string.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 *
 */
public class Md5Util {
	
    /**
     * @description MD5计算
     */
    public static String md5(String plainText) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        String ret = null;
        if (plainText != null) {
        	MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes("utf-8"));
            ret = ByteCodec.toHex(md.digest());
        }
        return ret;
    }
    
    
    /**
     * Returns true only when the digest text of md5Content equals secret after both are trimmed.
     * Either argument being null gives false, and the comparison is case-sensitive.
     */
    public static boolean verifyMd5(String md5Content, String secret) throws UnsupportedEncodingException, NoSuchAlgorithmException {
    	boolean ret = false;
    	if (md5Content != null && secret != null) {
	    	MessageDigest md = MessageDigest.getInstance("MD5");
	    	md.update(md5Content.getBytes("utf-8"));
	    	ret = ByteCodec.toHex(md.digest()).trim().equals(secret.trim());
    	}
    	return ret;
    }
    

    /**
     * MD5 digest of the UTF-8 bytes of the text.
     */
    public static byte[] md5Bytes(String plainText) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // Unlike md5, a null argument throws NullPointerException here instead of returning null.
        return MessageDigest.getInstance("MD5").digest(plainText.getBytes("utf-8"));
    }

}
