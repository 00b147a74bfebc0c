/*
 * Holds one shared post: the poster's id, name, picture and type, the goods it concerns (code,
 * description, picture), and the post's own id, text, picture and creation date, plus its
 * comments. Every value is a String stored and returned exactly as set, with no parsing or checks,
 * so a date or id is only as well formed as whatever set it. Comments nest as
 * ShareHappynessCommentDetailEntity items, and ShareHappinessListEntity carries a list of these
 * posts.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class ShareHappinessDetailEntity {

	/**
	 * setCommentsList stores the caller's list reference and getCommentsList returns that same
	 * list, so changes made through either side show up in this post; the field stays null until
	 * set.
	 */
	private List<ShareHappynessCommentDetailEntity> commentsList;
	private String createDate;
	private String goodsCode;
	private String goodsDesc;
	private String goodsPic;
	private String shareId;
	private String sharePic;
	private String shareText;
	private String userId;
	private String userName;
	private String userPic;
	private String userType;

	public List<ShareHappynessCommentDetailEntity> getCommentsList() {
		return commentsList;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public String getGoodsPic() {
		return goodsPic;
	}

	public String getShareId() {
		return shareId;
	}

	public String getSharePic() {
		return sharePic;
	}

	public String getShareText() {
		return shareText;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPic() {
		return userPic;
	}

	public String getUserType() {
		return userType;
	}

	public void setCommentsList(List<ShareHappynessCommentDetailEntity> commentsList) {
		this.commentsList = commentsList;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public void setSharePic(String sharePic) {
		this.sharePic = sharePic;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}
	
}
