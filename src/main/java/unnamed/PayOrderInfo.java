package unnamed;

/**
 * The pay fields the server sends for a WeChat payment, in the order of its answer; see
 * {@link PayApi#sendRequest} for what each one carries.
 */
public class PayOrderInfo {

	public String orderId;
	public String amo;
	public String merCode;
	public String respCode;
	public String remark;
	public String signature;
	public String tn;
}
