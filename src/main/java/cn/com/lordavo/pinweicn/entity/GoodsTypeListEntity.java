/*
 * Has the same shape as the subtype holder, but its list holds GoodsTypeDetailEntity items next to
 * the phone number, user id and adverts.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class GoodsTypeListEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private String phoneNumber;
	private String userId;
	private List<GoodsTypeDetailEntity> list;
	private List<AdvertEntity> listAdv;

	/**
	 * Returns the stored list reference itself, not a copy, so a caller that changes it changes
	 * this object.
	 */
	public List<GoodsTypeDetailEntity> getList() {
		return list;
	}

	public List<AdvertEntity> getListAdv() {
		return listAdv;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getUserId() {
		return userId;
	}

	public void setList(List<GoodsTypeDetailEntity> list) {
		this.list = list;
	}

	public void setListAdv(List<AdvertEntity> listAdv) {
		this.listAdv = listAdv;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
