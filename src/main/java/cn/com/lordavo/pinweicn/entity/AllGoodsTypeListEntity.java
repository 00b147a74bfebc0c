/*
 * Carries a phone number, a user id, a list of adverts and a list of goods subtype details on top
 * of BaseResponse's fields, so one object holds both adverts and subtypes.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class AllGoodsTypeListEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	private String phoneNumber;
	private String userId;
	private List<AdvertEntity> listAdv;// 所有的广告列表
	private List<GoodsSubTypeDetailEntity> list;//子类列表 

	/**
	 * Static accessor that exposes the serialVersionUID constant and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public List<GoodsSubTypeDetailEntity> getList() {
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

	public void setList(List<GoodsSubTypeDetailEntity> list) {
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
