/*
 * Holds one entry of a follow list: the followed user's id, name and picture, a focus id, and two
 * type codes, focusType and shareType, all kept as strings. No constructor is declared, so every
 * field starts null and is filled by the setters. The type codes appear as "1" or "2" in the
 * MingrenListEntity sample, and nothing here checks their range.
 */
package cn.com.lordavo.pinweicn.entity;

/**
 * 名人堂关注列表数据
 */
public class MingrenListFocusEntity extends BaseResponse {
	private String shareType;
	private String focusUserPic;
	private String focusType;
	private String focusId;
	private String focusUserId;
	private String focusUserName;

	public String getFocusId() {
		return focusId;
	}

	public String getFocusType() {
		return focusType;
	}

	public String getFocusUserId() {
		return focusUserId;
	}

	public String getFocusUserName() {
		return focusUserName;
	}

	public String getFocusUserPic() {
		return focusUserPic;
	}

	public String getShareType() {
		return shareType;
	}

	public void setFocusId(String focusId) {
		this.focusId = focusId;
	}

	public void setFocusType(String focusType) {
		this.focusType = focusType;
	}

	public void setFocusUserId(String focusUserId) {
		this.focusUserId = focusUserId;
	}

	public void setFocusUserName(String focusUserName) {
		this.focusUserName = focusUserName;
	}

	public void setFocusUserPic(String focusUserPic) {
		this.focusUserPic = focusUserPic;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

}
