package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The {@link UserApi} request builders under the names the older login screens use. */
public final class LoginParams {

	private LoginParams() {
	}

	public static String a(int flag, String phoneNumber, String password) {
		return UserApi.buildCheckUnLoginUserRequest(flag, phoneNumber, password);
	}

	public static String a(String userId, String phoneNumber, String loadTime) {
		return UserApi.buildFindUserInfoRequest(userId, phoneNumber, loadTime);
	}

	public static String findUserInfo(String userId, String phoneNumber, String loadTime) {
		return UserApi.buildFindUserInfoRequest(userId, phoneNumber, loadTime);
	}

	public static String b(String range, String phoneNumber) {
		return UserApi.buildGetMobileMacRequest(range, phoneNumber);
	}

	public static String getMobileMac(String range, String phoneNumber) {
		return UserApi.buildGetMobileMacRequest(range, phoneNumber);
	}

	public static String b(String userId, String range, String phoneNumber, String mobileMac) {
		return UserApi.buildCheckMobileMacRequest(userId, range, phoneNumber, mobileMac);
	}

	public static String checkMobileMac(String userId, String range, String phoneNumber, String mobileMac) {
		return UserApi.buildCheckMobileMacRequest(userId, range, phoneNumber, mobileMac);
	}

	public static String d(String userId, String name, String phoneNumber) {
		return UserApi.buildUpdateNameRequest(userId, name, phoneNumber);
	}

	public static String buildAvatarParams(String userId, String phoneNumber, String userPic) {
		return UserApi.buildUpdateUserPicRequest(userId, phoneNumber, userPic);
	}

	public static String buildBirthdayParams(String userId, String phoneNumber, String birthday) {
		return UserApi.buildUpdateUserBirthdayRequest(userId, phoneNumber, birthday);
	}

	public static String findPayPwdQuestion(String userId, String type) {
		return UserApi.buildFindPayPwdQuestion(userId, type);
	}

	public static String queryGoodsTwoImage(String userId, String goodsCode) {
		return UserApi.buildQueryGoodsTwoImageRequest(userId, goodsCode);
	}

	public static String resetUpPassword(String userId, String phoneNumber, String password) {
		return UserApi.buildResetUpPasswordRequest(userId, phoneNumber, password);
	}

	public static String updatePassword(String userId, String password, String phoneNumber) {
		return UserApi.buildUpdatePasswordRequest(userId, password, phoneNumber);
	}

	public static String userRegister(String userName, String password, String phoneNumber, String userPic,
			String mobileMac) {
		return UserApi.buildUserRegisterRequest(userName, password, phoneNumber, userPic, mobileMac);
	}

	/** Fields of user/checkLoginUser.action, as {@link UserApi#buildCheckLoginUserRequest} sends them. */
	public static Map<String, String> checkLoginUserParams(String userId, String phoneNumber, String password,
			String flag) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("phoneNumber", phoneNumber);
		try {
			fields.put("password", UserApi.passwordDigest(password));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		fields.put("userId", userId);
		fields.put("flag", flag);
		return fields;
	}

	/** Fields of user/getMobileMac.action. */
	public static Map<String, String> mobileMacParams(String range, String phoneNumber) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("range", range);
		fields.put("phoneNumber", phoneNumber);
		return fields;
	}
}
