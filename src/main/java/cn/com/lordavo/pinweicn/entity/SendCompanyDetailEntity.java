/*
 * Holds one express company's id and display name as strings; companyId has only a getter, while
 * companyName has a getter and a setter.
 */
package cn.com.lordavo.pinweicn.entity;

/**
 * One express company (element expressInfo).
 */
public class SendCompanyDetailEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private String companyId;
	private String companyName;

	public String getCompanyId() {
		return companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
}
