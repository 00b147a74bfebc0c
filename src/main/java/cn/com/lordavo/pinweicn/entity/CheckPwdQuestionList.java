/*
 * Pairs a user id with a list of pwdQuestion items over the BaseResponse fields, offering an empty
 * constructor and a two-argument one that fills both fields.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * 
 *密保问题list
 */
public class CheckPwdQuestionList extends BaseResponse{ 

    private String userId;//用户ID
    private List<pwdQuestion> list;//问题list
    public CheckPwdQuestionList(){
    	
    }
	public CheckPwdQuestionList(String userId, List<pwdQuestion> list) {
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
    
    
}
