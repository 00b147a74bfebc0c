// Part of the stand-in backend (see StubServer): pay password, security questions, wallet, balance records and conversions.
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WalletActions {
    static void register(StubServer s) {
        Store st = s.store;
        s.on("tael/payPasswdVerify.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return UserActions.notLoggedIn();
            }
            if (u.payPasswordHash == null) {
                return Xml.error("00090004", "尚未设置支付密码");
            }
            u.payVerified = u.payPasswordHash.equalsIgnoreCase(r.get("payPasswd"));
            return u.payVerified ? Xml.ok().end() : Xml.error("00090005", "支付密码错误");
        });
        s.on("tael/payPasswdManage.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return UserActions.notLoggedIn();
            }
            if (r.fields.containsKey("isSetting")) {
                u.payPwdSetting = r.get("isSetting");
                return Xml.ok().end();
            }
            String type = r.get("type"), pwd = r.get("payPasswd");
            if (pwd.isEmpty()) {
                return Xml.error("00090006", "请输入支付密码");
            }
            if ("1".equals(type) && u.payPasswordHash != null) {
                return Xml.error("00090007", "已设置支付密码");
            }
            if ("2".equals(type) && (u.payPasswordHash == null || !u.payPasswordHash.equalsIgnoreCase(r.get("oldPayPasswd")))) {
                return Xml.error("00090005", "原支付密码错误");
            }
            if ("3".equals(type) && !u.payResetAllowed) {
                return Xml.error("00090008", "请先完成身份验证");
            }
            if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) {
                return Xml.error("00090009", "操作类型错误");
            }
            u.payPasswordHash = pwd;
            u.payResetAllowed = false;
            return Xml.ok().end();
        });
        s.on("tael/findPayPwdQuestion.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return UserActions.notLoggedIn();
            }
            List<Rec> out = new ArrayList<>();
            if ("1".equals(r.get("type"))) {
                for (Map.Entry<String, String[]> q : u.questions.entrySet()) {
                    out.add(Rec.of("questionId", q.getKey(), "userId", u.userId, "questionText", q.getValue()[0]));
                }
                if (out.isEmpty()) {
                    return Xml.error("00090010", "尚未设置安全问题");
                }
            } else {
                for (Rec q : st.catalogue.all("question")) {
                    out.add(q.pick("questionId").set("userId", u.userId).set("questionText", q.s("questionText")));
                }
            }
            return Xml.ok().f("userId", u.userId).list("list", "pwdQuestion", out).end();
        });
        s.on("tael/savePayPwdQuestion.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return UserActions.notLoggedIn();
            }
            u.questions.clear();
            if (!"0".equals(r.get("isQuestion"))) {
                for (Map<String, String> q : r.items("list")) {
                    if (q.getOrDefault("answerText", "").trim().isEmpty()) {
                        return Xml.error("00090011", "请输入安全问题答案");
                    }
                    u.questions.put(q.getOrDefault("questionId", ""), new String[] {q.getOrDefault("questionText", ""), q.get("answerText").trim()});
                }
            }
            return Xml.ok().end();
        });
        s.on("tael/checkPayPwdQuestion.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return UserActions.notLoggedIn();
            }
            List<Map<String, String>> answers = r.items("list");
            boolean ok = !answers.isEmpty();
            for (Map<String, String> a : answers) {
                String[] q = u.questions.get(a.getOrDefault("questionId", ""));
                ok &= q != null && q[1].equals(a.getOrDefault("answerText", "").trim());
            }
            u.payResetAllowed = ok;
            return ok ? Xml.ok().end() : Xml.error("00090012", "安全问题答案错误");
        });
        s.on("tael/queryMyAccount.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return UserActions.notLoggedIn();
            }
            return Xml.ok().f("accountId", "A" + u.userId).f("balance", Store.money(u.balanceCents))
                    .f("earningcount", Store.money(u.earningsCents)).f("incomeAmt", Store.money(u.earningsCents))
                    .f("isHaveNewIncome", u.earningsCents > 0 ? "1" : "0").f("merchCount", "0").f("phoneNumber", u.phone)
                    .f("taelCount", u.taels).end();
        });
        s.on("tael/queryBalRecords.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return UserActions.notLoggedIn();
            }
            List<Rec> out = new ArrayList<>(st.of(st.journal, u.userId));
            java.util.Collections.reverse(out);
            return Xml.ok().f("userId", u.userId).f("phoneNumber", u.phone).f("accountId", "A" + u.userId)
                    .list("list", "journal", r.page(out)).end();
        });
        s.on("tael/delBalRecord.action", r -> FriendActions.remove(st, r, st.of(st.journal, r.get("userId")), "journalNo", "记录不存在"));
        s.on("tael/convertBalance.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return UserActions.notLoggedIn();
            }
            if (u.convertPasswordHash == null || !u.convertPasswordHash.equalsIgnoreCase(r.get("payPasswd"))) {
                return Xml.error("00090005", "支付密码错误");
            }
            int n = 1; // taelNo names the one voucher the page offered (its number in the list)
            if (u.taels < n) {
                return Xml.error("00090003", "礼券不足");
            }
            u.taels -= n;
            long value = 1000L * n;
            u.balanceCents += value;
            journal(st, u, value, "礼券兑换余额", "3", r.get("taelNo"));
            return Xml.ok().end();
        });
        s.on("tael/convertToAccount.action", r -> {
            Store.User u = st.user(r.get("userId"));
            if (u == null) {
                return UserActions.notLoggedIn();
            }
            if (u.payPasswordHash == null || !u.payPasswordHash.equalsIgnoreCase(r.get("payPassword"))) {
                return Xml.error("00090005", "支付密码错误");
            }
            long amount = r.get("sumEarnings").isEmpty() ? u.earningsCents : Store.cents(r.get("sumEarnings"));
            if (amount <= 0 || amount > u.earningsCents) {
                return Xml.error("00090013", "可转入收益不足");
            }
            u.earningsCents -= amount;
            u.balanceCents += amount;
            journal(st, u, amount, "收益转入余额", "4", "");
            return Xml.ok().end();
        });
    }

    static void journal(Store st, Store.User u, long cents, String memo, String type, String relev) {
        String[] names = {"", "消费", "退款", "兑换", "收益"};
        st.of(st.journal, u.userId).add(Rec.of("tranDate", Store.now(), "changeAmount", Store.money(cents), "memo", memo,
                "journalType", type, "relevCode", relev, "journalNo", st.newId(), "balance", Store.money(u.balanceCents),
                "jorTypeDesc", names[Integer.parseInt(type)]));
    }
}
