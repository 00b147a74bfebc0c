package cn.com.lordavo.pinweicn.entity;

/**
 * One security question (element pwdQuestion).
 */
public class PwdQuestionEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private String questionId;
	private String userId;
	private String questionText;
	private String answerText;

	public PwdQuestionEntity() {
	}

	public PwdQuestionEntity(String questionId, String userId, String questionText, String answerText) {
		this.questionId = questionId;
		this.userId = userId;
		this.questionText = questionText;
		this.answerText = answerText;
	}

	public String getQuestionId() {
		return questionId;
	}

	public String getQuestionText() {
		return questionText;
	}

}
