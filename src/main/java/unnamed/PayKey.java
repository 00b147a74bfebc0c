/*
 * Holds the result of a pay-key query for one card as strings: card number, bank name and type,
 * activation, check and pay-password flags, opening order id and time, save id, merchant id, phone
 * number and business type. Every field has a getter and a setter. The class does not declare
 * Serializable itself but inherits it from BaseEntity.
 */
package unnamed;

public class PayKey extends BaseEntity {
	private String cardNo, bankName, activateStatus, cardType, checkFlag,
			payPwdStatus, openOrderId, openTime, saveId, merchantId, phoneNo,
			bizType;
	public String getBizType() {
		return bizType;
	}
	public String getPhoneNo() {
		return phoneNo;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setBizType(String bizType) {
		this.bizType = bizType;
	}
	public String getBankName() {
		return bankName;
	}
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	public String getCardType() {
		return cardType;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getSaveId() {
		return saveId;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public String getCheckFlag() {
		return checkFlag;
	}
	public void setSaveId(String saveId) {
		this.saveId = saveId;
	}
	public String getActivateStatus() {
		return activateStatus;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public String getPayPwdStatus() {
		return payPwdStatus;
	}
	public void setCheckFlag(String checkFlag) {
		this.checkFlag = checkFlag;
	}
	public void setActivateStatus(String activateStatus) {
		this.activateStatus = activateStatus;
	}
	public String getOpenOrderId() {
		return openOrderId;
	}
	public void setPayPwdStatus(String payPwdStatus) {
		this.payPwdStatus = payPwdStatus;
	}
	public String getOpenTime() {
		return openTime;
	}
	public void setOpenOrderId(String openOrderId) {
		this.openOrderId = openOrderId;
	}
	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}
	
	@Override
	public String toString() {
		// The text is labeled QueryPayKeyEntity and lists all twelve fields in declaration order,
		// as in "QueryPayKeyEntity [cardNo=null, bankName=null, ...]". Inherited BaseEntity fields
		// are not included.
		return "QueryPayKeyEntity [cardNo=" + cardNo + ", bankName="
				+ bankName + ", activateStatus=" + activateStatus
				+ ", cardType=" + cardType + ", checkFlag=" + checkFlag
				+ ", payPwdStatus=" + payPwdStatus + ", openOrderId="
				+ openOrderId + ", openTime=" + openTime + ", saveId=" + saveId
				+ ", merchantId=" + merchantId + ", phoneNo=" + phoneNo
				+ ", bizType=" + bizType + "]";
	}

}
