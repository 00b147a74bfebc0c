// Part of the stand-in backend (see StubServer): the goods/* catalogue endpoints, greeting cards, express companies and brand pages.
package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsActions {
    static void register(StubServer s) {
        Store st = s.store;
        Catalogue c = st.catalogue;
        s.on("goods/queryHomeBuy.action", r -> {
            List<Rec> adverts = new ArrayList<>(), activities = new ArrayList<>(), collects = new ArrayList<>(),
                    discount = new ArrayList<>(), seconds = new ArrayList<>(), thirds = new ArrayList<>();
            for (Rec a : c.all("advert")) {
                adverts.add(Rec.of("advertImgUrl", a.s("advertPictureUrl"), "advertLinkUrl", detailPath(a.s("goodsCode"))));
            }
            for (Rec a : c.all("activity")) {
                activities.add(a.pick("activityId", "activityImgUrl", "activityName").set("activityLinkUrl", detailUrl(s, a.s("goodsCode"))));
            }
            for (Rec a : c.all("collect")) {
                collects.add(a.pick("collectId", "collectDesc", "collectName", "collectImgUrl"));
            }
            for (Rec g : c.all("goods")) {
                if (g.is("special", "1")) {
                    discount.add(Rec.of("goodsCode", g.s("goodsCode"), "goodsName", g.s("goodsName"), "goodsImgUrl", g.s("goodsPic"),
                            "goodsPrice", g.s("goodsPrice"), "goodsDetailUrl", detailPath(g.s("goodsCode")), "oldGoodsPrice", g.s("goodsPriceOriginal")));
                }
            }
            for (Rec sc : c.all("second")) {
                List<Rec> goods = new ArrayList<>();
                for (Rec g : goodsIn(c, sc.s("classifyId"))) {
                    goods.add(Rec.of("goodsCode", g.s("goodsCode"), "goodsName", g.s("goodsName"), "goodsImgUrl", g.s("goodsPic"),
                            "goodsPrice", g.s("goodsPrice"), "goodsDetailUrl", detailPath(g.s("goodsCode"))));
                }
                Rec head = sc.pick("classifyId", "classifyName", "classifyImgUrl");
                thirds.add(head);
                seconds.add(head.with("_goods", Xml.fragment().list("goodsList", "goods", goods)));
            }
            return Xml.ok().list("advertList", "advert", adverts).list("activityList", "activity", activities)
                    .list("collectList", "collect", collects).list("discountGoodsList", "discountGoods", discount)
                    .list("secondClassifyList", "secondClassify", seconds).list("thirdClassifyList", "thirdClassify", thirds).end();
        });
        s.on("goods/queryGoods.action", r -> {
            String type = r.get("goodsType"), sub = r.get("goodsSType"), name = r.get("goodsName").trim();
            List<Rec> found = new ArrayList<>();
            for (Rec g : c.all("goods")) {
                boolean match = "00".equals(type) ? g.is("special", "1")
                        : !sub.isEmpty() ? inAny(c, g, sub)
                        : name.isEmpty() || g.s("goodsName").contains(name) || g.s("goodsCode").equalsIgnoreCase(name);
                if (match && (name.isEmpty() || g.s("goodsName").contains(name) || g.s("goodsCode").equalsIgnoreCase(name))) {
                    found.add(detail(s, st, g, r.get("userId")));
                }
            }
            return Xml.ok().f("goodsType", type).list("list", "goods", r.page(found)).end();
        });
        s.on("goods/queryDetail.action", r -> {
            Rec g = c.goods(r.get("goodsCode"));
            if (g == null) {
                return Xml.error("00020001", "商品不存在");
            }
            Xml x = Xml.ok();
            detail(s, st, g, r.get("userId")).forEach(x::f);
            return x.end();
        });
        s.on("goods/queryFirstClassifyList.action", r -> Xml.ok().f("userId", r.get("userId"))
                .list("firstClassifyList", "firstClassify", picked(c.all("first"), "classifyId", "classifyName")).end());
        s.on("goods/querySubClassifyList.action", r -> {
            List<Rec> seconds = new ArrayList<>();
            for (Rec sc : c.all("second")) {
                if (sc.is("_parentId", r.get("classifyId"))) {
                    List<Rec> thirds = new ArrayList<>();
                    for (Rec t : c.all("third")) {
                        if (t.is("_parentId", sc.s("classifyId"))) {
                            thirds.add(t.pick("classifyId", "classifyImgUrl", "classifyName"));
                        }
                    }
                    seconds.add(sc.pick("classifyId", "classifyName")
                            .set("_thirds", Xml.fragment().list("thirdClassifyList", "thirdClassify", thirds)));
                }
            }
            return Xml.ok().f("classifyId", r.get("classifyId")).list("secondClassifyList", "secondClassify", seconds)
                    .f("userId", r.get("userId")).end();
        });
        s.on("goods/queryGoodsHotSearch.action", r -> Xml.ok()
                .list("hotlist", "hotsearch", picked(c.all("hot"), "keyWordValue")).end());
        s.on("goods/queryOverseasGoodsList.action", r -> {
            List<Rec> found = new ArrayList<>();
            for (Rec o : c.all("overseas")) {
                String id = r.get("overseasClassifyId");
                if (id.isEmpty() || o.is("overseasClassifyId", id)) {
                    found.add(o.pick("merchantId", "goodsCode", "goodsName", "goodsPrice", "goodsImgUrl", "goodsDesc")
                            .set("goodsDetailUrl", detailUrl(s, o.s("goodsCode"))));
                }
            }
            return Xml.ok().list("goodsList", "goods", r.page(found)).end();
        });
        s.on("goods/queryGoodsType.action", r -> {
            List<Rec> types = new ArrayList<>(), adverts = new ArrayList<>();
            for (Rec sc : c.all("second")) {
                types.add(Rec.of("sTypeId", sc.s("classifyId"), "sTypeName", sc.s("classifyName"), "sTypePicUrl", sc.s("classifyImgUrl")));
            }
            for (Rec a : c.all("advert")) {
                if (r.get("advertFlag").isEmpty() || a.is("advertFlag", r.get("advertFlag"))) {
                    adverts.add(a.pick("advertFlag", "advertPictureUrl").set("advertLinkUrl", detailUrl(s, a.s("goodsCode"))));
                }
            }
            return Xml.ok().f("phoneNumber", r.get("phoneNumber")).f("userId", r.get("userId"))
                    .list("listAdv", "advert", adverts).list("list", "sTypeList", types).end();
        });
        s.on("goods/queryGoodsGroup.action", r -> Xml.ok()
                .list("list", "group", picked(c.all("group"), "groupId", "groupName", "classifyId")).end());
        s.on("goods/queryTv.action", r -> Xml.ok().f("userId", r.get("userId"))
                .list("list", "hottv", r.page(picked(c.all("tv"), "tvCode", "tvPic", "tvName"))).end());
        s.on("order/queryQreetCards.action", r -> Xml.ok()
                .list("list", "card", r.page(picked(c.all("card"), "cardId", "cardPic"))).end());
        s.on("order/querySendCompany.action", r -> Xml.ok()
                .list("list", "expressInfo", picked(c.all("express"), "companyId", "companyName")).f("userId", r.get("userId")).end());
        s.on("brand/queryHomePageInfo.action", r -> {
            Rec home = c.all("homePage").get(0);
            List<Rec> brands = new ArrayList<>();
            for (Rec b : c.all("brand")) {
                brands.add(Rec.of("url", detailUrl(s, b.s("goodsCode")), "picture", b.s("brandPic")));
            }
            return Xml.ok().f("userId", r.get("userId")).f("phoneNumber", r.get("phoneNumber")).f("logo", home.s("logo"))
                    .f("introduction", home.s("introduction")).list("list", "productBrand", brands).end();
        });
        s.on("brand/msgList.action", r -> {
            List<Rec> msgs = new ArrayList<>();
            for (Rec m : new ArrayList<>(st.messages)) {
                if (m.s("msgDate").compareTo(r.get("loadTime")) > 0) {
                    msgs.add(m.pick("id", "msgPic", "msgTitle", "msgText", "msgDate")
                            .set("msgUrl", detailPath(m.s("goodsCode"))).set("msgUserId", r.get("userId")));
                }
            }
            return Xml.ok().f("userId", r.get("userId")).list("list", "msg", msgs).end();
        });
    }

    static String detailUrl(StubServer s, String goodsCode) {
        return s.base() + StubServer.API + detailPath(goodsCode);
    }

    /** The detail page relative to the API base: the home feed's links, which the app joins to apiBaseUrl. */
    static String detailPath(String goodsCode) {
        return "goods/queryGoodsDetailWap.action?goodsCode=" + goodsCode;
    }

    /** A goods record as QueryGoodsDetailEntity, with the user's collection state. */
    static Rec detail(StubServer s, Store st, Rec g, String userId) {
        Rec collect = null;
        for (Rec x : st.of(st.collects, userId)) {
            if (x.is("goodsCode", g.s("goodsCode"))) {
                collect = x;
            }
        }
        return g.pick("goodsCode", "goodsName", "goodsPic", "goodsPrice", "goodsPriceOriginal", "merchantId", "invoiceType", "coupon")
                .set("goodsIconUrl", g.s("goodsPic")).set("goodsDetailUrl", detailUrl(s, g.s("goodsCode")))
                .set("goodsUrl", detailUrl(s, g.s("goodsCode"))).set("goodsDetailText", g.s("goodsName"))
                .set("isCollect", collect == null ? "0" : "1")
                .set("collectId", collect == null ? "" : collect.s("collectId"))
                .set("collectTime", collect == null ? "" : collect.s("collectTime")).set("userId", userId);
    }

    static List<Rec> goodsIn(Catalogue c, String classifyId) {
        List<Rec> out = new ArrayList<>();
        for (Rec g : c.all("goods")) {
            if (inAny(c, g, classifyId)) {
                out.add(g);
            }
        }
        return out;
    }

    /** True when the goods' third class, or its second or first class, is one of the comma-separated ids. */
    static boolean inAny(Catalogue c, Rec g, String ids) {
        List<String> want = Arrays.asList(ids.split("[,|]"));
        Rec third = c.find("third", "classifyId", g.s("classifyId"));
        String second = third == null ? "" : third.s("_parentId");
        Rec sc = c.find("second", "classifyId", second);
        String first = sc == null ? "" : sc.s("_parentId");
        return want.contains(g.s("classifyId")) || want.contains(second) || want.contains(first);
    }

    static List<Rec> picked(List<Rec> all, String... keys) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : all) {
            out.add(r.pick(keys));
        }
        return out;
    }
}
