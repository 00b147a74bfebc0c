package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * 
 * 名人堂关注列表 { "list": [ { "shareType": "1", "focusUserPic":
 * "http://img.example/o.gif", "focusType": "1", "focusId": "123",
 * "focusUserId": "1230000001", "focusUserName": "张三" }, { "shareType": "2",
 * "focusUserPic": "http://img.example/o.gif", "focusType": "2",
 * "focusId": "456", "focusUserId": "1230000002", "focusUserName": "今天" },
 * 
 * { "shareType": "1", "focusUserPic": "http://img.example/o.gif",
 * "focusType": "1", "focusId": "123", "focusUserId": "1230000004",
 * "focusUserName": "屌丝" } ], "userId": "123", "focusType": "1" }
 */
public class MingrenListEntity extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/**
	 * Both lists hold MingrenListFocusEntity. The split into focusList and unFocusList comes from
	 * the server response, not from any check here.
	 */
	private List<MingrenListFocusEntity> focusList;
	private List<MingrenListFocusEntity> unFocusList;
	private String userId;
	/**
	 * focusType appears both at list level and on each item. Nothing here keeps the two in
	 * agreement.
	 */
	private String focusType;

	public List<MingrenListFocusEntity> getFocusList() {
		return focusList;
	}

	public String getFocusType() {
		return focusType;
	}

	public List<MingrenListFocusEntity> getUnFocusList() {
		return unFocusList;
	}

	public String getUserId() {
		return userId;
	}

	public void setFocusList(List<MingrenListFocusEntity> focusList) {
		this.focusList = focusList;
	}

	public void setFocusType(String focusType) {
		this.focusType = focusType;
	}

	public void setUnFocusList(List<MingrenListFocusEntity> unFocusList) {
		this.unFocusList = unFocusList;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
