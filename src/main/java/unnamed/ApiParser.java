package unnamed;

/**
 * The {@link RequestFactory2} builders and parsers under the name some screens use, plus the few
 * they call by other names.
 */
public class ApiParser extends RequestFactory2 {

	/** The home page's friend lists (queryHomePageFriends: "1" friends, "2" waiting to be added) ask by type. */
	public static String buildQueryFriendsParams(String userId, String phoneNumber, String type) {
		return buildHomePageFriendsRequest(userId, phoneNumber, type);
	}

	public static String buildAddFriendParams(String userId, String phoneNumber, String friname, String friId,
			String friPhoneNo) {
		return addHomePageFriendParams(userId, phoneNumber, friname, friId, friPhoneNo);
	}

	public static String buildDeleteOrderParams(String userId, String orderId, String phoneNumber) {
		return buildDelOrderRequest(userId, orderId, phoneNumber);
	}

	public static String buildQueryOrderParams(String userId, int beginRow, int rows, String phoneNumber) {
		return buildQueryOrderRequest(userId, beginRow, rows, phoneNumber);
	}

	public static String queryAddressParams(String userId, String phoneNumber) {
		return buildMyAddressRequest(userId, phoneNumber);
	}

	public static String deleteAddressParams(String userId, String addressId) {
		return buildDelMyAddressRequest(userId, addressId);
	}
}
