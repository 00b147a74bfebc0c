/*
 * Holds a sub-category query result: the requested classifyId and userId, plus a list of
 * SecondClassifyList entries, each of which nests a third-level list.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class QuerySubClassifyListEntity extends BaseResponse {

	/**
	 * This id is a String, while SecondClassifyList.classifyId is an int, so matching the two
	 * needs a conversion.
	 */
	private String classifyId;
	private List<SecondClassifyList> secondClassifyList;
	private String userId;

	public String getClassifyId() {
		return classifyId;
	}

	public List<SecondClassifyList> getSecondClassifyList() {
		return secondClassifyList;
	}

	public String getUserId() {
		return userId;
	}

	public void setClassifyId(String classifyId) {
		this.classifyId = classifyId;
	}

	public void setSecondClassifyList(List<SecondClassifyList> secondClassifyList) {
		this.secondClassifyList = secondClassifyList;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
