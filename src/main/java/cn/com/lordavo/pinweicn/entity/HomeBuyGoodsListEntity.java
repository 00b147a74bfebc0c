/*
 * Holds one goods item of a brand-sale list: code, name, picture, current and original price, and
 * a detail URL, all as strings. The six-argument constructor is the only one declared, so Java
 * supplies no no-argument constructor and every instance must be built with all six values.
 */
package cn.com.lordavo.pinweicn.entity;

/**
 * 品牌特卖列表
 * 
 *         {"goodsCode":"1","goodsName":"商品名1","goodsPrice":"25.9","
 *         goodsPriceOriginal"
 *         :"31","goodsPic":"url here","goodsDetailUrl":"url here"}
 * 
 */
public class HomeBuyGoodsListEntity extends BaseResponse {

	private String goodsCode;
	private String goodsName;
	private String goodsPic;
	/**
	 * Both prices stay as text, such as "25.9" and "31" in the sample, so comparing them or
	 * working out a discount requires parsing them first.
	 */
	private String goodsPrice;
	private String goodsPriceOriginal;
	private String goodsDetailUrl;

	/**
	 * The arguments go in the order code, name, picture, price, original price, detail URL.
	 * Swapping the two price strings still compiles because both are String.
	 */
	public HomeBuyGoodsListEntity(String goodsCode, String goodsName,
			String goodsPic, String goodsPrice, String goodsPriceOriginal,
			String goodsDetailUrl) {
		super();
		this.goodsCode = goodsCode;
		this.goodsName = goodsName;
		this.goodsPic = goodsPic;
		this.goodsPrice = goodsPrice;
		this.goodsPriceOriginal = goodsPriceOriginal;
		this.goodsDetailUrl = goodsDetailUrl;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public String getGoodsDetailUrl() {
		return goodsDetailUrl;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsPic() {
		return goodsPic;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public String getGoodsPriceOriginal() {
		return goodsPriceOriginal;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public void setGoodsDetailUrl(String goodsDetailUrl) {
		this.goodsDetailUrl = goodsDetailUrl;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}

	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public void setGoodsPriceOriginal(String goodsPriceOriginal) {
		this.goodsPriceOriginal = goodsPriceOriginal;
	}

	@Override
	public String toString() {
		return "HomeBuyGoodsListEntity [goodsCode=" + goodsCode
				+ ", goodsName=" + goodsName + ", goodsPic=" + goodsPic
				+ ", goodsPrice=" + goodsPrice + ", goodsPriceOriginal="
				+ goodsPriceOriginal + ", goodsDetailUrl=" + goodsDetailUrl
				+ "]";
	}

}
