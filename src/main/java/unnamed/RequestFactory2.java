/*
 * Builds outgoing request XML strings and parses incoming response XML into entity objects for the
 * app's server calls. Most builders pass the inherited buildXml a fixed version "1.0.0", a request
 * name ending in ".req" and an array of key/value pairs. A few builders instead serialize a
 * filled-in entity directly with XStream under a pinwcn root. Each parser creates a fresh XStream
 * for its root entity, registers element aliases and then calls fromXML. Every parser and entity
 * builder stores its XStream in the one static xstream field, so each call overwrites the previous
 * configuration, and aliases must be registered before fromXML or toXML runs.
 */
package unnamed;

import android.util.Log;

import cn.com.lordavo.pinweicn.entity.ActivityEntity;
import cn.com.lordavo.pinweicn.entity.AddCommentRspEntity;
import cn.com.lordavo.pinweicn.entity.AddContactFriendsRspEntity;
import cn.com.lordavo.pinweicn.entity.AddFrendsEntity;
import cn.com.lordavo.pinweicn.entity.AddressDetailEntity;
import cn.com.lordavo.pinweicn.entity.AddressListEntity;
import cn.com.lordavo.pinweicn.entity.AdvertiseEntity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.CheckPwdQuestionList;
import cn.com.lordavo.pinweicn.entity.CollectionEntity;
import cn.com.lordavo.pinweicn.entity.CommentByShareIdEntity;
import cn.com.lordavo.pinweicn.entity.DiscountGoodsListEntity;
import cn.com.lordavo.pinweicn.entity.FirstClassify;
import cn.com.lordavo.pinweicn.entity.GoodsListEntity;
import cn.com.lordavo.pinweicn.entity.HomeBuyEntity;
import cn.com.lordavo.pinweicn.entity.HotsearchListEntiey;
import cn.com.lordavo.pinweicn.entity.MessageEntity;
import cn.com.lordavo.pinweicn.entity.MessageListEntity;
import cn.com.lordavo.pinweicn.entity.MingrenListEntity;
import cn.com.lordavo.pinweicn.entity.MingrenListFocusEntity;
import cn.com.lordavo.pinweicn.entity.MyBallanceEntity;
import cn.com.lordavo.pinweicn.entity.MyBallanceListEntity;
import cn.com.lordavo.pinweicn.entity.MyEarningsEntity;
import cn.com.lordavo.pinweicn.entity.MyEarningsListEntity;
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
import cn.com.lordavo.pinweicn.entity.PwdQuestionList;
import cn.com.lordavo.pinweicn.entity.PwdQuestionListEntity;
import cn.com.lordavo.pinweicn.entity.QreetCardsDeatilEntity;
import cn.com.lordavo.pinweicn.entity.QreetCardsListEntity;
import cn.com.lordavo.pinweicn.entity.QueryFirstClassifyListEntity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsDetailEntity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsEntity;
import cn.com.lordavo.pinweicn.entity.QueryMyCollectEntity;
import cn.com.lordavo.pinweicn.entity.QueryMyGoodsDetailEntity;
import cn.com.lordavo.pinweicn.entity.QueryMyGoodsEntity;
import cn.com.lordavo.pinweicn.entity.QueryOverseasGoodsEntity;
import cn.com.lordavo.pinweicn.entity.QuerySubClassifyListEntity;
import cn.com.lordavo.pinweicn.entity.SaveOrderReqEntity;
import cn.com.lordavo.pinweicn.entity.SaveOrderRspEntity;
import cn.com.lordavo.pinweicn.entity.SaveOrderUserReqEntity;
import cn.com.lordavo.pinweicn.entity.SecondClassifyList;
import cn.com.lordavo.pinweicn.entity.SecondClassifyListEntityTwo;
import cn.com.lordavo.pinweicn.entity.ShareHappinessDetailEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappinessListEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappynessCommentDetailEntity;
import cn.com.lordavo.pinweicn.entity.SubmitOrderRspEntity;
import cn.com.lordavo.pinweicn.entity.ThirdClassifyList;
import cn.com.lordavo.pinweicn.entity.pwdQuestion;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

/**
 * Holds only static methods, so no instance is ever needed. Its only state is the static xstream
 * field, which it uses together with buildXml without declaring either here.
 */
public class RequestFactory2 extends XmlBuilder {

    /**
     * Reads a list whose repeated focus elements become MingrenListFocusEntity objects. Any
     * failure is printed and turned into a null return, so callers must null-check the result.
     * This includes a null xml argument, whose toString call throws NullPointerException inside
     * the try.
     */
    public static MingrenListEntity parseMingrenList(String xml) {
        MingrenListEntity ml = null;
        try {
            // A new instance is built on each call because the same element name maps to different
            // classes in different parsers. For example, goods becomes QueryGoodsDetailEntity in
            // parseQueryGoods but GoodsListEntity.GoodsEntity in parseHomeBuy.
            xstream = new AliasedXStream(MingrenListEntity.class);
            xstream.alias("focus", MingrenListFocusEntity.class);
            ml = (MingrenListEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return ml;
    }

    /**
     * Parses a personal home page. Each share element becomes a ShareHappinessDetailEntity and
     * each commment element a ShareHappynessCommentDetailEntity, the same pair that
     * parseShareHappinessList registers.
     */
    public static PersonalHomePageListEntity parsePersonalHomePage(String xml) {
        PersonalHomePageListEntity hpl = null;
        try {
            xstream = new AliasedXStream(PersonalHomePageListEntity.class);
            xstream.alias("share", ShareHappinessDetailEntity.class);
            // The element name commment is matched exactly as spelled here. The other comment
            // parsers in this class use the same spelling, so a change must be made in all of them
            // together.
            xstream.alias("commment", ShareHappynessCommentDetailEntity.class);
            hpl = (PersonalHomePageListEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return hpl;
    }

    /**
     * Parses logistics tracking, where every expressRecord element becomes one
     * OrderTrackDetailEntity. Returns null on any parse error.
     */
    public static OrderTrackListEntity parseOrderTrackList(String xml) {
        OrderTrackListEntity order = null;
        try {
            xstream = new AliasedXStream(OrderTrackListEntity.class);
            xstream.alias("expressRecord", OrderTrackDetailEntity.class);
            order = (OrderTrackListEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return order;
    }

    /**
     * Parses the home shopping page, whose reply mixes seven kinds of child elements. All seven
     * aliases are registered before fromXML, so each element name is read into its own entity
     * class.
     */
    public static HomeBuyEntity parseHomeBuy(String xml) {
        HomeBuyEntity hb = null;
        try {
            xstream = new AliasedXStream(HomeBuyEntity.class);
            xstream.alias("advert", AdvertiseEntity.class);
            // Here thirdClassify maps to SecondClassifyListEntityTwo and secondClassify to
            // GoodsListEntity. parseSubClassifyList maps the same two names to ThirdClassifyList
            // and SecondClassifyList instead.
            xstream.alias("thirdClassify", SecondClassifyListEntityTwo.class);
            xstream.alias("collect", CollectionEntity.class);
            xstream.alias("activity", ActivityEntity.class);
            xstream.alias("discountGoods", DiscountGoodsListEntity.class);
            xstream.alias("secondClassify", GoodsListEntity.class);
            // Any goods element in this reply is read as the nested GoodsListEntity.GoodsEntity
            // rather than the goods classes the other parsers use.
            xstream.alias("goods", GoodsListEntity.GoodsEntity.class);
            hb = (HomeBuyEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return hb;
    }

    /**
     * 查询第一级分类列表
     */
    public static String buildQueryFirstClassifyRequest(String userId) {
        // Sends a one-pair request under queryFirstClassifyList.req. The userId is handed to
        // buildXml exactly as given.
        return buildXml("1.0.0", "queryFirstClassifyList.req", new String[][]{
                {"userId", userId}
        });
    }

    /**
     * 第一级分类列表
     */
    public static QueryFirstClassifyListEntity parseFirstClassifyList(String xml) {
        // Each firstClassify element becomes a FirstClassify object inside
        // QueryFirstClassifyListEntity. Returns null on any error.
        QueryFirstClassifyListEntity uc = null;
        try {
            xstream = new AliasedXStream(QueryFirstClassifyListEntity.class);
            xstream.alias("firstClassify", FirstClassify.class);
            uc = (QueryFirstClassifyListEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return uc;
    }

    /**
     * 解析子分类列表
     */
    public static QuerySubClassifyListEntity parseSubClassifyList(String xml) {

        // This parser has no try/catch, unlike the others. A null xml or a malformed reply throws
        // out to the caller instead of returning null.
        xstream = new AliasedXStream(QuerySubClassifyListEntity.class);
        xstream.alias("secondClassify", SecondClassifyList.class);
        xstream.alias("thirdClassify", ThirdClassifyList.class);
        return (QuerySubClassifyListEntity) xstream.fromXML(xml.toString());
    }

    /**
     * 解析商品列表
     */
    public static QueryGoodsEntity parseQueryGoods(String xml) {
        // goods elements become QueryGoodsDetailEntity here. parseGoodsDetail uses the same class
        // as its root, and parseMyCollect uses it for its list items.
        QueryGoodsEntity qmr = null;
        try {
            xstream = new AliasedXStream(QueryGoodsEntity.class);
            xstream.alias("goods", QueryGoodsDetailEntity.class);
            qmr = (QueryGoodsEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return qmr;
    }

    // 热搜列表
    public static String buildGoodsHotSearchRequest() {
        // Passes an empty pair array, so the request carries only the version and the request
        // name.
        return buildXml("1.0.0", "queryGoodsHotSearch.req", new String[][]{});
    }

    // 查询祝福卡
    public static String buildQreetCardsRequest(int beginRow, int rows) {
        // int arguments become decimal text by string concatenation. For example, beginRow 20 and
        // rows 10 are sent as 20 and 10, and a negative value passes through unchanged, such as
        // -1.
        return buildXml("1.0.0", "queryQreetCards.req", new String[][]{
                {"beginRow", beginRow + ""}, {"rows", rows + ""}});
    }

    // 我的收发货列表
    public static String buildMyGoodsRequest(int flag, String userId, String phoneNumber, String receiveFlag, int beginRow, int rows) {
        // flag is the first parameter but is sent fourth, because pairs reach buildXml in the
        // array's order, not the parameter order. beginRow and rows are converted to text as in
        // buildQreetCardsRequest.
        return buildXml("1.0.0", "queryMyGoods.req", new String[][]{{"userId", userId},
                {"phoneNumber", phoneNumber},
                {"receiveFlag", receiveFlag},
                {"flag", flag + ""},
                {"beginRow", beginRow + ""},
                {"rows", rows + ""}});
    }

    // 我的收发货列表详细
    public static String buildMyGoodsDetailRequest(int flag, String userId, String phoneNumber, String orderType, String myOrderId) {

        // Sends the same identity pair as buildMyGoodsRequest, plus orderType and myOrderId. flag
        // is the only numeric argument and is converted to text.
        return buildXml("1.0.0", "myGoodsDetail.req", new String[][]{{"userId", userId},
                {"phoneNumber", phoneNumber}, {"flag", flag + ""},
                {"orderType", orderType}, {"myOrderId", myOrderId}});
    }

    /** 提交订单 */
    public static String buildSubmitOrderRequest(int payFlag, String userId, String phoneNumber, String orderId, String isMix, String balance, String zananAmount) {
        // taelNo is always sent as 0, and taelPicName is a fixed value rather than an argument.
        // Only payFlag, the identity pair, isMix, balance, zananAmount and orderId come from the
        // caller. balance and zananAmount are passed as given strings, with no numeric check here.
        return buildXml("1.0.0", "submitOrder.req", new String[][]{
                {"payFlag", payFlag + ""}, {"userId", userId}, {"phoneNumber", phoneNumber},
                {"isMix", isMix},
                {"taelNo", "0"},
                {"balance", balance},
                {"zananAmount", zananAmount}, {"taelPicName", ""}, {"orderId", orderId}});
    }

    // 新增朋友
    public static String buildAddMyFriendXml(AddFrendsEntity user) {
        // Writes version and application into the caller's entity before serializing. The object
        // therefore keeps these values after the call returns.
        user.setVersion("1.0.0");
        user.setApplication("addMyFriend.req");
        // The root is aliased to pinwcn and each friend element to MyFriendsReqEntity. These
        // aliases must be set before toXML runs.
        xstream = new XStream(new DomDriver());
        xstream.alias("pinwcn", AddFrendsEntity.class);
        xstream.aliasAttribute(AddFrendsEntity.class, "version",
                user.getVersion());
        xstream.aliasAttribute(AddFrendsEntity.class, "application",
                user.getApplication());
        xstream.alias("friend", MyFriendsReqEntity.class);
        StringBuffer buffer = new StringBuffer();
        // XStream's toXML output has no XML declaration, so the declaration is written into the
        // buffer first by hand.
        buffer.append("<?xml version='1.0' encoding='utf-8' ?>");
        buffer.append(xstream.toXML(user));
        return buffer.toString();
    }

    //验证支付密码问题
    public static String buildCheckPwdQuestionXml(CheckPwdQuestionList user) {
        // Serializes a password-question check under payPasswdManage.req. buildPwdQuestionXml uses
        // the same request name, so the two builders differ only in their root entity class.
        user.setVersion("1.0.0");
        user.setApplication("payPasswdManage.req");
        xstream = new XStream(new DomDriver());
        xstream.alias("pinwcn", CheckPwdQuestionList.class);
        xstream.aliasAttribute(CheckPwdQuestionList.class, "version",
                user.getVersion());
        xstream.aliasAttribute(CheckPwdQuestionList.class, "application",
                user.getApplication());
        // pwdQuestion is the element name used both here and in parsePwdQuestionList. Each time it
        // is mapped to the pwdQuestion class.
        xstream.alias("pwdQuestion", pwdQuestion.class);
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version='1.0' encoding='utf-8' ?>");
        buffer.append(xstream.toXML(user));
        return buffer.toString();
    }

    //找回支付密码问题
    public static String buildPwdQuestionXml(PwdQuestionList user) {
        // Mirrors buildCheckPwdQuestionXml step for step, with PwdQuestionList as the root. It
        // also changes the caller's entity by setting version and request name on it.
        user.setVersion("1.0.0");
        user.setApplication("payPasswdManage.req");
        xstream = new XStream(new DomDriver());
        xstream.alias("pinwcn", PwdQuestionList.class);
        xstream.aliasAttribute(PwdQuestionList.class, "version",
                user.getVersion());
        xstream.aliasAttribute(PwdQuestionList.class, "application",
                user.getApplication());
        xstream.alias("pwdQuestion", pwdQuestion.class);
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version='1.0' encoding='utf-8' ?>");
        buffer.append(xstream.toXML(user));
        return buffer.toString();
    }

    /**
     * Serializes an order together with its user entries. Unlike the other entity builders, it
     * rewrites the XStream text before appending it after the declaration.
     */
    public static String buildSaveOrderXml(SaveOrderReqEntity order) {
        order.setVersion("1.0.0");
        order.setApplication("saveOrder.req");
        xstream = new XStream(new DomDriver());
        xstream.alias("pinwcn", SaveOrderReqEntity.class);
        xstream.aliasAttribute(SaveOrderReqEntity.class, "version",
                order.getVersion());
        xstream.aliasAttribute(SaveOrderReqEntity.class, "application",
                order.getApplication());
        // Each user element in the order maps to SaveOrderUserReqEntity. parseMyOrderDetail maps
        // its own user elements to a different class.
        xstream.alias("user", SaveOrderUserReqEntity.class);
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version='1.0' encoding='utf-8' ?>");
        // The output goes into a temporary string so the escaped angle brackets can be rewritten
        // before it is appended.
        String tmp = xstream.toXML(order);
        // 还原被转义的尖括号
        tmp = tmp.replace("&lt;", "<");
        // Example: a string field holding <![CDATA[x]]> is written by XStream as
        // &lt;![CDATA[x]]&gt; and comes out here as <![CDATA[x]]> again. Only these two entities
        // are rewritten; other escapes such as &amp; stay as XStream wrote them. Any literal < or
        // > typed into a field value also comes out as a bare bracket.
        tmp = tmp.replace("&gt;", ">");
        buffer.append(tmp);
        return buffer.toString();
    }

    // 历史订单列表查询
    public static String buildQueryOrderRequest(String userId, int beginRow, int rows, String phoneNumber) {
        // Sends userId, the paging pair and phoneNumber in one request. beginRow and rows are
        // converted to text as in buildQreetCardsRequest.
        return buildXml("1.0.0", "queryOrder.req", new String[][]{{"userId", userId}, {"beginRow", beginRow + ""}, {"rows", rows + ""}, {"phoneNumber", phoneNumber}});
    }

    // 获取我的收货地址
    public static String buildMyAddressRequest(String userId, String phoneNo) {
        // The phone key here is phoneNo, not the phoneNumber most builders use. Keep each key
        // spelling as written when editing, because the key text is what gets sent.
        return buildXml("1.0.0", "queryMyAddress.req", new String[][]{
                {"userId", userId}, {"phoneNo", phoneNo}});
    }

    // 海淘商品列表
    public static String buildOverseasGoodsRequest(String userId, String overseasClassifyId, int beginRow, int rows) {
        // overseasClassifyId is sent as a string, while beginRow and rows are numeric and
        // converted to text.
        return buildXml("1.0.0", "queryOverseasGoodsList.req", new String[][]{
                {"userId", userId}, {"overseasClassifyId", overseasClassifyId}, {"beginRow", beginRow + ""}, {"rows", rows + ""}});
    }

    public static String buildQueryShareRequest(String userId,
                                                String phoneNumber, int beginRow, int rows, String shareId,
                                                String userType) {
        // Fetches a page of shares. Besides paging it sends shareId and userType, each exactly as
        // given.
        return buildXml("1.0.0", "queryShare.req", new String[][]{
                {"userId", userId}, {"phoneNumber", phoneNumber},
                {"beginRow", beginRow + ""}, {"rows", rows + ""},
                {"shareId", shareId}, {"userType", userType}});
    }

    public static String buildQueryDetailRequest(String userId,
                                                 String phoneNumber, String goodsCode) {
        // Requests one product by goodsCode together with the caller's identity pair.
        return buildXml("1.0.0", "queryDetail.req", new String[][]{
                {"userId", userId}, {"phoneNumber", phoneNumber},
                {"goodsCode", goodsCode}});
    }

    // 删除收藏
    public static String buildDelMyCollectRequest(String userId,
                                                  String phoneNumber, String goodsCode, String collectId) {
        // Sends both goodsCode and collectId for the item to remove. In this request phoneNumber
        // comes before userId.
        return buildXml("1.0.0", "delMyCollect.req", new String[][]{
                {"phoneNumber", phoneNumber}, {"userId", userId},
                {"goodsCode", goodsCode}, {"collectId", collectId}});
    }

    public static String buildQueryGoodsRequest(String userId, String goodsType, String goodsSType, String goodsName, int beginRow, int rows) {
        // Filters goods by goodsType, goodsSType and goodsName, paged by beginRow and rows.
        return buildXml("1.0.0", "queryGoods.req",
                new String[][]{{"userId", userId}, {"goodsType", goodsType},
                        {"goodsSType", goodsSType}, {"goodsName", goodsName},
                        {"beginRow", beginRow + ""}, {"rows", rows + ""}});
    }

    // 新增加地址
    public static String buildAddMyAddressRequest(String userId, String area,
                                                  String detail, String phoneNo, String receiver) {
        // A new address has no id yet, so only userId and the address fields are sent.
        // buildUpdateMyAddressRequest adds addressId to target an existing address.
        return buildXml("1.0.0", "addMyAddress.req", new String[][]{
                {"userId", userId}, {"area", area}, {"detail", detail},
                {"phoneNo", phoneNo}, {"receiver", receiver}});
    }

    // 修改收货地址
    public static String buildUpdateMyAddressRequest(String userId,
                                                     String addressId, String area, String detail, String phoneNo,
                                                     String receiver) {
        // Sends addressId together with the same fields as buildAddMyAddressRequest. The addressId
        // identifies which stored address the new values apply to.
        return buildXml("1.0.0", "updateMyAddress.req", new String[][]{
                {"userId", userId}, {"addressId", addressId},
                {"area", area}, {"detail", detail}, {"phoneNo", phoneNo},
                {"receiver", receiver}});
    }

    // 修改朋友
    public static String buildUpdateMyFriendRequest(String userId,
                                                    String friId, String friname, String friPhoneNo,
                                                    String phoneNumber, String flag, String area,
                                                    String detail) {
        // Sends eight pairs, with the friend addressed by friId. buildUpdateFriendByUserRequest
        // uses the same request name but identifies the friend by friUserId instead.
        return buildXml("1.0.0", "updateMyFriend.req", new String[][]{
                {"userId", userId}, {"friId", friId}, {"friname", friname}, {"friPhoneNo", friPhoneNo}, {"phoneNumber", phoneNumber}, {"flag", flag}, {"area", area}, {"detail", detail}});
    }

    // 收货件确认
    public static String buildReceiveRequest(String userId,
                                             String orderDetailId, String receiveStatus,
                                             String processResult, String phoneNumber, String receiveUser, String receivePhoneNo, String receiveAddress,String greetCardId,String msg) {
        // Confirms receipt of one order detail. Besides the receiver fields it sends greetCardId
        // and msg, all as plain strings in the order shown.
        return buildXml("1.0.0", "receive.req", new String[][]{
                {"userId", userId}, {"phoneNumber", phoneNumber}, {"orderDetailId", orderDetailId}, {"receiveStatus", receiveStatus},
                {"processResult", processResult}, {"receiveUser", receiveUser}, {"receivePhoneNo", receivePhoneNo}, {"receiveAddress", receiveAddress},
                {"greetCardId",greetCardId},{"msg",msg}});
    }

    // 海淘商品列表
    public static QueryOverseasGoodsEntity parseOverseasGoods(String xml) {
        QueryOverseasGoodsEntity qmr = null;
        try {
            // goods elements map to the nested
            // QueryOverseasGoodsEntity.QueryOverseasGoodsDetailEntity here. This is another class
            // for the same element name, which is why this parser registers its own alias.
            xstream = new AliasedXStream(QueryOverseasGoodsEntity.class);
            xstream.alias("goods", QueryOverseasGoodsEntity.QueryOverseasGoodsDetailEntity.class);
            qmr = (QueryOverseasGoodsEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return qmr;
    }

    // 删除地址
    public static String buildDelMyAddressRequest(String userId, String addressId) {
        // Removing an address needs only userId and addressId; no phone number is sent.
        return buildXml("1.0.0", "delMyAddress.req", new String[][]{
                {"userId", userId}, {"addressId", addressId}});
    }

    // 查询收藏
    public static String buildQueryMyCollectRequest(String userId, String phoneNumber, int beginRow, int rows) {
        // Pages the caller's collected items using beginRow and rows after the identity pair.
        return buildXml("1.0.0", "queryMyCollect.req", new String[][]{
                {"userId", userId}, {"phoneNumber", phoneNumber}, {"beginRow", beginRow + ""}, {"rows", rows + ""}});
    }

    // 添加详情收藏
    public static String buildAddMyCollectRequest(String userId,
                                                  String phoneNumber, String goodsCode) {
        // Adds one goodsCode to the collection. As in buildDelMyCollectRequest, phoneNumber is the
        // first pair.
        return buildXml("1.0.0", "addMyCollect.req", new String[][]{
                {"phoneNumber", phoneNumber},
                {"userId", userId}, {"goodsCode", goodsCode}});
    }

    // 删除朋友
    public static String buildDelMyFriendRequest(String userId, String friId, String phoneNumber, String flag) {
        // flag is passed through as given text, as it is in buildMyFriendRequest and
        // buildUpdateMyFriendRequest.
        return buildXml("1.0.0", "delMyFriend.req", new String[][]{
                {"userId", userId}, {"friId", friId}, {"phoneNumber", phoneNumber}, {"flag", flag}});
    }

    // 按好友的用户id修改朋友
    public static String buildUpdateFriendByUserRequest(String userId, String phoneNumber, String friname, String friUserId, String friPhoneNo) {

        // Reuses the updateMyFriend.req request name with five pairs. friUserId takes the place of
        // friId, and flag, area and detail are not sent.
        return buildXml("1.0.0", "updateMyFriend.req", new String[][]{{"userId", userId}, {"phoneNumber", phoneNumber}, {"friname", friname}, {"friUserId", friUserId}, {"friPhoneNo", friPhoneNo}});
    }

    // 订单退换货
    public static String buildReturnOrChangeRequest(String userId, String phoneNumber, String detailOrderId, String refundSourceType, String type, String applyReason
            , String applyDesc, String refundPic) {
        // refundPic, applyReason and applyDesc are sent as given strings. Nothing here encodes a
        // picture or checks the reason.
        return buildXml("1.0.0", "returnOrChange.req", new String[][]{{"userId", userId}, {"phoneNumber", phoneNumber}, {"detailOrderId", detailOrderId}, {"refundSourceType", refundSourceType}, {"type", type},
                {"applyReason", applyReason}, {"applyDesc", applyDesc}, {"refundPic", refundPic}});
    }

    // 密码找回问题列表
    public static PwdQuestionListEntity parsePwdQuestionList(String xml) {
        // Each pwdQuestion element becomes a pwdQuestion object inside PwdQuestionListEntity.
        // Returns null on any error.
        PwdQuestionListEntity pwd = null;
        try {
            xstream = new AliasedXStream(PwdQuestionListEntity.class);
            xstream.alias("pwdQuestion", pwdQuestion.class);
            pwd = (PwdQuestionListEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return pwd;
    }

    //我的邀请列表
    public static String buildMyInviteRequest(String userId, String phoneNumber) {
        // Sends a two-pair identity request under queryMyInvite.req.
        return buildXml("1.0.0", "queryMyInvite.req", new String[][]{
                {"userId", userId}, {"phoneNumber", phoneNumber}});
    }

    // 评论列表
    public static String buildCommentsRequest(String userId,
                                              String phoneNumber, int beginRow, int rows) {
        // Pages comments with the same four pairs as buildQueryMyCollectRequest, under a different
        // request name.
        return buildXml("1.0.0", "queryComments.req", new String[][]{
                {"userId", userId}, {"phoneNumber", phoneNumber},
                {"beginRow", beginRow + ""}, {"rows", rows + ""}});
    }

    // 订单退款
    public static String buildRefundRequest(String userId, String phoneNumber, String detailOrderId) {
        // Refunds one order detail, identified by detailOrderId.
        return buildXml("1.0.0", "refund.req", new String[][]{
                {"userId", userId}, {"phoneNumber", phoneNumber},
                {"detailOrderId", detailOrderId}});
    }

    // 赞分转账户
    public static String buildConvertToAccountRequest(String userId,
                                                      String phoneNumber, String password, String sumEarnings) {
        // The payment password is never sent as typed. It is joined to a fixed suffix, hashed with
        // MD5 and hex-encoded, and only that hex text goes into the request. A null password is
        // joined as the text null by Java string concatenation, so it still produces a hash.
        String pwdMdt = null;
        String xmlString = null;
        try{
            // 用户密码的处理
            pwdMdt = ByteCodec.toHex(Md5Util
                    .md5Bytes(password + "PAY_PASSWD_SALT_PLACEHOLDER"));
            // The hashed value goes under payPassword here, while buildConvertBalanceRequest uses
            // payPasswd. Keep each spelling as it is.
            xmlString = buildXml("1.0.0", "convertToAccount.req", new String[][]{
                    {"userId", userId}, {"phoneNumber", phoneNumber},
                    {"payPassword", pwdMdt}, {"sumEarnings", sumEarnings}});
        } catch (Exception e) {
            // Any failure while hashing or building leaves xmlString null. The method then returns
            // null instead of throwing, so callers must check before sending.
            Log.d("UserXml:password EncryptMdt Err:", e.getMessage());
            e.printStackTrace();
        }
        return xmlString;
    }

    public static String buildAddCommentRequest(String userId,
                                                String phoneNumber, String shareId, String commentToId,
                                                String commentText) {
        // commentToId and commentText are sent as given. Unlike the share text in
        // buildAddShareRequest, the comment text is not wrapped in CDATA.
        return buildXml("1.0.0", "addComment.req", new String[][]{
                {"userId", userId}, {"phoneNumber", phoneNumber},
                {"shareId", shareId}, {"commentToId", commentToId},
                {"commentText", commentText}});

    }

    public static QueryMyGoodsDetailEntity parseMyGoodsDetail(String xml) {
        QueryMyGoodsDetailEntity qmr;
        try {
            // No alias is registered, so fromXML relies only on the root class and its own field
            // names.
            xstream = new AliasedXStream(QueryMyGoodsDetailEntity.class);
            qmr = (QueryMyGoodsDetailEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return qmr;
    }

    public static String buildMyAccountRequest(String userId, String phoneNumber) {
        // Sends a two-pair identity request under queryMyAccount.req.
        return buildXml("1.0.0", "queryMyAccount.req", new String[][]{
                {"userId", userId}, {"phoneNumber", phoneNumber}});
    }

    // 朋友列表
    public static String buildMyFriendRequest(String userId, String phoneNumber, String flag) {
        // flag is sent as given text, as the third pair after the identity pair.
        return buildXml("1.0.0", "queryMyFriend.req", new String[][]{
                {"userId", userId}, {"phoneNumber", phoneNumber}, {"flag",
                flag}});
    }

    // 赞分转余额
    public static String buildConvertBalanceRequest(String userId,
                                                    String phoneNumber, String taelNo, String password) {
        // Hashes the payment password exactly as buildConvertToAccountRequest does, so the same
        // input yields the same hex in both requests.
        String pwdMdt = null;
        String xmlString = null;
        try {
            // 用户密码的处理
            pwdMdt = ByteCodec.toHex(Md5Util
                    .md5Bytes(password + "PAY_PASSWD_SALT_PLACEHOLDER"));
            // taelNo is sent as given text, alongside the hash under payPasswd.
            xmlString = buildXml("1.0.0", "convertBalance.req", new String[][]{
                    {"userId", userId}, {"phoneNumber", phoneNumber},
                    {"taelNo", taelNo}, {"payPasswd", pwdMdt}});
        } catch (Exception e) {
            // On failure the exception message is logged under a fixed tag and the method returns
            // null.
            Log.d("UserXml:password EncryptMdt Err:", e.getMessage());
            e.printStackTrace();
        }
        return xmlString;
    }

    public static String buildPersonalHomePageRequest(String userId,
                                                      String queryUserId, String queryType, String beginRow,
                                                      String rows) {
        // beginRow and rows arrive here as strings and go out unchanged. The int paging arguments
        // elsewhere in this class are converted to text instead.
        return buildXml("1.0.0", "queryPersonalHomePage.req", new String[][]{
                {"userId",
                        userId},
                {"queryUserId", queryUserId}, {"queryType", queryType},
                {"beginRow", beginRow}, {"rows", rows}});
    }

    public static QueryGoodsDetailEntity parseGoodsDetail(String xml) {
        QueryGoodsDetailEntity qmr;
        try {
            // Reads a single goods record as the root, with no aliases registered.
            xstream = new AliasedXStream(QueryGoodsDetailEntity.class);
            qmr = (QueryGoodsDetailEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return qmr;
    }

    public static String buildUserEarningsRequest(String userId, String phoneNumber) {
        // Sends a two-pair identity request for the caller's earnings.
        return buildXml("1.0.0", "queryUserEarnings.req", new String[][]{
                {"userId", userId}, {"phoneNumber", phoneNumber}});
    }

    // type 好友关系
    public static String buildHomePageFriendsRequest(String userId,
                                                     String phoneNumber, String type) {
        // type is sent unchanged as the third pair.
        return buildXml("1.0.0", "queryHomePageFriends.req",
                new String[][]{{"userId", userId}, {"phoneNumber", phoneNumber}, {"type", type}});
    }

    // orderDetailId 商品订单明细id, delFlag 删除标识
    public static String buildDelDetailRequest(String userId,
                                               String orderDetailId, String phoneNumber, String delFlag) {

        // delFlag is sent as given, together with the detail id and the identity pair.
        return buildXml("1.0.0", "delDetail.req",
                new String[][]{{"userId", userId}, {"orderDetailId", orderDetailId}, {"phoneNumber", phoneNumber}, {"delFlag", delFlag}});
    }

    /**
     * 解析保存订单的返回包
     */
    public static SaveOrderRspEntity parseSaveOrderResponse(String xml) {
        SaveOrderRspEntity pkg = null;
        try {
            // Reads the save-order reply root with no element aliases. Returns null on any error.
            xstream = new AliasedXStream(SaveOrderRspEntity.class);
            pkg = (SaveOrderRspEntity) xstream
                    .fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return pkg;
    }

    public static String buildProcessOrderRequest(String userId, String orderId) {
        // Sends only userId and orderId, with no phone number.
        return buildXml("1.0.0", "processOrder.req", new String[][]{
                {"userId", userId}, {"orderId", orderId}});
    }

    // 余额流水查询
    public static String buildBalRecordsRequest(String userId,
                                                String phoneNumber, String accountId) {
        // accountId selects the account whose balance records are listed.
        return buildXml("1.0.0", "queryBalRecords.req", new String[][]{
                {"userId", userId}, {"phoneNumber", phoneNumber},
                {"accountId", accountId}});
    }

    // 分享
    public static String buildAddShareRequest(String userId, String phoneNumber, String sharePic, String shareText) {
        // shareText is wrapped in CDATA markers before it reaches buildXml; for example, hello is
        // passed on as <![CDATA[hello]]>. sharePic is passed unchanged.
        return buildXml("1.0.0", "addShare.req", new String[][]{{"userId", userId}, {"phoneNumber", phoneNumber}, {"sharePic", sharePic}, {"shareText", "<![CDATA[" + shareText + "]]>"}});
    }

    /**
     * 解析提交订单的返回包
     */
    public static SubmitOrderRspEntity parseSubmitOrderResponse(String xml) {
        SubmitOrderRspEntity pkg = null;
        try {
            // Follows the same pattern as parseSaveOrderResponse, with SubmitOrderRspEntity as the
            // root.
            xstream = new AliasedXStream(SubmitOrderRspEntity.class);
            pkg = (SubmitOrderRspEntity) xstream
                    .fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return pkg;
    }

    // 取消订单
    public static String buildCancelOrderRequest(String userId, String orderId) {
        // Cancels an order by orderId, sending userId alone as identity.
        return buildXml("1.0.0", "cancelOrder.req", new String[][]{
                {"userId", userId}, {"orderId", orderId}});
    }

    public static String buildDelBalRecordRequest(String userId,
                                                  String phoneNumber, String journalNo) {
        // journalNo names the balance record to remove.
        return buildXml("1.0.0", "delBalRecord.req", new String[][]{
                {"userId", userId}, {"phoneNumber", phoneNumber},
                {"journalNo", journalNo}});
    }

    // 删除评论
    public static String buildDelCommentRequest(String userId,
                                                String phoneNumber, String commentId, String shareId) {
        // Both commentId and shareId are sent, naming the comment and the share it belongs to.
        return buildXml("1.0.0", "delComment.req",
                new String[][]{{"userId", userId}, {"phoneNumber", phoneNumber}, {"commentId", commentId}, {"shareId", shareId}});
    }

    /**
     * 解析我的收发货列表
     */
    public static QueryMyGoodsEntity parseMyGoods(String xml) {
        QueryMyGoodsEntity qmr = null;
        try {
            xstream = new AliasedXStream(QueryMyGoodsEntity.class);
            // mygoods elements become QueryMyGoodsDetailEntity, the same class parseMyGoodsDetail
            // reads as its root.
            xstream.alias("mygoods", QueryMyGoodsDetailEntity.class);
            qmr = (QueryMyGoodsEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return qmr;
    }

    public static String buildHomeBuyRequest(String userId, String phoneNumber) {
        // Sends a two-pair identity request under queryHomeBuy.req.
        return buildXml("1.0.0", "queryHomeBuy.req", new String[][]{
                {"userId", userId}, {"phoneNumber", phoneNumber}});
    }

    public static String buildDelOrderRequest(String userId, String orderId, String phoneNumber) {

        // Deletes a whole order by orderId. buildDelDetailRequest, by contrast, targets a single
        // order detail.
        return buildXml("1.0.0", "delOrder.req", new String[][]{
                {"userId", userId}, {"orderId", orderId}, {"phoneNumber", phoneNumber}});
    }

    // focusType 关注类型
    public static String buildAddFocusInfoRequest(String userId,
                                                  String phoneNumber, String focusUserId, String focusType) {
        // focusUserId and focusType go out unchanged after the identity pair.
        return buildXml("1.0.0", "addFocusInfo.req", new String[][]{
                {"userId", userId}, {"phoneNumber", phoneNumber},
                {"focusUserId", focusUserId}, {"focusType", focusType}});
    }

    public static QueryMyCollectEntity parseMyCollect(String xml) {
        QueryMyCollectEntity qmr = null;
        try {
            xstream = new AliasedXStream(QueryMyCollectEntity.class);
            // goods elements in a collection reply reuse QueryGoodsDetailEntity, as
            // parseQueryGoods does.
            xstream.alias("goods", QueryGoodsDetailEntity.class);
            qmr = (QueryMyCollectEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return qmr;
    }

    /**
     * 根据分类id查询子分类列表
     */
    public static String buildSubClassifyListRequest(String userId, String classifyId) {
        // classifyId selects the parent classification whose children are requested.
        return buildXml("1.0.0", "querySubClassifyList.req", new String[][]{
                {"userId", userId}, {"classifyId", classifyId}});
    }

    // 订单详细详情
    public static String buildOrderDetailRequest(String userId, String orderId, String phoneNumber) {
        // Asks for one order's details by orderId.
        return buildXml("1.0.0", "queryOrderDetail.req", new String[][]{
                {"userId", userId}, {"orderId", orderId}, {"phoneNumber", phoneNumber}});
    }

    // 地址解析
    public static AddressListEntity parseAddressList(String xml) {
        AddressListEntity order = null;
        try {
            // Each address element becomes an AddressDetailEntity.
            xstream = new AliasedXStream(AddressListEntity.class);
            xstream.alias("address", AddressDetailEntity.class);
            order = (AddressListEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return order;
    }

    // 删除分享
    public static String buildDelShareRequest(String userId, String phoneNumber, String shareId) {
        // Removes one share, identified by shareId.
        return buildXml("1.0.0", "delShare.req", new String[][]{
                {"userId", userId}, {"phoneNumber", phoneNumber},
                {"shareId", shareId}});
    }

    public static MyFriendsListEntity parseMyFriendsList(String xml) {
        MyFriendsListEntity uc = null;
        try {
            xstream = new AliasedXStream(MyFriendsListEntity.class);
            // friend elements map to MyFriendsEntity here, to MyInviteEntity in parseMyInviteList
            // and to MyFriendsReqEntity in buildAddMyFriendXml. Each method therefore registers
            // its own mapping right before reading or writing.
            xstream.alias("friend", MyFriendsEntity.class);
            uc = (MyFriendsListEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return uc;
    }

    // 我的消息列表，根据loadTime获取增量的信息
    public static String buildMsgListRequest(String userId, String phoneNumber, String loadTime) {
        // loadTime is passed as text exactly as the caller formats it; nothing here checks its
        // format.
        return buildXml("1.0.0", "msgList.req", new String[][]{{"userId", userId}, {"phoneNumber", phoneNumber}, {"loadTime", loadTime}});

    }

    // 我的邀请列表
    public static MyInviteListEntity parseMyInviteList(String xml) {
        MyInviteListEntity uc = null;
        try {
            xstream = new AliasedXStream(MyInviteListEntity.class);
            xstream.alias("friend", MyInviteEntity.class);
            uc = (MyInviteListEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return uc;
    }

    /***
     * 查询用户当前关注的数据 focusType 关注类型
     */
    public static String buildFocusInfoRequest(String userId, String focusType, String focusUserName) {
        // focusUserName is sent after focusType, and there is no phone number in this request.
        return buildXml("1.0.0", "queryFocusInfo.req", new String[][]{
                {"userId", userId}, {"focusType", focusType},
                {"focusUserName", focusUserName}});
    }

    /**
     * 通讯录同步的回调的解析
     */
    public static AddContactFriendsRspEntity parseAddContactFriendsResponse(
            String xml) {
        AddContactFriendsRspEntity cfr = null;
        try {
            xstream = new AliasedXStream(AddContactFriendsRspEntity.class);
            // Read with no aliases. Returns null on any error.
            cfr = (AddContactFriendsRspEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return cfr;
    }

    /**
     * 添加关注好友
     *
     * @param userId    用户id
     * @param friUserId 朋友的用户id
     */
    public static String buildAddCloseRequest(String userId, String phoneNumber, String friUserId) {
        // No flag or type is sent. The request name alone tells this apart from
        // buildDelCloseRequest, which sends the same three pairs.
        return buildXml("1.0.0", "addClose.req", new String[][]{
                {"userId", userId}, {"phoneNumber", phoneNumber},
                {"friUserId", friUserId}});
    }

    // 我的钱包
    public static MyWalletEntity parseMyWallet(String xml) {
        MyWalletEntity order = null;
        try {
            xstream = new AliasedXStream(MyWalletEntity.class);
            // The wallet reply is read with no aliased child elements.
            order = (MyWalletEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return order;
    }


    /**
     * 取消关注好友
     *
     * @param userId      用户id
     * @param phoneNumber 用户手机号
     * @param friUserId   朋友的用户id
     */
    public static String buildDelCloseRequest(String userId, String phoneNumber, String friUserId) {
        // Sends the same three pairs as buildAddCloseRequest, under delClose.req.
        return buildXml("1.0.0", "delClose.req",
                new String[][]{{"userId", userId}, {"phoneNumber", phoneNumber}, {"friUserId", friUserId}});
    }

    public static HotsearchListEntiey parseHotsearchList(String xml) {
        HotsearchListEntiey uc = null;
        try {
            xstream = new AliasedXStream(HotsearchListEntiey.class);
            // hotsearch elements map to the nested HotsearchListEntiey.hotsearch class.
            xstream.alias("hotsearch", HotsearchListEntiey.hotsearch.class);
            uc = (HotsearchListEntiey) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return uc;
    }

    /**
     * 查看当前订单在物流中的状态
     */
    public static String buildLogisticsInfoRequest(String userId, String phoneNumber, String orderId) {
        // orderId selects the order whose logistics state is fetched.
        return buildXml("1.0.0", "queryLogisticsInfo.req",
                new String[][]{{"userId", userId}, {"phoneNumber", phoneNumber}, {"orderId", orderId}});
    }

    /**
     * 帐户余额流水
     */
    public static MyBallanceListEntity parseMyBalanceList(String xml) {
        MyBallanceListEntity uc = null;
        try {
            xstream = new AliasedXStream(MyBallanceListEntity.class);
            // Each journal element becomes a MyBallanceEntity record.
            xstream.alias("journal", MyBallanceEntity.class);
            uc = (MyBallanceListEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return uc;
    }

    /**
     * 我的赞分列表
     */
    public static MyEarningsListEntity parseMyEarningsList(String xml) {
        MyEarningsListEntity uc = null;
        try {
            xstream = new AliasedXStream(MyEarningsListEntity.class);
            // Each userEarnings element becomes a MyEarningsEntity.
            xstream.alias("userEarnings", MyEarningsEntity.class);
            uc = (MyEarningsListEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return uc;
    }

    // 订单列表
    public static MyOrderListEntity parseMyOrderList(String xml) {
        MyOrderListEntity uc = null;
        try {
            xstream = new AliasedXStream(MyOrderListEntity.class);
            // Each order element becomes a MyOrderListDetailEntity.
            xstream.alias("order", MyOrderListDetailEntity.class);
            uc = (MyOrderListEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return uc;
    }

    // 订单详情
    public static MyOrderDetailEntity parseMyOrderDetail(String xml) {
        MyOrderDetailEntity uc = null;
        try {
            xstream = new AliasedXStream(MyOrderDetailEntity.class);
            // user elements become MyOrderDetailUserListEntity here. buildSaveOrderXml writes its
            // user elements from SaveOrderUserReqEntity instead.
            xstream.alias("user", MyOrderDetailUserListEntity.class);
            uc = (MyOrderDetailEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return uc;
    }

    // 通用返回模板
    public static BaseResponse parseBaseResponse(String xml) {
        BaseResponse uc = null;
        try {
            xstream = new AliasedXStream(BaseResponse.class);
            // Reads the BaseResponse root with no aliases. Returns null on any error.
            uc = (BaseResponse) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return uc;
    }

    // 祝福卡片列表解析
    public static QreetCardsListEntity parseQreetCardsList(String xml) {
        QreetCardsListEntity wl = null;
        try {
            xstream = new AliasedXStream(QreetCardsListEntity.class);
            // Each card element becomes a QreetCardsDeatilEntity.
            xstream.alias("card", QreetCardsDeatilEntity.class);
            wl = (QreetCardsListEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return wl;
    }

    /**
     * 根据分享id，查看下面的评论列表
     */
    public static CommentByShareIdEntity parseCommentByShareId(String xml) {
        CommentByShareIdEntity chl = null;
        try {
            xstream = new AliasedXStream(CommentByShareIdEntity.class);
            // commment elements map to ShareHappynessCommentDetailEntity, as in the share parsers.
            xstream.alias("commment", ShareHappynessCommentDetailEntity.class);
            chl = (CommentByShareIdEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return chl;
    }

    // 添加评论的返回
    public static AddCommentRspEntity parseAddCommentResponse(String xml) {
        AddCommentRspEntity ctr = null;
        try {
            xstream = new AliasedXStream(AddCommentRspEntity.class);
            // Read with no aliases. Returns null on any error.
            ctr = (AddCommentRspEntity) xstream.fromXML(xml
                    .toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return ctr;
    }

    // 分享列表
    public static ShareHappinessListEntity parseShareHappinessList(String xml) {
        ShareHappinessListEntity shl = null;
        try {
            xstream = new AliasedXStream(ShareHappinessListEntity.class);
            // Registers the same two aliases as parsePersonalHomePage, so shares and their
            // comments come back as the same classes in both parsers.
            xstream.alias("share", ShareHappinessDetailEntity.class);
            xstream.alias("commment", ShareHappynessCommentDetailEntity.class);
            shl = (ShareHappinessListEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return shl;
    }

    // 查询我的消息
    public static MessageListEntity parseMessageList(String xml) {
        MessageListEntity uc = null;
        try {
            xstream = new AliasedXStream(MessageListEntity.class);
            // Each msg element becomes a MessageEntity.
            xstream.alias("msg", MessageEntity.class);
            uc = (MessageListEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return uc;
    }

    // 新的评论列表
    public static NewMessageListEntity parseNewMessageList(String xml) {
        NewMessageListEntity uc = null;
        try {
            xstream = new AliasedXStream(NewMessageListEntity.class);
            // commment maps to NewMessageDetailEntity here, not to
            // ShareHappynessCommentDetailEntity as in the share parsers.
            xstream.alias("commment", NewMessageDetailEntity.class);
            uc = (NewMessageListEntity) xstream.fromXML(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return uc;
    }

    public static String addHomePageFriendParams(String userId, String phoneNumber, String friname,
            String friId, String friPhoneNo) {
        // Builds its request like the other builders: five pairs under addHomePageFriend.req, with
        // friId and friPhoneNo passed unchanged.
        return buildXml("1.0.0", "addHomePageFriend.req", new String[][] {
                { "userId", userId },
                { "phoneNumber", phoneNumber },
                { "friname", friname },
                { "friId", friId },
                { "friPhoneNo", friPhoneNo } });
    }
}
