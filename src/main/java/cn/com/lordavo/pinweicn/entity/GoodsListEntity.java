/*
 * Holds one classification of goods for a listing: its id, name and image URL, plus the goods
 * under it as nested GoodsEntity objects. Values come in through the four-argument constructor or
 * the setters and go out through the getters and toString. Nothing is checked or derived. With the
 * no-argument constructor every field starts null.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * 
 * 团品 商品分类列表
 * 
 *         [{"classifyId":"1","classifyName":"教育","classifyImgUrl":"url here",
 *         "goodsList":[{"goodsCode":"1","goodsName":"课程包","goodsImgUrl":"url here","goodsPrice":"39.00","goodsDetailUrl":"url here"}]
 *         },
 *         ]
 * 
 */
public class GoodsListEntity extends BaseResponse {
	private String classifyId;
	private String classifyName;
	private String classifyImgUrl;
	/**
	 * Keeps whatever list reference is passed in, and the getter returns that same reference, so a
	 * caller that adds to the returned list changes this entity.
	 */
	private List<GoodsEntity> goodsList;

	public GoodsListEntity() {

	}

	public GoodsListEntity(String classifyId, String classifyName,
			String classifyImgUrl, List<GoodsEntity> goodsList) {
		super();
		this.classifyId = classifyId;
		this.classifyName = classifyName;
		this.classifyImgUrl = classifyImgUrl;
		this.goodsList = goodsList;
	}

	public String getClassifyId() {
		return classifyId;
	}

	public String getClassifyImgUrl() {
		return classifyImgUrl;
	}

	public String getClassifyName() {
		return classifyName;
	}

	public List<GoodsEntity> getGoodsList() {
		return goodsList;
	}

	public void setClassifyId(String classifyId) {
		this.classifyId = classifyId;
	}

	public void setClassifyImgUrl(String classifyImgUrl) {
		this.classifyImgUrl = classifyImgUrl;
	}

	public void setClassifyName(String classifyName) {
		this.classifyName = classifyName;
	}

	public void setGoodsList(List<GoodsEntity> goodsList) {
		this.goodsList = goodsList;
	}

	@Override
	public String toString() {
		// The goods list is printed through the list's own toString, so each element shows
		// whatever its own toString gives.
		return "GoodsListEntity [classifyId=" + classifyId + ", classifyName="
				+ classifyName + ", classifyImgUrl=" + classifyImgUrl
				+ ", goodsList=" + goodsList + "]";
	}

	/**
	 * 商品实体
	 */
	public class GoodsEntity extends BaseResponse {

		/**
		 * GoodsEntity is a non-static inner class, so code outside GoodsListEntity can only create
		 * one through an enclosing instance, as in outer.new GoodsEntity().
		 */
		private String goodsCode;
		private String goodsName;
		private String goodsImgUrl;
		/**
		 * The price stays as text such as "39.00", and no parsing or arithmetic happens here.
		 */
		private String goodsPrice;
		private String goodsDetailUrl;

		public GoodsEntity() {

		}

		public GoodsEntity(String goodsCode, String goodsName,
				String goodsImgUrl, String goodsPrice, String goodsDetailUrl) {
			super();
			this.goodsCode = goodsCode;
			this.goodsName = goodsName;
			this.goodsImgUrl = goodsImgUrl;
			this.goodsPrice = goodsPrice;
			this.goodsDetailUrl = goodsDetailUrl;
		}

		public String getGoodsCode() {
			return goodsCode;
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

		public void setGoodsCode(String goodsCode) {
			this.goodsCode = goodsCode;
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

	}
}
