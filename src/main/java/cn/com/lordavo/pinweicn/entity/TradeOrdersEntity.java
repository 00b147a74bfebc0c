/*
 * Describes one trade order as text: id, date, amount, description, status description and
 * invoice, as a BaseResponse subclass. The amount and date are Strings, so nothing here parses,
 * rounds or compares them; any numeric or date handling happens outside this class.
 */
package cn.com.lordavo.pinweicn.entity;

public class TradeOrdersEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private String invoice;
	/**
	 * No numeric type or currency is enforced; an empty or non-numeric value is stored as is.
	 */
	private String orderAmount;
	private String orderDate;
	private String orderDesc;
	private String orderId;
	private String orderStatusDesc;
	
	public String getInvoice() {
		return invoice;
	}
	public String getOrderAmount() {
		return orderAmount;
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
	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}
	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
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
	
	
}
