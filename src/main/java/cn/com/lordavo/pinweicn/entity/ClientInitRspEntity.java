/*
 * Returned at client start-up, it holds the same four fields as CheckUpdateEntity (version, update
 * marker, download URL, alert) plus a phone-update marker and share text. It extends BaseResponse
 * directly, not CheckUpdateEntity, so neither type can stand in for the other.
 */
package cn.com.lordavo.pinweicn.entity;

/**
*类名称: ClientInitRspEntity
*功能描述:初始化信息回复
 */
public class ClientInitRspEntity extends BaseResponse {

	private static final long serialVersionUID = 7675053920651588386L;

	private String appVersion;       //版本

	private String isNeedUpdate;     //更新

	private String downLoadUrl;      //下载地址

	private String alert;            //是否提醒

	/**
	 * Like the other markers here, isUpdatePhone is plain text that this class never checks, so
	 * whatever the setter receives is kept unchanged.
	 */
	private String isUpdatePhone;    //是否更新手机号码

	private String publicShareText;  //分享文字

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

	public String getIsUpdatePhone() {
		return isUpdatePhone;
	}

	public String getPublicShareText() {
		return publicShareText;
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

	public void setIsUpdatePhone(String isUpdatePhone) {
		this.isUpdatePhone = isUpdatePhone;
	}

	public void setPublicShareText(String publicShareText) {
		this.publicShareText = publicShareText;
	}

}
