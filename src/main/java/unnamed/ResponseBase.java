/*
 * Holds the fields common to every response, where callers treat resCode "00000000" as success.
 * Only resCode can be read back.
 */
package unnamed;

/**
 * 响应结果基类
 *
 */
public class ResponseBase {
	
	private String version;
	private String resCode;
	private String resDesc;

	public String getResCode() {
		return resCode;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setResCode(String resCode) {
		this.resCode = resCode;
	}
	public void setResDesc(String resDesc) {
		this.resDesc = resDesc;
	}
}
