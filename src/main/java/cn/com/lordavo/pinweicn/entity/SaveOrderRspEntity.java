package cn.com.lordavo.pinweicn.entity;

/**
 * Answer of saveOrder: the new unpaid order and what the user can pay it with.
 */
public class SaveOrderRspEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private String orderId;
	private String orderPrice;
	private String balance;
	private String tealNum;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public String getBalance() {
		return balance;
	}

	public String getTealNum() {
		return tealNum;
	}

}
