package unnamed;

import java.io.Serializable;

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

}
