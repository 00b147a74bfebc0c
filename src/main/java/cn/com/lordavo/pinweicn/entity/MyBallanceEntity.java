/*
 * Holds one balance journal record: transaction date, change amount, balance, journal number,
 * journal type and its description, a related code and a memo. Every value, including the amounts,
 * is a String, so the caller must parse them before totalling or comparing. No constructor is
 * declared, so the fields start null and are filled through the setters.
 */
package cn.com.lordavo.pinweicn.entity;

import java.io.Serializable;

/**
 * 余额实体信息
 * 
 */
public class MyBallanceEntity extends BaseResponse implements Serializable{
	private String tranDate;
	private String changeAmount;
	private String memo;
	private String journalType;
	private String relevCode;
	private String journalNo;
	/**
	 * Kept separately from changeAmount; nothing here checks that one is consistent with the
	 * other.
	 */
	private String balance;
	private String jorTypeDesc;

	public String getBalance() {
		return balance;
	}

	public String getChangeAmount() {
		return changeAmount;
	}

	public String getJorTypeDesc() {
		return jorTypeDesc;
	}

	public String getJournalNo() {
		return journalNo;
	}

	public String getJournalType() {
		return journalType;
	}

	public String getMemo() {
		return memo;
	}

	public String getRelevCode() {
		return relevCode;
	}

	public String getTranDate() {
		return tranDate;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setChangeAmount(String changeAmount) {
		this.changeAmount = changeAmount;
	}

	public void setJorTypeDesc(String jorTypeDesc) {
		this.jorTypeDesc = jorTypeDesc;
	}

	public void setJournalNo(String journalNo) {
		this.journalNo = journalNo;
	}

	public void setJournalType(String journalType) {
		this.journalType = journalType;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setRelevCode(String relevCode) {
		this.relevCode = relevCode;
	}

	public void setTranDate(String tranDate) {
		this.tranDate = tranDate;
	}

}
