// Part of the stand-in backend (see StubServer): the user/*.action endpoints.
package stubs.server;

import java.util.Base64;

public class UserActions {
    static final String NOT_LOGGED_IN = "00000033";

    static void register(StubServer s) {
        Store st = s.store;
        s.on("user/clientInit.action", r -> {
            if (r.get("appVersion").isEmpty()) {
                return Xml.error("00010001", "缺少版本号");
            }
            String update = newer(st.latestVersion, r.get("appVersion"))
                    ? (st.forceUpdate ? "1" : "2") : "0";
            return Xml.ok().f("appVersion", st.latestVersion).f("isNeedUpdate", update)
                    .f("downLoadUrl", st.downLoadUrl).f("alert", "0".equals(update) ? "" : "发现新版本 " + st.latestVersion)
                    .f("isUpdatePhone", "0").f("publicShareText", st.publicShareText).end();
        });
        s.on("user/getMobileMac.action", r -> {
            String phone = r.get("phoneNumber"), range = r.get("range");
            if (!phone.matches("1\\d{10}")) {
                return Xml.error("00010002", "手机号码格式不正确");
            }
            boolean exists = st.userByPhone(phone) != null;
            if ("1".equals(range) && exists) {
                return Xml.error("00010003", "该手机号码已注册");
            }
            if (("2".equals(range) || "8".equals(range) || "9".equals(range)) && !exists) {
                return Xml.error("00010004", "该手机号码未注册");
            }
            if ("3".equals(range) && exists) {
                return Xml.error("00010003", "该手机号码已注册");
            }
            st.issueSms(range, phone);
            return Xml.ok().end();
        });
        s.on("user/checkMobileMac.action", r -> {
            String code = st.smsCode(r.get("range"), r.get("phoneNumber"));
            if (code == null || !code.equals(r.get("mobileMac"))) {
                return Xml.error("00010005", "验证码错误");
            }
            Store.User u = st.userByPhone(r.get("phoneNumber"));
            if (u != null && ("8".equals(r.get("range")) || "9".equals(r.get("range")))) {
                u.payResetAllowed = true;
            }
            // range 3: the logged-in user's new phone number, bound once its code checks out
            Store.User me = st.user(r.get("userId"));
            if ("3".equals(r.get("range")) && me != null && st.userByPhone(r.get("phoneNumber")) == null
                    && st.useSms("3", r.get("phoneNumber"), r.get("mobileMac"))) {
                me.phone = r.get("phoneNumber");
            }
            return Xml.ok().end();
        });
        s.on("user/userRegister.action", r -> {
            String phone = r.get("phoneNumber");
            if (st.userByPhone(phone) != null) {
                return Xml.error("00010003", "该手机号码已注册");
            }
            if (!st.useSms("1", phone, r.get("mobileMac"))) {
                return Xml.error("00010005", "验证码错误");
            }
            Store.User u = st.addUser(phone, r.get("userName"), r.get("password"));
            if (r.get("userPic").length() > 200) {
                u.pic = savePicture(st, "head/" + u.userId + "-" + st.newId() + ".png", r.get("userPic"));
            }
            return login(st, u).end();
        });
        s.on("user/checkUnLoginUser.action", r -> {
            Store.User u = st.userByPhone(r.get("phoneNumber"));
            if (u == null) {
                return Xml.error("00010004", "该手机号码未注册");
            }
            if ("1".equals(r.get("flag")) && !u.passwordHash.equalsIgnoreCase(r.get("password"))) {
                return Xml.error("00010006", "密码错误");
            }
            return login(st, u).end();
        });
        s.on("user/checkLoginUser.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return Xml.error(NOT_LOGGED_IN, "请先登录");
            }
            // flag 5 checks a new phone number for the logged-in user; the other flags check the password
            if (!"5".equals(r.get("flag")) && !u.passwordHash.equalsIgnoreCase(r.get("password"))) {
                return Xml.error("00010006", "密码错误");
            }
            if ("5".equals(r.get("flag")) && st.userByPhone(r.get("phoneNumber")) != null) {
                return Xml.error("00010003", "该手机号码已注册");
            }
            u.loginResetAllowed = "2".equals(r.get("flag"));
            return Xml.ok().end();
        });
        s.on("user/findUserInfo.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return notLoggedIn();
            }
            return Xml.ok().f("userId", u.userId).f("userName", u.name).f("userPic", u.pic)
                    .f("birthday", u.birthday).f("phoneNumber", u.phone).f("giftNum", u.giftNum)
                    .f("commentsNum", u.commentsNum).f("picName", ShareActions.lastCommenterPic(st, u))
                    .f("isPayPwd", u.payPasswordHash == null ? "0" : "1").f("isQusetion", u.questions.isEmpty() ? "0" : "1")
                    .f("msgFlag", newMessages(st, r.get("loadTime")) ? "1" : "0")
                    .f("accountFlag", u.balanceCents > 0 || u.taels > 0 ? "1" : "0")
                    .f("isWaitFriend", FriendActions.pending(st, u.userId).isEmpty() ? "0" : "1").f("shareType", u.shareType).f("flag", "1")
                    .f("isExists", "1").f("publicShareText", st.publicShareText).end();
        });
        s.on("user/resetUpPassword.action", r -> {
            // the change flow of a logged-in user sends its userId without a phone number
            Store.User u = r.get("phoneNumber").isEmpty() ? st.user(r.get("userId")) : st.userByPhone(r.get("phoneNumber"));
            if (u == null) {
                return Xml.error("00010004", "该手机号码未注册");
            }
            // allowed after the forgot-password SMS code, or after the login password check of a change
            if (st.smsCode("2", u.phone) == null && !u.loginResetAllowed) {
                return Xml.error("00010005", "请先获取并验证短信验证码");
            }
            st.smsCodes.remove("2:" + u.phone);
            u.loginResetAllowed = false;
            u.passwordHash = r.get("password");
            return Xml.ok().end();
        });
        s.on("user/updatePassword.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return Xml.error(NOT_LOGGED_IN, "请先登录");
            }
            u.passwordHash = r.get("password");
            return Xml.ok().end();
        });
        s.on("user/updateName.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return Xml.error(NOT_LOGGED_IN, "请先登录");
            }
            u.name = r.get("userName");
            return Xml.ok().end();
        });
        s.on("user/updateUserBirthday.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return Xml.error(NOT_LOGGED_IN, "请先登录");
            }
            u.birthday = r.get("birthday");
            return Xml.ok().end();
        });
        s.on("user/updateUserPic.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return Xml.error(NOT_LOGGED_IN, "请先登录");
            }
            u.pic = savePicture(st, "head/" + u.userId + "-" + st.newId() + ".png", r.get("userPic"));
            return Xml.ok().f("userPic", u.pic).end();
        });
        s.on("user/updateUserBgImg.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return Xml.error(NOT_LOGGED_IN, "请先登录");
            }
            u.bgImg = savePicture(st, "bg/" + u.userId + "-" + st.newId() + ".png", r.get("userBgImg"));
            return Xml.ok().f("userId", u.userId).f("userBgImg", u.bgImg).end();
        });
    }

    /** The login answer; users who put this phone in their friend lists are offered as inviters until one is confirmed. */
    static void registerMore(StubServer s) {
        Store st = s.store;
        s.on("user/checkUpdate.action", r -> {
            String update = newer(st.latestVersion, r.get("appVersion")) ? (st.forceUpdate ? "1" : "2") : "0";
            return Xml.ok().f("appVersion", st.latestVersion).f("isNeedUpdate", update).f("downLoadUrl", st.downLoadUrl)
                    .f("alert", "0".equals(update) ? "已是最新版本" : "发现新版本 " + st.latestVersion).end();
        });
        s.on("user/feedback.action", r -> {
            if (r.get("feedback").trim().isEmpty()) {
                return Xml.error("00010007", "请输入反馈内容");
            }
            st.feedback.add(Rec.of("phoneNumber", r.get("phoneNumber"), "appVersion", r.get("appVersion"),
                    "feedback", r.get("feedback"), "date", Store.now()));
            return Xml.ok().end();
        });
        s.on("user/queryTwoImg.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return notLoggedIn();
            }
            st.putPicture("qr/invite-" + u.userId + ".png", Pictures.qr(st.publicShareText + "?userId=" + u.userId));
            return Xml.ok().f("twoImgPath", "qr/invite-" + u.userId + ".png").f("userId", u.userId).end();
        });
        s.on("user/queryGoodsTwoImage.action", r -> {
            Rec g = st.catalogue.goods(r.get("goodsCode"));
            if (g == null) {
                return Xml.error("00020001", "商品不存在");
            }
            st.putPicture("qr/goods-" + g.s("goodsCode") + "-" + r.get("userId") + ".png", Pictures.qr(GoodsActions.detailUrl(s, g.s("goodsCode"))));
            return Xml.ok().f("goodsName", g.s("goodsName")).f("twoImgPath", "qr/goods-" + g.s("goodsCode") + "-" + r.get("userId") + ".png")
                    .f("userId", r.get("userId")).end();
        });
    }

    static Xml login(Store st, Store.User u) {
        java.util.List<Rec> inviters = new java.util.ArrayList<>();
        for (Store.User o : st.usersById.values()) {
            if (u.inviterUserId.isEmpty() && o != u && FriendActions.byKey(st.of(st.friends, o.userId), "friPhoneNo", u.phone) != null) {
                inviters.add(Rec.of("inviterUserId", o.userId, "inviterHeadPic", o.pic, "inviterPhoneNo", o.phone, "inviterUserName", o.name));
            }
        }
        return Xml.ok().f("userId", u.userId).f("userName", u.name).f("phoneNumber", u.phone).f("userPic", u.pic)
                .list("list", "inviter", inviters);
    }

    static String notLoggedIn() {
        return Xml.error(NOT_LOGGED_IN, "请先登录");
    }

    static boolean newMessages(Store st, String loadTime) {
        for (Rec m : new java.util.ArrayList<>(st.messages)) {
            if (m.s("msgDate").compareTo(loadTime) > 0) {
                return true;
            }
        }
        return false;
    }

    /** Pictures come in as base64 text; they are kept on the picture host under a relative path. */
    static String savePicture(Store st, String path, String base64) {
        try {
            st.putPicture(path, Base64.getMimeDecoder().decode(base64));
        } catch (IllegalArgumentException e) {
            return "";
        }
        return path;
    }

    /** True when version a is newer than b (dotted numbers). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
