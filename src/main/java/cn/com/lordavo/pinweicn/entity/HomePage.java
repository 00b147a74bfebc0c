/*
 * Carries the home page data for one user: id, phone number, logo, introduction text and a list of
 * ProductBrand entries. Values come either from the five-argument constructor or from the setters
 * after the no-argument constructor, which leaves all of them null.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * 首页实体
 */
public class HomePage extends BaseResponse {

	private String userId;
	private String phoneNumber;
	private String logo;
	private String introduction;
	private List<ProductBrand> list;
	
	public HomePage(){
		
	}

	public HomePage(String userId, String phoneNumber,
			String logo, String introduction, List<ProductBrand> list) {
		super();
		this.userId = userId;
		this.phoneNumber = phoneNumber;
		this.logo = logo;
		this.introduction = introduction;
		// The list is stored by reference, so later changes to the caller's list show up through
		// getList.
		this.list = list;
	}

	public String getIntroduction() {
		return introduction;
	}

	public List<ProductBrand> getList() {
		return list;
	}

	public String getLogo() {
		return logo;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getUserId() {
		return userId;
	}


	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setList(List<ProductBrand> list) {
		this.list = list;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}


}
