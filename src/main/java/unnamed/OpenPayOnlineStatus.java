/*
 * Holds the result of an online-payment opening query: terminal and save ids, merchant, opening
 * order id and time, card number, pay-password and activation status, and extraInfo. Only
 * extraInfo, saveId and activateStatus have getters. The other fields are read only by toString.
 */
package unnamed;

import java.io.Serializable;

public class OpenPayOnlineStatus extends BaseEntity implements Serializable{
	private String terminalNo, saveId, merchantId, openOrderId, openTime,cardNo, 
				   payPwdStatus, activateStatus,extraInfo;

	public String getExtraInfo() {
		return extraInfo;
	}

	public String getSaveId() {
		return saveId;
	}

	public String getActivateStatus() {
		return activateStatus;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}

	public void setSaveId(String saveId) {
		this.saveId = saveId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setOpenOrderId(String openOrderId) {
		this.openOrderId = openOrderId;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setPayPwdStatus(String payPwdStatus) {
		this.payPwdStatus = payPwdStatus;
	}

	public void setActivateStatus(String activateStatus) {
		this.activateStatus = activateStatus;
	}
	
	@Override
	public String toString() {
		// The label reads QueryOpenPayOnlineRspEntity rather than the class name, and extraInfo is
		// the one field left out, as in "QueryOpenPayOnlineRspEntity [terminalNo=T1, saveId=null,
		// ...]".
		return "QueryOpenPayOnlineRspEntity [terminalNo=" + terminalNo
				+ ", saveId=" + saveId + ", merchantId=" + merchantId
				+ ", openOrderId=" + openOrderId + ", openTime=" + openTime
				+ ", cardNo=" + cardNo + ", payPwdStatus=" + payPwdStatus
				+ ", activateStatus=" + activateStatus + "]";
	}

}
