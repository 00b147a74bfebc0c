/*
 * Carries a flag string, a user id, a phone number and a list of MyFriendsReqEntity entries,
 * together with the inherited response fields.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class AddFrendsEntity extends BaseResponse{
	/* 
	 * 添加朋友实体类
	 */
	private static final long serialVersionUID = -7340854578161555315L;

	private String flag;
	private String userId;
	/**
	 * setList stores the caller's list reference without copying it, so later changes to that list
	 * show through getList; it stays null until setList is called.
	 */
	private List<MyFriendsReqEntity> list;
	private String phoneNumber;
	public String getFlag() {
		return flag;
	}
	public List<MyFriendsReqEntity> getList() {
		return list;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public String getUserId() {
		return userId;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setList(List<MyFriendsReqEntity> list) {
		this.list = list;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
