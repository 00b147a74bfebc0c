/*
 * Describes one recipient entry in an order request: count, identifier, address, phone and
 * receiver name. Only the receiver setter transforms its input; every other accessor passes values
 * through unchanged.
 */
package cn.com.lordavo.pinweicn.entity;

public class SaveOrderUserReqEntity extends BaseResponse {

	private static final long serialVersionUID = 7211080687595350430L;
	private String buyCount;
	private String friId;
	private String receiveAddress;
	private String receivePhone;
	private String receiver;

	public String getBuyCount() {
		return buyCount;
	}

	public String getFriId() {
		return friId;
	}

	public String getReceiveAddress() {
		return receiveAddress;
	}

	public String getReceivePhone() {
		return receivePhone;
	}

	/**
	 * Returns the wrapped text built by setReceiver, not the raw name that was passed in.
	 */
	public String getReceiver() {
		return receiver;
	}

	public void setBuyCount(String buyCount) {
		this.buyCount = buyCount;
	}

	public void setFriId(String friId) {
		this.friId = friId;
	}

	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}

	public void setReceivePhone(String receivePhone) {
		this.receivePhone = receivePhone;
	}

	/**
	 * Example: "a]]>b" is stored as "<![CDATA[a]]]]><![CDATA[>b]]>". A null argument becomes
	 * "<![CDATA[null]]>" through string concatenation. Calling setReceiver(getReceiver()) wraps
	 * the value a second time.
	 */
	public void setReceiver(String receiver) {
		// 放入CDATA区域，防止特殊字符导致XML解析错误；内容中的"]]>"需拆开
		this.receiver = "<![CDATA["
				+ (receiver == null ? null : receiver.replace("]]>", "]]]]><![CDATA[>"))
				+ "]]>";
	}

}
