package cn.com.lordavo.pinweicn.entity;

/**
 * A second-level category shown as a text row among the goods grids of the gift page.
 */
public class SecondClassifyTextDescriptionEntity extends ComplexBaseEntity {

	private String classifyId;
	private String classifyName;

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
