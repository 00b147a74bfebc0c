/*
 * Builds the encrypted or signed strings the program uses for storage and requests. It uses
 * RsaUtil with keys from Configure, DesUtil for 3DES, and Md5Util for digests. buildDigest and
 * decodeAndVerify are a matched pair: a value is stored as 3DES ciphertext under key A plus an MD5
 * over the text and key B, joined by "|". The other public methods build request payloads from the
 * same building blocks.
 */
package unnamed;

import android.util.Log;

import cn.com.lordavo.plugin.unionpay.system.Configure;
import cn.com.lordavo.common.security.SecurityKeyInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class SecurityUtils {

	/**
	 * Removes r1 and then r2 from the supplied key part and from the literal, then joins the two
	 * results. replaceAll treats r1 and r2 as regular expressions. The result is passed through
	 * ByteCodec.decode before it is used as the 3DES key.
	 */
	private static String buildKeyA(){
		String key = SecurityKeyInfo.getGP1();
		String r1 = SecurityKeyInfo.getReplaceCharacter1();
		String r2 = SecurityKeyInfo.getReplaceCharacter2();
		
		String s1 = key.replaceAll(r1,  "");
		String s2 = "AgzENyQ/ydztfyBzlD";
		String s3 = s2.replaceAll(r1, "");
		String s4 = s1.replaceAll(r2, "") + s3.replaceAll(r2, "");
		
		return s4;
	}
	
	/**
	 * Returns the RSA ciphertext of data as hex, using the platform default charset to turn the
	 * text into bytes.
	 */
	public static String encryptData(String data) throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		PublicKey pk = RsaUtil.loadPublicKey(Configure.publicKey);
		return RsaUtil.encryptToHex(pk, data.getBytes());
	}
	
	//以配置的公钥对指定的PIN进行加密
	public static String encryptWithPublicKey(String pk, String pin){ 
		String pinBlock = "";
		try {
			PublicKey pub_key = RsaUtil.loadPublicKey(Configure.payPadPublicKey);
			pinBlock = new PinBlockUtil().encryptPin(pk, pin, pub_key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pinBlock;
	}

	/**
	 * Produces four "|"-separated fields: Base64 of the public key version, RSA hex of the body,
	 * 3DES of the body under desKey, and MD5 of desKey.
	 */
	public static String buildSignedPayload(byte[] requestBody, String desKey)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		PublicKey pk = RsaUtil.loadPublicKey(Configure.publicKey);
		String prefix = Configure.pubVersion;
		String signedBody = new StringBuffer()
				.append(Base64Util.encode(prefix.getBytes())).append("|")
				.append(RsaUtil.encryptToHex(pk, requestBody)).append("|")
				.append(DesUtil.encrypt3Des(requestBody, desKey))
				.append("|").append(Md5Util.md5(desKey))
				.toString();
		return signedBody;
	}

	/**
	 * Built the same way as buildKeyA, but from a different key part and literal. It is used only
	 * as the MD5 suffix.
	 */
	private static String buildKeyB(){
		String key = SecurityKeyInfo.getGM1();
		String r1 = SecurityKeyInfo.getReplaceCharacter1();
		String r2 = SecurityKeyInfo.getReplaceCharacter2();
		
		String s1 = key.replaceAll(r1,  "");
		String s2 = "c6yzbyy12a0y9zd3456zy1fyz79y2";
		String s3 = s2.replaceAll(r1, "");
		String s4 = s1.replaceAll(r2, "") + s3.replaceAll(r2, "");
		
		return s4;
	}
	
	/**
	 * Output has the form "ciphertext|md5(rawData + keyB)". decodeAndVerify splits on that "|".
	 */
	public static String buildDigest(String rawData)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		String s = new StringBuffer()
				.append(DesUtil.encrypt3Des(ByteCodec.decode(buildKeyA()), rawData))
				.append("|")
				.append(Md5Util.md5(rawData + buildKeyB())).toString();

		return s;
	}
	
	/**
	 * Gives the URL-encoded 3DES body, then "&desKey=", then the URL-encoded RSA hex of the
	 * request body.
	 */
	public static String buildUrlEncodedPayload(byte[] requestBody, String desKey)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		PublicKey pk = RsaUtil.loadPublicKey(Configure.publicKey);
		String urlEncodedSignedBody = new StringBuffer()
				.append(URLEncoder.encode(DesUtil.encrypt3Des(requestBody, desKey), "utf-8"))
				.append("&desKey=")
				.append(URLEncoder.encode(RsaUtil.encryptToHex(pk, requestBody), "utf-8"))
				.toString();
		return urlEncodedSignedBody;
	}
	
	/**
	 * Input with no "|" returns "". Fields after the second one are ignored.
	 */
	public static String decodeAndVerify(String src){
		String msg = "";
		String[] result = src.split("\\|");
		if(result.length == 1){
			return msg;
		}
		try {
			msg = DesUtil.decrypt3Des(ByteCodec.decode(buildKeyA()),
					result[0]);
		} catch (Exception e) {
			// After a decrypt failure, the check below runs on "" and passes only if the stored
			// digest matches the one computed for "".
			msg = "";
			Log.e("error", e.getMessage());
		}
		String md5Value = "";
		try{
			md5Value = Md5Util.md5(msg + buildKeyB());
			// A digest mismatch discards the decrypted text, so callers get "" instead of an
			// unverified value.
			if(!md5Value.equals(result[1])){
				msg = "";
			}
		}catch(Exception e){
			msg = "";
			Log.e("error", e.getMessage());
		}
		return msg;
	}
}
