/*
 * Pairs a user id with a list of AddressDetailEntity records; the list reference is kept exactly
 * as passed and is null until setList runs.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class AddressListEntity extends BaseResponse {
	private static final long serialVersionUID = -131238780609960706L;

	private String userId;
	private List<AddressDetailEntity> list;

	public List<AddressDetailEntity> getList() {
		return list;
	}

	public String getUserId() {
		return userId;
	}

	public void setList(List<AddressDetailEntity> list) {
		this.list = list;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
