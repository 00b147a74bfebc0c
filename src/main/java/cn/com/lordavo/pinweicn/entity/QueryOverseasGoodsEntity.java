/*
 * Holds a goods list of QueryOverseasGoodsDetailEntity items in a BaseResponse subclass. The item
 * type is a non-static inner class, so every item belongs to an enclosing QueryOverseasGoodsEntity
 * instance. The two constructors differ only in whether the list starts as null or as the given
 * reference.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class QueryOverseasGoodsEntity extends BaseResponse {
	/**
	 * With the no-argument constructor this stays null until setGoodsList is called.
	 */
	private List<QueryOverseasGoodsDetailEntity> goodsList;

	public QueryOverseasGoodsEntity() {
		super();
	}

	public QueryOverseasGoodsEntity(List<QueryOverseasGoodsDetailEntity> goodsList) {
		super();
		// Stores the given list reference itself, so later changes to that list appear here.
		this.goodsList = goodsList;
	}

	public List<QueryOverseasGoodsDetailEntity> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<QueryOverseasGoodsDetailEntity> goodsList) {
		this.goodsList = goodsList;
	}

	/**
	 * This inner class is not static, so each instance keeps a hidden link to an outer
	 * QueryOverseasGoodsEntity. Outside code must create it as outer.new
	 * QueryOverseasGoodsDetailEntity(...).
	 */
	public class QueryOverseasGoodsDetailEntity {

		private String merchantId;
		private String goodsCode;
		private String goodsName;
		private String goodsPrice;
		private String goodsImgUrl;
		private String goodsDesc;
		private String goodsDetailUrl;

		public QueryOverseasGoodsDetailEntity() {
			super();
		}

		public QueryOverseasGoodsDetailEntity(String merchantId, String goodsCode,
				String goodsName, String goodsPrice, String goodsImgUrl,
				String goodsDesc, String goodsDetailUrl) {
			// Every parameter is a String. Swapping two arguments, for example price and name,
			// still compiles and stores them in the wrong fields, so keep the declared order.
			super();
			this.merchantId = merchantId;
			this.goodsCode = goodsCode;
			this.goodsName = goodsName;
			this.goodsPrice = goodsPrice;
			this.goodsImgUrl = goodsImgUrl;
			this.goodsDesc = goodsDesc;
			this.goodsDetailUrl = goodsDetailUrl;
		}

		public String getGoodsCode() {
			return goodsCode;
		}

		public String getGoodsDesc() {
			return goodsDesc;
		}

		public String getGoodsDetailUrl() {
			return goodsDetailUrl;
		}

		public String getGoodsImgUrl() {
			return goodsImgUrl;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public String getGoodsPrice() {
			return goodsPrice;
		}

		public String getMerchantId() {
			return merchantId;
		}

		public void setGoodsCode(String goodsCode) {
			this.goodsCode = goodsCode;
		}

		public void setGoodsDesc(String goodsDesc) {
			this.goodsDesc = goodsDesc;
		}

		public void setGoodsDetailUrl(String goodsDetailUrl) {
			this.goodsDetailUrl = goodsDetailUrl;
		}

		public void setGoodsImgUrl(String goodsImgUrl) {
			this.goodsImgUrl = goodsImgUrl;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public void setGoodsPrice(String goodsPrice) {
			this.goodsPrice = goodsPrice;
		}

		public void setMerchantId(String merchantId) {
			this.merchantId = merchantId;
		}

	}
}
