// Part of the stand-in backend (see StubServer): addresses, invoices, friends/contacts/family, invites and follows.
package stubs.server;

import java.util.ArrayList;
import java.util.List;

public class FriendActions {
    static void register(StubServer s) {
        Store st = s.store;
        s.on("address/queryMyAddress.action", r -> logged(st, r) == null ? UserActions.notLoggedIn()
                : Xml.ok().f("userId", r.get("userId")).list("list", "address", st.of(st.addresses, r.get("userId"))).end());
        s.on("address/addMyAddress.action", r -> {
            if (logged(st, r) == null) {
                return UserActions.notLoggedIn();
            }
            if (r.get("receiver").isEmpty() || r.get("detail").isEmpty()) {
                return Xml.error("00040001", "收货人和详细地址不能为空");
            }
            st.of(st.addresses, r.get("userId")).add(address(r, Rec.of("addressId", st.newId())));
            return Xml.ok().end();
        });
        s.on("address/updateMyAddress.action", r -> {
            Rec a = byKey(st.of(st.addresses, r.get("userId")), "addressId", r.get("addressId"));
            if (a == null) {
                return logged(st, r) == null ? UserActions.notLoggedIn() : Xml.error("00040002", "地址不存在");
            }
            address(r, a);
            return Xml.ok().end();
        });
        s.on("address/delMyAddress.action", r -> remove(st, r, st.of(st.addresses, r.get("userId")), "addressId", "地址不存在"));
        s.on("invoice/queryMyInvoice.action", r -> logged(st, r) == null ? UserActions.notLoggedIn()
                : Xml.ok().f("userId", r.get("userId")).list("list", "invoice", st.of(st.invoices, r.get("userId"))).end());
        s.on("invoice/addMyInvoice.action", r -> {
            if (logged(st, r) == null) {
                return UserActions.notLoggedIn();
            }
            if (r.get("companyName").isEmpty()) {
                return Xml.error("00040003", "发票抬头不能为空");
            }
            st.of(st.invoices, r.get("userId")).add(Rec.of("companyName", r.get("companyName"), "invoiceId", st.newId()));
            return Xml.ok().end();
        });
        s.on("invoice/updateMyInvoice.action", r -> {
            Rec i = byKey(st.of(st.invoices, r.get("userId")), "invoiceId", r.get("invoiceId"));
            if (i == null) {
                return logged(st, r) == null ? UserActions.notLoggedIn() : Xml.error("00040004", "发票不存在");
            }
            i.set("companyName", r.get("companyName"));
            return Xml.ok().end();
        });
        s.on("invoice/delMyInvoice.action", r -> remove(st, r, st.of(st.invoices, r.get("userId")), "invoiceId", "发票不存在"));

        s.on("friend/queryMyFriend.action", r -> {
            if (logged(st, r) == null) {
                return UserActions.notLoggedIn();
            }
            List<Rec> out = new ArrayList<>();
            for (Rec f : st.of(st.friends, r.get("userId"))) {
                if (r.get("flag").isEmpty() || f.is("_flag", r.get("flag"))) {
                    out.add(f);
                }
            }
            return Xml.ok().f("userId", r.get("userId")).f("waitFriendNum", pending(st, r.get("userId")).size())
                    .list("list", "friend", out).end();
        });
        s.on("friend/addMyFriend.action", r -> {
            if (logged(st, r) == null) {
                return UserActions.notLoggedIn();
            }
            int ok = 0;
            List<String> badPhones = new ArrayList<>(), badNames = new ArrayList<>();
            for (java.util.Map<String, String> m : r.items("list")) {
                String phone = m.getOrDefault("friPhoneNo", "").replaceAll("[\\s-]", "");
                if (!phone.matches("1\\d{10}")) {
                    badPhones.add(phone);
                    badNames.add(m.getOrDefault("friname", ""));
                    continue;
                }
                Rec f = friendByPhone(st, r.get("userId"), phone, r.get("flag"));
                if (f == null) {
                    f = Rec.of("friId", st.newId());
                    st.of(st.friends, r.get("userId")).add(f);
                }
                friend(st, f, m.getOrDefault("friname", ""), phone, m.getOrDefault("area", ""), m.getOrDefault("detail", ""), r.get("flag"));
                ok++;
            }
            return Xml.ok().f("userId", r.get("userId")).f("successNum", ok).f("errorNum", badPhones.size())
                    .f("errorPhoneNum", String.join(",", badPhones)).f("errorName", String.join(",", badNames)).end();
        });
        s.on("friend/updateMyFriend.action", r -> {
            List<Rec> mine = st.of(st.friends, r.get("userId"));
            Rec f = r.get("friId").isEmpty() ? byKey(mine, "_userId", r.get("friUserId")) : byKey(mine, "friId", r.get("friId"));
            if (f == null) {
                return logged(st, r) == null ? UserActions.notLoggedIn() : Xml.error("00050001", "好友不存在");
            }
            String phone = r.fields.containsKey("friPhoneNo") ? r.get("friPhoneNo") : f.s("friPhoneNo");
            friend(st, f, r.get("friname"), phone, r.fields.containsKey("area") ? r.get("area") : f.s("area"),
                    r.fields.containsKey("detail") ? r.get("detail") : f.s("detail"), r.get("flag").isEmpty() ? f.s("_flag") : r.get("flag"));
            return Xml.ok().end();
        });
        s.on("friend/delMyFriend.action", r -> remove(st, r, st.of(st.friends, r.get("userId")), "friId", "好友不存在"));
        s.on("friend/queryHomePageFriends.action", r -> {
            if (logged(st, r) == null) {
                return UserActions.notLoggedIn();
            }
            List<Rec> wait = pending(st, r.get("userId")), out = new ArrayList<>();
            if ("2".equals(r.get("type"))) {
                out = wait;
            } else {
                for (Rec f : st.of(st.friends, r.get("userId"))) {
                    if (!f.s("_userId").isEmpty()) {
                        out.add(f);
                    }
                }
            }
            return Xml.ok().f("userId", r.get("userId")).f("waitFriendNum", wait.size()).list("list", "friend", out).end();
        });
        s.on("friend/addHomePageFriend.action", r -> {
            if (logged(st, r) == null) {
                return UserActions.notLoggedIn();
            }
            Store.User other = st.user(r.get("friId"));
            if (other == null) {
                other = st.userByPhone(r.get("friPhoneNo"));
            }
            if (other == null) {
                return Xml.error("00050002", "该用户不存在");
            }
            if (friendByPhone(st, r.get("userId"), other.phone, "1") == null) {
                Rec f = Rec.of("friId", st.newId());
                st.of(st.friends, r.get("userId")).add(f);
                friend(st, f, r.get("friname").isEmpty() ? other.name : r.get("friname"), other.phone, "", "", "1");
            }
            return Xml.ok().end();
        });
        s.on("friend/addClose.action", r -> close(st, r, "1"));
        s.on("friend/delClose.action", r -> close(st, r, "0"));
        s.on("friend/queryMyInvite.action", r -> {
            if (logged(st, r) == null) {
                return UserActions.notLoggedIn();
            }
            List<Rec> out = new ArrayList<>();
            for (Store.User u : st.usersById.values()) {
                if (r.get("userId").equals(u.inviterUserId)) {
                    out.add(Rec.of("headPic", u.pic, "userName", u.name, "cerateDate", u.inviteDate));
                }
            }
            return Xml.ok().f("userId", r.get("userId")).list("list", "friend", out).end();
        });
        s.on("user/confirmInvite.action", r -> {
            Store.User u = logged(st, r), inviter = st.user(r.get("inviterUserId"));
            if (u == null) {
                return UserActions.notLoggedIn();
            }
            if (inviter == null || inviter == u) {
                return Xml.error("00050002", "该用户不存在");
            }
            if (!u.inviterUserId.isEmpty()) {
                return Xml.error("00050003", "已确认过邀请人");
            }
            u.inviterUserId = inviter.userId;
            u.inviteDate = Store.now();
            return Xml.ok().end();
        });

        s.on("user/queryFocusInfo.action", r -> {
            Store.User me = st.user(r.get("userId"));
            String name = r.get("focusUserName").trim();
            List<Rec> on = new ArrayList<>(), off = new ArrayList<>();
            if (name.isEmpty() && r.get("focusType").isEmpty() && me != null) {
                // the close-friends tab: friends who are users, the close ones first (at most five are shown)
                for (Rec f : st.of(st.friends, me.userId)) {
                    Store.User u = st.user(f.s("_userId"));
                    if (u != null && f.is("_flag", "1")) {
                        (f.is("_close", "1") ? on : off).add(Rec.of("shareType", u.shareType, "focusUserPic", u.pic,
                                "focusType", u.userType, "focusId", "", "focusUserId", u.userId, "focusUserName", f.s("friname")));
                    }
                }
            }
            for (Store.User u : name.isEmpty() && r.get("focusType").isEmpty() ? new ArrayList<Store.User>() : st.usersById.values()) {
                boolean candidate = name.isEmpty() ? "2".equals(u.userType) : u.name != null && u.name.contains(name);
                if (!candidate || u == me) {
                    continue;
                }
                Rec f = me == null ? null : focusOf(st, me.userId, u.userId);
                Rec item = Rec.of("shareType", u.shareType, "focusUserPic", u.pic, "focusType", u.userType,
                        "focusId", f == null ? "" : f.s("focusId"), "focusUserId", u.userId, "focusUserName", u.name);
                (f == null ? off : on).add(item);
            }
            return Xml.ok().list("focusList", "focus", on).list("unFocusList", "focus", off)
                    .f("userId", r.get("userId")).f("focusType", r.get("focusType")).end();
        });
        s.on("user/addFocusInfo.action", r -> {
            Store.User me = logged(st, r), other = st.user(r.get("focusUserId"));
            if (me == null) {
                return UserActions.notLoggedIn();
            }
            if (other == null || other == me) {
                return Xml.error("00050002", "该用户不存在");
            }
            Rec f = focusOf(st, me.userId, other.userId);
            if (f == null) {
                f = Rec.of("focusId", st.newId(), "_userId", me.userId, "_focusUserId", other.userId, "_focusType", r.get("focusType"));
                st.focus.add(f);
            }
            return Xml.ok().f("userId", me.userId).f("focusId", f.s("focusId")).end();
        });
        s.on("user/delFocusInfo.action", r -> {
            if (logged(st, r) == null) {
                return UserActions.notLoggedIn();
            }
            Rec f = byKey(st.focus, "focusId", r.get("focusId"));
            if (f == null || !f.is("_userId", r.get("userId"))) {
                return Xml.error("00050004", "未关注该用户");
            }
            st.focus.remove(f);
            return Xml.ok().end();
        });
    }

    static Store.User logged(Store st, Request r) {
        return st.user(r.get("userId"));
    }

    static Rec address(Request r, Rec a) {
        return a.set("area", r.get("area")).set("detail", r.get("detail")).set("freightPrice", "0.00")
                .set("phoneNo", r.get("phoneNo").isEmpty() ? r.get("phoneNumber") : r.get("phoneNo")).set("receiver", r.get("receiver"));
    }

    static Rec byKey(List<Rec> list, String key, String value) {
        for (Rec x : list) {
            if (x.is(key, value)) {
                return x;
            }
        }
        return null;
    }

    static String remove(Store st, Request r, List<Rec> list, String key, String missing) {
        if (logged(st, r) == null) {
            return UserActions.notLoggedIn();
        }
        Rec x = byKey(list, key, r.get(key));
        if (x == null) {
            return Xml.error("00040005", missing);
        }
        list.remove(x);
        return Xml.ok().end();
    }

    static Rec friendByPhone(Store st, String userId, String phone, String flag) {
        for (Rec f : st.of(st.friends, userId)) {
            if (f.is("friPhoneNo", phone) && f.is("_flag", flag)) {
                return f;
            }
        }
        return null;
    }

    static void friend(Store st, Rec f, String name, String phone, String area, String detail, String flag) {
        Store.User u = st.userByPhone(phone);
        String first = initial(name);
        f.set("friname", name).set("friPhoneNo", phone).set("headPic", u == null ? "" : u.pic)
                .set("namePy", first.matches("[A-Z]") ? first : "#").set("buyCount", f.containsKey("buyCount") ? f.s("buyCount") : "1")
                .set("area", area).set("detail", detail).set("friendflag", u == null ? "0" : "1")
                .set("_flag", flag).set("_userId", u == null ? "" : u.userId);
        f.putIfAbsent("_close", "0");
    }

    /** The first letter of a name's pinyin (friend lists sort and index by it), "#" when there is none. */
    static String initial(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        String[] py = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
        String first = (py != null && py.length > 0 ? py[0] : name).substring(0, 1).toUpperCase();
        return first.matches("[A-Z]") ? first : "#";
    }

    /** Users who added this user's phone as a friend and whom this user has not added back. */
    static List<Rec> pending(Store st, String userId) {
        List<Rec> out = new ArrayList<>();
        Store.User me = st.user(userId);
        if (me == null) {
            return out;
        }
        for (Store.User u : st.usersById.values()) {
            if (u != me && byKey(st.of(st.friends, u.userId), "friPhoneNo", me.phone) != null
                    && byKey(st.of(st.friends, userId), "friPhoneNo", u.phone) == null) {
                out.add(Rec.of("friId", u.userId, "friname", u.name, "friPhoneNo", u.phone, "headPic", u.pic,
                        "namePy", initial(u.name), "buyCount", "0", "friendflag", "1"));
            }
        }
        return out;
    }

    static String close(Store st, Request r, String value) {
        if (logged(st, r) == null) {
            return UserActions.notLoggedIn();
        }
        Rec f = byKey(st.of(st.friends, r.get("userId")), "_userId", r.get("friUserId"));
        if (f == null) {
            return Xml.error("00050001", "好友不存在");
        }
        f.set("_close", value);
        return Xml.ok().end();
    }

    static Rec focusOf(Store st, String userId, String focusUserId) {
        for (Rec f : st.focus) {
            if (f.is("_userId", userId) && f.is("_focusUserId", focusUserId)) {
                return f;
            }
        }
        return null;
    }
}
