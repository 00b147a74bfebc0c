/*
 * Response object pairing a user id with a list of MyOrderListDetailEntity summary rows. The list
 * is stored and returned by reference and stays null until setList runs.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * 我的订单列表实体类
 * 
 * */
public class MyOrderListEntity extends BaseResponse {
	private static final long serialVersionUID = -2460105362094014003L;
	private String userId;

	private List<MyOrderListDetailEntity> list;

	public List<MyOrderListDetailEntity> getList() {
		return list;
	}

	public String getUserId() {
		return userId;
	}

	public void setList(List<MyOrderListDetailEntity> list) {
		this.list = list;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
