/*
 * Represents one user in an invitation list: id, head picture, phone number and user name, plus a
 * selection flag. Unlike most entities here, it does not extend BaseResponse. The four-argument
 * constructor is the only one, and it leaves the flag at its initial value, so the flag changes
 * only through setChecked.
 */
package cn.com.lordavo.pinweicn.entity;

public class InvitedFriendsEntity {
	private String inviterUserId;
	private String inviterHeadPic;
	private String inviterPhoneNo;
	private String inviterUserName;
	private boolean checked = false;// 邀请的用户是否选中
	
	/**
	 * The arguments go in the order id, head picture, phone, name. All four are String, so a call
	 * with them in the wrong order still compiles.
	 */
	public InvitedFriendsEntity(String inviterUserId, String inviterHeadPic,
			String inviterPhoneNo, String inviterUserName) {
		super();
		this.inviterUserId = inviterUserId;
		this.inviterHeadPic = inviterHeadPic;
		this.inviterPhoneNo = inviterPhoneNo;
		this.inviterUserName = inviterUserName;
	}

	public String getInviterHeadPic() {
		return inviterHeadPic;
	}

	public String getInviterPhoneNo() {
		return inviterPhoneNo;
	}

	public String getInviterUserId() {
		return inviterUserId;
	}

	public String getInviterUserName() {
		return inviterUserName;
	}
	
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setInviterHeadPic(String inviterHeadPic) {
		this.inviterHeadPic = inviterHeadPic;
	}

	public void setInviterPhoneNo(String inviterPhoneNo) {
		this.inviterPhoneNo = inviterPhoneNo;
	}

	public void setInviterUserId(String inviterUserId) {
		this.inviterUserId = inviterUserId;
	}

	public void setInviterUserName(String inviterUserName) {
		this.inviterUserName = inviterUserName;
	}
	
}
