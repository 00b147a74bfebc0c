/*
 * Base for the response entities in this package. Each subclass inherits a token, an error code
 * and message, a timestamp, and a response's version, application, respCode and respDesc values.
 * Every field is a String and stays null until its setter runs.
 */
package unnamed;

import java.io.Serializable;

/**
 * Implementing Serializable here makes every subclass serializable too, including PayKey and
 * ProductDetail, which do not name the interface themselves.
 */
public class BaseEntity implements Serializable{
	
	private String token;
	private String errorCode;
	private String timestamp;
	
	private String errorMessage;
	
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	// The root attributes and the respCode/respDesc elements of a plugin response.
	private String version;
	private String application;
	private String respCode;
	private String respDesc;

	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getApplication() {
		return application;
	}
	public void setApplication(String application) {
		this.application = application;
	}
	public String getRespCode() {
		return respCode;
	}
	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}
	public String getRespDesc() {
		return respDesc;
	}
	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}
}
