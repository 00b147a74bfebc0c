package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class QueryMyCollectEntity extends BaseResponse
 {
	private static final long	serialVersionUID	= 1L;
	private String	userId;
	/**
	 * Filled only through setLists, which does not pair with getList as one bean property named
	 * list.
	 */
	private List<QueryGoodsDetailEntity> list;
	
	/**
	 * @return the list
	 */
	public List<QueryGoodsDetailEntity> getList()
	{
		return list;
	}
	/**
	 * @return the userId
	 */
	public String getUserId()
	{
		return userId;
	}
	/**
	 * @param list the list to set
	 */
	public void setLists(List<QueryGoodsDetailEntity> list)
	{
		this.list = list;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId)
	{
		this.userId = userId;
	}
	
}
