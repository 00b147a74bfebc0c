/*
 * Describes a type by id and name together with its list of GoodsSubTypeDetailEntity sub-types,
 * forming a two-level type tree. The list reference is stored and returned as given, and it is
 * null until setsTypeList is called.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class GoodsTypeDetailEntity {
	private String typeId;
	private String typeName;
	private List<GoodsSubTypeDetailEntity> sTypeList;

	public String getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public List<GoodsSubTypeDetailEntity> getsTypeList() {
		return sTypeList;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setsTypeList(List<GoodsSubTypeDetailEntity> sTypeList) {
		this.sTypeList = sTypeList;
	}

}
