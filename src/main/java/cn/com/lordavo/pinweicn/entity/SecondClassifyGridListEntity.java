/*
 * Holds a list of GoodsListEntity.GoodsEntity items on top of ComplexBaseEntity, with one getter
 * and one setter.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * 为解析二类商品的json新建的实体类
 */
public class SecondClassifyGridListEntity extends ComplexBaseEntity {

	private List<GoodsListEntity.GoodsEntity> goodsList;

	public List<GoodsListEntity.GoodsEntity> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<GoodsListEntity.GoodsEntity> goodsList) {
		this.goodsList = goodsList;
	}

}
