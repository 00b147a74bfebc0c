package cn.com.lordavo.pinweicn.entity;

/**
 * Used both as a standalone response and as the element type of QueryGoodsEntity and
 * QueryMyCollectEntity, so a field added here appears in all three. Every value is nullable text,
 * and nothing is validated on set.
 */
public class QueryGoodsDetailEntity extends BaseResponse
 {
	private static final long serialVersionUID	= 1L;
	
	private	String	collectId;
	private	String	collectTime;
	private	String	coupon;
	private	String	goodsCode;
	private	String	goodsDetailText;
	private	String	goodsDetailUrl;
	private	String	goodsIconUrl;
	private	String	goodsName;
	private	String	goodsPic;
	/**
	 * Prices are kept as Strings, so comparing goodsPrice with goodsPriceOriginal needs parsing
	 * first. A string comparison would order "9.00" after "10.00".
	 */
	private	String	goodsPrice;
	private	String	goodsPriceOriginal;
	private	String	goodsUrl;
	/**
	 * invoiceType is an opaque string, and this class maps none of its values to meanings.
	 */
	private	String	invoiceType;
	/**
	 * This flag is held as text, not a boolean. collectId and collectTime are set independently of
	 * it, so nothing here keeps them in step.
	 */
	private	String	isCollect;
	private	String	merchantId;
	private	String	userId;
	
	
	/**
	 * @return the collectId
	 */
	public String getCollectId()
	{
		return collectId;
	}
	/**
	 * @return the collectTime
	 */
	public String getCollectTime()
	{
		return collectTime;
	}
	/**
	 * @return the coupon
	 */
	public String getCoupon()
	{
		return coupon;
	}
	/**
	 * @return the goodsCode
	 */
	public String getGoodsCode()
	{
		return goodsCode;
	}
	/**
	 * @return the goodsDetailText
	 */
	public String getGoodsDetailText()
	{
		return goodsDetailText;
	}
	/**
	 * @return the goodsDetailUrl
	 */
	public String getGoodsDetailUrl()
	{
		return goodsDetailUrl;
	}
	/**
	 * @return the goodsIconUrl
	 */
	public String getGoodsIconUrl()
	{
		return goodsIconUrl;
	}
	/**
	 * @return the goodsName
	 */
	public String getGoodsName()
	{
		return goodsName;
	}
	/**
	 * @return the goodsPic
	 */
	public String getGoodsPic()
	{
		return goodsPic;
	}
	/**
	 * @return the goodsPrice
	 */
	public String getGoodsPrice()
	{
		return goodsPrice;
	}
	/**
	 * @return the goodsPriceOriginal
	 */
	public String getGoodsPriceOriginal()
	{
		return goodsPriceOriginal;
	}
	/**
	 * @return the goodsUrl
	 */
	public String getGoodsUrl()
	{
		return goodsUrl;
	}
	/**
	 * @return the invoiceType
	 */
	public String getInvoiceType()
	{
		return invoiceType;
	}
	/**
	 * @return the isCollect
	 */
	public String getIsCollect()
	{
		return isCollect;
	}
	/**
	 * @return the merchantId
	 */
	public String getMerchantId()
	{
		return merchantId;
	}
	/**
	 * @return the userId
	 */
	public String getUserId()
	{
		return userId;
	}
	/**
	 * @param collectId the collectId to set
	 */
	public void setCollectId(String collectId)
	{
		this.collectId = collectId;
	}
	/**
	 * @param collectTime the collectTime to set
	 */
	public void setCollectTime(String collectTime)
	{
		this.collectTime = collectTime;
	}
	/**
	 * @param coupon the coupon to set
	 */
	public void setCoupon(String coupon)
	{
		this.coupon = coupon;
	}
	/**
	 * @param goodsCode the goodsCode to set
	 */
	public void setGoodsCode(String goodsCode)
	{
		this.goodsCode = goodsCode;
	}
	/**
	 * @param goodsDetailText the goodsDetailText to set
	 */
	public void setGoodsDetailText(String goodsDetailText)
	{
		this.goodsDetailText = goodsDetailText;
	}
	/**
	 * @param goodsDetailUrl the goodsDetailUrl to set
	 */
	public void setGoodsDetailUrl(String goodsDetailUrl)
	{
		this.goodsDetailUrl = goodsDetailUrl;
	}
	/**
	 * @param goodsIconUrl the goodsIconUrl to set
	 */
	public void setGoodsIconUrl(String goodsIconUrl)
	{
		this.goodsIconUrl = goodsIconUrl;
	}
	/**
	 * @param goodsName the goodsName to set
	 */
	public void setGoodsName(String goodsName)
	{
		this.goodsName = goodsName;
	}
	/**
	 * @param goodsPic the goodsPic to set
	 */
	public void setGoodsPic(String goodsPic)
	{
		this.goodsPic = goodsPic;
	}
	/**
	 * @param goodsPrice the goodsPrice to set
	 */
	public void setGoodsPrice(String goodsPrice)
	{
		this.goodsPrice = goodsPrice;
	}
	/**
	 * @param goodsPriceOriginal the goodsPriceOriginal to set
	 */
	public void setGoodsPriceOriginal(String goodsPriceOriginal)
	{
		this.goodsPriceOriginal = goodsPriceOriginal;
	}
	/**
	 * @param goodsUrl the goodsUrl to set
	 */
	public void setGoodsUrl(String goodsUrl)
	{
		this.goodsUrl = goodsUrl;
	}
	/**
	 * @param invoiceType the invoiceType to set
	 */
	public void setInvoiceType(String invoiceType)
	{
		this.invoiceType = invoiceType;
	}
	/**
	 * @param isCollect the isCollect to set
	 */
	public void setIsCollect(String isCollect)
	{
		this.isCollect = isCollect;
	}
	/**
	 * @param merchantId the merchantId to set
	 */
	public void setMerchantId(String merchantId)
	{
		this.merchantId = merchantId;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId)
	{
		this.userId = userId;
	}
	
}
