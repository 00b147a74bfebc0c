/*
 * Holds one comment record as twelve plain String fields, each read and written by its own getter
 * and setter with no checks or conversion. Unlike the list wrappers it does not extend
 * BaseResponse; NewMessageListEntity keeps these as the elements of its commentsList.
 */
package cn.com.lordavo.pinweicn.entity;

public class NewMessageDetailEntity
 {

	/**
	 * Dates, ids and flags are all kept as raw text, so nothing here parses, compares or validates
	 * them.
	 */
	private String commentDate;
	private String commentDesc;
	private String commentText;
	private String commentToId;
	private String commentToUser;
	private String commentToUserId;
	private String commentUser;
	private String commentUserHeadUrl;
	private String commentUserId;
	/**
	 * The field name has three m's, and getCommmentId and setCommmentId carry the same spelling,
	 * so callers must use it exactly.
	 */
	private String commmentId;
	private String shareId;
	private String textFlag;
	
	public String getCommentDate ( ) {
		return commentDate;
	}
	public String getCommentDesc ( ) {
		return commentDesc;
	}
	public String getCommentText ( ) {
		return commentText;
	}
	public String getCommentToId ( ) {
		return commentToId;
	}
	public String getCommentToUser ( ) {
		return commentToUser;
	}
	public String getCommentToUserId ( ) {
		return commentToUserId;
	}
	public String getCommentUser ( ) {
		return commentUser;
	}
	public String getCommentUserHeadUrl ( ) {
		return commentUserHeadUrl;
	}
	public String getCommentUserId ( ) {
		return commentUserId;
	}
	public String getCommmentId ( ) {
		return commmentId;
	}
	public String getShareId ( ) {
		return shareId;
	}
	public String getTextFlag ( ) {
		return textFlag;
	}
	/**
	 * Every setter assigns the argument directly; null or empty values are stored as given and
	 * returned unchanged by the matching getter.
	 */
	public void setCommentDate ( String commentDate ) {
		this.commentDate = commentDate;
	}
	public void setCommentDesc ( String commentDesc ) {
		this.commentDesc = commentDesc;
	}
	public void setCommentText ( String commentText ) {
		this.commentText = commentText;
	}
	public void setCommentToId ( String commentToId ) {
		this.commentToId = commentToId;
	}
	public void setCommentToUser ( String commentToUser ) {
		this.commentToUser = commentToUser;
	}
	public void setCommentToUserId ( String commentToUserId ) {
		this.commentToUserId = commentToUserId;
	}
	public void setCommentUser ( String commentUser ) {
		this.commentUser = commentUser;
	}
	public void setCommentUserHeadUrl ( String commentUserHeadUrl ) {
		this.commentUserHeadUrl = commentUserHeadUrl;
	}
	public void setCommentUserId ( String commentUserId ) {
		this.commentUserId = commentUserId;
	}
	public void setCommmentId ( String commmentId ) {
		this.commmentId = commmentId;
	}
	public void setShareId ( String shareId ) {
		this.shareId = shareId;
	}
	public void setTextFlag ( String textFlag ) {
		this.textFlag = textFlag;
	}


}
