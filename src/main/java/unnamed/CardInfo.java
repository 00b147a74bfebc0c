/*
 * Holds a bank card's code, bank name, type, number, expiry date, phone number and cvn2 as
 * strings, plus the inherited BaseEntity fields. Only phoneNo and cvn2 have getters.
 */
package unnamed;

import java.io.Serializable;

public class CardInfo extends BaseEntity implements Serializable{

	private String bankCode, bankName, cardType, cardNo, expireDate,
			phoneNo,cvn2;

	public String getPhoneNo() {
		return phoneNo;
	}

	public String getCvn2() {
		return cvn2;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setCvn2(String cvn2) {
		this.cvn2 = cvn2;
	}

}
