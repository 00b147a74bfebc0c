/*
 * Holds the key version and public key text read from a key response, in addition to the result
 * fields of ResponseBase.
 */
package unnamed;

/**
 * 注册响应结果
 *
 */
public class KeyResponse extends ResponseBase {
	
	private String version;
	private String publicKey;
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getPublicKey() {
		return publicKey;
	}
	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}
}
