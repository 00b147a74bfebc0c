/*
 * Carries the user returned after login, registration or a picture upload: id, name, phone number
 * and picture as strings, plus the friends who invited the user. Each field has a plain getter and
 * setter.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * Answer of login, registration and picture upload: the user and the friends who invited them.
 */
public class LoginEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String userName;
	private String phoneNumber;
	private String userPic;
	/**
	 * getList returns this same list reference and setList stores the reference it is given; the
	 * field stays null until setList is called.
	 */
	private List<InvitedFriendsEntity> list;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getUserPic() {
		return userPic;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

	public List<InvitedFriendsEntity> getList() {
		return list;
	}

	public void setList(List<InvitedFriendsEntity> list) {
		this.list = list;
	}
}
