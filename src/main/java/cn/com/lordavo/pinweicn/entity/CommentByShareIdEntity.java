/*
 * Pairs a share id and user id with the list of ShareHappynessCommentDetailEntity comments for
 * that share, over the inherited response fields.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class CommentByShareIdEntity extends BaseResponse {
	private static final long serialVersionUID = 1L;

	/**
	 * 根据shareId获取分享评论
	 */
	private String userId;
	private String shareId; // 分享id
	/**
	 * The list is held by reference, so edits by whoever set it are visible through
	 * getCommentsList; it is null, not empty, before setCommentsList is called.
	 */
	private List<ShareHappynessCommentDetailEntity> commentsList;

	public List<ShareHappynessCommentDetailEntity> getCommentsList() {
		return commentsList;
	}

	public String getShareId() {
		return shareId;
	}

	public String getUserId() {
		return userId;
	}

	public void setCommentsList(
			List<ShareHappynessCommentDetailEntity> commentsList) {
		this.commentsList = commentsList;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
