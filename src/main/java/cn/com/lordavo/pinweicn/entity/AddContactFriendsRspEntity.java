/*
 * Holds the outcome of adding contact friends: the user id, success and error counts, and the
 * failing phone number and name, next to the inherited response code and description. The counts
 * are Strings, so callers must parse them before comparing or summing, and a null means the field
 * was never set.
 */
package cn.com.lordavo.pinweicn.entity;

public class AddContactFriendsRspEntity extends BaseResponse {
	private static final long serialVersionUID = 1L;

	private String userId;
	private String successNum;
	private String errorNum;
	private String errorPhoneNum;
	private String errorName;

	public String getErrorName() {
		return errorName;
	}

	public String getErrorNum() {
		return errorNum;
	}

	public String getErrorPhoneNum() {
		return errorPhoneNum;
	}

	public String getSuccessNum() {
		return successNum;
	}

	public String getUserId() {
		return userId;
	}

	public void setErrorName(String errorName) {
		this.errorName = errorName;
	}

	public void setErrorNum(String errorNum) {
		this.errorNum = errorNum;
	}

	public void setErrorPhoneNum(String errorPhoneNum) {
		this.errorPhoneNum = errorPhoneNum;
	}

	public void setSuccessNum(String successNum) {
		this.successNum = successNum;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
