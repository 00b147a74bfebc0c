/*
 * Holds one discounted goods item: code, name, image URL, detail URL, current price and old price,
 * with the inherited response fields. Prices are Strings, so nothing here checks that either is
 * numeric or that the old price exceeds the current one.
 */
package cn.com.lordavo.pinweicn.entity;

public class DiscountGoodsListEntity extends BaseResponse{
	private String goodsCode;
	private String goodsName;
	private String goodsImgUrl;
	private String goodsPrice;
	private String goodsDetailUrl;
	private String oldGoodsPrice;
	public DiscountGoodsListEntity(){}
	/**
	 * The argument order puts goodsPrice before goodsDetailUrl and oldGoodsPrice last: ("A1",
	 * "Tea", img, "8.00", url, "10.00") sets the current price to "8.00" and the old price to
	 * "10.00".
	 */
	public DiscountGoodsListEntity(String goodsCode, String goodsName,
			String goodsImgUrl, String goodsPrice, String goodsDetailUrl,String oldGoodsPrice) {
		this.goodsCode = goodsCode;
		this.goodsName = goodsName;
		this.goodsImgUrl = goodsImgUrl;
		this.goodsPrice = goodsPrice;
		this.goodsDetailUrl = goodsDetailUrl;
		this.oldGoodsPrice = oldGoodsPrice;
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
	public String getOldGoodsPrice(){
		return oldGoodsPrice;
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
	public void setOldGoodsPrice(String oldGoodsPrice){
		this.oldGoodsPrice = oldGoodsPrice;
	}
	
	
}
