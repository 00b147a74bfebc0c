/*
 * Pairs a goods type string with a boolean flag, both set by the two-argument constructor or the
 * setters; with the no-argument constructor the string is null and the flag false.
 */
package cn.com.lordavo.pinweicn.entity;

public class GoodsType {
	private String goodsType;
	private boolean ischose;

	public GoodsType() {

	}

	public GoodsType(String goodsType, boolean ischose) {
		super();
		this.goodsType = goodsType;
		this.ischose = ischose;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public boolean isIschose() {
		return ischose;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public void setIschose(boolean ischose) {
		this.ischose = ischose;
	}
}
