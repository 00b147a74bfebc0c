/*
 * Pairs a user id with a list of BillDetailEntity entries; the list is stored by reference, not
 * copied, and is null until setList is called.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class BillListEntity extends BaseResponse {
	private static final long serialVersionUID = -6106257001326861658L;

	private String userId;

	private List<BillDetailEntity> list;

	public List<BillDetailEntity> getList() {
		return list;
	}

	public String getUserId() {
		return userId;
	}

	public void setList(List<BillDetailEntity> list) {
		this.list = list;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
