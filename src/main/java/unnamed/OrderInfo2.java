/*
 * Holds a merchant order's id, name, order id and time, amount, description, back-end URL and
 * signature as plain strings. It extends BaseEntity and implements Serializable. Each setter
 * stores its argument as given, without validation or conversion, so null and empty strings are
 * kept.
 */
package unnamed;

import java.io.Serializable;

public class OrderInfo2 extends BaseEntity implements Serializable {

	private String merchantId;
	private String merchantName;
	private String orderId;
	private String orderTime;
	private String amount;
	private String description;
	private String backEndUrl;
	private String sign;
	
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setBackEndUrl(String backEndUrl) {
		this.backEndUrl = backEndUrl;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	

}
