package cn.com.lordavo.pinweicn.entity;

/**
 * One row of the province, city or district picker: its name and its code (pcode), the key of the next level down.
 */
public class MyListItem {

	private String name;
	private String pcode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}
}
