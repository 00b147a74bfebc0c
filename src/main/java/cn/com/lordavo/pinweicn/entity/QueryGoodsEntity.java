package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class QueryGoodsEntity extends BaseResponse
 {
	private static final long	serialVersionUID	= 1L;
	private String goodsType;
	/**
	 * Filled only through setLists. There is no setList, so the getter and setter do not form one
	 * JavaBeans property named list.
	 */
	private List<QueryGoodsDetailEntity>	list;
	
	
	/**
	 * @return the goodsType
	 */
	public String getGoodsType()
	{
		return goodsType;
	}
	/**
	 * @return the list
	 */
	public List<QueryGoodsDetailEntity> getList()
	{
		return list;
	}
	/**
	 * @param goodsType the goodsType to set
	 */
	public void setGoodsType(String goodsType)
	{
		this.goodsType = goodsType;
	}
	/**
	 * @param list the list to set
	 */
	public void setLists(List<QueryGoodsDetailEntity> list)
	{
		this.list = list;
	}

}
