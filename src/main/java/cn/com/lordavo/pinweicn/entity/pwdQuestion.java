/*
 * Holds one question id with its question text and answer text, as a BaseResponse subclass, stored
 * and returned unchanged.
 */
package cn.com.lordavo.pinweicn.entity;

/**
 * @see 密码问题答案
 *
 */
public class pwdQuestion extends BaseResponse{

	private String questionId;
	private String userId;
	private String questionText;
	private String answerText;
	
	public pwdQuestion() {
		super();
	}

	/**
	 * Sets only the question id, text and answer; userId is left null.
	 */
	public pwdQuestion(String questionId, String questionText, String answerText) {
		super();
		this.questionId = questionId;
		this.questionText = questionText;
		this.answerText = answerText;
	}
	public String getAnswerText() {
		return answerText;
	}
	public String getQuestionId() {
		return questionId;
	}
	public String getQuestionText() {
		return questionText;
	}
	public void setAnswerText(String answerText) {
		this.answerText = answerText;
	}
	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}
	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}

	@Override
	public String toString() {
		return "pwdQuestion [questionId=" + questionId + ", questionText=" + questionText + ", answerText=" + answerText + "]";
	}

}
