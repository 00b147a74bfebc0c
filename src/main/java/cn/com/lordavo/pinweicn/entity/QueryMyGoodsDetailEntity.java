/*
 * Carries one goods record from a "my goods" query as flat String properties, each with a plain
 * getter and setter, on top of whatever BaseResponse adds. QueryMyGoodsEntity holds a list of
 * these records. No method here does more than store or return its own field. Statuses, counts,
 * prices and dates therefore come in and go out as text, and any parsing, comparison or validation
 * belongs to the code that reads them.
 */
package cn.com.lordavo.pinweicn.entity;

public class QueryMyGoodsDetailEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private String billNo;// 提货码
	/**
	 * The count is kept as text. A caller that turns it into a number must handle null or
	 * non-numeric values itself, because nothing here checks them.
	 */
	private String buyCount;// 购买数量
	private String courierNo;// 快递单号
	/**
	 * detailOrderId and orderDetailId (declared below) are two independent fields with separate
	 * accessors. Setting one leaves the other untouched, so read the one your data source actually
	 * fills.
	 */
	private String detailOrderId;
	private String goodsCode;// 商品码
	private String goodsName;// 商品名称
	private String goodsPic;// 商品图片
	/**
	 * The price is text as well. Arithmetic needs parsing by the caller, and the text keeps
	 * whatever format it was set with.
	 */
	private String goodsPrice;// 商品价格
	private String greetCardId;// 贺卡ID
	/**
	 * The status lives in a String, so test it with equals against the literal values. A field
	 * that was never set is null and matches none of them.
	 */
	private String isExpired;// "expired" "not_expired"
	private String isMySelf;// "0"非帮人代送 "1" 帮人代送
	/**
	 * One String field holds the state, so a record shows exactly one of these values at a time. A
	 * null field matches none of them.
	 */
	private String isUsed;// "used", "not_used", "sended", "refunded"
	private String messageUrl;// 贺卡图片URL
	private String msg;// 赠送信息（赠送者填写，发参与分享的朋友的信息）
	private String orderDate;// 下单日期
	private String orderDetailId;
	private String orderId;
	/**
	 * The type is compared as text, so it must be set to the digit strings, not to numbers.
	 */
	private String orderType;// "1:提货 0:提货&参与分享"
	/**
	 * Each flag or result has a matching Desc field, but the two are set separately and nothing
	 * here keeps them consistent.
	 */
	private String processFlag;
	private String processFlagDesc;
	private String processResult;
	private String processResultDesc;
	/**
	 * The "real" receiver and phone are stored apart from receiveUser and receivePhoneNo. Both
	 * pairs can hold different values at the same time.
	 */
	private String realReceivePhone;// 最终接收人电话号
	private String realReceiver;// 最终接收人
	private String receiveAddress;// 接收地址
	private String receiveFlag;
	private String receiveFlagDesc;
	private String receivePhoneNo;// 接收人电话号
	private String receiveUser;// 接收人
	/**
	 * Receiver and sender each have both a pic field and a head-URL field. These are independent.
	 * Note the spelling "receiverUserHeadUrl" versus "receiveUserUserPic": each accessor follows
	 * its own field name exactly.
	 */
	private String receiveUserUserPic;// 接收人头像
	private String receiverUserHeadUrl;// 接收人头像URL
	/**
	 * Refund status and its description follow the same code-plus-text pairing as the process and
	 * receive flags.
	 */
	private String refundDetailStatus;
	private String refundDetailStatusDesc;
	private String refundType;// 退款方式
	/**
	 * sendDate and orderDate are plain text; no date parsing or time-zone handling happens in this
	 * class.
	 */
	private String sendDate;// 送出时间
	private String sendUser;// 赠送人
	private String sendUserHeadUrl;// 赠送人的头像URL
	private String sendUserUserPic;// 赠送人头像
	private String toGreetCardId;// 送出贺卡ID
	private String toMsg;// 赠送信息（转增者填写，发参与分享的朋友的信息）
	private String userId;

	/**
	 * Each getter returns the stored value unchanged, or null if its setter was never called.
	 */
	public String getBillNo() {
		return billNo;
	}

	public String getBuyCount() {
		return buyCount;
	}

	public String getCourierNo() {
		return courierNo;
	}

	public String getDetailOrderId() {
		return detailOrderId;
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

	public String getGreetCardId() {
		return greetCardId;
	}

	public String getIsExpired() {
		return isExpired;
	}

	public String getIsMySelf() {
		return isMySelf;
	}

	public String getIsUsed() {
		return isUsed;
	}

	public String getMessageUrl() {
		return messageUrl;
	}

	public String getMsg() {
		return msg;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getOrderDetailId() {
		return orderDetailId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getProcessFlag() {
		return processFlag;
	}

	public String getProcessFlagDesc() {
		return processFlagDesc;
	}

	public String getProcessResult() {
		return processResult;
	}

	public String getProcessResultDesc() {
		return processResultDesc;
	}

	public String getRealReceivePhone() {
		return realReceivePhone;
	}

	public String getRealReceiver() {
		return realReceiver;
	}

	public String getReceiveAddress() {
		return receiveAddress;
	}

	public String getReceiveFlag() {
		return receiveFlag;
	}

	public String getReceiveFlagDesc() {
		return receiveFlagDesc;
	}

	public String getReceivePhoneNo() {
		return receivePhoneNo;
	}

	public String getReceiveUser() {
		return receiveUser;
	}

	public String getReceiveUserUserPic() {
		return receiveUserUserPic;
	}

	public String getReceiverUserHeadUrl() {
		return receiverUserHeadUrl;
	}

	public String getRefundDetailStatus() {
		return refundDetailStatus;
	}

	public String getRefundDetailStatusDesc() {
		return refundDetailStatusDesc;
	}

	public String getRefundType() {
		return refundType;
	}

	public String getSendDate() {
		return sendDate;
	}

	public String getSendUser() {
		return sendUser;
	}

	public String getSendUserHeadUrl() {
		return sendUserHeadUrl;
	}

	public String getSendUserUserPic() {
		return sendUserUserPic;
	}

	public String getToGreetCardId() {
		return toGreetCardId;
	}

	public String getToMsg() {
		return toMsg;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Each setter stores its argument as given, null included, with no trimming or validation.
	 */
	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public void setBuyCount(String buyCount) {
		this.buyCount = buyCount;
	}

	public void setCourierNo(String courierNo) {
		this.courierNo = courierNo;
	}

	public void setDetailOrderId(String detailOrderId) {
		this.detailOrderId = detailOrderId;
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

	public void setGreetCardId(String greetCardId) {
		this.greetCardId = greetCardId;
	}

	public void setIsExpired(String isExpired) {
		this.isExpired = isExpired;
	}

	public void setIsMySelf(String isMySelf) {
		this.isMySelf = isMySelf;
	}

	public void setIsUsed(String isUsed) {
		this.isUsed = isUsed;
	}

	public void setMessageUrl(String messageUrl) {
		this.messageUrl = messageUrl;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public void setOrderDetailId(String orderDetailId) {
		this.orderDetailId = orderDetailId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setProcessFlag(String processFlag) {
		this.processFlag = processFlag;
	}

	public void setProcessFlagDesc(String processFlagDesc) {
		this.processFlagDesc = processFlagDesc;
	}

	public void setProcessResult(String processResult) {
		this.processResult = processResult;
	}

	public void setProcessResultDesc(String processResultDesc) {
		this.processResultDesc = processResultDesc;
	}

	public void setRealReceivePhone(String realReceivePhone) {
		this.realReceivePhone = realReceivePhone;
	}

	public void setRealReceiver(String realReceiver) {
		this.realReceiver = realReceiver;
	}

	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}

	public void setReceiveFlag(String receiveFlag) {
		this.receiveFlag = receiveFlag;
	}

	public void setReceiveFlagDesc(String receiveFlagDesc) {
		this.receiveFlagDesc = receiveFlagDesc;
	}

	public void setReceivePhoneNo(String receivePhoneNo) {
		this.receivePhoneNo = receivePhoneNo;
	}

	public void setReceiveUser(String receiveUser) {
		this.receiveUser = receiveUser;
	}

	public void setReceiveUserUserPic(String receiveUserUserPic) {
		this.receiveUserUserPic = receiveUserUserPic;
	}

	public void setReceiverUserHeadUrl(String receiverUserHeadUrl) {
		this.receiverUserHeadUrl = receiverUserHeadUrl;
	}

	public void setRefundDetailStatus(String refundDetailStatus) {
		this.refundDetailStatus = refundDetailStatus;
	}

	public void setRefundDetailStatusDesc(String refundDetailStatusDesc) {
		this.refundDetailStatusDesc = refundDetailStatusDesc;
	}

	public void setRefundType(String refundType) {
		this.refundType = refundType;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public void setSendUser(String sendUser) {
		this.sendUser = sendUser;
	}

	public void setSendUserHeadUrl(String sendUserHeadUrl) {
		this.sendUserHeadUrl = sendUserHeadUrl;
	}

	public void setSendUserUserPic(String sendUserUserPic) {
		this.sendUserUserPic = sendUserUserPic;
	}

	public void setToGreetCardId(String toGreetCardId) {
		this.toGreetCardId = toGreetCardId;
	}

	public void setToMsg(String toMsg) {
		this.toMsg = toMsg;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
