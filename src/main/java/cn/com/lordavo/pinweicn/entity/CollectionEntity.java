/*
 * Plain holder for one collected item's id, name, description and image URL. It neither extends
 * BaseResponse nor implements Serializable, and each field is null until its setter runs.
 */
package cn.com.lordavo.pinweicn.entity;

public class CollectionEntity {

	private String collectId;
	private String collectDesc;
	private String collectName;
	private String collectImgUrl;

	public String getCollectDesc() {
		return collectDesc;
	}

	public String getCollectId() {
		return collectId;
	}

	public String getCollectImgUrl() {
		return collectImgUrl;
	}

	public String getCollectName() {
		return collectName;
	}

	public void setCollectDesc(String collectDesc) {
		this.collectDesc = collectDesc;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	public void setCollectImgUrl(String collectImgUrl) {
		this.collectImgUrl = collectImgUrl;
	}

	public void setCollectName(String collectName) {
		this.collectName = collectName;
	}
}
