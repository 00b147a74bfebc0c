/*
 * Builds the request XML for each client operation and reads response XML back into entity
 * objects. Most request builders pass the version 1.0.0, an operation name such as queryOrder.req,
 * and an array of name/value pairs to the inherited buildXml. Four builders instead serialize a
 * request entity with a plain XStream and prepend an XML declaration. Each parser puts a new
 * AliasedXStream for its root entity class into the inherited static xstream field, registers the
 * element names of its nested items, and casts the fromXML result. Because each parser and
 * XStream-based builder assigns a new instance before using it, aliases from one call never carry
 * into the next. Every parser turns any exception, a null response included, into a printed stack
 * trace and a null result.
 */
package unnamed;

import android.util.Log;

import cn.com.lordavo.pinweicn.entity.AddCommentRspEntity;
import cn.com.lordavo.pinweicn.entity.AddContactFriendsRspEntity;
import cn.com.lordavo.pinweicn.entity.AddFocusRspEntity;
import cn.com.lordavo.pinweicn.entity.AddFrendsEntity;
import cn.com.lordavo.pinweicn.entity.AddressDetailEntity;
import cn.com.lordavo.pinweicn.entity.AddressListEntity;
import cn.com.lordavo.pinweicn.entity.AdvertEntity;
import cn.com.lordavo.pinweicn.entity.AllGoodsTypeListEntity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.BillDetailEntity;
import cn.com.lordavo.pinweicn.entity.BillListEntity;
import cn.com.lordavo.pinweicn.entity.CheckPwdQuestionList;
import cn.com.lordavo.pinweicn.entity.CommentByShareIdEntity;
import cn.com.lordavo.pinweicn.entity.GetExpressInfoEntity;
import cn.com.lordavo.pinweicn.entity.GoodsSubTypeDetailEntity;
import cn.com.lordavo.pinweicn.entity.GoodsTypeDetailEntity;
import cn.com.lordavo.pinweicn.entity.GoodsTypeListEntity;
import cn.com.lordavo.pinweicn.entity.HomeBuyBrandListEntity;
import cn.com.lordavo.pinweicn.entity.HomeBuyEntity;
import cn.com.lordavo.pinweicn.entity.HomeBuyGoodsListEntity;
import cn.com.lordavo.pinweicn.entity.HomeBuyGoodsTypeListEntity;
import cn.com.lordavo.pinweicn.entity.HomeBuyTopicListEntity;
import cn.com.lordavo.pinweicn.entity.HomePage;
import cn.com.lordavo.pinweicn.entity.HotTvEntity;
import cn.com.lordavo.pinweicn.entity.HotTvListEntity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsGroupDetailEntity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsGroupEntity;
import cn.com.lordavo.pinweicn.entity.HotsearchListEntiey;
import cn.com.lordavo.pinweicn.entity.MessageEntity;
import cn.com.lordavo.pinweicn.entity.MessageListEntity;
import cn.com.lordavo.pinweicn.entity.MingrenListEntity;
import cn.com.lordavo.pinweicn.entity.MingrenListFocusEntity;
import cn.com.lordavo.pinweicn.entity.MyBallanceEntity;
import cn.com.lordavo.pinweicn.entity.MyBallanceListEntity;
import cn.com.lordavo.pinweicn.entity.MyEarningsEntity;
import cn.com.lordavo.pinweicn.entity.MyEarningsListEntity;
import cn.com.lordavo.pinweicn.entity.MyFocusEntity;
import cn.com.lordavo.pinweicn.entity.MyFocusListEntity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;
import cn.com.lordavo.pinweicn.entity.MyFriendsListEntity;
import cn.com.lordavo.pinweicn.entity.MyFriendsReqEntity;
import cn.com.lordavo.pinweicn.entity.MyInviteEntity;
import cn.com.lordavo.pinweicn.entity.MyInviteListEntity;
import cn.com.lordavo.pinweicn.entity.MyOrderDetailEntity;
import cn.com.lordavo.pinweicn.entity.MyOrderDetailUserListEntity;
import cn.com.lordavo.pinweicn.entity.MyOrderListDetailEntity;
import cn.com.lordavo.pinweicn.entity.MyOrderListEntity;
import cn.com.lordavo.pinweicn.entity.MyWalletEntity;
import cn.com.lordavo.pinweicn.entity.NewMessageDetailEntity;
import cn.com.lordavo.pinweicn.entity.NewMessageListEntity;
import cn.com.lordavo.pinweicn.entity.OrderTrackDetailEntity;
import cn.com.lordavo.pinweicn.entity.OrderTrackListEntity;
import cn.com.lordavo.pinweicn.entity.PersonalHomePageListEntity;
import cn.com.lordavo.pinweicn.entity.ProductBrand;
import cn.com.lordavo.pinweicn.entity.PwdQuestionList;
import cn.com.lordavo.pinweicn.entity.PwdQuestionListEntity;
import cn.com.lordavo.pinweicn.entity.QreetCardsDeatilEntity;
import cn.com.lordavo.pinweicn.entity.QreetCardsListEntity;
import cn.com.lordavo.pinweicn.entity.QueryAdvertEntity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsDetailEntity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsEntity;
import cn.com.lordavo.pinweicn.entity.QueryMyCollectEntity;
import cn.com.lordavo.pinweicn.entity.QueryMyGoodsDetailEntity;
import cn.com.lordavo.pinweicn.entity.QueryMyGoodsEntity;
import cn.com.lordavo.pinweicn.entity.SaveOrderReqEntity;
import cn.com.lordavo.pinweicn.entity.SaveOrderRspEntity;
import cn.com.lordavo.pinweicn.entity.SaveOrderUserReqEntity;
import cn.com.lordavo.pinweicn.entity.SendCompanyDetailEntity;
import cn.com.lordavo.pinweicn.entity.SendCompanyListEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappinessDetailEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappinessListEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappynessCommentDetailEntity;
import cn.com.lordavo.pinweicn.entity.SubmitOrderRspEntity;
import cn.com.lordavo.pinweicn.entity.pwdQuestion;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

/**
 * 客户端接口请求XML构建与响应XML解析
 */
public class PinweiApi extends XmlBuilder {

	/**
	 * 解析查询点评回复列表XML
	 * 
	 * @param response
	 * @return
	 */
	public static CommentByShareIdEntity parseCommentByShareId(String response) {
		// A null response throws a NullPointerException at response.toString(). Malformed XML
		// throws from fromXML. The catch below handles both the same way.
		try {
			// Replaces the shared static xstream with an instance rooted at
			// CommentByShareIdEntity. The alias registered next applies only to this new instance.
			xstream = new AliasedXStream(CommentByShareIdEntity.class);
			// Reply elements spelled commment, exactly as written here, are read as
			// ShareHappynessCommentDetailEntity. XStream matches element names character for
			// character, so this spelling has to equal the one in the response.
			xstream.alias("commment", ShareHappynessCommentDetailEntity.class);
			// Calling toString on a String returns that same string, so the raw response text goes
			// straight to fromXML. The returned Object is cast to the root entity type.
			return (CommentByShareIdEntity) xstream.fromXML(response.toString());

		} catch (Exception e) {
			e.printStackTrace();

			// Failure gives null instead of an exception, so callers must test the result before
			// reading any field from it.
			return null;
		}
	}
		
	/**
	 * 解析添加点评回复返回列表XML
	 * 
	 * @param response
	 * @return
	 */
	public static AddCommentRspEntity parseAddCommentRsp(String response) {
		// Follows the same try-and-return pattern as parseCommentByShareId, but the reply has no
		// repeated items to alias.
		try {
			// No nested aliases are registered, so the response is read only into
			// AddCommentRspEntity's own fields.
			xstream = new AliasedXStream(AddCommentRspEntity.class);

			return (AddCommentRspEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}
	}
	
	/**
	 * 解析查询分享列表XML
	 * 
	 * @param response
	 * @return
	 */
	public static ShareHappinessListEntity parseShareHappinessList(String response) {
		// The local starts as null, so a failure at any step inside the try is returned as null. A
		// successful parse overwrites it with the parsed object.
		ShareHappinessListEntity shareHappinessListEntity = null;
		try {
			xstream = new AliasedXStream(ShareHappinessListEntity.class);
			// A share list carries two kinds of nested item. Both names must be aliased on this
			// instance, otherwise XStream cannot resolve those elements to classes and fromXML
			// throws.
			xstream.alias("share", ShareHappinessDetailEntity.class);
			// Uses the same commment mapping as parseCommentByShareId, so replies nested inside
			// shares and replies listed on their own read into one class.
			xstream.alias("commment", ShareHappynessCommentDetailEntity.class);
			shareHappinessListEntity = (ShareHappinessListEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shareHappinessListEntity;
	}
	
	/**
	 * 请求XML构建函数 -> 查询热门点评列表
	 * 
	 * @param userId
	 * @return
	 */
	public static String buildQueryTvRequest(String userId) {

		// Always sends beginRow and rows as the fixed strings 0 and 0, so the caller cannot choose
		// a page. Only userId comes from the argument.
		return buildXml("1.0.0", "queryTv.req", new String[][] {
				{ "userId", userId },{"beginRow","0"},{"rows","0"}});
	}
	
	/**
	 * 解析热门点评的列表XML
	 * 
	 * @param response
	 * @return
	 */
	public static HotTvListEntity parseHotTvList(String response) {
		HotTvListEntity hotTvListEntity = null;
		try {
			// Rooted at HotTvListEntity. Each hottv element below becomes a HotTvEntity.
			xstream = new AliasedXStream(HotTvListEntity.class);
			// Without this alias, hottv would be looked up as a class name and parsing would fail
			// into the null return.
			xstream.alias("hottv", HotTvEntity.class);
			hotTvListEntity = (HotTvListEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hotTvListEntity;
	}

	/**
	 * 解析商品分组XML: the groups come as list items named group.
	 */
	public static QueryGoodsGroupEntity parseQueryGoodsGroup(String response) {
		QueryGoodsGroupEntity queryGoodsGroupEntity = null;
		try {
			// The group alias on the next line gives the item class. The root element is mapped
			// through the AliasedXStream constructor argument.
			xstream = new AliasedXStream(QueryGoodsGroupEntity.class);
			xstream.alias("group", QueryGoodsGroupDetailEntity.class);
			queryGoodsGroupEntity = (QueryGoodsGroupEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return queryGoodsGroupEntity;
	}
	
	/**
	 * 解析消息列表XML
	 * 
	 * @param response
	 * @return
	 */
	public static MessageListEntity parseMessageList(String response) {
		MessageListEntity messageListEntity = null;
		try {
			// The root is read as MessageListEntity, and only msg items are aliased.
			xstream = new AliasedXStream(MessageListEntity.class);
			// Each msg element is read as a MessageEntity.
			xstream.alias("msg", MessageEntity.class);
			messageListEntity = (MessageListEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return messageListEntity;
	}
	
	/**
	 * 解析新消息列表XML
	 * 
	 * @param response
	 * @return
	 */
	public static NewMessageListEntity parseNewMessageList(String response) {
		NewMessageListEntity newMessageListEntity = null;
		try {
			// Rooted at NewMessageListEntity for the new-message response.
			xstream = new AliasedXStream(NewMessageListEntity.class);
			// Here commment maps to NewMessageDetailEntity, not to the comment class the share
			// parsers use. This works only because each method builds its own instance, so the two
			// mappings never meet.
			xstream.alias("commment", NewMessageDetailEntity.class);
			newMessageListEntity = (NewMessageListEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newMessageListEntity;
	}
	
	/**
	 * 解析名人列表XML
	 * 
	 * @param response
	 * @return
	 */
	public static MingrenListEntity parseMingrenList(String response) {
		MingrenListEntity mingrenListEntity = null;
		try {
			// Rooted at MingrenListEntity.
			xstream = new AliasedXStream(MingrenListEntity.class);
			// Maps focus to MingrenListFocusEntity. parseMyFocusList maps the same element name to
			// MyFocusEntity, which again works because each parser has its own instance.
			xstream.alias("focus", MingrenListFocusEntity.class);
			mingrenListEntity = (MingrenListEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mingrenListEntity;
	}
		
	/**
	 * 解析添加关注 返回列表XML
	 * 
	 * @param response
	 * @return
	 */
	public static AddFocusRspEntity parseAddFocusRsp(String response) {
		// Returns from inside the try, so there is no local to fall back on; the catch supplies
		// the null.
		try {
			// Root only: AddFocusRspEntity has no aliased child items here.
			xstream = new AliasedXStream(AddFocusRspEntity.class);

			return (AddFocusRspEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}
	}
	
	/**
	 * 解析查询个人主页的列表XML
	 * 
	 * @param response
	 * @return
	 */
	public static PersonalHomePageListEntity parsePersonalHomePageList(String response) {
		PersonalHomePageListEntity personalHomePageListEntity = null;
		try {
			// Rooted at PersonalHomePageListEntity for a personal home page response.
			xstream = new AliasedXStream(PersonalHomePageListEntity.class);
			// Uses the same share and commment aliases as parseShareHappinessList, so share items
			// on a personal page read into the same detail classes as the general share list.
			xstream.alias("share", ShareHappinessDetailEntity.class);
			xstream.alias("commment", ShareHappynessCommentDetailEntity.class);
			personalHomePageListEntity = (PersonalHomePageListEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return personalHomePageListEntity;
	}
		
	/**
	 * 解析物流信息
	 * 
	 * @param response
	 * @return
	 */
	public static GetExpressInfoEntity parseExpressInfo(String response) {
		try {
			// Root only: the express response is read into GetExpressInfoEntity's own fields with
			// no aliased list items.
			xstream = new AliasedXStream(GetExpressInfoEntity.class);

			return (GetExpressInfoEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}
	}
	
	/**
	 * 请求XML构建函数 -> 查询物流公司列表
	 * 
	 * @param userId
	 * @return
	 */
	public static String buildQuerySendCompanyRequest(String userId) {

		// Sends a single userId pair. Pass the user's id even though the operation lists
		// companies.
		return buildXml("1.0.0", "querySendCompany.req", new String[][] {
				{ "userId", userId } });
	}
	
	/**
	 * 解析物流公司列表
	 * 
	 * @param response
	 * @return
	 */
	public static SendCompanyListEntity parseSendCompanyList(String response) {
		SendCompanyListEntity sendCompanyListEntity = null;
		try {
			// Rooted at SendCompanyListEntity.
			xstream = new AliasedXStream(SendCompanyListEntity.class);
			// Each company arrives as an expressInfo element and becomes a
			// SendCompanyDetailEntity. Compare parseExpressInfo, where the whole response is a
			// GetExpressInfoEntity.
			xstream.alias("expressInfo", SendCompanyDetailEntity.class);
			sendCompanyListEntity = (SendCompanyListEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sendCompanyListEntity;
	}
	
	/**
	 * 解析物流跟踪记录列表
	 * 
	 * @param response
	 * @return
	 */
	public static OrderTrackListEntity parseOrderTrackList(String response) {
		OrderTrackListEntity orderTrackListEntity = null;
		try {
			// Rooted at OrderTrackListEntity.
			xstream = new AliasedXStream(OrderTrackListEntity.class);
			// Each expressRecord element becomes one OrderTrackDetailEntity in the tracking list.
			xstream.alias("expressRecord", OrderTrackDetailEntity.class);
			orderTrackListEntity = (OrderTrackListEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderTrackListEntity;
	}
	
	/**
	 * 解析商家特卖数据
	 * 
	 * @param response
	 * @return
	 */
	public static HomeBuyEntity parseHomeBuy(String response) {
		HomeBuyEntity homeBuyEntity = null;
		try {
			// Rooted at HomeBuyEntity, which holds several differently named lists.
			xstream = new AliasedXStream(HomeBuyEntity.class);
			// newGoods and goodsOnSale, two lines down, both map to HomeBuyGoodsListEntity, so
			// either element name is read into that class.
			xstream.alias("newGoods", HomeBuyGoodsListEntity.class);
			xstream.alias("goodsType", HomeBuyGoodsTypeListEntity.class);
			xstream.alias("goodsOnSale", HomeBuyGoodsListEntity.class);
			// Together with goodsType and brand, this instance knows five element names besides
			// the root. Any other child element name needs a new alias here.
			xstream.alias("topic", HomeBuyTopicListEntity.class);
			xstream.alias("brand", HomeBuyBrandListEntity.class);
			homeBuyEntity = (HomeBuyEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return homeBuyEntity;
	}
	
	/**
	 * 解析广告列表数据
	 * 
	 * @param response
	 * @return
	 */
	public static QueryAdvertEntity parseQueryAdvert(String response) {
		QueryAdvertEntity queryAdvertEntity = null;
		try {
			// Rooted at QueryAdvertEntity.
			xstream = new AliasedXStream(QueryAdvertEntity.class);
			// Each advert element becomes an AdvertEntity. The two goods-type parsers at the end
			// reuse this same mapping.
			xstream.alias("advert", AdvertEntity.class);
			queryAdvertEntity = (QueryAdvertEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return queryAdvertEntity;
	}
	
	
	/**
	 * 请求XML构建函数 -> 获取广告接口
	 * 
	 * @return
	 */
	public static String buildQueryAdvertRequest() {

		// Passes null where other builders pass a pairs array, while
		// buildQueryGoodsHotSearchRequest passes an empty array. How buildXml treats each case is
		// decided there, so do not swap one for the other without checking it.
		return buildXml("1.0.0", "queryAdvert.req", null);
	}

	
	/**
	 * 请求XML构建函数 -> 查询心意卡列表
	 * 
	 * @param beginRow
	 * @param rows
	 * @return
	 */
	public static String buildQueryQreetCardsRequest(int beginRow,int rows) {

		// Both ints go through String.valueOf. For example, beginRow 20 and rows 10 produce the
		// pairs beginRow=20 and rows=10.
		return buildXml("1.0.0", "queryQreetCards.req", new String[][] {
				{"beginRow",String.valueOf(beginRow)},{"rows",String.valueOf(rows)}});
	}
	
	/**
	 * 请求XML构建函数 -> 查询我的商品列表
	 * 
	 * @param userId
	 * @return
	 */
	public static String buildQueryMyGoodsRequest(int flag,String userId,String phoneNumber,String receiveFlag,int beginRow,int rows) {

		// flag is an int rendered with String.valueOf, while receiveFlag and the other strings are
		// placed in the array unchanged, null included. The pair order here differs from the
		// parameter order.
		return buildXml("1.0.0", "queryMyGoods.req", new String[][] {
				{"userId",userId},{"phoneNumber",phoneNumber},{"receiveFlag",receiveFlag},{"flag",String.valueOf(flag)},{"beginRow",String.valueOf(beginRow)},{"rows",String.valueOf(rows)}});
	}
	
	/**
	 * 请求XML构建函数 -> 查询我的商品详情
	 * 
	 * @param userId
	 * @return
	 */
	public static String buildMyGoodsDetailRequest(int flag,String userId,String phoneNumber,String orderType,String myOrderId) {

		// flag is converted to text. orderType and myOrderId identify the goods and are passed as
		// given.
		return buildXml("1.0.0", "myGoodsDetail.req", new String[][] {
				{"userId",userId},{"phoneNumber",phoneNumber},{"flag",String.valueOf(flag)},{"orderType",orderType},{"myOrderId",myOrderId}});
	}
	
	/**
	 * 请求XML构建函数 -> 提交订单
	 * 
	 * @param userId
	 * @return
	 */
	public static String buildSubmitOrderRequest(int payFlag,String userId,String phoneNumber,String orderId,String isMix,String taelNo,String balance,String zananAmount) {

		// taelPicName is always sent with an empty value whatever the caller does. orderId goes
		// last even though it is the fourth parameter. A payFlag of 1 becomes the string 1.
		return buildXml("1.0.0", "submitOrder.req", new String[][] {
				{"payFlag",String.valueOf(payFlag)},{"userId",userId},{"phoneNumber",phoneNumber},{"isMix",isMix},{"taelNo",taelNo},{"balance",balance},{"zananAmount",zananAmount},{"taelPicName",""},{"orderId",orderId}});
	}
	
	
	/**
	 * 添加好友REQ构建XML
	 * 
	 * @param addFrends
	 *            AddFrendsEntity
	 * @return xml String
	 */
	public static String buildAddMyFriendXml(AddFrendsEntity addFrends) {
		// Writes version and application into the caller's entity before serializing, so the
		// object passed in stays modified after the call returns.
		addFrends.setVersion("1.0.0");
		addFrends.setApplication("addMyFriend.req");

		// Uses a plain XStream with DomDriver rather than AliasedXStream, and stores it in the
		// shared field, replacing whatever instance a parser left there.
		xstream = new XStream(new DomDriver());

		// The whole request entity is written as the root element pinwcn.
		xstream.alias("pinwcn", AddFrendsEntity.class);
		xstream.aliasAttribute(AddFrendsEntity.class, "version", addFrends.getVersion());
		xstream.aliasAttribute(AddFrendsEntity.class, "application", addFrends.getApplication());
		// Nested MyFriendsReqEntity objects inside the request are written as friend elements.
		xstream.alias("friend", MyFriendsReqEntity.class);
		StringBuffer sb = new StringBuffer();
		// The declaration is added by hand because XStream's toXML writes only the object tree.
		// Single quotes around the values are part of the output.
		sb.append("<?xml version='1.0' encoding='utf-8' ?>");
		sb.append(xstream.toXML(addFrends));
	
		return sb.toString();
	}
	
	/**
	 * 校验密保问题REQ构建XML
	 * 
	 * @param pwdQuestionList
	 *            CheckPwdQuestionList
	 * @return xml String
	 */
	public static String buildCheckPwdQuestionXml(CheckPwdQuestionList pwdQuestionList) {
		// Uses the same application name as buildPwdQuestionXml. The two requests differ in the
		// root entity class they serialize.
		pwdQuestionList.setVersion("1.0.0");
		pwdQuestionList.setApplication("payPasswdManage.req");

		// A new instance per call, so aliases set for other request classes do not apply here.
		xstream = new XStream(new DomDriver());

		xstream.alias("pinwcn", CheckPwdQuestionList.class);
		xstream.aliasAttribute(CheckPwdQuestionList.class, "version", pwdQuestionList.getVersion());
		xstream.aliasAttribute(CheckPwdQuestionList.class, "application", pwdQuestionList.getApplication());
		// Nested question objects are written as pwdQuestion elements, the same name
		// parsePwdQuestionList reads back into the pwdQuestion class.
		xstream.alias("pwdQuestion", pwdQuestion.class);
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version='1.0' encoding='utf-8' ?>");
		sb.append(xstream.toXML(pwdQuestionList));
	
		return sb.toString();
	}
	
	/**
	 * 密保问题REQ构建XML
	 * 
	 * @param pwdQuestionList
	 *            PwdQuestionList
	 * @return xml String
	 */
	public static String buildPwdQuestionXml(PwdQuestionList pwdQuestionList) {
		// Overwrites the caller's version and application, like the other entity-based builders.
		pwdQuestionList.setVersion("1.0.0");
		pwdQuestionList.setApplication("payPasswdManage.req");

		xstream = new XStream(new DomDriver());

		xstream.alias("pinwcn", PwdQuestionList.class);
		xstream.aliasAttribute(PwdQuestionList.class, "version", pwdQuestionList.getVersion());
		xstream.aliasAttribute(PwdQuestionList.class, "application", pwdQuestionList.getApplication());
		// Same nested alias as buildCheckPwdQuestionXml. The root class is PwdQuestionList instead
		// of CheckPwdQuestionList.
		xstream.alias("pwdQuestion", pwdQuestion.class);
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version='1.0' encoding='utf-8' ?>");
		sb.append(xstream.toXML(pwdQuestionList));
	
		return sb.toString();
	}
	
	/**
	 * 保存订单上传REQ构建XML
	 * 
	 * @param saveOrder
	 *            SaveOrderReqEntity
	 * @return xml String
	 */
	public static String buildSaveOrderXml(SaveOrderReqEntity saveOrder) {
		// Sets the order entity's version and application in place before serialization.
		saveOrder.setVersion("1.0.0");
		saveOrder.setApplication("saveOrder.req");

		xstream = new XStream(new DomDriver());

		xstream.alias("pinwcn", SaveOrderReqEntity.class);
		xstream.aliasAttribute(SaveOrderReqEntity.class, "version", saveOrder.getVersion());
		xstream.aliasAttribute(SaveOrderReqEntity.class, "application", saveOrder.getApplication());
		// Each SaveOrderUserReqEntity inside the order is written as a user element.
		// parseMyOrderDetail reads a user element into a different class.
		xstream.alias("user", SaveOrderUserReqEntity.class);
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version='1.0' encoding='utf-8' ?>");
		sb.append(xstream.toXML(saveOrder));
	
		return sb.toString();
	}
	
	/**
	 * 查询订单REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildQueryOrderRequest(String userId,int beginRow,int rows,String phoneNumber) {

		// Converts beginRow and rows to text. phoneNumber is sent last, after the paging pairs.
		return buildXml("1.0.0", "queryOrder.req", new String[][] {
				{ "userId", userId },{ "beginRow",String.valueOf(beginRow)},{ "rows", String.valueOf(rows) },{ "phoneNumber", phoneNumber }});
	}
	
	/**
	 * 查看收件地址
	 * 
	 * @return xml String
	 */
	public static String buildQueryMyAddressRequest(String userId,String phoneNumber) {

		// Sends only the user's id and phone number to list saved addresses.
		return buildXml("1.0.0", "queryMyAddress.req", new String[][] {
				{ "userId", userId },{ "phoneNumber", phoneNumber }});
	}
	
	/**
	 * 查看收藏
	 * 
	 * @return xml String
	 */
	public static String buildQueryMyCollectRequest(String userId,String phoneNumber,int beginRow,int rows) {

		// Paging works as in the order query. For example, beginRow 0 and rows 10 ask for the
		// first ten entries.
		return buildXml("1.0.0", "queryMyCollect.req", new String[][] {
				{ "userId", userId },{ "phoneNumber", phoneNumber },{"beginRow",String.valueOf(beginRow)},{ "rows", String.valueOf(rows) }});
	}
	
	
	/**
	 * 查看分享
	 * 
	 * @return xml String
	 */
	public static String buildQueryShareRequest(String userId,String phoneNumber,int beginRow,int rows,String shareId,String userType) {

		// shareId and userType come after the paging pairs. Null strings are placed in the array
		// unchanged.
		return buildXml("1.0.0", "queryShare.req", new String[][] {
				{ "userId", userId },{ "phoneNumber", phoneNumber },{"beginRow",String.valueOf(beginRow)},{ "rows", String.valueOf(rows) },{ "shareId", shareId },{ "userType", userType }});
	}
	
	/**
	 * 查询商品详情
	 * 
	 * @return xml String
	 */
	public static String buildQueryDetailRequest(String userId,String phoneNumber,String goodsCode) {

		// goodsCode selects the item. userId and phoneNumber identify the requester.
		return buildXml("1.0.0", "queryDetail.req", new String[][] {
				{ "userId", userId },{ "phoneNumber", phoneNumber },{"goodsCode",goodsCode}});
	}
	
	/**
	 * 删除收藏REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildDelMyCollectRequest(String userId,String phoneNumber,String goodsCode,String collectId) {

		// phoneNumber comes first here, as in buildAddMyCollectRequest. Both goodsCode and
		// collectId are sent.
		return buildXml("1.0.0", "delMyCollect.req", new String[][] {
				{ "phoneNumber",phoneNumber },{ "userId", userId },{"goodsCode",goodsCode},{"collectId",collectId}});
	}
		
	/**
	 * 查看所有商品
	 * 
	 * @return xml String
	 */
	public static String buildQueryGoodsRequest(String userId,String goodsType,String goodsSType,String goodsName,int beginRow,int rows) {

		// goodsType, goodsSType and goodsName are filters passed as given. Only the two paging
		// values are converted from int.
		return buildXml("1.0.0", "queryGoods.req", new String[][] {
				{ "userId", userId },{"goodsType",goodsType},{"goodsSType",goodsSType},{"goodsName",goodsName},{"beginRow",String.valueOf(beginRow)},{"rows",String.valueOf(rows)}});
	}
	
	/**
	 * 添加新地址
	 * 
	 * @return xml String
	 */
	public static String buildAddMyAddressRequest(String userId,String area,String detail,String phoneNumber,String receiver) {

		// The same fields as buildUpdateMyAddressRequest except addressId, which is what separates
		// an update from an add.
		return buildXml("1.0.0", "addMyAddress.req", new String[][] {
				{ "userId", userId },{ "area", area },{"detail",detail},{"phoneNumber",phoneNumber},{"receiver",receiver}});
	}
	
	/**
	 * 修改收获地址
	 * 
	 * @return xml String
	 */
	public static String buildUpdateMyAddressRequest(String userId,String addressId,String area,String detail,String phoneNumber,String receiver) {

		// addressId names the address to change. The remaining pairs carry the new values.
		return buildXml("1.0.0", "updateMyAddress.req", new String[][] {
				{ "userId", userId },{ "addressId", addressId },{ "area", area },{"detail",detail},{"phoneNumber",phoneNumber},{"receiver",receiver}});
	}
	
	/**
	 * 修改联系人资料
	 * 
	 * @return xml String
	 */
	public static String buildUpdateMyFriendRequest(String userId,String friId,String friname,String friPhoneNo,String phoneNumber,String flag,String area,String detail) {

		// Shares the updateMyFriend.req operation with buildUpdateMyFriendByUserRequest but sends
		// friId, flag, area and detail instead of friUserId.
		return buildXml("1.0.0", "updateMyFriend.req", new String[][] {
				{ "userId", userId },{ "friId", friId },{ "friname", friname },{"friPhoneNo",friPhoneNo},{"phoneNumber",phoneNumber},{"flag",flag},{"area",area},{"detail",detail}});
	}
	
	/**
	 * 商品收货
	 * 
	 * @return xml String
	 */
	public static String buildReceiveRequest(String userId,String orderDetailId,String receiveStatus,String processResult,String phoneNumber,String receiveUser,String receivePhoneNo,String receiveAddress,String greetCardId,String msg) {

		// Ten pairs. phoneNumber is sent second although it is the fifth parameter, so match pairs
		// by name, not by position, when editing.
		return buildXml("1.0.0", "receive.req", new String[][] {
				{ "userId", userId },{ "phoneNumber", phoneNumber },{ "orderDetailId", orderDetailId },{"receiveStatus",receiveStatus},{"processResult",processResult},{"receiveUser",receiveUser},{"receivePhoneNo",receivePhoneNo},{"receiveAddress",receiveAddress},{"greetCardId",greetCardId},{"msg",msg}});
	}
	
	/**
	 * 解析商品列表
	 * 
	 * @param response
	 * @return
	 */
	public static QueryGoodsEntity parseQueryGoods(String response) {
		QueryGoodsEntity queryGoodsEntity = null;
		try {
			// Rooted at QueryGoodsEntity.
			xstream = new AliasedXStream(QueryGoodsEntity.class);
			// Each goods element becomes a QueryGoodsDetailEntity. parseQueryMyCollect reuses this
			// class for its goods items.
			xstream.alias("goods", QueryGoodsDetailEntity.class);
			queryGoodsEntity = (QueryGoodsEntity) xstream.fromXML(response.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return queryGoodsEntity;
	}
	
	/**
	 * 查询商品热门搜索REQ构建
	 * 
	 * @return
	 */
	public static String buildQueryGoodsHotSearchRequest() {

		// Passes an empty pairs array, so the request carries only the version and operation name
		// unless buildXml adds more.
		return buildXml("1.0.0", "queryGoodsHotSearch.req",
				new String[][] {});
	}
	
	/**
	 * 查询发票抬头
	 * 
	 * @return xml String
	 */
	public static String buildQueryMyInvoiceRequest(String userId,String phoneNumber) {

		// Sends only userId and phoneNumber to list invoice titles.
		return buildXml("1.0.0", "queryMyInvoice.req", new String[][] {
				{ "userId", userId },{ "phoneNumber", phoneNumber }});
	}
	
			
	/**
	 * 查询点评REQ构建
	 * 
	 * @return
	 */
	public static String buildQueryCommentsRequest(String userId,String phoneNumber,int beginRow,int rows) {

		// Paging is converted as in buildQueryOrderRequest.
		return buildXml("1.0.0", "queryComments.req", new String[][] {
				{ "userId", userId },{ "phoneNumber", phoneNumber },{"beginRow",String.valueOf(beginRow)},{ "rows", String.valueOf(rows) }});
	}
	
	/**
	 * 添加收藏REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildAddMyCollectRequest(String userId,String phoneNumber,String goodsCode) {

		// Pairs appear in the same order as in buildDelMyCollectRequest, minus collectId.
		return buildXml("1.0.0", "addMyCollect.req", new String[][] {
				{ "phoneNumber",phoneNumber },{ "userId", userId },{"goodsCode",goodsCode}});
	}
	
	/**
	 * 修改发票抬头
	 * 
	 * @return xml String
	 */
	public static String buildUpdateMyInvoiceRequest(String userId,String invoiceId,String companyName,String phoneNumber) {

		// invoiceId selects the title to change, and companyName is its new value.
		return buildXml("1.0.0", "updateMyInvoice.req", new String[][] {
				{ "userId", userId },{ "invoiceId", invoiceId },{ "companyName", companyName },{"phoneNumber",phoneNumber}});
	}
	
	/**
	 * 修改联系人资料
	 * 
	 * @return xml String
	 */
	public static String buildUpdateMyFriendByUserRequest(String userId,String phoneNumber,String friname,String friUserId,String friPhoneNo) {

		// Same operation name as buildUpdateMyFriendRequest, but the contact is keyed by friUserId
		// and there are no flag, area or detail pairs.
		return buildXml("1.0.0", "updateMyFriend.req", new String[][] {
				{ "userId", userId },{ "phoneNumber",phoneNumber },{ "friname", friname },{"friUserId",friUserId},{"friPhoneNo",friPhoneNo}});
	}
	
	/**
	 * 退货、换货
	 * 
	 * @return xml String
	 */
	public static String buildReturnOrChangeRequest(String userId,String phoneNumber,String detailOrderId,String refundSourceType,String type,String applyReason,String applyDesc,String refundPic) {

		// Eight pairs describe the return or exchange. refundPic is passed as given, with no
		// encoding here.
		return buildXml("1.0.0", "returnOrChange.req", new String[][] {
				{ "userId", userId },{ "phoneNumber", phoneNumber },{ "detailOrderId", detailOrderId },{"refundSourceType",refundSourceType},{"type",type},{"applyReason",applyReason},{"applyDesc",applyDesc},{"refundPic",refundPic}});
	}
	
	/**
	 * 密保问题列表
	 * 
	 */
	public static PwdQuestionListEntity parsePwdQuestionList(String response) {
		PwdQuestionListEntity pwdQuestionListEntity = null;
		try {
			// Rooted at PwdQuestionListEntity.
			xstream = new AliasedXStream(PwdQuestionListEntity.class);
			// Reads pwdQuestion elements into the same pwdQuestion class the two password-question
			// request builders serialize.
			xstream.alias("pwdQuestion", pwdQuestion.class);
			pwdQuestionListEntity = (PwdQuestionListEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pwdQuestionListEntity;
	}
	
	/**
	 * 查询我的主页
	 * 
	 * @return xml String
	 */
	public static String buildQueryHomePageInfoRequest(String userId,String phoneNumber) {

		// Sends only userId and phoneNumber to query the user's own page.
		return buildXml("1.0.0", "queryHomePageInfo.req", new String[][] {
				{ "userId", userId },{ "phoneNumber", phoneNumber }});
	}

	/**
	 * 退货退款
	 * 
	 * @return xml String
	 */
	public static String buildRefundRequest(String userId,String phoneNumber,String detailOrderId) {

		// detailOrderId selects the order line to refund.
		return buildXml("1.0.0", "refund.req", new String[][] {
				{ "userId", userId },{ "phoneNumber", phoneNumber },{ "detailOrderId", detailOrderId }});
	}
	
	/**
	 * 删除联系人REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildDelMyFriendRequest(String userId,String friId,String phoneNumber,String flag) {

		// flag is passed as a string here, while buildUpdateMyFriendRequest also sends a flag.
		return buildXml("1.0.0", "delMyFriend.req", new String[][] {
				{ "userId", userId },{ "friId", friId },{ "phoneNumber", phoneNumber },{"flag",flag}});
	}
	
	/**
	 * 添加点评REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildAddCommentRequest(String userId,String phoneNumber,String shareId,String commentToId,String commentText) {

		// commentToId and commentText follow shareId. The text is not wrapped in CDATA, unlike
		// shareText in buildAddShareRequest.
		return buildXml("1.0.0", "addComment.req", new String[][] {
				{ "userId", userId },{ "phoneNumber", phoneNumber },{ "shareId", shareId },{"commentToId",commentToId},{"commentText",commentText}});
	}
	
	/**
	 * 解析我的商品详细信息
	 * 
	 * @param response
	 * @return
	 */
	public static QueryMyGoodsDetailEntity parseQueryMyGoodsDetail(String response) {
		QueryMyGoodsDetailEntity queryMyGoodsDetailEntity = null;
		try {
			// No alias: the response root is read straight into QueryMyGoodsDetailEntity, the same
			// class parseQueryMyGoods uses for each mygoods item.
			xstream = new AliasedXStream(QueryMyGoodsDetailEntity.class);
			queryMyGoodsDetailEntity = (QueryMyGoodsDetailEntity) xstream.fromXML(response.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return queryMyGoodsDetailEntity;
	}
	
	/**
	 * 查询我邀请的用户
	 * 
	 * @return xml String
	 */
	public static String buildQueryMyInviteRequest(String userId,String phoneNumber) {

		// Sends only userId and phoneNumber to list invited users.
		return buildXml("1.0.0", "queryMyInvite.req", new String[][] {
				{ "userId", userId },{ "phoneNumber", phoneNumber }});
	}
	
	/**
	 * 删除地址REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildDelMyAddressRequest(String userId,String addressId,String phoneNumber) {

		// addressId selects the address to delete.
		return buildXml("1.0.0", "delMyAddress.req", new String[][] {
				{ "userId", userId },{ "addressId", addressId },{"phoneNumber",phoneNumber}});
	}
	
	/**
	 * 提现
	 * 
	 * @return xml String, null if the password could not be encoded
	 */
	public static String buildConvertToAccountRequest(String userId,String phoneNumber,String payPwd,String sumEarnings)
	{
		// Stays null if hashing or encoding throws, so a null return means no request was built.
		String Request=null;
		try
		{
			String password1="";
			// The payment password is joined to a fixed string before hashing. A null payPwd turns
			// into the text null plus that string through Java concatenation, so it does not throw
			// here.
			password1=Md5Util.md5(payPwd+"PASSWORD_SALT_PLACEHOLDER");
			// The MD5 result from Md5Util is then Base64-encoded. Changing either step, or their
			// order, changes the value sent to the server.
			password1=Base64Util.encode(password1);
			// The pair name here is payPassword, whereas buildConvertBalanceRequest sends the same
			// encoding under payPasswd.
			Request=buildXml("1.0.0","convertToAccount.req", new String[][] {{ "userId", userId },{ "phoneNumber", phoneNumber },{ "payPassword", password1 },{"sumEarnings",sumEarnings}});
		}catch(Exception e)
		{
			// The exception message is logged at debug level and the trace printed. Execution then
			// falls through to return the still-null Request.
			Log.d("UserXml:password EncryptMdt Err:", e.getMessage());
			e.printStackTrace();
		}
		return Request;
	}
	
	/**
	 * 查询个人主页REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildQueryPersonalHomePageRequest(String userId,String queryUserId,String queryType,String beginRow,String rows) {

		// beginRow and rows arrive as strings and are sent as given, unlike the int-paged builders
		// that convert with String.valueOf.
		return buildXml("1.0.0", "queryPersonalHomePage.req", new String[][] {
				{ "userId", userId },{ "queryUserId", queryUserId },{ "queryType", queryType },{"beginRow",beginRow},{"rows",rows}});

	}
	
	/**
	 * 解析查询商品详情
	 * 
	 * @param response
	 * @return
	 */
	public static QueryGoodsDetailEntity parseQueryGoodsDetail(String response) {
		QueryGoodsDetailEntity queryGoodsDetailEntity = null;
		try {
			// Reads the root straight into QueryGoodsDetailEntity, the same class each goods item
			// uses in parseQueryGoods and parseQueryMyCollect.
			xstream = new AliasedXStream(QueryGoodsDetailEntity.class);
			queryGoodsDetailEntity = (QueryGoodsDetailEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return queryGoodsDetailEntity;
	}
	
	/**
	 * 查询我的账户REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildQueryMyAccountRequest(String userId,String phoneNumber) {

		// Sends only userId and phoneNumber to query the account.
		return buildXml("1.0.0", "queryMyAccount.req", new String[][] {
				{ "userId", userId },{ "phoneNumber", phoneNumber }});
	}
	
	/**
	 * 添加发票抬头
	 * 
	 * @return xml String
	 */
	public static String buildAddMyInvoiceRequest(String userId,String companyName,String phoneNumber) {

		// companyName is the new invoice title. There is no id because the server creates the
		// entry.
		return buildXml("1.0.0", "addMyInvoice.req", new String[][] {
				{ "userId", userId },{ "companyName", companyName },{ "phoneNumber", phoneNumber }});
	}
	
	/**
	 * 余额转换REQ构建
	 */
	public static String buildConvertBalanceRequest(String userId,String phoneNumber,String taelNo,String payPwd)
	{
		// As in buildConvertToAccountRequest, null is returned when the password cannot be
		// encoded.
		String Request=null;
		try
		{
			String password1="";
			// Same fixed string, MD5 and Base64 sequence as buildConvertToAccountRequest, so both
			// operations receive identically encoded passwords.
			password1=Md5Util.md5(payPwd+"PASSWORD_SALT_PLACEHOLDER");
			password1=Base64Util.encode(password1);
			// taelNo comes before the encoded password, which is sent under the name payPasswd.
			Request=buildXml("1.0.0","convertBalance.req", new String[][] {{ "userId", userId },{ "phoneNumber", phoneNumber },{ "taelNo", taelNo },{"payPasswd", password1}});
		}catch(Exception e)
		{
			Log.d("UserXml:password EncryptMdt Err:", e.getMessage());
			e.printStackTrace();
		}
		return Request;
	}
	
	/**
	 * 解析保存订单上传返回列表XML
	 * 
	 * @param response
	 * @return
	 */
	public static SaveOrderRspEntity parseSaveOrderRsp(String response) {
		try {
			// Root only: SaveOrderRspEntity holds the save result with no aliased items.
			xstream = new AliasedXStream(SaveOrderRspEntity.class);

			return (SaveOrderRspEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}
	}
	
	/**
	 * 查询用户收益REQ构建
	 */
	public static String buildQueryUserEarningsRequest(String userId,String phoneNumber)
	{
		String Request=null;

		// There is no try here, so any exception from buildXml reaches the caller instead of
		// becoming a null return.
		Request=buildXml("1.0.0","queryUserEarnings.req", new String[][]{{ "userId", userId },{ "phoneNumber", phoneNumber }});

		return Request;
	}
	
	/**
	 * 删除发票REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildDelMyInvoiceRequest(String userId,String invoiceId,String phoneNumber) {

		// invoiceId selects the invoice title to delete.
		return buildXml("1.0.0", "delMyInvoice.req", new String[][] {
				{ "userId", userId },{ "invoiceId", invoiceId },{"phoneNumber",phoneNumber}});
	}
	
	/**
	 * 删除交易记录REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildDelDetailRequest(String userId,String orderDetailId,String phoneNumber,String delFlag) {

		// delFlag is passed as a string alongside orderDetailId.
		return buildXml("1.0.0", "delDetail.req", new String[][] {
				{ "userId", userId },{ "orderDetailId", orderDetailId },{ "phoneNumber", phoneNumber },{"delFlag",delFlag}});
	}
	
	/**
	 * 解析提交订单返回XML
	 * 
	 * @param response
	 * @return
	 */
	public static SubmitOrderRspEntity parseSubmitOrderRsp(String response) {
		try {
			// Root only, returned directly from the try.
			xstream = new AliasedXStream(SubmitOrderRspEntity.class);

			return (SubmitOrderRspEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}
	}
	
	/**
	 * 订单处理REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildProcessOrderRequest(String userId,String orderId) {

		// Sends only userId and orderId, with no phoneNumber.
		return buildXml("1.0.0", "processOrder.req", new String[][] {
				{ "userId", userId },{ "orderId", orderId }});
	}
	
	/**
	 * 查询联系人REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildQueryMyFriendRequest(String userId,String phoneNumber,String flag) {

		// flag is sent as given, and the same kind of flag is used by the friend update and delete
		// builders.
		return buildXml("1.0.0", "queryMyFriend.req", new String[][] {
				{ "userId", userId },{ "phoneNumber", phoneNumber },{ "flag", flag }});
	}
	
	/**
	 * 添加分享REQ构建，分享文字以CDATA包裹
	 * 
	 * @return xml String
	 */
	public static String buildAddShareRequest(String userId,String phoneNumber,String sharePic,String shareText) {

		// The share text is wrapped in CDATA markers before it reaches buildXml, so the element
		// value carries those markers around the text. sharePic is passed unchanged.
		return buildXml("1.0.0", "addShare.req",new String[][]{{ "userId", userId },{ "phoneNumber", phoneNumber },{"sharePic",sharePic},{"shareText","<![CDATA[" + shareText + "]]>"}});
	}
	
	/**
	 * 解析我的商品列表
	 * 
	 * @param response
	 * @return
	 */
	public static QueryMyGoodsEntity parseQueryMyGoods(String response) {
		QueryMyGoodsEntity queryMyGoodsEntity = null;
		try {
			// Rooted at QueryMyGoodsEntity.
			xstream = new AliasedXStream(QueryMyGoodsEntity.class);
			// Each mygoods element becomes a QueryMyGoodsDetailEntity, the class
			// parseQueryMyGoodsDetail reads as a root.
			xstream.alias("mygoods", QueryMyGoodsDetailEntity.class);
			queryMyGoodsEntity = (QueryMyGoodsEntity) xstream.fromXML(response.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return queryMyGoodsEntity;
	}
	
	/**
	 * 取消关注REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildDelFocusInfoRequest(String userId,String focusId) {

		// Only userId and focusId are sent, with no phoneNumber, unlike buildAddFocusInfoRequest.
		return buildXml("1.0.0", "delFocusInfo.req",new String[][]{{ "userId", userId },{"focusId",focusId}});
	}
	
	/**
	 * 查询主页好友REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildQueryHomePageFriendsRequest(String userId,String phoneNumber,String type) {

		// type is passed as a string and selects which friends are returned.
		return buildXml("1.0.0", "queryHomePageFriends.req", new String[][] {
				{ "userId", userId },{ "phoneNumber", phoneNumber },{ "type", type }});
	}
	
	/**
	 * 删除点评REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildDelCommentRequest(String userId,String phoneNumber,String commentId,String shareId) {

		// Both commentId and shareId are sent, identifying the comment and the share it belongs
		// to.
		return buildXml("1.0.0", "delComment.req", new String[][] {
				{ "userId", userId },{ "phoneNumber", phoneNumber },{ "commentId", commentId },{"shareId",shareId}});
	}
	
	/**
	 * 解析我的收藏信息
	 * 
	 * @param response
	 * @return
	 */
	public static QueryMyCollectEntity parseQueryMyCollect(String response) {
		QueryMyCollectEntity queryMyCollectEntity = null;
		try {
			// Rooted at QueryMyCollectEntity.
			xstream = new AliasedXStream(QueryMyCollectEntity.class);
			// Collected items use the goods element and the same detail class as the general goods
			// list, so one parsed type serves both screens.
			xstream.alias("goods", QueryGoodsDetailEntity.class);
			queryMyCollectEntity = (QueryMyCollectEntity) xstream.fromXML(response.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return queryMyCollectEntity;
	}
	
	/**
	 * 查询物流信息REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildGetExpressInfoRequest(String userId,String detailOrderId) {

		// Only userId and detailOrderId are sent. buildQueryLogisticsInfoRequest instead keys by
		// orderId.
		return buildXml("1.0.0", "getExpressInfo.req",new String[][]{{ "userId", userId },{ "detailOrderId", detailOrderId }});

	}
	
	/**
	 * 我的关注REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildQueryMyFocusRequest(String userId,String phoneNumber,String focusType) {

		// focusType is passed as given to choose which kind of followed users to list.
		return buildXml("1.0.0", "queryMyFocus.req", new String[][] {{ "userId", userId },{ "phoneNumber", phoneNumber },{ "focusType", focusType }});
	}
	
	/**
	 * 添加关注REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildAddFocusInfoRequest(String userId,String phoneNumber,String focusUserId,String focusType) {

		// focusUserId names the user to follow, and focusType is sent the same way as in the
		// follow query.
		return buildXml("1.0.0", "addFocusInfo.req", new String[][] {{ "userId", userId },{ "phoneNumber", phoneNumber },{ "focusUserId", focusUserId },{ "focusType", focusType }});
	}
	
	/**
	 * 解析收货地址信息
	 * @param response
	 * @return
	 */
	public static AddressListEntity parseAddressList(String response) {
		AddressListEntity addressListEntity = null;
		try {
			// Rooted at AddressListEntity.
			xstream = new AliasedXStream(AddressListEntity.class);
			// Each address element becomes an AddressDetailEntity.
			xstream.alias("address", AddressDetailEntity.class);
			addressListEntity = (AddressListEntity) xstream.fromXML(response.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return addressListEntity;
	}
	
	/**
	 * 取消订单接口REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildCancelOrderRequest(String userId,String orderId) {

		// Sends only userId and orderId, like buildProcessOrderRequest.
		return buildXml("1.0.0", "cancelOrder.req", new String[][] {{ "userId", userId },{ "orderId", orderId }});
	}
	
	/**
	 * 账户余额变更明细REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildQueryBalRecordsRequest(String userId,String phoneNumber,String accountId) {

		// accountId selects the account whose balance changes are listed.
		return buildXml("1.0.0", "queryBalRecords.req", new String[][] {{ "userId", userId },{ "phoneNumber", phoneNumber },{ "accountId", accountId }});
	}
	
	/**
	 * 退货或者换货REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildReturnGoodsRequest(String userId,String detailOrderId,String expressCompany,String expressList) {

		// expressCompany and expressList describe the return shipment and are passed as given.
		return buildXml("1.0.0", "returnGoods.req", new String[][] {{ "userId", userId },{ "detailOrderId", detailOrderId },{"expressCompany",expressCompany},{"expressList",expressList}});
	}
	
	/**
	 * 解析发票抬头信息
	 * @param response
	 * @return
	 */
	public static BillListEntity parseBillList(String response) {
		BillListEntity billListEntity = null;
		try {
			// Rooted at BillListEntity.
			xstream = new AliasedXStream(BillListEntity.class);
			// Invoice titles arrive as invoice elements and become BillDetailEntity objects.
			xstream.alias("invoice", BillDetailEntity.class);
			billListEntity = (BillListEntity) xstream.fromXML(response.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return billListEntity;
	}
	
	/**
	 * 查询商家特卖REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildQueryHomeBuyRequest(String userId,String phoneNumber) {

		// Sends only userId and phoneNumber. The reply is read by parseHomeBuy.
		return buildXml("1.0.0", "queryHomeBuy.req", new String[][] {{ "userId", userId },{ "phoneNumber", phoneNumber }});
	}
	
	/**
	 * 删除余额明细
	 * @param userId
	 * @param phoneNumber
	 * @param journalNo
	 * @return
	 */
	public static String buildDelBalRecordRequest(String userId,String phoneNumber,String journalNo) {

		// journalNo selects the balance record to delete.
		return buildXml("1.0.0", "delBalRecord.req", new String[][] {{ "userId", userId },{ "phoneNumber", phoneNumber },{ "journalNo", journalNo }});
	}
	
	/**
	 * 解析联系人列表
	 * 
	 * @param response
	 * @return
	 */
	public static MyFriendsListEntity parseMyFriendsList(String response) {
		MyFriendsListEntity myFriendsListEntity = null;
		try {
			// Rooted at MyFriendsListEntity.
			xstream = new AliasedXStream(MyFriendsListEntity.class);
			// Maps friend to MyFriendsEntity. parseMyInviteList maps the same name to
			// MyInviteEntity, and buildAddMyFriendXml writes friend from MyFriendsReqEntity.
			xstream.alias("friend", MyFriendsEntity.class);
			myFriendsListEntity = (MyFriendsListEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myFriendsListEntity;
	}
	
	/**
	 * 删除订单
	 * 
	 * @return xml String
	 */
	public static String buildDelOrderRequest(String userId,String orderId,String phoneNumber) {

		// orderId selects the order, and phoneNumber is sent last.
		return buildXml("1.0.0", "delOrder.req", new String[][] {
				{ "userId", userId },{ "orderId", orderId },{"phoneNumber",phoneNumber}});
	}
	
	/**
	 * 解析查询首页
	 * 
	 * @param response
	 * @return
	 */
	public static HomePage parseHomePage(String response) {
		HomePage homePage = null;
		try {
			// Rooted at HomePage.
			xstream = new AliasedXStream(HomePage.class);
			// Each productBrand element becomes a ProductBrand.
			xstream.alias("productBrand", ProductBrand.class);
			homePage = (HomePage) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return homePage;
	}
		
	/**
	 * 订单详情
	 * 
	 * @return xml String
	 */
	public static String buildQueryOrderDetailRequest(String userId,String orderId,String phoneNumber) {

		// Pairs appear in the same order as in buildDelOrderRequest.
		return buildXml("1.0.0", "queryOrderDetail.req", new String[][] {
				{"userId",userId},{"orderId",orderId},{"phoneNumber",phoneNumber}});
	}
	
	/**
	 * 解析查询关注人的列表XML
	 * 
	 * @param response
	 * @return
	 */
	public static MyFocusListEntity parseMyFocusList(String response) {
		MyFocusListEntity myFocusListEntity = null;
		try {
			// Rooted at MyFocusListEntity.
			xstream = new AliasedXStream(MyFocusListEntity.class);
			// Each focus element becomes a MyFocusEntity.
			xstream.alias("focus", MyFocusEntity.class);
			myFocusListEntity = (MyFocusListEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myFocusListEntity;
	}
			
	/**
	 * 商品类型
	 * 
	 * @return xml String
	 */
	public static String buildQueryGoodsTypeRequest(String userId,String phoneNumber,String advertFlag) {

		// advertFlag is passed as a string next to the user fields.
		return buildXml("1.0.0", "queryGoodsType.req", new String[][] {
				{"userId",userId},{"phoneNumber",phoneNumber},{"advertFlag",advertFlag}});
	}
	
	
	/**
	 * 解析我邀请的用户列表XML
	 * 
	 * @param response
	 * @return
	 */
	public static MyInviteListEntity parseMyInviteList(String response) {
		MyInviteListEntity myInviteListEntity = null;
		try {
			// Rooted at MyInviteListEntity.
			xstream = new AliasedXStream(MyInviteListEntity.class);
			// Invited users use the friend element name, read here as MyInviteEntity.
			xstream.alias("friend", MyInviteEntity.class);
			myInviteListEntity = (MyInviteListEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myInviteListEntity;
	}
	
	/**
	 * 删除分享REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildDelShareRequest(String userId,String phoneNumber,String shareId) {
		// shareId selects the share to delete.
		return buildXml("1.0.0", "delShare.req", new String[][] {
				{ "userId", userId },{ "phoneNumber", phoneNumber },{ "shareId", shareId }});
	}
	
	/**
	 * 解析 添加联系人返回列表XML
	 * 
	 * @param response
	 * @return
	 */
	public static AddContactFriendsRspEntity parseAddContactFriendsRsp(String response) {
		try {
			// Root only, returned directly from the try.
			xstream = new AliasedXStream(AddContactFriendsRspEntity.class);

			return (AddContactFriendsRspEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}
	}
	
	/**
	 * 查询消息创建REQ
	 * 
	 * @return xml String
	 */
	public static String buildMsgListRequest(String userId,String phoneNumber,String loadTime) {

		// loadTime is passed as given, with no formatting in this method.
		return buildXml("1.0.0", "msgList.req", new String[][] {{ "userId", userId },{ "phoneNumber", phoneNumber },{ "loadTime", loadTime }});
	}
	
	/**
	 * 解析查询钱包余额XML
	 * 
	 * @param response
	 * @return
	 */
	public static MyWalletEntity parseMyWallet(String response) {
		MyWalletEntity myWalletEntity = null;
		try {
			// No alias: the wallet response has no repeated items, so the root maps straight to
			// MyWalletEntity.
			xstream = new AliasedXStream(MyWalletEntity.class);
			myWalletEntity = (MyWalletEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myWalletEntity;
	}
	
	/**
	 * 查询关注人信息REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildQueryFocusInfoRequest(String userId,String focusType,String focusUserName) {

		// focusUserName is sent as typed, and there is no phoneNumber pair.
		return buildXml("1.0.0", "queryFocusInfo.req", new String[][] {{ "userId", userId },{ "focusType", focusType },{ "focusUserName", focusUserName }});
	}
	
	/**
	 * 解析热门搜索列表XML
	 * 
	 * @param response
	 * @return
	 */
	public static HotsearchListEntiey parseHotsearchList(String response) {
		HotsearchListEntiey hotsearchListEntiey = null;
		try {
			// Rooted at HotsearchListEntiey.
			xstream = new AliasedXStream(HotsearchListEntiey.class);
			// Items map to the nested class HotsearchListEntiey.hotsearch, not to a top-level
			// entity.
			xstream.alias("hotsearch", HotsearchListEntiey.hotsearch.class);
			hotsearchListEntiey = (HotsearchListEntiey) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hotsearchListEntiey;
	}
	
	/**
	 * 添加到亲密客REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildAddCloseRequest(String userId,String phoneNumber,String friUserId) {

		// friUserId names the contact to add. buildDelCloseRequest sends the same three pairs.
		return buildXml("1.0.0", "addClose.req", new String[][] {{ "userId", userId },{ "phoneNumber", phoneNumber },{ "friUserId", friUserId }});
	}
	
	/**
	 * 解析余额明细
	 * 
	 * @param response
	 * @return
	 */
	public static MyBallanceListEntity parseMyBallanceList(String response) {
		MyBallanceListEntity myBallanceListEntity = null;
		try {
			// Rooted at MyBallanceListEntity.
			xstream = new AliasedXStream(MyBallanceListEntity.class);
			// Each journal element becomes a MyBallanceEntity. Its journal number is what
			// buildDelBalRecordRequest takes.
			xstream.alias("journal", MyBallanceEntity.class);
			myBallanceListEntity = (MyBallanceListEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myBallanceListEntity;
	}
	
	/**
	 * 删除亲密客 REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildDelCloseRequest(String userId,String phoneNumber,String friUserId) {

		// Same pairs as buildAddCloseRequest, under the delClose.req operation.
		return buildXml("1.0.0", "delClose.req", new String[][] {{ "userId", userId },{ "phoneNumber", phoneNumber },{ "friUserId", friUserId }});
	}
	
	/**
	 * 解析用户收益列表
	 * 
	 * @param response
	 * @return
	 */
	public static MyEarningsListEntity parseMyEarningsList(String response) {
		MyEarningsListEntity myEarningsListEntity = null;
		try {
			// Rooted at MyEarningsListEntity.
			xstream = new AliasedXStream(MyEarningsListEntity.class);
			// Each userEarnings element becomes a MyEarningsEntity.
			xstream.alias("userEarnings", MyEarningsEntity.class);
			myEarningsListEntity = (MyEarningsListEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myEarningsListEntity;
	}
	
	/**
	 * 查询物流信息REQ构建
	 * 
	 * @return xml String
	 */
	public static String buildQueryLogisticsInfoRequest(String userId,String phoneNumber,String orderId) {

		// Keyed by orderId, unlike buildGetExpressInfoRequest, which uses detailOrderId.
		return buildXml("1.0.0", "queryLogisticsInfo.req", new String[][] {{ "userId", userId },{ "phoneNumber", phoneNumber },{ "orderId", orderId }});
	}
	
	/**
	 * 解析订单列表
	 * 
	 * @param response
	 * @return
	 */
	public static MyOrderListEntity parseMyOrderList(String response) {
		MyOrderListEntity myOrderListEntity = null;
		try {
			// Rooted at MyOrderListEntity.
			xstream = new AliasedXStream(MyOrderListEntity.class);
			// Each order element becomes a MyOrderListDetailEntity.
			xstream.alias("order", MyOrderListDetailEntity.class);
			myOrderListEntity = (MyOrderListEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myOrderListEntity;
	}
	
	/**
	 * 解析订单详情
	 * 
	 * @param response
	 * @return
	 */
	public static MyOrderDetailEntity parseMyOrderDetail(String response) {
		MyOrderDetailEntity MyOrderDetailEntity = null;
		try {
			xstream = new AliasedXStream(MyOrderDetailEntity.class);
			// Reads user elements into MyOrderDetailUserListEntity, while buildSaveOrderXml writes
			// user elements from SaveOrderUserReqEntity.
			xstream.alias("user", MyOrderDetailUserListEntity.class);
			MyOrderDetailEntity = (MyOrderDetailEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return MyOrderDetailEntity;
	}
	
	/**
	 * 查询结果返回
	 * 
	 * @param response
	 * @return
	 */
	public static BaseResponse parseBaseResponse(String response) {
		BaseResponse rsp = null;
		try {
			// Rooted at BaseResponse with no nested aliases, for replies that carry only the
			// common result fields.
			xstream = new AliasedXStream(BaseResponse.class);
			rsp = (BaseResponse) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsp;
	}
	
	/**
	 * 解析心意卡
	 * 
	 * @param response
	 * @return
	 */
	public static QreetCardsListEntity parseQreetCardsList(String response) {
		QreetCardsListEntity QreetCardsListEntity = null;
		try {
			// Rooted at QreetCardsListEntity.
			xstream = new AliasedXStream(QreetCardsListEntity.class);
			// Each card element becomes a QreetCardsDeatilEntity.
			xstream.alias("card", QreetCardsDeatilEntity.class);
			QreetCardsListEntity = (QreetCardsListEntity) xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return QreetCardsListEntity;
	}

	/**
	 * Parses a goods-type response into GoodsTypeListEntity, with advert, typeList and sTypeList
	 * items mapped to their entity classes. It returns null on any failure, like the other
	 * parsers.
	 */
	public static GoodsTypeListEntity parseGoodsTypeList(String response) {
		GoodsTypeListEntity goodsTypeListEntity = null;
		try {
			xstream = new AliasedXStream(GoodsTypeListEntity.class);
			xstream.alias("advert", AdvertEntity.class);
			xstream.alias("typeList", GoodsTypeDetailEntity.class);
			xstream.alias("sTypeList", GoodsSubTypeDetailEntity.class);
			goodsTypeListEntity = (GoodsTypeListEntity)xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return goodsTypeListEntity;
	}
	
	/**
	 * Uses exactly the same three item aliases as parseGoodsTypeList. Only the root class differs,
	 * so keep both alias sets in step when the item elements change.
	 */
	public static AllGoodsTypeListEntity parseAllGoodsTypeList(String response) {
		AllGoodsTypeListEntity allGoodsTypeListEntity = null;
		try {
			xstream = new AliasedXStream(AllGoodsTypeListEntity.class);
			xstream.alias("advert", AdvertEntity.class);
			xstream.alias("typeList", GoodsTypeDetailEntity.class);
			xstream.alias("sTypeList", GoodsSubTypeDetailEntity.class);
			allGoodsTypeListEntity = (AllGoodsTypeListEntity)xstream.fromXML(response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return allGoodsTypeListEntity;
	}

}
