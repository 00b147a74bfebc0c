/*
 * Same shape as CheckPwdQuestionList, a user id plus a list of pwdQuestion items, but with only
 * the two-argument constructor, so each instance is built with both values supplied (either may be
 * null).
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class CheckPwdQuestionListEntity extends BaseResponse {
	private static final long serialVersionUID = -131238780609960706L;

	private String userId;
	private List<pwdQuestion> list;

	public CheckPwdQuestionListEntity(String userId, List<pwdQuestion> list) {
		super();
		this.userId = userId;
		this.list = list;
	}

	public List<pwdQuestion> getList() {
		return list;
	}

	public String getUserId() {
		return userId;
	}

	public void setList(List<pwdQuestion> list) {
		this.list = list;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * String concatenation calls the list's own toString, so a missing list prints as "null".
	 */
	@Override
	public String toString() {
		return "PwdQuestionListEntity [userId=" + userId + ", list=" + list
				+ "]";
	}

}
