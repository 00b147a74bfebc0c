package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class QueryGoodsGroupEntity extends BaseResponse
 {
	private static final long	serialVersionUID	= 1L;
	private List<QueryGoodsGroupDetailEntity>	list;
	private String	phoneNumber;
	/**
	 * The accessors getUserI and setUserI follow this field's name exactly, so the bean property
	 * is userI, not userId.
	 */
	private String	userI;
	
	
	/**
	 * @return the list
	 */
	public List<QueryGoodsGroupDetailEntity> getList()
	{
		return list;
	}
	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber()
	{
		return phoneNumber;
	}
	/**
	 * @return the userI
	 */
	public String getUserI()
	{
		return userI;
	}
	/**
	 * @param list the list to set
	 */
	public void setList(List<QueryGoodsGroupDetailEntity> list)
	{
		this.list = list;
	}
	/**
	 * @param phoneNumber the phoneNumber to set
	 */
	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}
	/**
	 * @param userI the userI to set
	 */
	public void setUserI(String userI)
	{
		this.userI = userI;
	}
	
}
