package cn.com.lordavo.pinweicn.entity;

/**
 * One goods group of the gift page: its id, the name shown in the grid, and the goods sub type
 * (classifyId) whose goods a tap on the group lists.
 */
public class QueryGoodsGroupDetailEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private String groupId;
	private String groupName;
	private String classifyId;

	public String getGroupName() {
		return groupName;
	}

	public String getClassifyId() {
		return classifyId;
	}

	public void setClassifyId(String classifyId) {
		this.classifyId = classifyId;
	}
}
