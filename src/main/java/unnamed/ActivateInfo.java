/*
 * Carries one card's activation details (card number, bank name, status, open time and save id) as
 * strings, along with the response fields inherited from BaseEntity. Only status and openTime can
 * be read back through getters here.
 */
package unnamed;

import java.io.Serializable;

public class ActivateInfo extends BaseEntity implements Serializable{
	private String cardNo;
	private String bankName;
	private String status;
	private String openTime; 
	private String saveId;
	
	public String getStatus() {
		return status;
	}
	public String getOpenTime() {
		return openTime;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}
	public void setSaveId(String saveId) {
		this.saveId = saveId;
	}
	
}
