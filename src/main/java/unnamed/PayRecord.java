/*
 * Holds a bank code and name, an opening order id, a status and a mobileMac value as strings, plus
 * the inherited BaseEntity fields. Only status and mobileMac can be read back here.
 */
package unnamed;

import java.io.Serializable;

public class PayRecord extends BaseEntity implements Serializable{
	private String bankCode;
	private String bankName;
	private String openOrderId;
	private String status;
	private String mobileMac;
	
	public String getStatus() {
		return status;
	}

	public String getMobileMac() {
		return mobileMac;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setMobileMac(String mobileMac) {
		this.mobileMac = mobileMac;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setOpenOrderId(String openOrderId) {
		this.openOrderId = openOrderId;
	}

}
