package cn.com.lordavo.pinweicn.entity;

/**
 * Answer of submitOrder: the text to send to receivers and the WeChat or Alipay pay data.
 */
public class SubmitOrderRspEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private String sendText;
	private String wxpayData;
	private String alipayData;

	public String getSendText() {
		return sendText;
	}

	public String getWxpayData() {
		return wxpayData;
	}

	public String getAlipayData() {
		return alipayData;
	}

}
