/*
 * Carries the result of an update check as Strings: the app version, an update-needed marker, a
 * download URL and an alert value.
 */
package cn.com.lordavo.pinweicn.entity;

public class CheckUpdateEntity extends BaseResponse {

	private static final long serialVersionUID = 6386257614158838441L;

	private String appVersion;

	/**
	 * isNeedUpdate is text rather than a boolean, so callers compare its string value; null means
	 * it was never set.
	 */
	private String isNeedUpdate;

	private String downLoadUrl;

	private String alert;

	public String getAlert() {
		return alert;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getDownLoadUrl() {
		return downLoadUrl;
	}

	public String getIsNeedUpdate() {
		return isNeedUpdate;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setDownLoadUrl(String downLoadUrl) {
		this.downLoadUrl = downLoadUrl;
	}

	public void setIsNeedUpdate(String isNeedUpdate) {
		this.isNeedUpdate = isNeedUpdate;
	}

}
