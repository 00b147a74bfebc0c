/*
 * Wraps a list of ShareHappinessDetailEntity posts together with a user id and phone number, as a
 * BaseResponse subclass.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class ShareHappinessListEntity extends BaseResponse{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds the same list reference passed to setList, without copying; null until set.
	 */
	private List<ShareHappinessDetailEntity> list;
	private String phoneNumber;
	private String userId;
	
	public List<ShareHappinessDetailEntity> getList() {
		return list;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getUserId() {
		return userId;
	}

	public void setList(List<ShareHappinessDetailEntity> list) {
		this.list = list;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
