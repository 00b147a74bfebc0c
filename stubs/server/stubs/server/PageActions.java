// Part of the stand-in backend (see StubServer): the web pages the app opens in its WebViews, with the window.pinweicn calls they make.
package stubs.server;

public class PageActions {
    /** The invite page, whose link the app shares; with a userId it names the inviter. */
    static final String INVITE = "pinwcn/invite.html";

    static void register(StubServer s) {
        Store st = s.store;
        s.on("goods/queryGoodsDetailWap.action", r -> {
            Rec g = st.catalogue.goods(r.get("goodsCode"));
            if (g == null) {
                return page("商品不存在", "<p>商品不存在或已下架</p>");
            }
            Rec d = GoodsActions.detail(s, st, g, r.get("userId"));
            String pic = s.base() + StubServer.PIC + g.s("goodsPic");
            return page(g.s("goodsName"), "<img id='pic' src='" + pic + "' width='100%'/><h2 id='name'>" + esc(g.s("goodsName"))
                    + "</h2><p id='price'>￥" + g.s("goodsPrice") + " <del>￥" + g.s("goodsPriceOriginal") + "</del></p>"
                    + "<button id='collect' onclick=\"window.pinweicn.goodsDetail('" + g.s("goodsCode") + "','" + d.s("collectId") + "')\">"
                    + ("1".equals(d.s("isCollect")) ? "已收藏" : "收藏") + "</button>"
                    + "<button id='buy' onclick=\"window.pinweicn.pwpay('" + js(g.s("merchantId")) + "','" + js(g.s("goodsCode")) + "','"
                    + js(g.s("goodsName")) + "','" + whole(g.s("goodsPrice")) + "','" + js(g.s("goodsPic")) + "','" + g.s("invoiceType")
                    + "','0','')\">送给TA</button>"
                    // read by the app from the page source for its share menu (type 3 shows the share button)
                    + "<div style='display:none'><span id='goodsDetailType'>3</span><span id='goodsCode'>" + esc(g.s("goodsCode"))
                    + "</span><span id='goodsListPic'>" + esc(g.s("goodsPic")) + "</span><span id='goodsUrl'>" + esc(d.s("goodsUrl"))
                    + "</span><span id='shareText'>品味：把心意送给重要的人</span><span id='goodsText'>" + esc(g.s("goodsName"))
                    + "</span></div>");
        });
        s.on("order/editMsg.action", r -> page("编辑祝福", card(s, st, r.get("greetId"))
                + "<textarea id='msg'>" + esc(r.get("msg")) + "</textarea>"
                + "<button onclick=\"window.pinweicn.changeLetter(document.getElementById('msg').value)\">换一张</button>"
                + "<button onclick=\"window.pinweicn.saveLetter(document.getElementById('msg').value)\">保存</button>"
                + "<script>function test(v){}</script>"));
        s.on("order/queryMsg.action", r -> page("祝福", card(s, st, r.get("greetId")) + "<p id='msg'>" + esc(r.get("msg")) + "</p>"));
        s.on("tael/queryTaels.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return page("我的礼券", "<p>请先登录</p>");
            }
            StringBuilder b = new StringBuilder("<p id='count'>礼券 " + u.taels + " 张</p><ul>");
            for (int i = 1; i <= u.taels; i++) {
                b.append("<li><a href='#' onclick=\"window.pinweicn.pwusesp('").append(i).append("','10.00')\">礼券 ")
                        .append(i).append(" （￥10.00）</a></li>");
            }
            return page("我的礼券", b + "</ul>");
        });
        s.on(INVITE, r -> {
            Store.User u = st.user(r.get("userId"));
            return page("邀请好友", "<p>" + (u == null ? "" : esc(u.name) + " ") + "邀请您加入品味：把心意送给重要的人</p>");
        });
        s.on("pinwcn/help.html", r -> page("帮助中心", "<h3>如何送礼？</h3><p>选择商品，填写收礼人手机号，支付后收礼人即可领取。</p>"));
        s.on("pinwcn/rules.html", r -> page("活动规则", "<p>礼券可在支付时抵扣，收益可转入余额。</p>"));
        s.on("pinwcn/registAgreement.html", r -> page("注册协议", "<p>注册即表示您同意本服务的使用条款与隐私政策。</p>"));
        s.on("pinwcn/earnings.html", r -> page("我的收益", "<p>邀请好友注册并购买，可获得收益。</p>"
                + "<button onclick=\"window.pinweicn.earnings('1')\">转入余额</button>"));
        s.on("pinwcn/yp.html", r -> page("语音贺卡", "<button onclick=\"window.pinweicn.androidUploadFile()\">上传照片</button>"
                + "<img id='photo'/><script>function changePhoto(p){document.getElementById('photo').src=p;}</script>"));
        s.on("pages/ypcreate.jsp", r -> page("贺卡", "<img src='" + esc(r.get("headpicurl")) + "'/><p>" + esc(r.get("name")) + " 送上祝福</p>"));
    }

    static String card(StubServer s, Store st, String greetId) {
        Rec c = st.catalogue.find("card", "cardId", greetId);
        return c == null ? "" : "<img id='card' src='" + s.base() + StubServer.PIC + c.s("cardPic") + "' width='100%'/>";
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    static String esc(String s) {
        return Xml.esc(s).replace("'", "&#39;").replace("\"", "&quot;");
    }

    /** The app's order screens count in whole yuan (Integer.parseInt): "168.00" goes out as "168". */
    static String whole(String price) {
        return new java.math.BigDecimal(price).stripTrailingZeros().toPlainString();
    }

    static String js(String s) {
        return s.replace("\\", "\\\\").replace("'", "\\'");
    }
}
