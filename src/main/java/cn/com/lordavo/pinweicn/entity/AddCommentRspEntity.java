package cn.com.lordavo.pinweicn.entity;

/**
 * Answer of addComment: the new comment's id.
 */
public class AddCommentRspEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private String commentId;

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
}
