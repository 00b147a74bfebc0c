/*
 * Holds express and refund details: the application description and reason, a refusal reason, an
 * order id, an express company, an express list and a refund picture. All seven are plain Strings
 * with getters and setters over the BaseResponse fields.
 */
package cn.com.lordavo.pinweicn.entity;

public class GetExpressInfoEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private String applyDesc; // 申请描述
	private String applyReason; // 申请理由
	private String checkRefuseReason; // 审核拒绝原因
	private String detailOrderId; // 订单号
	private String expressCompany; // 物流公司
	/**
	 * expressList is a single String, not a List, so any entries inside it stay in whatever text
	 * form the setter received and the caller must split or parse them.
	 */
	private String expressList; // 物流信息列表
	private String refundPic; // 退款图

	public String getApplyDesc() {
		return applyDesc;
	}

	public String getApplyReason() {
		return applyReason;
	}

	public String getCheckRefuseReason() {
		return checkRefuseReason;
	}

	public String getDetailOrderId() {
		return detailOrderId;
	}

	public String getExpressCompany() {
		return expressCompany;
	}

	public String getExpressList() {
		return expressList;
	}

	public String getRefundPic() {
		return refundPic;
	}

	public void setApplyDesc(String applyDesc) {
		this.applyDesc = applyDesc;
	}

	public void setApplyReason(String applyReason) {
		this.applyReason = applyReason;
	}

	public void setCheckRefuseReason(String checkRefuseReason) {
		this.checkRefuseReason = checkRefuseReason;
	}

	public void setDetailOrderId(String detailOrderId) {
		this.detailOrderId = detailOrderId;
	}

	public void setExpressCompany(String expressCompany) {
		this.expressCompany = expressCompany;
	}

	public void setExpressList(String expressList) {
		this.expressList = expressList;
	}

	public void setRefundPic(String refundPic) {
		this.refundPic = refundPic;
	}
}
