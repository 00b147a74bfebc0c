/*
 * Holds a user's profile data (id, name, picture, birthday, phone), account and message markers,
 * share and greeting-card data, an order id and a message, next to the inherited response fields.
 * Every field is a String with a matching getter and setter and no logic between them, so all
 * flags and counts are stored as text and interpreted only by callers.
 */
package cn.com.lordavo.pinweicn.entity;

public class FindUserInfoRspEntity extends BaseResponse {

	/**
	 * Fixed serialization id; changing it makes instances serialized under the old value fail to
	 * deserialize into this class.
	 */
	private static final long serialVersionUID = 7675053920651588386L;

	private String accountFlag;   //帐号标志

	/**
	 * isWaitFriend, isExists and the other unlabelled fields below get no default in this class,
	 * so each reads null until its setter runs.
	 */
	private String isWaitFriend;

	private String greetCardId;   //问候卡编号

	private String msgFlag;

	private String shareType;     //分享类型

	private String userId;        //用户ID

	private String publicShareText;  //分享文字

	private String isExists;

	private String userPic;          //用户头像

	private String userName;         //用户昵称

	private String picName;          //图片姓名

	private String birthday;         //生日

	/**
	 * giftNum is text, so a value like "12.5" comes back unchanged and must be parsed before any
	 * arithmetic.
	 */
	private String giftNum;          //猫宁值余额

	private String commentsNum;

	private String phoneNumber;      //手机号码

	private String orderId;

	private String isPayPwd;         //是否设置支付密码

	private String isQusetion;       //是否设置密保问题

	/**
	 * flag, accountFlag and msgFlag are three independent fields; setting one leaves the other two
	 * untouched.
	 */
	private String flag;             //标识是否存在查询用户

	private String msg;              //返回信息

	/**
	 * Static accessor that returns the serialVersionUID constant and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAccountFlag() {
		return accountFlag;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getCommentsNum() {
		return commentsNum;
	}

	public String getFlag() {
		return flag;
	}

	public String getGiftNum() {
		return giftNum;
	}

	public String getGreetCardId() {
		return greetCardId;
	}

	public String getIsExists() {
		return isExists;
	}

	public String getIsPayPwd() {
		return isPayPwd;
	}

	public String getIsQusetion() {
		return isQusetion;
	}

	public String getIsWaitFriend() {
		return isWaitFriend;
	}

	public String getMsg() {
		return msg;
	}

	public String getMsgFlag() {
		return msgFlag;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getPicName() {
		return picName;
	}

	public String getPublicShareText() {
		return publicShareText;
	}

	public String getShareType() {
		return shareType;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPic() {
		return userPic;
	}

	public void setAccountFlag(String accountFlag) {
		this.accountFlag = accountFlag;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCommentsNum(String commentsNum) {
		this.commentsNum = commentsNum;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setGiftNum(String giftNum) {
		this.giftNum = giftNum;
	}

	public void setGreetCardId(String greetCardId) {
		this.greetCardId = greetCardId;
	}

	public void setIsExists(String isExists) {
		this.isExists = isExists;
	}

	public void setIsPayPwd(String isPayPwd) {
		this.isPayPwd = isPayPwd;
	}

	public void setIsQusetion(String isQusetion) {
		this.isQusetion = isQusetion;
	}

	public void setIsWaitFriend(String isWaitFriend) {
		this.isWaitFriend = isWaitFriend;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setMsgFlag(String msgFlag) {
		this.msgFlag = msgFlag;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}

	public void setPublicShareText(String publicShareText) {
		this.publicShareText = publicShareText;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

}
