/*
 * Holds a category's id, name and image URL as Strings. The four-argument constructor fills the
 * three fields from its first, second and fourth arguments.
 */
package cn.com.lordavo.pinweicn.entity;

public class SecondClassifyListEntityTwo {

	private String classifyId;
	private String classifyName;
	private String classifyImgUrl;

	public SecondClassifyListEntityTwo() {
		super();
	}

	// iconResId 未被保存
	public SecondClassifyListEntityTwo(String classifyId, String classifyName,
			String iconResId, String classifyImgUrl) {
		// With arguments ("3", "A", "x", "u"), getClassifyId returns "3", getClassifyName returns
		// "A" and getClassifyImgUrl returns "u"; the third argument leaves no trace.
		super();
		this.classifyId = classifyId;
		this.classifyName = classifyName;
		this.classifyImgUrl = classifyImgUrl;
	}

	public String getClassifyId() {
		return classifyId;
	}

	public String getClassifyImgUrl() {
		return classifyImgUrl;
	}

	public String getClassifyName() {
		return classifyName;
	}

	public void setClassifyId(String classifyId) {
		this.classifyId = classifyId;
	}

	public void setClassifyImgUrl(String classifyImgUrl) {
		this.classifyImgUrl = classifyImgUrl;
	}

	public void setClassifyName(String classifyName) {
		this.classifyName = classifyName;
	}

}
