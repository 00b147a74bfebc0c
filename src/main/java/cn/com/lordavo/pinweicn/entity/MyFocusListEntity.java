/*
 * Response object pairing a user id with a list of MyFocusEntity entries, filled through the
 * two-argument constructor or the setters.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * 我的关注列表entity
 * 
 * */
public class MyFocusListEntity extends BaseResponse {
	private String userId;
	private List<MyFocusEntity> list;

	public MyFocusListEntity() {
		super();
	}

	public MyFocusListEntity(String userId, List<MyFocusEntity> list) {
		super();
		this.userId = userId;
		this.list = list;
	}

	public List<MyFocusEntity> getList() {
		return list;
	}

	public String getUserId() {
		return userId;
	}

	public void setList(List<MyFocusEntity> list) {
		this.list = list;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// Prints the list through the list's own toString. A null list appears as list=null.
		return "MyFocusListEntity [userId=" + userId + ", list=" + list + "]";
	}

}
