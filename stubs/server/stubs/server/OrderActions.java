// Part of the stand-in backend (see StubServer): orders, payment answers, gift records, logistics and returns.
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderActions {
    static final String[] STATUS = {"待付款", "已付款", "已取消", "已完成"};

    static void register(StubServer s) {
        Store st = s.store;
        s.on("order/saveOrder.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return UserActions.notLoggedIn();
            }
            Rec g = st.catalogue.goods(r.get("goodsCode"));
            if (g == null) {
                return Xml.error("00020001", "商品不存在");
            }
            List<Map<String, String>> users = r.items("list");
            if (users.isEmpty()) {
                return Xml.error("00080001", "请选择收礼人");
            }
            Rec o = Rec.of("orderId", st.newId(), "_userId", u.userId, "goodsCode", g.s("goodsCode"), "goodsName", g.s("goodsName"),
                    "goodsPic", g.s("goodsPic"), "goodsPrice", g.s("goodsPrice"), "orderDate", Store.now(), "orderType", r.get("orderType"),
                    "sendFlag", r.get("sendFlag"), "isInvoice", r.get("isInvoice"), "invoiceTitle", r.get("invoiceTitle"),
                    "companyName", r.get("companyName"), "inVoiceTaxNumber", r.get("inVoiceTaxNumber"),
                    "invoiceAddress", r.get("invoiceAddress"), "invoiceText", r.get("invoiceText"), "coupon", "0",
                    "_greetCardId", r.get("greetCardId"), "_msg", r.get("msg"), "refundStatus", "0", "refundType", "", "taelNo", "0",
                    "balance", "0", "zananAmount", "0.00", "isMix", "0", "payType", "", "isMySelf", "0", "isUsed", "0");
            int count = 0;
            for (Map<String, String> m : users) {
                int n = Math.max(1, parse(m.get("buyCount")));
                count += n;
                st.details.add(Rec.of("orderDetailId", st.newId(), "_orderId", o.s("orderId"), "_senderId", u.userId,
                        "receiver", m.getOrDefault("receiver", ""), "receivePhone", m.getOrDefault("receivePhone", ""),
                        "receiveAddress", m.getOrDefault("receiveAddress", ""), "buyCount", String.valueOf(n), "receiveFlag", "0",
                        "processResult", "0", "isExpired", "0", "refundDetailStatus", "0", "refundType", "", "billNo", "", "courierNo", ""));
            }
            long amount = Store.cents(g.s("goodsPrice")) * count;
            o.set("buyCount", String.valueOf(count)).set("orderAmt", yuan(amount));
            status(o, 0);
            st.orders.add(o);
            // the payment screen reads price and balance with Integer.parseInt: whole yuan
            return Xml.ok().f("orderId", o.s("orderId")).f("orderPrice", amount / 100)
                    .f("balance", u.balanceCents / 100).f("tealNum", u.taels).end();
        });
        s.on("trade/submitOrder.action", r -> {
            Store.User u = st.user(r.get("userId"));
            Rec o = order(st, r);
            if (u == null) {
                return UserActions.notLoggedIn();
            }
            if (o == null) {
                return Xml.error("00080002", "订单不存在");
            }
            if (!o.is("orderStatus", "0")) {
                return Xml.error("00080003", "订单状态不允许支付");
            }
            int flag = r.getInt("payFlag", -1);
            long amount = Store.cents(o.s("orderAmt"));
            o.set("isMix", r.get("isMix").isEmpty() ? "0" : r.get("isMix")).set("payType", String.valueOf(flag));
            String text = u.name + "送给你一份礼物「" + o.s("goodsName") + "」，打开品味领取";
            String time = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
            switch (flag) {
                case 0:
                    return Xml.ok().f("sendText", text).f("merchantId", "M0001").f("subMerchantId", "").f("merchantName", "品味")
                            .f("merchantOrderId", o.s("orderId")).f("merchantOrderTime", time).f("merchantOrderAmt", amount)
                            .f("sign", Integer.toHexString((o.s("orderId") + time + amount).hashCode())).f("merchantPublicCert", "")
                            .f("orderType", "01").end();
                case 1:
                    // The WeChat Pay string carries fixed app and partner ids, and its sign is
                    // only the hex hashCode of the order record, whereas WeChat Pay computes sign
                    // over these parameters with the merchant's API key and checks it when the app
                    // calls the payment.
                    return Xml.ok().f("sendText", text).f("wxpayData", "appid=wx0000000000000000&noncestr=" + st.newId()
                            + "&package=Sign=WXPay&partnerid=1000000001&prepayid=wx" + time + o.s("orderId")
                            + "&sign=" + Integer.toHexString(o.hashCode()) + "&timestamp=" + System.currentTimeMillis() / 1000).end();
                case 2:
                    // The Alipay order string declares sign_type RSA but leaves sign empty,
                    // whereas Alipay expects an RSA signature over the listed parameters in that
                    // field.
                    return Xml.ok().f("sendText", text).f("alipayData", "partner=\"2088000000000000\"&out_trade_no=\"" + o.s("orderId")
                            + "\"&subject=\"" + o.s("goodsName") + "\"&total_fee=\"" + o.s("orderAmt") + "\"&sign_type=\"RSA\"&sign=\"\"").end();
                case 3:
                case 4:
                case 5:
                    if (!u.payVerified) {
                        return Xml.error("00090001", "请先验证支付密码");
                    }
                    u.payVerified = false;
                    if (flag == 3 && u.balanceCents < amount) {
                        return Xml.error("00090002", "余额不足");
                    }
                    if (flag != 3 && u.taels <= 0) {
                        return Xml.error("00090003", "礼券不足");
                    }
                    if (flag == 3) {
                        u.balanceCents -= amount;
                        o.set("balance", o.s("orderAmt"));
                        WalletActions.journal(st, u, amount, "购买 " + o.s("goodsName"), "1", o.s("orderId"));
                    } else {
                        u.taels--;
                        o.set("taelNo", "1");
                    }
                    paid(st, o);
                    return Xml.ok().f("sendText", text).end();
                default:
                    return Xml.error("00080004", "不支持的支付方式");
            }
        });
        s.on("order/queryOrder.action", r -> {
            if (st.user(r.get("userId")) == null) {
                return UserActions.notLoggedIn();
            }
            List<Rec> out = new ArrayList<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                Rec o = st.orders.get(i);
                if (o.is("_userId", r.get("userId")) && !o.is("_deleted", "1")) {
                    out.add(o.pick("orderId", "sendFlag", "refundStatus", "orderStatusDesc", "orderAmt", "goodsName", "goodsCode",
                            "goodsPic", "orderDate").set("orderDesc", o.s("goodsName") + " x" + o.s("buyCount")));
                }
            }
            return Xml.ok().f("userId", r.get("userId")).list("list", "order", r.page(out)).end();
        });
        s.on("order/queryOrderDetail.action", r -> {
            Rec o = order(st, r);
            if (st.user(r.get("userId")) == null) {
                return UserActions.notLoggedIn();
            }
            if (o == null) {
                return Xml.error("00080002", "订单不存在");
            }
            List<Rec> users = new ArrayList<>();
            for (Rec d : detailsOf(st, o)) {
                users.add(d.pick("billNo", "buyCount", "orderDetailId", "processResult", "isExpired", "receiveAddress", "receiveFlag",
                        "receivePhone", "receiver", "refundDetailStatus", "refundType", "courierNo")
                        .set("processResultDesc", d.s("processResult")).set("processStatus", d.s("processResult"))
                        .set("processStatusDesc", d.s("processResult")).set("realReceiveAddress", d.s("_realAddress"))
                        .set("realReceivePhone", d.s("_realPhone")).set("realReceiver", d.s("_realReceiver"))
                        .set("receiveDate", d.s("_receiveDate")).set("receiveFlagDesc", receiveDesc(d))
                        .set("receiveStatus", d.s("receiveFlag")).set("receiveStatusDesc", receiveDesc(d))
                        .set("refundDetailStatusDesc", refundDesc(d)));
            }
            Xml x = Xml.ok();
            for (String k : new String[] {"buyCount", "goodsCode", "goodsName", "goodsPic", "goodsPrice", "invoiceTitle", "coupon",
                    "inVoiceTaxNumber", "invoiceAddress", "invoiceText", "isInvoice", "isMySelf", "isUsed", "orderAmt", "orderDate",
                    "orderId", "orderStatus", "orderStatusDesc", "orderType", "payType", "refundType", "refundStatus", "sendFlag",
                    "taelNo", "zananAmount", "isMix", "companyName", "balance"}) {
                x.f(k, o.s(k));
            }
            return x.f("userId", r.get("userId")).f("refundStatusDesc", "").f("billNo", "").f("courierNo", "")
                    .list("list", "user", users).end();
        });
        s.on("trade/cancelOrder.action", r -> change(st, r, "0", 2));
        s.on("trade/processOrder.action", r -> change(st, r, "1", 3));
        s.on("order/delOrder.action", r -> {
            Rec o = order(st, r);
            if (st.user(r.get("userId")) == null) {
                return UserActions.notLoggedIn();
            }
            if (o == null) {
                return Xml.error("00080002", "订单不存在");
            }
            if (o.is("orderStatus", "1")) {
                return Xml.error("00080003", "订单进行中，不能删除");
            }
            o.set("_deleted", "1");
            return Xml.ok().end();
        });
        s.on("order/queryLogisticsInfo.action", r -> {
            if (st.user(r.get("userId")) == null) {
                return UserActions.notLoggedIn();
            }
            Rec d = FriendActions.byKey(st.details, "orderDetailId", r.get("orderId"));
            if (d == null) {
                for (Rec x : st.details) {
                    if (x.is("_orderId", r.get("orderId")) && !x.s("billNo").isEmpty()) {
                        d = x;
                    }
                }
            }
            if (d == null || d.s("billNo").isEmpty()) {
                return Xml.error("00030003", "暂无物流信息");
            }
            Rec e = st.catalogue.all("express").get(0);
            List<Rec> track = new ArrayList<>();
            track.add(Rec.of("time", d.s("_receiveDate").replaceFirst("(\\d{4})(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)", "$1-$2-$3 $4:$5:"), "context", "商家已发货，" + e.s("companyName") + " 已揽件"));
            return Xml.ok().f("userId", r.get("userId")).f("orderId", r.get("orderId")).f("billNo", d.s("billNo"))
                    .f("expSpellName", e.s("expSpellName")).f("expTextName", e.s("companyName")).f("status", "1")
                    .f("statusDesc", "运输中").list("list", "expressRecord", track).end();
        });
        s.on("order/queryMyGoods.action", r -> {
            Store.User me = st.user(r.get("userId"));
            if (me == null) {
                return UserActions.notLoggedIn();
            }
            int flag = r.getInt("flag", 0), sendNum = 0, takeInNum = 0;
            List<Rec> out = new ArrayList<>();
            for (int i = st.details.size() - 1; i >= 0; i--) {
                Rec d = st.details.get(i);
                Rec o = FriendActions.byKey(st.orders, "orderId", d.s("_orderId"));
                if (o == null || o.is("orderStatus", "0") || o.is("orderStatus", "2")) {
                    continue;
                }
                // flag as the app's records screen sends it: 0 gifts I received, 1 gifts I sent
                boolean sent = d.is("_senderId", me.userId) && !d.is("_hidden1", "1");
                boolean got = d.is("receivePhone", me.phone) && !d.is("_hidden0", "1");
                sendNum += sent ? 1 : 0;
                takeInNum += got ? 1 : 0;
                String want = r.get("receiveFlag");
                if ((flag == 0 ? got : sent) && (want.isEmpty() || "-1".equals(want) || d.is("receiveFlag", want))) {
                    out.add(gift(st, d, o));
                }
            }
            int unseen = me.giftNum;
            if (flag == 0) {
                me.giftNum = 0;
            }
            return Xml.ok().f("flag", flag).f("giftNum", unseen).list("list", "mygoods", r.page(out)).f("phoneNumber", me.phone)
                    .f("sendNum", sendNum).f("takeInNum", takeInNum).f("userId", me.userId).end();
        });
        s.on("order/myGoodsDetail.action", r -> {
            Store.User me = st.user(r.get("userId"));
            if (me == null) {
                return UserActions.notLoggedIn();
            }
            Rec d = FriendActions.byKey(st.details, "orderDetailId", r.get("myOrderId"));
            Rec o = d == null ? null : FriendActions.byKey(st.orders, "orderId", d.s("_orderId"));
            if (o == null || !(d.is("_senderId", me.userId) || d.is("receivePhone", me.phone))) {
                return Xml.error("00080005", "礼物记录不存在");
            }
            Xml x = Xml.ok();
            gift(st, d, o).forEach(x::f);
            return x.end();
        });
        s.on("order/receive.action", r -> {
            Store.User me = st.user(r.get("userId"));
            if (me == null) {
                return UserActions.notLoggedIn();
            }
            Rec d = FriendActions.byKey(st.details, "orderDetailId", r.get("orderDetailId"));
            if (d == null || !d.is("receivePhone", me.phone)) {
                return Xml.error("00080005", "礼物记录不存在");
            }
            if (!d.is("receiveFlag", "0")) {
                return Xml.error("00080006", "该礼物已处理");
            }
            // the detail screen refuses with receiveStatus "" and processResult "2"
            boolean accept = !"2".equals(r.get("receiveStatus")) && !"2".equals(r.get("processResult"));
            if (accept && r.get("receiveAddress").isEmpty() && d.s("receiveAddress").isEmpty()) {
                return Xml.error("00080007", "请填写收货地址");
            }
            // processResult "2": the recipient gave the real receiver and address (the order screens then show them, logistics and returns)
            d.set("receiveFlag", accept ? "1" : "2").set("processResult", r.get("processResult").isEmpty() ? "2" : r.get("processResult"))
                    .set("_receiveDate", Store.now()).set("_toGreetCardId", r.get("greetCardId")).set("_toMsg", r.get("msg"));
            if (accept) {
                d.set("_realReceiver", r.get("receiveUser").isEmpty() ? d.s("receiver") : r.get("receiveUser"))
                        .set("_realPhone", r.get("receivePhoneNo").isEmpty() ? d.s("receivePhone") : r.get("receivePhoneNo"))
                        .set("_realAddress", r.get("receiveAddress").isEmpty() ? d.s("receiveAddress") : r.get("receiveAddress"))
                        .set("billNo", "SF" + d.s("orderDetailId") + "0001").set("courierNo", "SF" + d.s("orderDetailId") + "0001");
            }
            return Xml.ok().end();
        });
        s.on("trade/refund.action", r -> {
            Store.User me = st.user(r.get("userId"));
            if (me == null) {
                return UserActions.notLoggedIn();
            }
            Rec d = FriendActions.byKey(st.details, "orderDetailId", r.get("detailOrderId"));
            Rec o = d == null ? null : FriendActions.byKey(st.orders, "orderId", d.s("_orderId"));
            if (o == null || !d.is("_senderId", me.userId)) {
                return Xml.error("00080005", "礼物记录不存在");
            }
            if (d.is("receiveFlag", "1") || !d.is("refundDetailStatus", "0")) {
                return Xml.error("00080008", "该礼物不能退款");
            }
            long back = Store.cents(o.s("goodsPrice")) * parse(d.s("buyCount"));
            me.balanceCents += back;
            d.set("refundDetailStatus", "1").set("receiveFlag", "3");
            o.set("refundStatus", "1");
            WalletActions.journal(st, me, back, "退款 " + o.s("goodsName"), "2", d.s("orderDetailId"));
            return Xml.ok().end();
        });
        s.on("order/delDetail.action", r -> {
            Store.User me = st.user(r.get("userId"));
            if (me == null) {
                return UserActions.notLoggedIn();
            }
            Rec d = FriendActions.byKey(st.details, "orderDetailId", r.get("orderDetailId"));
            if (d == null || !(d.is("_senderId", me.userId) || d.is("receivePhone", me.phone))) {
                return Xml.error("00080005", "礼物记录不存在");
            }
            d.set("1".equals(r.get("delFlag")) ? "_hidden1" : "_hidden0", "1");
            return Xml.ok().end();
        });
        s.on("trade/returnOrChange.action", r -> {
            Store.User me = st.user(r.get("userId"));
            if (me == null) {
                return UserActions.notLoggedIn();
            }
            Rec d = FriendActions.byKey(st.details, "orderDetailId", r.get("detailOrderId"));
            if (d == null || !d.is("receiveFlag", "1")) {
                return Xml.error("00080009", "该礼物不能退换");
            }
            if (r.get("applyReason").isEmpty()) {
                return Xml.error("00080010", "请选择退换原因");
            }
            d.set("refundType", r.get("type")).set("refundDetailStatus", "2").set("_applyReason", r.get("applyReason"))
                    .set("_applyDesc", r.get("applyDesc")).set("_refundPic", refundPictures(st, r.get("refundPic")));
            return Xml.ok().end();
        });
        s.on("trade/getExpressInfo.action", r -> {
            Rec d = FriendActions.byKey(st.details, "orderDetailId", r.get("detailOrderId"));
            if (st.user(r.get("userId")) == null) {
                return UserActions.notLoggedIn();
            }
            if (d == null) {
                return Xml.error("00080005", "礼物记录不存在");
            }
            return Xml.ok().f("applyDesc", d.s("_applyDesc")).f("applyReason", d.s("_applyReason")).f("checkRefuseReason", "")
                    .f("detailOrderId", d.s("orderDetailId")).f("expressCompany", d.s("_returnCompany"))
                    .f("expressList", d.s("_returnBill")).f("refundPic", d.s("_refundPic")).end();
        });
        s.on("trade/returnGoods.action", r -> {
            Rec d = FriendActions.byKey(st.details, "orderDetailId", r.get("detailOrderId"));
            if (st.user(r.get("userId")) == null) {
                return UserActions.notLoggedIn();
            }
            if (d == null || d.is("refundDetailStatus", "0")) {
                return Xml.error("00080009", "该礼物不能退换");
            }
            if (r.get("expressList").isEmpty()) {
                return Xml.error("00080011", "请填写快递单号");
            }
            d.set("_returnCompany", r.get("expressCompany")).set("_returnBill", r.get("expressList"));
            return Xml.ok().end();
        });
    }

    /** Order amounts as the app's screens read them (Integer.parseInt): whole yuan, cents only when there are any. */
    static String yuan(long cents) {
        return cents % 100 == 0 ? String.valueOf(cents / 100) : Store.money(cents);
    }

    /** The return form sends its photos as hex-encoded JPEGs joined by "|"; kept as pictures, their paths joined the same way. */
    static String refundPictures(Store st, String field) {
        StringBuilder paths = new StringBuilder();
        for (String hex : field.isEmpty() ? new String[0] : field.split("\\|")) {
            if (!hex.matches("([0-9a-fA-F]{2})+")) {
                continue;
            }
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            String path = "refund/" + st.newId() + ".jpg";
            st.putPicture(path, data);
            paths.append(paths.length() == 0 ? "" : "|").append(path);
        }
        return paths.toString();
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Rec order(Store st, Request r) {
        Rec o = FriendActions.byKey(st.orders, "orderId", r.get("orderId"));
        return o != null && o.is("_userId", r.get("userId")) ? o : null;
    }

    static void status(Rec o, int status) {
        o.set("orderStatus", String.valueOf(status)).set("orderStatusDesc", STATUS[status]);
    }

    static List<Rec> detailsOf(Store st, Rec o) {
        List<Rec> out = new ArrayList<>();
        for (Rec d : st.details) {
            if (d.is("_orderId", o.s("orderId"))) {
                out.add(d);
            }
        }
        return out;
    }

    static void paid(Store st, Rec o) {
        status(o, 1);
        for (Rec d : detailsOf(st, o)) {
            Store.User to = st.userByPhone(d.s("receivePhone"));
            if (to != null) {
                to.giftNum++;
            }
        }
    }

    static String change(Store st, Request r, String from, int to) {
        Rec o = order(st, r);
        if (st.user(r.get("userId")) == null) {
            return UserActions.notLoggedIn();
        }
        if (o == null) {
            return Xml.error("00080002", "订单不存在");
        }
        if (!o.is("orderStatus", from)) {
            return Xml.error("00080003", "订单状态不允许此操作");
        }
        status(o, to);
        return Xml.ok().end();
    }

    static String receiveDesc(Rec d) {
        switch (d.s("receiveFlag")) {
            case "1": return "已接收";
            case "2": return "已拒收";
            case "3": return "已退款";
            default: return "待接收";
        }
    }

    static String refundDesc(Rec d) {
        return d.is("refundDetailStatus", "1") ? "已退款" : d.is("refundDetailStatus", "2") ? "退换申请中" : "";
    }

    /** One recipient's gift as QueryMyGoodsDetailEntity. */
    static Rec gift(Store st, Rec d, Rec o) {
        Store.User from = st.user(d.s("_senderId")), to = st.userByPhone(d.s("receivePhone"));
        return Rec.of("billNo", d.s("billNo"), "buyCount", d.s("buyCount"), "courierNo", d.s("courierNo"),
                "detailOrderId", d.s("orderDetailId"), "goodsCode", o.s("goodsCode"), "goodsName", o.s("goodsName"),
                "goodsPic", o.s("goodsPic"), "goodsPrice", o.s("goodsPrice"), "greetCardId", o.s("_greetCardId"),
                "isExpired", d.s("isExpired"), "isMySelf", o.s("isMySelf"), "isUsed", o.s("isUsed"), "messageUrl", "",
                "msg", o.s("_msg"), "orderDate", o.s("orderDate"), "orderDetailId", d.s("orderDetailId"), "orderId", o.s("orderId"),
                "orderType", o.s("orderType"), "processFlag", d.s("processResult"), "processFlagDesc", receiveDesc(d),
                "processResult", d.s("processResult"), "processResultDesc", receiveDesc(d), "realReceivePhone", d.s("_realPhone"),
                "realReceiver", d.s("_realReceiver"), "receiveAddress", d.is("receiveFlag", "1") ? d.s("_realAddress") : d.s("receiveAddress"),
                "receiveFlag", d.s("receiveFlag"), "receiveFlagDesc", receiveDesc(d), "receivePhoneNo", d.s("receivePhone"),
                "receiveUser", d.s("receiver"), "receiveUserUserPic", to == null ? "" : to.pic, "receiverUserHeadUrl", to == null ? "" : to.pic,
                "refundDetailStatus", d.s("refundDetailStatus"), "refundDetailStatusDesc", refundDesc(d),
                "refundType", d.s("refundType"), "sendDate", o.s("orderDate"), "sendUser", from == null ? "" : from.name,
                "sendUserHeadUrl", from == null ? "" : from.pic, "sendUserUserPic", from == null ? "" : from.pic,
                "toGreetCardId", d.s("_toGreetCardId"), "toMsg", d.s("_toMsg"), "userId", from == null ? "" : from.userId);
    }
}
