/*
 * Describes one entry of an order detail's list. It holds the entry's bill number, quantity and
 * detail id, its processing and refund status, an expiry flag and a courier number. It also holds
 * two sets of receiver data: the receiver, phone and address on record, and the real ones. It does
 * not extend BaseResponse and declares no constructor, so every field starts null and is filled
 * only through setters. Each status is stored as a code plus a separate description, and neither
 * is derived from the other.
 */
package cn.com.lordavo.pinweicn.entity;

/**
 * 我的订单列表详细实体类
 * 
 * */
public class MyOrderDetailUserListEntity {
	private String billNo;
	private String buyCount;
	private String orderDetailId;
	/**
	 * processResult and processStatus each pair with a Desc field. Setting a code leaves its
	 * description untouched, so both have to be written together to stay consistent.
	 */
	private String processResult;
	private String processResultDesc;
	private String processStatus;
	private String processStatusDesc;
	private String isExpired;
	/**
	 * The real* fields are kept apart from receiver, receivePhone and receiveAddress. Nothing here
	 * copies one set into the other, so the two sets can differ.
	 */
	private String realReceiveAddress;
	private String realReceivePhone;
	private String realReceiver;
	private String receiveAddress;

	/**
	 * receiveDate is plain text with no enforced date format, so callers that parse it must handle
	 * null and unexpected layouts.
	 */
	private String receiveDate;
	/**
	 * receiveFlag, receiveStatus and their descriptions follow the same split into a code and a
	 * description as the processing fields.
	 */
	private String receiveFlag;
	private String receiveFlagDesc;
	private String receivePhone;
	private String receiveStatus;
	private String receiveStatusDesc;
	private String receiver;
	/**
	 * Refund state for this entry alone, held separately from the order-level refundStatus in
	 * MyOrderDetailEntity.
	 */
	private String refundDetailStatus;
	private String refundDetailStatusDesc;
	private String refundType;
	/**
	 * MyOrderDetailEntity also has a courierNo field. The two are separate, and neither class
	 * keeps them in step.
	 */
	private String courierNo;

	public String getBillNo() {
		return billNo;
	}

	public String getBuyCount() {
		return buyCount;
	}

	public String getCourierNo() {
		return courierNo;
	}

	public String getIsExpired() {
		return isExpired;
	}

	public String getOrderDetailId() {
		return orderDetailId;
	}

	public String getProcessResult() {
		return processResult;
	}

	public String getProcessResultDesc() {
		return processResultDesc;
	}

	public String getProcessStatus() {
		return processStatus;
	}

	public String getProcessStatusDesc() {
		return processStatusDesc;
	}

	public String getRealReceiveAddress() {
		return realReceiveAddress;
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

	public String getReceiveDate() {
		return receiveDate;
	}

	public String getReceiveFlag() {
		return receiveFlag;
	}

	public String getReceiveFlagDesc() {
		return receiveFlagDesc;
	}

	public String getReceivePhone() {
		return receivePhone;
	}

	public String getReceiveStatus() {
		return receiveStatus;
	}

	public String getReceiveStatusDesc() {
		return receiveStatusDesc;
	}

	public String getReceiver() {
		return receiver;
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

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public void setBuyCount(String buyCount) {
		this.buyCount = buyCount;
	}

	public void setCourierNo(String courierNo) {
		this.courierNo = courierNo;
	}

	public void setIsExpired(String isExpired) {
		this.isExpired = isExpired;
	}

	public void setOrderDetailId(String orderDetailId) {
		this.orderDetailId = orderDetailId;
	}

	public void setProcessResult(String processResult) {
		this.processResult = processResult;
	}

	public void setProcessResultDesc(String processResultDesc) {
		this.processResultDesc = processResultDesc;
	}

	public void setProcessStatus(String processStatus) {
		this.processStatus = processStatus;
	}

	public void setProcessStatusDesc(String processStatusDesc) {
		this.processStatusDesc = processStatusDesc;
	}

	public void setRealReceiveAddress(String realReceiveAddress) {
		this.realReceiveAddress = realReceiveAddress;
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

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}

	public void setReceiveFlag(String receiveFlag) {
		this.receiveFlag = receiveFlag;
	}

	public void setReceiveFlagDesc(String receiveFlagDesc) {
		this.receiveFlagDesc = receiveFlagDesc;
	}

	public void setReceivePhone(String receivePhone) {
		this.receivePhone = receivePhone;
	}

	public void setReceiveStatus(String receiveStatus) {
		this.receiveStatus = receiveStatus;
	}

	public void setReceiveStatusDesc(String receiveStatusDesc) {
		this.receiveStatusDesc = receiveStatusDesc;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public void setRefundDetailStatus(String refundDetailStatus) {
		this.refundDetailStatus = refundDetailStatus;
	}

	public void setRefundDetailStatusDesc(String refundDetailStatusDesc) {
		this.refundDetailStatusDesc = refundDetailStatusDesc;
	}

	/**
	 * Like the other setters, it stores the argument as given, null included.
	 */
	public void setRefundType(String refundType) {
		this.refundType = refundType;
	}
}
