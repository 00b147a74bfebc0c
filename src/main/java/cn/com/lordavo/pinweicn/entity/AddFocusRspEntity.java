/*
 * Pairs a user id with a focus id, on top of the response code, description, application and
 * version inherited from BaseResponse.
 */
package cn.com.lordavo.pinweicn.entity;

public class AddFocusRspEntity extends BaseResponse {
	private static final long serialVersionUID = 1L;

	private String userId;
	private String focusId;

	public String getFocusId() {
		return focusId;
	}

	public String getUserId() {
		return userId;
	}

	public void setFocusId(String focusId) {
		this.focusId = focusId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
