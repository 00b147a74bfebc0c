/*
 * Holds one top-level goods category as two strings, its id and its display name, with a getter
 * and setter for each; the class extends BaseResponse.
 */
package cn.com.lordavo.pinweicn.entity;

/**
 * One top-level goods category (element firstClassify).
 */
public class FirstClassify extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private String classifyId;
	private String classifyName;

	public String getClassifyId() {
		return classifyId;
	}

	public void setClassifyId(String classifyId) {
		this.classifyId = classifyId;
	}

	public String getClassifyName() {
		return classifyName;
	}

	public void setClassifyName(String classifyName) {
		this.classifyName = classifyName;
	}
}
