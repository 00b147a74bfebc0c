/*
 * Holds one phone message: a numeric id plus picture, title, text, date, URL and owning user id as
 * strings. compareTo orders messages by id from largest to smallest, so sorting a list with
 * Collections.sort puts the highest id first.
 */
package cn.com.lordavo.pinweicn.entity;

/**
 * 手机消息实体信息
 * 
 *         [{"msgTitle":"这里是标题哟","msgDate":"2015.4.15","msgText":"阿发生的发顺丰","id":1,"msgUrl":"http://img.example/o.gif",
    	 */
public class MessageEntity extends BaseResponse implements Comparable<MessageEntity> {
	private long id;
	private String msgPic;
	private String msgTitle;
	private String msgText;
	/**
	 * The date is kept as the text it arrives as; ordering never reads it and relies only on id.
	 */
	private String msgDate;
	private String msgUrl;
	private String msgUserId;
	@Override
	public int compareTo(MessageEntity another) {
		// For example, ids 5 and 3 give -1 when 5 is compared with 3, so 5 sorts first; equal ids
		// give 0. Plain comparisons avoid the overflow that subtracting two longs and casting the
		// result to int could cause.
		return this.getId() > another.getId() ? -1 : (this.getId() < another.getId() ? 1 : 0);
	}

	public long getId() {
		return id;
	}

	public String getMsgDate() {
		return msgDate;
	}

	public String getMsgPic() {
		return msgPic;
	}

	public String getMsgText() {
		return msgText;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public String getMsgUrl() {
		return msgUrl;
	}

	public String getMsgUserId() {
		return msgUserId;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMsgDate(String msgDate) {
		this.msgDate = msgDate;
	}

	public void setMsgPic(String msgPic) {
		this.msgPic = msgPic;
	}

	public void setMsgText(String msgText) {
		this.msgText = msgText;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	public void setMsgUrl(String msgUrl) {
		this.msgUrl = msgUrl;
	}

	public void setMsgUserId(String msgUserId) {
		this.msgUserId = msgUserId;
	}

	@Override
	public String toString() {
		return "MessageEntity [msgPic=" + msgPic + ", msgTitle=" + msgTitle
				+ ", msgText=" + msgText + ", msgDate=" + msgDate + ", msgUrl="
				+ msgUrl + ", id=" + id + ", msgUserId=" + msgUserId + "]";
	}

}
