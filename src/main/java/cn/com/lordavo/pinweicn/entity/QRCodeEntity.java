/*
 * Adds a goods name, an image path and a user id to BaseResponse; each accessor reads or writes
 * one String without checks.
 */
package cn.com.lordavo.pinweicn.entity;

public class QRCodeEntity extends BaseResponse{

	private static final long serialVersionUID = 1L;
	
	private	String	goodsName;
	/**
	 * Stored as given; nothing here confirms that the path points to an image.
	 */
	private String	twoImgPath;
	private String	userId;
	
	
	
	public String getGoodsName () {
		return goodsName;
	}
	public String getTwoImgPath () {
		return twoImgPath;
	}
	public String getUserId () {
		return userId;
	}
	public void setGoodsName ( String goodsName ) {
		this.goodsName = goodsName;
	}
	public void setTwoImgPath ( String twoImgPath ) {
		this.twoImgPath = twoImgPath;
	}
	public void setUserId ( String userId ) {
		this.userId = userId;
	}
	
	
}
