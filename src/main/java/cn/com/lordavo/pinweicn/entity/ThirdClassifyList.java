/*
 * Models one third-level category: its id, name and image URL, two display flags, and a back link
 * to the SecondClassifyList it belongs to. The class is Serializable, so Java serialization also
 * tries to write the non-transient parentCategory object along with it.
 */
package cn.com.lordavo.pinweicn.entity;

import java.io.Serializable;

public class ThirdClassifyList implements Serializable {
	private String classifyId;
	private String classifyImgUrl;
	private String classifyName;
	private boolean isEmpty;
	//用于表示是否“空白”
	private boolean isBlank;
	/**
	 * Package-private, unlike the other fields, so code in this package can read or set it
	 * directly without the accessors; null until set.
	 */
	SecondClassifyList parentCategory;
	public SecondClassifyList getParentCategory() {
		return parentCategory;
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
	public boolean isEmpty() {
		return isEmpty;
	}
	public boolean isBlank() {
		return isBlank;
	}
	public void setBlank(boolean isBlank) {
		this.isBlank = isBlank;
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
	public void setIsEmpty(boolean isEmpty) {
		this.isEmpty = isEmpty;
	}
	public void setParentCategory(SecondClassifyList parentCategory) {
		this.parentCategory = parentCategory;
	}
	
}
