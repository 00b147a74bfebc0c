/*
 * Summary row for one order inside MyOrderListEntity: id, description, send and refund flags,
 * status description, amount, goods name, code and picture, and date. It holds a subset of
 * MyOrderDetailEntity's fields, but the two classes share no code, so a field added to one has to
 * be added to the other separately.
 */
package cn.com.lordavo.pinweicn.entity;

/**
 * 我的订单列表详细实体类
 * 
 * */
public class MyOrderListDetailEntity {
	private String orderId;
	private String orderDesc;
	private String sendFlag;
	private String refundStatus;
	/**
	 * Only the status description is kept here, not the orderStatus code, so callers cannot branch
	 * on a status code from this row.
	 */
	private String orderStatusDesc;
	private String orderAmt;
	private String goodsName;
	private String goodsCode;
	private String goodsPic;
	private String orderDate;

	public String getGoodsCode() {
		return goodsCode;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsPic() {
		return goodsPic;
	}

	public String getOrderAmt() {
		return orderAmt;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getOrderDesc() {
		return orderDesc;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderStatusDesc() {
		return orderStatusDesc;
	}

	public String getRefundStatus() {
		return refundStatus;
	}

	public String getSendFlag() {
		return sendFlag;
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

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public void setOrderDesc(String orderDesc) {
		this.orderDesc = orderDesc;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderStatusDesc(String orderStatusDesc) {
		this.orderStatusDesc = orderStatusDesc;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public void setSendFlag(String sendFlag) {
		this.sendFlag = sendFlag;
	}

}
