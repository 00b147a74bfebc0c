/*
 * Pairs a user id with that user's background image value as a BaseResponse; both are Strings
 * stored as given.
 */
package cn.com.lordavo.pinweicn.entity;

public class UserBgImgEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private String userBgImg;
	private String userId;

	public String getUserBgImg() {
		return userBgImg;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserBgImg(String userBgImg) {
		this.userBgImg = userBgImg;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
