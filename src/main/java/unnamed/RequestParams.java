package unnamed;

import cn.com.lordavo.pinweicn.entity.AddFrendsEntity;
import cn.com.lordavo.pinweicn.entity.CheckPwdQuestionList;
import cn.com.lordavo.pinweicn.entity.PwdQuestionList;

import java.util.Map;

/**
 * Request bodies under the names the older screens use. Most builders return the request XML of
 * the matching {@link PinweiApi} builder; a few wrap it in a RequestParams, and two return the
 * fields as a map, which the client turns into XML itself ({@link #toXml(String, Map)}).
 */
public class RequestParams {

	private final String xml;

	public RequestParams(String xml) {
		this.xml = xml;
	}

	/** The request XML; path is the endpoint it is posted to. */
	public String toXml(String path) {
		return xml;
	}

	/**
	 * Request XML of a field map, in the map's order: version 1.0.0 and application
	 * "&lt;last path segment without .action&gt;.req", e.g. "order/queryOrder.action" gives
	 * "queryOrder.req".
	 */
	public static String toXml(String path, Map<String, String> fields) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (name.endsWith(".action")) {
			name = name.substring(0, name.length() - ".action".length());
		}
		String[][] pairs = new String[fields.size()][];
		int i = 0;
		for (Map.Entry<String, String> field : fields.entrySet()) {
			pairs[i++] = new String[] { field.getKey(), field.getValue() };
		}
		return XmlBuilder.buildXml("1.0.0", name + ".req", pairs);
	}

	// Bodies passed on as RequestParams.

	public static RequestParams goodsGroup(String userId, String phoneNumber) {
		return new RequestParams(XmlBuilder.buildXml("1.0.0", "queryGoodsGroup.req", new String[][] {
				{ "userId", userId },
				{ "phoneNumber", phoneNumber } }));
	}

	public static RequestParams goodsDetail(String userId, String phoneNumber, String goodsCode) {
		return new RequestParams(PinweiApi.buildQueryDetailRequest(userId, phoneNumber, goodsCode));
	}

	public static RequestParams signedParams(String userId, String phoneNumber, String advertFlag) {
		return new RequestParams(PinweiApi.buildQueryGoodsTypeRequest(userId, phoneNumber, advertFlag));
	}

	// Bodies passed on as field maps.

	// Bodies passed on as XML text.

	public static String a(AddFrendsEntity friends) {
		return PinweiApi.buildAddMyFriendXml(friends);
	}

	public static String a(String userId, String friId, String friname, String friPhoneNo, String phoneNumber,
			String flag, String area, String detail) {
		return PinweiApi.buildUpdateMyFriendRequest(userId, friId, friname, friPhoneNo, phoneNumber, flag, area,
				detail);
	}

	public static String g(String userId, String phoneNumber, String flag) {
		return PinweiApi.buildQueryMyFriendRequest(userId, phoneNumber, flag);
	}

	public static String g(String userId, String phoneNumber, String sharePic, String shareText) {
		return PinweiApi.buildAddShareRequest(userId, phoneNumber, sharePic, shareText);
	}

	public static String addComment(String userId, String phoneNumber, String shareId, String commentToId,
			String commentText) {
		return PinweiApi.buildAddCommentRequest(userId, phoneNumber, shareId, commentToId, commentText);
	}

	public static String queryPersonalHomePage(String userId, String queryUserId, String queryType,
			String beginRow, String rows) {
		return PinweiApi.buildQueryPersonalHomePageRequest(userId, queryUserId, queryType, beginRow, rows);
	}

	public static String addFocusInfo(String userId, String phoneNumber, String focusUserId, String focusType) {
		return PinweiApi.buildAddFocusInfoRequest(userId, phoneNumber, focusUserId, focusType);
	}

	public static String delFocusInfo(String userId, String focusId) {
		return PinweiApi.buildDelFocusInfoRequest(userId, focusId);
	}

	public static String addInvoiceParams(String userId, String companyName, String phoneNumber) {
		return PinweiApi.buildAddMyInvoiceRequest(userId, companyName, phoneNumber);
	}

	public static String updateInvoiceParams(String userId, String invoiceId, String companyName,
			String phoneNumber) {
		return PinweiApi.buildUpdateMyInvoiceRequest(userId, invoiceId, companyName, phoneNumber);
	}

	public static String billListParams(String userId, String phoneNumber) {
		return PinweiApi.buildQueryMyInvoiceRequest(userId, phoneNumber);
	}

	public static String buildExpressInfoParams(String userId, String detailOrderId) {
		return PinweiApi.buildGetExpressInfoRequest(userId, detailOrderId);
	}

	public static String buildReturnGoodsParams(String userId, String detailOrderId, String expressCompany,
			String expressList) {
		return PinweiApi.buildReturnGoodsRequest(userId, detailOrderId, expressCompany, expressList);
	}

	public static String buildSendCompanyParams(String userId) {
		return PinweiApi.buildQuerySendCompanyRequest(userId);
	}

	public static String forPage(int beginRow, int rows) {
		return PinweiApi.buildQueryQreetCardsRequest(beginRow, rows);
	}

	public static String greetCards(int beginRow, int rows) {
		return PinweiApi.buildQueryQreetCardsRequest(beginRow, rows);
	}

	public static String msgList(String userId, String phoneNumber, String loadTime) {
		return PinweiApi.buildMsgListRequest(userId, phoneNumber, loadTime);
	}

	public static String myAccountParams(String userId, String phoneNumber) {
		return PinweiApi.buildQueryMyAccountRequest(userId, phoneNumber);
	}

	public static String myGoodsDetail(int flag, String userId, String phoneNumber, String orderType,
			String myOrderId) {
		return PinweiApi.buildMyGoodsDetailRequest(flag, userId, phoneNumber, orderType, myOrderId);
	}

	public static String queryMyGoodsParams(int flag, String userId, String phoneNumber, String receiveFlag,
			int beginRow, int rows) {
		return PinweiApi.buildQueryMyGoodsRequest(flag, userId, phoneNumber, receiveFlag, beginRow, rows);
	}

	public static String orderReceive(String userId, String orderDetailId, String receiveStatus,
			String processResult, String phoneNumber, String receiveUser, String receivePhoneNo,
			String receiveAddress, String greetCardId, String msg) {
		return PinweiApi.buildReceiveRequest(userId, orderDetailId, receiveStatus, processResult, phoneNumber,
				receiveUser, receivePhoneNo, receiveAddress, greetCardId, msg);
	}

	public static String receiveOrder(String userId, String orderDetailId, String receiveStatus,
			String processResult, String phoneNumber, String receiveUser, String receivePhoneNo,
			String receiveAddress, String greetCardId, String msg) {
		return orderReceive(userId, orderDetailId, receiveStatus, processResult, phoneNumber, receiveUser,
				receivePhoneNo, receiveAddress, greetCardId, msg);
	}

	public static String refund(String userId, String phoneNumber, String detailOrderId) {
		return PinweiApi.buildRefundRequest(userId, phoneNumber, detailOrderId);
	}

	public static String queryGoods(String userId, String goodsType, String goodsSType, String goodsName,
			int beginRow, int rows) {
		return PinweiApi.buildQueryGoodsRequest(userId, goodsType, goodsSType, goodsName, beginRow, rows);
	}

	public static String queryGoodsParams(String userId, String goodsType, String goodsSType, String goodsName,
			int beginRow, int rows) {
		return queryGoods(userId, goodsType, goodsSType, goodsName, beginRow, rows);
	}

	public static String queryGoodsType(String userId, String phoneNumber, String advertFlag) {
		return PinweiApi.buildQueryGoodsTypeRequest(userId, phoneNumber, advertFlag);
	}

	public static String submitOrderParams(int payFlag, String userId, String phoneNumber, String orderId,
			String isMix, String taelNo, String balance, String zananAmount) {
		return PinweiApi.buildSubmitOrderRequest(payFlag, userId, phoneNumber, orderId, isMix, taelNo, balance,
				zananAmount);
	}

	public static String toJson(PwdQuestionList questions) {
		return PinweiApi.buildPwdQuestionXml(questions);
	}

	public static String toJson(CheckPwdQuestionList questions) {
		return PinweiApi.buildCheckPwdQuestionXml(questions);
	}
}
