/*
 * Carries a user id, an isQuestion value and a list of pwdQuestion items on top of BaseResponse,
 * through plain getters and setters.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class PwdQuestionList extends BaseResponse
 {
	
	private String	userId;
	private String	isQuestion;
	private List<pwdQuestion> list;
	
	
	/**
	 * Leaves all three fields null until the setters fill them.
	 */
	public PwdQuestionList ( ) {
		super();
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show through getList.
	 */
	public PwdQuestionList ( String userId, String isQuestion, List<pwdQuestion> list ) {
		super();
		this.userId = userId;
		this.isQuestion = isQuestion;
		this.list = list;
	}

	public String getIsQuestion ( ) {
		return isQuestion;
	}
	public List<pwdQuestion> getList ( ) {
		return list;
	}
	public String getUserId ( ) {
		return userId;
	}
	public void setIsQuestion ( String isQuestion ) {
		this.isQuestion = isQuestion;
	}
	public void setList ( List<pwdQuestion> list ) {
		this.list = list;
	}
	public void setUserId ( String userId ) {
		this.userId = userId;
	}


}
