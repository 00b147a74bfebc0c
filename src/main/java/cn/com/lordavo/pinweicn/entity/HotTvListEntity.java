/*
 * Groups HotTvEntity items under a user id. toString prints the list through each HotTvEntity's
 * own toString, so the output shows every item's code, picture and name.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class HotTvListEntity extends BaseResponse {
	private String userId;
	private List<HotTvEntity> list;

	public List<HotTvEntity> getList() {
		return list;
	}

	public String getUserId() {
		return userId;
	}

	public void setList(List<HotTvEntity> list) {
		this.list = list;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "HotTvListEntity [userId=" + userId + ", list=" + list + "]";
	}

}
