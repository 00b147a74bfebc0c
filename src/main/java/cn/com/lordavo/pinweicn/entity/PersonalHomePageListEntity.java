package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * Profile page response holding user details, counters and a list of shared entries. Counters such
 * as focusNum and friendNum are Strings, so any numeric use needs parsing and a null or empty
 * check by the caller.
 */
public class PersonalHomePageListEntity extends BaseResponse
 {
	private static final long serialVersionUID	= 1L;
	private String	 birthday;
	private String	 desc;
	private String	 focusId;
	private String	 focusNum;
	private String	 friendNum;
	/**
	 * This flag is kept as a String and its values are not checked. videoUrl is stored
	 * independently of it.
	 */
	private String	 isVideo;
	private List<ShareHappinessDetailEntity> list;
	private String	 phoneNumber;
	private String quasiFriendNum;
	private String	requestName;
	private String	requestUserId;
	private String	userBgImg;
	private String	userId;
	private String	userPic;
	private String	userType;
	private String	videoUrl;
	
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid()
	{
		// This method is static, so bean introspection does not list it as an instance property.
		// It only exposes the fixed serialization identifier.
		return serialVersionUID;
	}

	/**
	 * @return the birthday
	 */
	public String getBirthday()
	{
		return birthday;
	}

	/**
	 * @return the desc
	 */
	public String getDesc()
	{
		return desc;
	}

	/**
	 * @return the focusId
	 */
	public String getFocusId()
	{
		return focusId;
	}

	/**
	 * @return the focusNum
	 */
	public String getFocusNum()
	{
		return focusNum;
	}

	/**
	 * @return the friendNum
	 */
	public String getFriendNum()
	{
		return friendNum;
	}

	/**
	 * @return the isVideo
	 */
	public String getIsVideo()
	{
		return isVideo;
	}

	/**
	 * @return the list
	 */
	public List<ShareHappinessDetailEntity> getList()
	{
		return list;
	}

	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber()
	{
		return phoneNumber;
	}

	/**
	 * @param quasiFriendNum the quasiFriendNum to set
	 */
	public void setQuasiFriendNum(String quasiFriendNum)
	{
		this.quasiFriendNum = quasiFriendNum;
	}

	/**
	 * @return the quasiFriendNum
	 */
	public String getQuasiFriendNum()
	{
		return quasiFriendNum;
	}
	/**
	 * @return the requestName
	 */
	public String getRequestName()
	{
		return requestName;
	}

	/**
	 * @return the requestUserId
	 */
	public String getRequestUserId()
	{
		return requestUserId;
	}

	/**
	 * @return the userBgImg
	 */
	public String getUserBgUrl()
	{
		// The accessors use the name UserBgUrl while the field is userBgImg, so the bean property
		// is userBgUrl. A mapper that binds by field name sees userBgImg instead.
		return userBgImg;
	}

	/**
	 * @return the userId
	 */
	public String getUserId()
	{
		return userId;
	}

	/**
	 * @return the userPic
	 */
	public String getUserPic()
	{
		return userPic;
	}

	/**
	 * @return the userType
	 */
	public String getUserType()
	{
		return userType;
	}

	/**
	 * @return the videoUrl
	 */
	public String getVideoUrl()
	{
		return videoUrl;
	}

	/**
	 * @param birthday the birthday to set
	 */
	public void setBirthday(String birthday)
	{
		this.birthday = birthday;
	}

	/**
	 * @param desc the desc to set
	 */
	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	/**
	 * @param focusId the focusId to set
	 */
	public void setFocusId(String focusId)
	{
		this.focusId = focusId;
	}

	/**
	 * @param focusNum the focusNum to set
	 */
	public void setFocusNum(String focusNum)
	{
		this.focusNum = focusNum;
	}

	/**
	 * @param friendNum the friendNum to set
	 */
	public void setFriendNum(String friendNum)
	{
		this.friendNum = friendNum;
	}

	/**
	 * @param isVideo the isVideo to set
	 */
	public void setIsVideo(String isVideo)
	{
		this.isVideo = isVideo;
	}

	/**
	 * @param list the list to set
	 */
	public void setList(List<ShareHappinessDetailEntity> list)
	{
		this.list = list;
	}

	/**
	 * @param phoneNumber the phoneNumber to set
	 */
	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}

	/**
	 * @param requestName the requestName to set
	 */
	public void setRequestName(String requestName)
	{
		this.requestName = requestName;
	}

	/**
	 * @param requestUserId the requestUserId to set
	 */
	public void setRequestUserId(String requestUserId)
	{
		this.requestUserId = requestUserId;
	}

	/**
	 * @param userBgImg the userBgImg to set
	 */
	public void setUserBgUrl(String userBgImg)
	{
		this.userBgImg = userBgImg;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	/**
	 * @param userPic the userPic to set
	 */
	public void setUserPic(String userPic)
	{
		this.userPic = userPic;
	}

	/**
	 * @param userType the userType to set
	 */
	public void setUserType(String userType)
	{
		this.userType = userType;
	}

	/**
	 * @param videoUrl the videoUrl to set
	 */
	public void setVideoUrl(String videoUrl)
	{
		this.videoUrl = videoUrl;
	}

	
}
