/*
 * Response object that adds a user id and phone number, two balance figures, a password flag and a
 * list of MyEarningsEntity rows to BaseResponse. Values come in through the six-argument
 * constructor or the setters and are stored as given. balance and totalbalance are strings, so the
 * caller has to parse them before any sum or comparison.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * 收益entity
 * 
 * */
public class MyEarningsListEntity extends BaseResponse {
	private String userId;
	private String phoneNumber;
	private String balance;
	private String totalbalance;
	private String passwordFlag;
	/**
	 * The getter returns this exact reference, so edits made by a caller show up here too.
	 */
	private List<MyEarningsEntity> list;

	public MyEarningsListEntity() {
		super();
	}

	public MyEarningsListEntity(String userId, String phoneNumber,
			String balance, String totalbalance, String passwordFlag,
			List<MyEarningsEntity> list) {
		super();
		this.userId = userId;
		this.phoneNumber = phoneNumber;
		this.balance = balance;
		this.totalbalance = totalbalance;
		this.passwordFlag = passwordFlag;
		this.list = list;
	}

	public String getBalance() {
		return balance;
	}

	public List<MyEarningsEntity> getList() {
		return list;
	}

	public String getPasswordFlag() {
		return passwordFlag;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getTotalbalance() {
		return totalbalance;
	}

	public String getUserId() {
		return userId;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setList(List<MyEarningsEntity> list) {
		this.list = list;
	}

	public void setPasswordFlag(String passwordFlag) {
		this.passwordFlag = passwordFlag;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setTotalbalance(String totalbalance) {
		this.totalbalance = totalbalance;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// List elements print through their own toString, giving text such as
		// list=[MyEarningsEntity [EarningDate=..., EarningAmnt=...]]. A null list prints as
		// list=null.
		return "MyEarningsListEntity [userId=" + userId + ", phoneNumber="
				+ phoneNumber + ", balance=" + balance + ", totalbalance="
				+ totalbalance + ", passwordFlag=" + passwordFlag + ", list="
				+ list + "]";
	}

}
