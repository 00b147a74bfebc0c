package cn.com.lordavo.pinweicn.entity;

/**
 * Carries only collectId and userId as text. No goods fields are held here.
 */
public class QueryMyCollectRspEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	private	String	collectId;
	private	String	userId;
	/**
	 * @return the collectId
	 */
	public String getCollectId()
	{
		return collectId;
	}
	/**
	 * @return the userId
	 */
	public String getUserId()
	{
		return userId;
	}
	/**
	 * @param collectId the collectId to set
	 */
	public void setCollectId(String collectId)
	{
		this.collectId = collectId;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId)
	{
		this.userId = userId;
	}

}
