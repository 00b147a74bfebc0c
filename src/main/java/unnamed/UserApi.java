/*
 * Builds XML request strings for user-account and pay-password operations and parses XML responses
 * into entity objects. Each build method hands a protocol version, a request name and name/value
 * pairs to buildXml. Methods that send a password first append MD5_KEY to it, hash the result with
 * MD5 and hex-encode it, returning null if that throws. Each parse method puts a new
 * AliasedXStream for its target class into the shared static xstream field, deserializes, and
 * returns null on any exception. Callers must check both kinds of result for null.
 */
package unnamed;

import android.util.Log;

import cn.com.lordavo.pinweicn.entity.CheckUpdateEntity;
import cn.com.lordavo.pinweicn.entity.ClientInitRspEntity;
import cn.com.lordavo.pinweicn.entity.FindUserInfoRspEntity;
import cn.com.lordavo.pinweicn.entity.InvitedFriendsEntity;
import cn.com.lordavo.pinweicn.entity.LoginEntity;
import cn.com.lordavo.pinweicn.entity.QRCodeEntity;
import cn.com.lordavo.pinweicn.entity.UserBgImgEntity;

public class UserApi extends XmlBuilder {

	// salt appended to passwords before they are MD5-hashed and hex-encoded
	private static final String MD5_KEY = "PASSWORD_SALT_PLACEHOLDER";

	/**
	 * A null xmlString makes toString throw NullPointerException, which the catch turns into a
	 * null result, just as it does for malformed XML.
	 */
	public static ClientInitRspEntity parseClientInitRspEntity(String xmlString) {
		ClientInitRspEntity entity;
		try {
			// xstream is static and shared by all parse methods. Each call assigns it a fresh
			// instance, so an alias set by one parse method, such as inviter in parseLoginEntity,
			// does not carry over to another.
			xstream = new AliasedXStream(ClientInitRspEntity.class);
			entity = (ClientInitRspEntity) xstream.fromXML(xmlString.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return entity;
	}

	public static String buildClientInitRequest(boolean firstSetup, String userId) {
		// Version 1.0.1 is used here, as in the register and findUserInfo requests; all others use
		// 1.0.0. The flag is inverted: firstSetup true sends "0" and false sends "1". appVersion
		// "3.0.2" and osType "2" are fixed values.
		return buildXml("1.0.1", "clientInit.req", new String[][] {
				{ "appVersion", "3.0.2" },
				{ "firstSetup", firstSetup ? "0" : "1" },
				{ "osType", "2" },
				{ "userId", userId } });
	}

	public static String buildCheckUpdateRequest() {
		// Sends only the same fixed appVersion and osType as clientInit.
		return buildXml("1.0.0", "checkupdate.req", new String[][] {
				{ "appVersion", "3.0.2" },
				{ "osType", "2" }});
	}

	public static String buildUserRegisterRequest(String userName, String password,
			String phoneNumber, String userPic, String mobileMac) {
		String mPassword = "";
		try {
			// The salt goes after the raw password before hashing. A null password is hashed as
			// the text "null" followed by the salt.
			mPassword = ByteCodec.toHex(Md5Util.md5Bytes(password + MD5_KEY));
		} catch (Exception e1) {
			Log.d("UserXml:password EncryptMdt Err:", e1.getMessage());
			e1.printStackTrace();
			// On a hashing failure the method returns null instead of a request, so callers must
			// check for null before sending.
			return null;
		}
		// Register fixes flag at "1", reset at "2" and update at "3", while checkLoginUser takes
		// its flag from the caller.
		return buildXml("1.0.1", "userRegister.req", new String[][] {
				{ "flag", "1"},
				{ "phoneNumber", phoneNumber},
				{ "password", mPassword},
				{ "userName", userName },
				{ "userPic", userPic},
				{ "mobileMac", mobileMac} });
	}

	public static String buildCheckLoginUserRequest(String userId, String phoneNumber,
			String password, String flag) {
		String mPassword = "";
		try {
			mPassword = ByteCodec.toHex(Md5Util.md5Bytes(password + MD5_KEY));
		} catch (Exception e1) {
			Log.d("UserXml:password EncryptMdt Err:", e1.getMessage());
			e1.printStackTrace();
			return null;
		}
		return buildXml("1.0.0", "checkLoginUser.req", new String[][] {
				{ "phoneNumber", phoneNumber},
				{ "password", mPassword},
				{ "userId", userId },
				{ "flag", flag} });
	}

	public static LoginEntity parseLoginEntity(String xmlString) {
		LoginEntity entity;
		try {
			xstream = new AliasedXStream(LoginEntity.class);
			// Maps the inviter element to InvitedFriendsEntity so that a login response's inviter
			// details deserialize into that type.
			xstream.alias("inviter", InvitedFriendsEntity.class);
			entity = (LoginEntity) xstream.fromXML(xmlString.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return entity;
	}

	public static String buildResetUpPasswordRequest(String userId, String phoneNumber,
			String password) {
		String mPassword = "";
		try {
			mPassword = ByteCodec.toHex(Md5Util.md5Bytes(password + MD5_KEY));
		} catch (Exception e1) {
			Log.d("UserXml:password EncryptMdt Err:", e1.getMessage());
			e1.printStackTrace();
			return null;
		}
		return buildXml("1.0.0", "resetUpPassword.req", new String[][] {
				{ "userId", userId },
				{ "flag", "2"},
				{ "phoneNumber", phoneNumber },
				{ "password", mPassword } });
	}

    /**
     * 修改登录密码
     */
    public static String buildUpdatePasswordRequest(String userId, String password,
                                                    String phoneNumber) {
        String mPassword = "";
        try {
            mPassword = ByteCodec.toHex(Md5Util.md5Bytes(password + MD5_KEY));
        } catch (Exception e1) {
            Log.d("UserXml:password EncryptMdt Err:", e1.getMessage());
            e1.printStackTrace();
            return null;
        }
        // The signature takes password before phoneNumber, unlike buildResetUpPasswordRequest, so
        // callers must pass arguments in that order.
        return buildXml("1.0.0", "updatePassword.req", new String[][] {
                { "flag", "3"},
                { "userId", userId },
                { "phoneNumber", phoneNumber },
                { "password", mPassword } });
    }

	public static String buildFeedbackRequest(String feedback, String phoneNumber) {
		// Wraps feedback in CDATA after splitting any "]]>" across two sections. "a]]>b" becomes
		// "<![CDATA[a]]]]><![CDATA[>b]]>", which an XML parser reads back as "a]]>b". A null
		// feedback yields "<![CDATA[null]]>", because concatenating a null String gives "null".
		return buildXml("1.0.0", "feedback.req", new String[][] {
				{ "appVersion", "3.0.2" },
				// the text may not close the CDATA section early
				{ "feedback", "<![CDATA[" + (feedback == null ? null : feedback.replace("]]>", "]]]]><![CDATA[>")) + "]]>" }, // 双重封装
				{ "phoneNumber", phoneNumber } });
	}

	public static String buildQueryTwoImgRequest( String userId) {
		return buildXml("1.0.0", "queryTwoImg.req", new String[][] {
				{ "userId", userId } });
	}

	public static String buildQueryGoodsTwoImageRequest(String userId, String goodsCode) {
		return buildXml("1.0.0", "queryGoodsTwoImage.req", new String[][] {
				{ "userId", userId }, { "goodsCode", goodsCode } });
	}

	public static String buildUpdateUserBirthdayRequest(String userId, String phoneNumber, String birthday) {
		return buildXml("1.0.0", "updateUserBirthday.req", new String[][] {
				{ "userId", userId },
				{ "phoneNumber", phoneNumber},
				{ "birthday", birthday } });
	}

	public static String buildUpdateNameRequest(String userId, String name, String phoneNumber) {
		// The name argument is sent under the element userName.
		return buildXml("1.0.0", "updateName.req", new String[][] {
				{ "userId", userId },
				{ "userName", name},
				{ "phoneNumber", phoneNumber} });
	}

	public static String buildConfirmInviteRequest(String userId, String inviterUserId) {
		return buildXml("1.0.0", "confirmInvite.req", new String[][] {
				{ "userId", userId },
				{ "inviterUserId", inviterUserId } });
	}

	public static String buildCheckUnLoginUserRequest(int flag, String phoneNumber,
	                                                  String password) {
		// The int flag is sent as its decimal text, so 2 becomes "2". This catch only prints the
		// stack trace and makes no Log.d call, unlike the other password methods.
		String mPassword = "";
		try {
			mPassword = ByteCodec.toHex(Md5Util.md5Bytes(password + MD5_KEY));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return buildXml("1.0.0", "checkUnLoginUser.req", new String[][] {
				{ "flag", flag + ""},
				{ "phoneNumber", phoneNumber},
				{ "password", mPassword} });
	}

	public static CheckUpdateEntity parseCheckUpdateEntity(String xmlString) {
		CheckUpdateEntity entity;
		try {
			xstream = new AliasedXStream(CheckUpdateEntity.class);
			entity = (CheckUpdateEntity) xstream.fromXML(xmlString.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return entity;
	}

	public static QRCodeEntity parseQRCodeEntity(String xmlString) {
		QRCodeEntity entity;
		try {
			xstream = new AliasedXStream(QRCodeEntity.class);
			entity = (QRCodeEntity) xstream.fromXML(xmlString.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return entity;
	}

	public static FindUserInfoRspEntity parseFindUserInfo(String xmlString) {
		FindUserInfoRspEntity entity;
		try {
			xstream = new AliasedXStream(FindUserInfoRspEntity.class);
			entity = (FindUserInfoRspEntity) xstream.fromXML(xmlString.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return entity;
	}

	public static String buildFindUserInfoRequest(String userId, String phoneNumber,
			String loadTime) {
		return buildXml("1.0.1", "findUserInfo.req", new String[][] {
				{ "userId", userId },
				{ "loadTime", loadTime },
				{ "phoneNumber", phoneNumber } });
	}

	public static UserBgImgEntity parseUserBgImgEntity(String xmlString) {
		UserBgImgEntity entity;
		try {
			xstream = new AliasedXStream(UserBgImgEntity.class);
			entity = (UserBgImgEntity) xstream.fromXML(xmlString.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return entity;
	}

	public static String buildUpdateUserBgImgRequest(String userId, String userBgImg) {
		return buildXml("1.0.0", "updateUserBgImg.req", new String[][] {
				{ "userId", userId},
				{ "userBgImg", userBgImg} });
	}

	public static String buildUpdateUserPicRequest(String userId, String phoneNumber,
			String userPic) {
		return buildXml("1.0.0", "updateUserPic.req", new String[][] {
				{ "userId", userId},
				{ "phoneNumber", phoneNumber},
				{ "userPic", userPic} });
	}

	public static String buildGetMobileMacRequest(String range, String phoneNumber) {
		return buildXml("1.0.0", "getMobileMac.req", new String[][] {
				{ "range", range},
				{ "phoneNumber", phoneNumber } });
	}

	public static String buildCheckMobileMacRequest(String userId, String range,
			String phoneNumber, String mobileMac) {
		return buildXml("1.0.0", "checkMobileMac.req", new String[][] {
				{ "userId", userId },
				{ "range", range },
				{ "phoneNumber", phoneNumber},
				{ "mobileMac", mobileMac } });
	}

	public static String buildPayPasswdVerifyRequest(String userId, String phoneNumber,
			String password) {
		String mPassword = "";
		try {
			mPassword = ByteCodec.toHex(Md5Util.md5Bytes(password + MD5_KEY));
		} catch (Exception e1) {
			Log.d("UserXml:password EncryptMdt Err:", e1.getMessage());
			e1.printStackTrace();
			return null;
		}
		// The hash goes out under payPasswd rather than password, built with the same salt and
		// hashing as the login password.
		return buildXml("1.0.0", "payPasswdVerify.req", new String[][] {
				{ "userId", userId },
				{ "phoneNumber", phoneNumber},
				{ "payPasswd", mPassword } });
	}

	public static String buildChangePayPasswdRequest(String userId, String phoneNumber,
			String type, String oldPayPasswd,String payPassword) {
		String mPassword = "";
		String oldPasswd = "";
		try {
			// The new and the old pay password are hashed the same way. If either hash throws, the
			// whole request is null.
			mPassword = ByteCodec.toHex(Md5Util.md5Bytes(payPassword + MD5_KEY));
			oldPasswd = ByteCodec.toHex(Md5Util.md5Bytes(oldPayPasswd + MD5_KEY));
		} catch (Exception e1) {
			Log.d("UserXml:password EncryptMdt Err:", e1.getMessage());
			e1.printStackTrace();
			return null;
		}
		// payPasswdManage.req is also the request name used by buildPayPasswdSettingRequest. The
		// two differ only in their pairs: type with the old and new hashes here, and isSetting
		// with no password there.
		return buildXml("1.0.0", "payPasswdManage.req", new String[][] {
				{ "userId", userId },
				{ "phoneNumber", phoneNumber},
				{ "type", type },
				{ "oldPayPasswd", oldPasswd },
				{ "payPasswd", mPassword } });
	}

	public static String buildPayPasswdSettingRequest(String userId, String isSetting) {
		return buildXml("1.0.0", "payPasswdManage.req", new String[][] {
				{ "userId", userId },
				{ "isSetting", isSetting } });
	}

	/** Request of tael/findPayPwdQuestion.action; type "0" when setting, "1" when verifying. */
	public static String buildFindPayPwdQuestion(String userId, String type) {
		return buildXml("1.0.0", "findPayPwdQuestion.req", new String[][] {
				{ "userId", userId },
				{ "type", type } });
	}

}
