/*
 * Bundles the source details of one product, as named in the field notes below, into a
 * BaseResponse subclass. Each value is a String stored and returned unchanged, with no validation
 * or format conversion.
 */
package cn.com.lordavo.pinweicn.entity;

public class TraceSourceEntity extends BaseResponse{

	/**
	 * A fixed serialVersionUID stops Java serialization from computing one from the class shape,
	 * so adding a field does not by itself make earlier serialized data unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String factoryName;/* 生产商*/
	private String goodsCode;/* 商品码*/
	private String proCode;/*	防伪码*/
	private String proName;/*	商品名称*/
	private String proType;/* 	商品类型*/
	private String proVdeioUrl;/*	视频地址*/
	private String userId;/* 用户ID*/
	
	public String getFactoryName() {
		return factoryName;
	}
	public String getGoodsCode() {
		return goodsCode;
	}
	public String getProCode() {
		return proCode;
	}
	public String getProName() {
		return proName;
	}
	public String getProType() {
		return proType;
	}
	public String getProVdeioUrl() {
		return proVdeioUrl;
	}
	public String getUserId() {
		return userId;
	}
	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
	}
	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}
	public void setProCode(String proCode) {
		this.proCode = proCode;
	}
	public void setProName(String proName) {
		this.proName = proName;
	}
	public void setProType(String proType) {
		this.proType = proType;
	}
	public void setProVdeioUrl(String proVdeioUrl) {
		this.proVdeioUrl = proVdeioUrl;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

	
	
	
}
