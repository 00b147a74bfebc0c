/*
 * Holds one account balance record on top of the response code, description, application and
 * version inherited from BaseResponse. Every value, including the balance itself, is kept as a
 * String, so nothing here parses or formats numbers and any conversion is left to callers.
 */
package cn.com.lordavo.pinweicn.entity;

public class AccountBallanceEntity extends BaseResponse{
	private String userId;
	private String phoneNumber;
	private String accountId;
	private String balanceType;
	private String balTypeDesc;
	private String balance;
	public AccountBallanceEntity(){}
	/**
	 * Sets all six fields in one call in the order userId, phoneNumber, accountId, balanceType,
	 * balTypeDesc, balance; because all are Strings, swapping two adjacent arguments still
	 * compiles and silently fills the wrong fields.
	 */
	public AccountBallanceEntity(String userId, String phoneNumber,
			String accountId, String balanceType,
			String balTypeDesc, String balance) {
		this.userId = userId;
		this.phoneNumber = phoneNumber;
		this.accountId = accountId;
		this.balanceType = balanceType;
		this.balTypeDesc = balTypeDesc;
		this.balance = balance;
	}
	public String getAccountId() {
		return accountId;
	}
	public String getBalTypeDesc() {
		return balTypeDesc;
	}
	public String getBalance() {
		return balance;
	}
	public String getBalanceType() {
		return balanceType;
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
	public void setBalTypeDesc(String balTypeDesc) {
		this.balTypeDesc = balTypeDesc;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setBalanceType(String balanceType) {
		this.balanceType = balanceType;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	
}
