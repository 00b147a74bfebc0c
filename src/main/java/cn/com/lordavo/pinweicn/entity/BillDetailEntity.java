/*
 * Plain holder for one bill entry's company name and invoice id, used as the element type of
 * BillListEntity's list.
 */
package cn.com.lordavo.pinweicn.entity;

public class BillDetailEntity {
	private String companyName;

	private String invoiceId;

	public String getCompanyName() {
		return companyName;
	}

	public String getInvoiceId() {
		return invoiceId;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setInvoiceId(String invoiceId) {
		this.invoiceId = invoiceId;
	}

}
