/*
 * Describes one goods classification with an id, a name, a description and two picture URLs, a
 * normal one and a big one. No constructor is declared, so every field starts null and is filled
 * through the setters. toString lists all five fields.
 */
package cn.com.lordavo.pinweicn.entity;

/**
 * 团品分类
 */
public class HomeBuyGoodsTypeListEntity extends BaseResponse {

	private String goodsTypeId;
	/**
	 * This field and its accessors getGoodTypePic and setGoodTypePic share one spelling that
	 * differs from the other goodsType fields, so renaming only one of them breaks the pairing.
	 */
	private String goodTypePic;
	private String goodsTypeDesc;
	private String goodsTypePicBig;
	private String goodsTypeName;

	public String getGoodTypePic() {
		return goodTypePic;
	}

	public String getGoodsTypeDesc() {
		return goodsTypeDesc;
	}

	public String getGoodsTypeId() {
		return goodsTypeId;
	}

	public String getGoodsTypeName() {
		return goodsTypeName;
	}

	public String getGoodsTypePicBig() {
		return goodsTypePicBig;
	}

	public void setGoodTypePic(String goodTypePic) {
		this.goodTypePic = goodTypePic;
	}

	public void setGoodsTypeDesc(String goodsTypeDesc) {
		this.goodsTypeDesc = goodsTypeDesc;
	}

	public void setGoodsTypeId(String goodsTypeId) {
		this.goodsTypeId = goodsTypeId;
	}

	public void setGoodsTypeName(String goodsTypeName) {
		this.goodsTypeName = goodsTypeName;
	}

	public void setGoodsTypePicBig(String goodsTypePicBig) {
		this.goodsTypePicBig = goodsTypePicBig;
	}

	@Override
	public String toString() {
		return "HomeBuyGoodsTypeListEntity [goodsTypeId=" + goodsTypeId
				+ ", goodTypePic=" + goodTypePic + ", goodsTypeDesc="
				+ goodsTypeDesc + ", goodsTypePicBig=" + goodsTypePicBig
				+ ", goodsTypeName=" + goodsTypeName + "]";
	}

}
