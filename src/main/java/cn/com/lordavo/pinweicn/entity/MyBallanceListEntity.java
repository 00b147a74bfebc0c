/*
 * Response object that adds a user id, phone number and account id, plus a list of
 * MyBallanceEntity rows, to BaseResponse. Fields are filled by the four-argument constructor or by
 * the setters and are stored as given, with no validation or conversion.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * 余额实体类
 * 
 * */
public class MyBallanceListEntity extends BaseResponse {
	private String userId;
	private String phoneNumber;
	private String accountId;
	/**
	 * Stays null until set. The getter returns this same list reference, so a caller that edits it
	 * changes this object's contents too.
	 */
	private List<MyBallanceEntity> list;

	public MyBallanceListEntity() {
		super();
	}

	public MyBallanceListEntity(String userId, String phoneNumber,
			String accountId, List<MyBallanceEntity> list) {
		super();
		this.userId = userId;
		this.phoneNumber = phoneNumber;
		this.accountId = accountId;
		this.list = list;
	}

	public String getAccountId() {
		return accountId;
	}

	public List<MyBallanceEntity> getList() {
		return list;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getUserId() {
		return userId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setList(List<MyBallanceEntity> list) {
		this.list = list;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
