/*
 * Response object describing a single order in full: goods, amounts, invoice details, payment,
 * refund state and delivery numbers. It also carries a list of MyOrderDetailUserListEntity rows
 * holding receipt and refund data for each entry. Every value is a String moved in and out by
 * plain getters and setters, so amounts, flags and dates reach callers unparsed, and any
 * conversion or range check happens outside this class. No constructor is declared, so all fields
 * start null until set.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * 我的订单列表详细实体类
 * 
 * */
public class MyOrderDetailEntity extends BaseResponse {
	private static final long serialVersionUID = 6831550551526208000L;
	/**
	 * Order identity and goods fields. buyCount and goodsPrice are text, so a total such as 2 ×
	 * 9.90 has to be computed by parsing them outside this class.
	 */
	private String billNo;
	private String buyCount;
	private String courierNo;
	private String goodsCode;
	private String goodsName;
	private String goodsPic;
	private String goodsPrice;
	/**
	 * Invoice group, with coupon placed among these fields. Nothing here ties the title, tax
	 * number, address or text to isInvoice, so they keep whatever was set regardless of that
	 * flag's value.
	 */
	private String invoiceTitle;
	private String coupon;
	private String inVoiceTaxNumber;
	private String invoiceAddress;
	private String invoiceText;
	private String isInvoice;
	/**
	 * isMySelf and isUsed are flag strings, not booleans, so callers compare their text. A null
	 * value simply means the field was never set.
	 */
	private String isMySelf;
	private String isUsed;
	private String orderAmt;
	private String orderDate;
	private String orderId;
	/**
	 * Each status code and its description are separate fields set independently. Changing
	 * orderStatus does not update orderStatusDesc, and the same holds for refundStatus and
	 * refundStatusDesc.
	 */
	private String orderStatus;
	private String orderStatusDesc;
	private String orderType;
	private String payType;
	/**
	 * Refund data at order level. The refundDetailStatus values on each row in list are stored
	 * independently of these fields.
	 */
	private String refundType;
	private String refundStatus;
	private String refundStatusDesc;
	private String sendFlag;
	private String taelNo;
	private String userId;
	private String zananAmount;
	/**
	 * Detail rows for this order. The getter returns this same list reference, so a caller's edits
	 * change this order's data. It stays null until setList runs.
	 */
	private List<MyOrderDetailUserListEntity> list;
	private String isMix;
	private String companyName;
	private String balance;

	public String getBalance() {
		return balance;
	}

	public String getBillNo() {
		return billNo;
	}

	public String getBuyCount() {
		return buyCount;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCoupon() {
		return coupon;
	}

	public String getCourierNo() {
		return courierNo;
	}

	public String getGoodsCode() {
		return goodsCode;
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

	public String getInVoiceTaxNumber() {
		return inVoiceTaxNumber;
	}

	public String getInvoiceAddress() {
		return invoiceAddress;
	}

	public String getInvoiceText() {
		return invoiceText;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public String getIsInvoice() {
		return isInvoice;
	}

	public String getIsMix() {
		return isMix;
	}

	public String getIsMySelf() {
		return isMySelf;
	}

	public String getIsUsed() {
		return isUsed;
	}

	public List<MyOrderDetailUserListEntity> getList() {
		return list;
	}

	public String getOrderAmt() {
		return orderAmt;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getOrderStatusDesc() {
		return orderStatusDesc;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getPayType() {
		return payType;
	}

	public String getRefundStatus() {
		return refundStatus;
	}

	public String getRefundStatusDesc() {
		return refundStatusDesc;
	}

	public String getRefundType() {
		return refundType;
	}

	public String getSendFlag() {
		return sendFlag;
	}

	public String getTaelNo() {
		return taelNo;
	}

	public String getUserId() {
		return userId;
	}

	public String getZananAmount() {
		return zananAmount;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public void setBuyCount(String buyCount) {
		this.buyCount = buyCount;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public void setCourierNo(String courierNo) {
		this.courierNo = courierNo;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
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

	public void setInVoiceTaxNumber(String inVoiceTaxNumber) {
		this.inVoiceTaxNumber = inVoiceTaxNumber;
	}

	public void setInvoiceAddress(String invoiceAddress) {
		this.invoiceAddress = invoiceAddress;
	}

	public void setInvoiceText(String invoiceText) {
		this.invoiceText = invoiceText;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public void setIsInvoice(String isInvoice) {
		this.isInvoice = isInvoice;
	}

	public void setIsMix(String isMix) {
		this.isMix = isMix;
	}

	public void setIsMySelf(String isMySelf) {
		this.isMySelf = isMySelf;
	}

	public void setIsUsed(String isUsed) {
		this.isUsed = isUsed;
	}

	/**
	 * Stores the passed reference without copying it. Passing null clears the rows.
	 */
	public void setList(List<MyOrderDetailUserListEntity> list) {
		this.list = list;
	}

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setOrderStatusDesc(String orderStatusDesc) {
		this.orderStatusDesc = orderStatusDesc;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public void setRefundStatusDesc(String refundStatusDesc) {
		this.refundStatusDesc = refundStatusDesc;
	}

	public void setRefundType(String refundType) {
		this.refundType = refundType;
	}

	public void setSendFlag(String sendFlag) {
		this.sendFlag = sendFlag;
	}

	public void setTaelNo(String taelNo) {
		this.taelNo = taelNo;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setZananAmount(String zananAmount) {
		this.zananAmount = zananAmount;
	}
}
