// Part of the stand-in backend (see StubServer): shares with pictures and comments, personal home pages and collections.
package stubs.server;

import java.util.ArrayList;
import java.util.List;

public class ShareActions {
    static void register(StubServer s) {
        Store st = s.store;
        s.on("share/addShare.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return UserActions.notLoggedIn();
            }
            if (r.get("shareText").trim().isEmpty() && r.get("sharePic").trim().isEmpty()) {
                return Xml.error("00060001", "分享内容不能为空");
            }
            List<String> pics = new ArrayList<>();
            for (String p : r.get("sharePic").split("[|,]")) {
                p = p.trim();
                if (p.length() > 200) {
                    String path = UserActions.savePicture(st, "share/" + u.userId + "-" + st.newId() + ".png", p);
                    if (!path.isEmpty()) {
                        pics.add(path);
                    }
                } else if (!p.isEmpty()) {
                    pics.add(p);
                }
            }
            st.shares.add(Rec.of("shareId", st.newId(), "_userId", u.userId, "shareText", r.get("shareText"),
                    "sharePic", String.join("|", pics), "goodsCode", "", "createDate", Store.now()));
            return Xml.ok().end();
        });
        s.on("share/delShare.action", r -> {
            Rec sh = share(st, r.get("shareId"));
            if (st.user(r.get("userId")) == null) {
                return UserActions.notLoggedIn();
            }
            if (sh == null || !sh.is("_userId", r.get("userId"))) {
                return Xml.error("00060002", "分享不存在");
            }
            st.shares.remove(sh);
            st.comments.removeIf(c -> c.is("_shareId", sh.s("shareId")));
            return Xml.ok().end();
        });
        s.on("share/queryShare.action", r -> {
            Store.User me = st.user(r.get("userId"));
            if (me == null) {
                return UserActions.notLoggedIn();
            }
            List<Rec> out = new ArrayList<>();
            for (int i = st.shares.size() - 1; i >= 0; i--) {
                Rec sh = st.shares.get(i);
                boolean wanted = r.get("shareId").isEmpty() ? visible(st, me, sh.s("_userId")) : sh.is("shareId", r.get("shareId"));
                if (wanted) {
                    out.add(view(st, sh));
                }
            }
            return Xml.ok().list("list", "share", r.page(out)).f("phoneNumber", me.phone).f("userId", me.userId).end();
        });
        s.on("share/queryPersonalHomePage.action", r -> {
            Store.User me = st.user(r.get("userId")), who = st.user(r.get("queryUserId").isEmpty() ? r.get("userId") : r.get("queryUserId"));
            if (me == null) {
                return UserActions.notLoggedIn();
            }
            if (who == null) {
                return Xml.error("00050002", "该用户不存在");
            }
            List<Rec> out = new ArrayList<>();
            for (int i = st.shares.size() - 1; i >= 0; i--) {
                if (st.shares.get(i).is("_userId", who.userId)) {
                    out.add(view(st, st.shares.get(i)));
                }
            }
            Rec f = FriendActions.focusOf(st, me.userId, who.userId);
            int fans = 0;
            for (Rec x : st.focus) {
                fans += x.is("_focusUserId", who.userId) ? 1 : 0;
            }
            int friends = 0;
            for (Rec x : st.of(st.friends, who.userId)) {
                friends += x.s("_userId").isEmpty() ? 0 : 1;
            }
            return Xml.ok().f("birthday", who.birthday).f("desc", "").f("focusId", f == null ? "" : f.s("focusId"))
                    .f("focusNum", fans).f("friendNum", friends).f("isVideo", "0").list("list", "share", r.page(out))
                    .f("phoneNumber", who.phone).f("quasiFriendNum", FriendActions.pending(st, who.userId).size())
                    .f("requestName", who.name).f("requestUserId", who.userId).f("userBgImg", who.bgImg)
                    .f("userId", me.userId).f("userPic", who.pic).f("userType", who.userType).f("videoUrl", "").end();
        });
        s.on("comment/addComment.action", r -> {
            Store.User u = st.user(r.get("userId"));
            Rec sh = share(st, r.get("shareId"));
            if (u == null) {
                return UserActions.notLoggedIn();
            }
            if (sh == null) {
                return Xml.error("00060002", "分享不存在");
            }
            if (r.get("commentText").trim().isEmpty()) {
                return Xml.error("00060003", "评论内容不能为空");
            }
            // a reply names the comment it answers (commentToId); its author is the one replied to
            Rec toComment = FriendActions.byKey(st.comments, "commentId", r.get("commentToId"));
            Store.User to = toComment == null ? null : st.user(toComment.s("_userId"));
            Rec c = Rec.of("commentId", st.newId(), "_shareId", sh.s("shareId"), "_userId", u.userId,
                    "_toUserId", to == null ? "" : to.userId, "_toCommentId", toComment == null ? "" : toComment.s("commentId"), "commentText", r.get("commentText"), "commentDate", Store.now());
            st.comments.add(c);
            Store.User owner = st.user(sh.s("_userId"));
            for (Store.User n : new Store.User[] {owner, to}) {
                if (n != null && n != u) {
                    n.commentsNum++;
                }
            }
            return Xml.ok().f("commentId", c.s("commentId")).end();
        });
        s.on("comment/delComment.action", r -> {
            if (st.user(r.get("userId")) == null) {
                return UserActions.notLoggedIn();
            }
            Rec c = FriendActions.byKey(st.comments, "commentId", r.get("commentId"));
            Rec sh = share(st, r.get("shareId"));
            if (c == null || !(c.is("_userId", r.get("userId")) || sh != null && sh.is("_userId", r.get("userId")))) {
                return Xml.error("00060004", "评论不存在");
            }
            st.comments.remove(c);
            return Xml.ok().f("userId", r.get("userId")).f("shareId", r.get("shareId"))
                    .list("commentsList", "commment", comments(st, r.get("shareId"))).end();
        });
        s.on("comment/queryComments.action", r -> {
            Store.User me = st.user(r.get("userId"));
            if (me == null) {
                return UserActions.notLoggedIn();
            }
            List<Rec> out = new ArrayList<>();
            for (int i = st.comments.size() - 1; i >= 0; i--) {
                Rec c = st.comments.get(i);
                Rec sh = share(st, c.s("_shareId"));
                boolean mine = c.is("_toUserId", me.userId) || sh != null && sh.is("_userId", me.userId);
                if (mine && !c.is("_userId", me.userId)) {
                    Rec v = comment(st, c);
                    Store.User from = st.user(c.s("_userId"));
                    out.add(Rec.of("commentDate", v.s("commentDate"), "commentDesc", sh == null ? "" : sh.s("shareText"),
                            "commentText", v.s("commentText"), "commentToId", v.s("commentToId"), "commentToUser", v.s("commentToUser"),
                            "commentToUserId", v.s("commentToUserId"), "commentUser", v.s("commentUser"),
                            "commentUserHeadUrl", from == null ? "" : from.pic, "commentUserId", v.s("commentUserId"),
                            "commmentId", v.s("commentId"), "shareId", c.s("_shareId"), "textFlag", "1"));
                }
            }
            me.commentsNum = 0;
            return Xml.ok().list("commentsList", "commment", r.page(out)).f("phoneNumber", me.phone).f("userId", me.userId).end();
        });

        s.on("collect/addMyCollect.action", r -> {
            if (st.user(r.get("userId")) == null) {
                return UserActions.notLoggedIn();
            }
            Rec g = st.catalogue.goods(r.get("goodsCode"));
            if (g == null) {
                return Xml.error("00020001", "商品不存在");
            }
            List<Rec> mine = st.of(st.collects, r.get("userId"));
            if (FriendActions.byKey(mine, "goodsCode", g.s("goodsCode")) != null) {
                return Xml.error("00070001", "已收藏该商品");
            }
            mine.add(Rec.of("collectId", st.newId(), "goodsCode", g.s("goodsCode"), "collectTime", Store.now()));
            return Xml.ok().end();
        });
        s.on("collect/delMyCollect.action", r -> {
            if (st.user(r.get("userId")) == null) {
                return UserActions.notLoggedIn();
            }
            List<Rec> mine = st.of(st.collects, r.get("userId"));
            boolean gone = mine.removeIf(c -> c.is("collectId", r.get("collectId")) || c.is("goodsCode", r.get("goodsCode")));
            return gone ? Xml.ok().end() : Xml.error("00070002", "未收藏该商品");
        });
        s.on("collect/queryMyCollect.action", r -> {
            if (st.user(r.get("userId")) == null) {
                return UserActions.notLoggedIn();
            }
            List<Rec> out = new ArrayList<>();
            List<Rec> mine = st.of(st.collects, r.get("userId"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                Rec g = st.catalogue.goods(mine.get(i).s("goodsCode"));
                if (g != null) {
                    out.add(GoodsActions.detail(s, st, g, r.get("userId")));
                }
            }
            return Xml.ok().f("userId", r.get("userId")).list("list", "goods", r.page(out)).end();
        });
    }

    /** The head picture of whoever last commented on the user's shares or replied to them (the new-message avatar). */
    static String lastCommenterPic(Store st, Store.User me) {
        for (int i = st.comments.size() - 1; i >= 0; i--) {
            Rec c = st.comments.get(i), sh = share(st, c.s("_shareId"));
            if ((c.is("_toUserId", me.userId) || sh != null && sh.is("_userId", me.userId)) && !c.is("_userId", me.userId)) {
                Store.User from = st.user(c.s("_userId"));
                return from == null ? "" : from.pic;
            }
        }
        return "";
    }

    static Rec share(Store st, String shareId) {
        return FriendActions.byKey(st.shares, "shareId", shareId);
    }

    /** Own shares, those of friends who are users, and of the people followed. */
    static boolean visible(Store st, Store.User me, String author) {
        return me.userId.equals(author) || FriendActions.byKey(st.of(st.friends, me.userId), "_userId", author) != null
                || FriendActions.focusOf(st, me.userId, author) != null;
    }

    static Rec view(Store st, Rec sh) {
        Store.User u = st.user(sh.s("_userId"));
        Rec g = st.catalogue.goods(sh.s("goodsCode"));
        return Rec.of("_comments", Xml.fragment().list("commentsList", "commment", comments(st, sh.s("shareId"))),
                "createDate", sh.s("createDate"), "goodsCode", sh.s("goodsCode"), "goodsDesc", g == null ? "" : g.s("goodsName"),
                "goodsPic", g == null ? "" : g.s("goodsPic"), "shareId", sh.s("shareId"), "sharePic", sh.s("sharePic"),
                "shareText", sh.s("shareText"), "userId", u == null ? "" : u.userId, "userName", u == null ? "" : u.name,
                "userPic", u == null ? "" : u.pic, "userType", u == null ? "1" : u.userType);
    }

    static List<Rec> comments(Store st, String shareId) {
        List<Rec> out = new ArrayList<>();
        for (Rec c : st.comments) {
            if (c.is("_shareId", shareId)) {
                out.add(comment(st, c));
            }
        }
        return out;
    }

    static Rec comment(Store st, Rec c) {
        Store.User from = st.user(c.s("_userId")), to = st.user(c.s("_toUserId"));
        return Rec.of("commentDate", c.s("commentDate"), "commentId", c.s("commentId"), "commentText", c.s("commentText"),
                "commentToId", c.s("_toCommentId"), "commentToUser", to == null ? "" : to.name,
                "commentToUserId", to == null ? "" : to.userId, "commentUser", from == null ? "" : from.name,
                "commentUserId", from == null ? "" : from.userId);
    }
}
