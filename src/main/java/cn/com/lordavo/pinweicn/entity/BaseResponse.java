/*
 * Common base for the response holders in this package: it is Serializable and carries a response
 * code, a description, an application name and a version.
 */
package cn.com.lordavo.pinweicn.entity;

import java.io.Serializable;

public class BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String respCode;
	private String respDesc;
	private String application;
	/**
	 * Each new instance, including every subclass instance, starts with version "1.0.0" while the
	 * other three fields start null, until a setter changes them.
	 */
	private String version = "1.0.0";

	public String getApplication() {
		return application;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getRespDesc() {
		return respDesc;
	}

	public String getVersion() {
		return version;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
