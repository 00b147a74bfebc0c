package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * Wraps the comment entries in commentsList. The list is stored and returned by reference, so
 * edits made through getCommentsList change this object's list.
 */
public class NewMessageListEntity extends BaseResponse
 {
	private static final long serialVersionUID = 1L;
	private List<NewMessageDetailEntity> commentsList;
	private String	phoneNumber;
	private String userId;
	/**
	 * @return the commentsList
	 */
	public List<NewMessageDetailEntity> getCommentsList()
	{
		return commentsList;
	}
	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber()
	{
		return phoneNumber;
	}
	/**
	 * @return the userId
	 */
	public String getUserId()
	{
		return userId;
	}
	/**
	 * @param commentsList the commentsList to set
	 */
	public void setCommentsList(List<NewMessageDetailEntity> commentsList)
	{
		this.commentsList = commentsList;
	}
	/**
	 * @param phoneNumber the phoneNumber to set
	 */
	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId)
	{
		this.userId = userId;
	}

}
