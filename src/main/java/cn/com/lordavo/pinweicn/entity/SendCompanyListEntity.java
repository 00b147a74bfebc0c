/*
 * Holds a list of SendCompanyDetailEntity items and a userId in a BaseResponse subclass, with
 * plain accessors.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * 配送公司列表的实体类
 */
public class SendCompanyListEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * This stays null until setList is called. getList returns the stored reference itself, not a
	 * copy.
	 */
	private List<SendCompanyDetailEntity> list;
	private String userId;

	public List<SendCompanyDetailEntity> getList() {
		return list;
	}

	public String getUserId() {
		return userId;
	}

	public void setList(List<SendCompanyDetailEntity> list) {
		this.list = list;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
