/*
 * Plain holder for an advertisement's image URL and link URL, both null until set; it has no
 * response fields and does not implement Serializable.
 */
package cn.com.lordavo.pinweicn.entity;

public class AdvertiseEntity {

	private String advertImgUrl;

	private String advertLinkUrl;

	public String getAdvertImgUrl() {
		return advertImgUrl;
	}

	public String getAdvertLinkUrl() {
		return advertLinkUrl;
	}

	public void setAdvertImgUrl(String advertImgUrl) {
		this.advertImgUrl = advertImgUrl;
	}

	public void setAdvertLinkUrl(String advertLinkUrl) {
		this.advertLinkUrl = advertLinkUrl;
	}

}
