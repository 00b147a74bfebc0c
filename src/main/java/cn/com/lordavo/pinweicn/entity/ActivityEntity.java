/*
 * Plain mutable holder for an activity's id, name, image URL and link URL, all Strings that stay
 * null until their setters run. It does not extend BaseResponse, so it carries no response code
 * and does not implement Serializable itself.
 */
package cn.com.lordavo.pinweicn.entity;

public class ActivityEntity {

	private String activityId;

	private String activityImgUrl;

	private String activityLinkUrl;

	private String activityName;

	public String getActivityId() {
		return activityId;
	}

	public String getActivityImgUrl() {
		return activityImgUrl;
	}

	public String getActivityLinkUrl() {
		return activityLinkUrl;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setActivityImgUrl(String activityImgUrl) {
		this.activityImgUrl = activityImgUrl;
	}

	public void setActivityLinkUrl(String activityLinkUrl) {
		this.activityLinkUrl = activityLinkUrl;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
}
