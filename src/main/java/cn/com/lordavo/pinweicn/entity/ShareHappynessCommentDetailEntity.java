/*
 * Describes one comment on a shared post: its id, text and date, the user who wrote it, and the
 * target it answers, given as commentToId, commentToUser and commentToUserId. All eight values are
 * plain Strings with no parsing or validation. The class holds no references to other comment
 * objects, only these id and name strings, so any link between a comment and the one it answers
 * exists only through matching ids.
 */
package cn.com.lordavo.pinweicn.entity;

public class ShareHappynessCommentDetailEntity {
	
	/**
	 * Kept as a String exactly as set; nothing here checks or converts its format.
	 */
	private String commentDate;
	private String commentId;
	private String commentText;
	private String commentToId;
	private String commentToUser;
	private String commentToUserId;
	private String commentUser;
	private String commentUserId;
	
	public String getCommentDate() {
		return commentDate;
	}
	public String getCommentId() {
		return commentId;
	}
	public String getCommentText() {
		return commentText;
	}
	public String getCommentToId() {
		return commentToId;
	}
	public String getCommentToUser() {
		return commentToUser;
	}
	public String getCommentToUserId() {
		return commentToUserId;
	}
	public String getCommentUser() {
		return commentUser;
	}
	public String getCommentUserId() {
		return commentUserId;
	}
	public void setCommentDate(String commentDate) {
		this.commentDate = commentDate;
	}
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
	public void setCommentText(String commentText) {
		this.commentText = commentText;
	}
	public void setCommentToId(String commentToId) {
		this.commentToId = commentToId;
	}
	public void setCommentToUser(String commentToUser) {
		this.commentToUser = commentToUser;
	}
	public void setCommentToUserId(String commentToUserId) {
		this.commentToUserId = commentToUserId;
	}
	public void setCommentUser(String commentUser) {
		this.commentUser = commentUser;
	}
	public void setCommentUserId(String commentUserId) {
		this.commentUserId = commentUserId;
	}
}
