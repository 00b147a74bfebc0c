/*
 * Carries one invited friend: head picture, name and a creation date, all as strings. Only
 * userName has a setter; headPic and cerateDate have getters alone.
 */
package cn.com.lordavo.pinweicn.entity;

/**
 * One friend the user invited (element friend of queryMyInvite).
 */
public class MyInviteEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private String headPic;
	private String userName;
	private String cerateDate;

	public String getHeadPic() {
		return headPic;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCerateDate() {
		return cerateDate;
	}

}
