/*
 * Gathers the fields of an order to be saved, such as goods, card, invoice, merchant and sender
 * data, as Strings. It also holds a list of per-recipient SaveOrderUserReqEntity entries. It
 * extends BaseResponse, so it inherits whatever that class carries. Every accessor just stores or
 * returns its field, so the caller decides which fields to fill for a given order.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class SaveOrderReqEntity extends BaseResponse {

	/**
	 * The explicit serialVersionUID fixes this class's serialized form. Changing it makes objects
	 * serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 450752022615395596L;
	private String cardPic;
	private String cardTempletId;
	private String cardValidity;
	private String companyName;
	private String goodsCode;
	private String goodsPrice;
	private String greetCardId;
	/**
	 * The field and its accessors are spelled "inVoice" with a capital V, unlike the other invoice
	 * fields. Code that looks properties up by name must use that exact spelling.
	 */
	private String inVoiceTaxNumber;
	private String invoiceAddress;
	private String invoicePhoneNo;
	private String invoiceText;
	private String invoiceTitle;
	private String invoiceUser;
	/**
	 * The invoice fields are stored whatever this flag holds; nothing here clears or ignores them
	 * when no invoice is wanted.
	 */
	private String isInvoice;
	private String issuer;
	/**
	 * Each recipient's setReceiver wraps the name in a CDATA block, so receiver values read from
	 * these entries are already wrapped.
	 */
	private List<SaveOrderUserReqEntity> list;
	private String merchantId;
	private String msg;
	private String orderSourc;
	private String orderType;
	private String orderWay;
	private String parValue;
	private String phoneNumber;
	private String sendFlag;
	/**
	 * The signature is only stored. This class neither computes it from the other fields nor
	 * checks it.
	 */
	private String signature;
	private String userId;

	/**
	 * This method is static, so bean introspection does not treat it as a property; it just
	 * returns the constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCardPic() {
		return cardPic;
	}

	public String getCardTempletId() {
		return cardTempletId;
	}

	public String getCardValidity() {
		return cardValidity;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public String getGreetCardId() {
		return greetCardId;
	}

	public String getInVoiceTaxNumber() {
		return inVoiceTaxNumber;
	}

	public String getInvoiceAddress() {
		return invoiceAddress;
	}

	public String getInvoicePhoneNo() {
		return invoicePhoneNo;
	}

	public String getInvoiceText() {
		return invoiceText;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public String getInvoiceUser() {
		return invoiceUser;
	}

	public String getIsInvoice() {
		return isInvoice;
	}

	public String getIssuer() {
		return issuer;
	}

	public List<SaveOrderUserReqEntity> getList() {
		return list;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getMsg() {
		return msg;
	}

	public String getOrderSourc() {
		return orderSourc;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getOrderWay() {
		return orderWay;
	}

	public String getParValue() {
		return parValue;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getSendFlag() {
		return sendFlag;
	}

	public String getSignature() {
		return signature;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Setters store their argument as given, null included, with no validation.
	 */
	public void setCardPic(String cardPic) {
		this.cardPic = cardPic;
	}

	public void setCardTempletId(String cardTempletId) {
		this.cardTempletId = cardTempletId;
	}

	public void setCardValidity(String cardValidity) {
		this.cardValidity = cardValidity;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public void setGreetCardId(String greetCardId) {
		this.greetCardId = greetCardId;
	}

	public void setInVoiceTaxNumber(String inVoiceTaxNumber) {
		this.inVoiceTaxNumber = inVoiceTaxNumber;
	}

	public void setInvoiceAddress(String invoiceAddress) {
		this.invoiceAddress = invoiceAddress;
	}

	public void setInvoicePhoneNo(String invoicePhoneNo) {
		this.invoicePhoneNo = invoicePhoneNo;
	}

	public void setInvoiceText(String invoiceText) {
		this.invoiceText = invoiceText;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public void setInvoiceUser(String invoiceUser) {
		this.invoiceUser = invoiceUser;
	}

	public void setIsInvoice(String isInvoice) {
		this.isInvoice = isInvoice;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public void setList(List<SaveOrderUserReqEntity> list) {
		this.list = list;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setOrderSourc(String orderSourc) {
		this.orderSourc = orderSourc;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setOrderWay(String orderWay) {
		this.orderWay = orderWay;
	}

	public void setParValue(String parValue) {
		this.parValue = parValue;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setSendFlag(String sendFlag) {
		this.sendFlag = sendFlag;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
