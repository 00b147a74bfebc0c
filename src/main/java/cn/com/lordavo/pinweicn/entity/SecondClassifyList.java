/*
 * Describes one second-level category: its numeric id, its name, and a nested list of
 * ThirdClassifyList entries. It implements Serializable so the category tree can be serialized.
 */
package cn.com.lordavo.pinweicn.entity;

import java.io.Serializable;
import java.util.List;

public class SecondClassifyList implements Serializable {

	/**
	 * This is a primitive int, so an unset id reads as 0 and cannot be told apart from an id that
	 * really is 0.
	 */
	private int classifyId;
	private String classifyName;
	private List<ThirdClassifyList> thirdClassifyList;

	public int getClassifyId() {
		return classifyId;
	}

	public String getClassifyName() {
		return classifyName;
	}

	public List<ThirdClassifyList> getThirdClassifyList() {
		return thirdClassifyList;
	}

	public void setClassifyId(int classifyId) {
		this.classifyId = classifyId;
	}

	public void setClassifyName(String classifyName) {
		this.classifyName = classifyName;
	}

	public void setThirdClassifyList(List<ThirdClassifyList> thirdClassifyList) {
		this.thirdClassifyList = thirdClassifyList;
	}

}
