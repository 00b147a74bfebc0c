/*
 * Holds one brand-sale topic: a title, a link URL and two picture URLs, a small one and a big one.
 * No constructor is declared, so the fields start null and change only through the four setters.
 */
package cn.com.lordavo.pinweicn.entity;

/**
 * 品牌特卖话题
 * 
 *         {"topicPic":"url here","topicPicBig":"url here
 *         ","topicName":"这里是原标题哟","topicUrl":"url here"}
 * 
 */
public class HomeBuyTopicListEntity extends BaseResponse {
	private String topicPic;
	private String topicName;
	private String topicUrl;
	private String topicPicBig;

	public String getTopicName() {
		return topicName;
	}

	public String getTopicPic() {
		return topicPic;
	}

	public String getTopicPicBig() {
		return topicPicBig;
	}

	public String getTopicUrl() {
		return topicUrl;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public void setTopicPic(String topicPic) {
		this.topicPic = topicPic;
	}

	public void setTopicPicBig(String topicPicBig) {
		this.topicPicBig = topicPicBig;
	}

	public void setTopicUrl(String topicUrl) {
		this.topicUrl = topicUrl;
	}
}
