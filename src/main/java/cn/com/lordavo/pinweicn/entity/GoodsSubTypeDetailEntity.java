/*
 * Carries one sub-type's id, name and picture URL as plain strings, set and read through paired
 * accessors; with no declared constructor, only the implicit no-argument one exists and all fields
 * start null.
 */
package cn.com.lordavo.pinweicn.entity;

public class GoodsSubTypeDetailEntity {
	private String sTypeId;
	private String sTypeName;
	private String sTypePicUrl;

	public String getsTypeId() {
		return sTypeId;
	}

	public String getsTypeName() {
		return sTypeName;
	}

	public String getsTypePicUrl() {
		return sTypePicUrl;
	}

	public void setsTypeId(String sTypeId) {
		this.sTypeId = sTypeId;
	}

	public void setsTypeName(String sTypeName) {
		this.sTypeName = sTypeName;
	}

	public void setsTypePicUrl(String sTypePicUrl) {
		this.sTypePicUrl = sTypePicUrl;
	}

}
