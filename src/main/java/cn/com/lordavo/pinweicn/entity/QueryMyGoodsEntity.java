/*
 * Holds the result of a "my goods" query: summary values and identifiers as Strings, plus the list
 * of QueryMyGoodsDetailEntity records, each reached through plain getters and setters.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class QueryMyGoodsEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private String flag;
	private String giftNum;
	/**
	 * getList returns the very List passed to setList, not a copy. Changes made through either
	 * reference appear in this entity. The field stays null until it is set.
	 */
	private List<QueryMyGoodsDetailEntity> list;
	private String phoneNumber;
	/**
	 * The counts are text; parse them before doing arithmetic.
	 */
	private String sendNum;// 赠送数量
	private String takeInNum;// 收进数量
	private String userId;

	public String getFlag() {
		return flag;
	}

	public String getGiftNum() {
		return giftNum;
	}

	public List<QueryMyGoodsDetailEntity> getList() {
		return list;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getSendNum() {
		return sendNum;
	}

	public String getTakeInNum() {
		return takeInNum;
	}

	public String getUserId() {
		return userId;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setGiftNum(String giftNum) {
		this.giftNum = giftNum;
	}

	public void setList(List<QueryMyGoodsDetailEntity> list) {
		this.list = list;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setSendNum(String sendNum) {
		this.sendNum = sendNum;
	}

	public void setTakeInNum(String takeInNum) {
		this.takeInNum = takeInNum;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
