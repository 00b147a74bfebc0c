/*
 * Part of the stand-in backend (see StubServer): the server's state, kept in memory for one run.
 * Users with their SMS codes and the app release the clients are told about.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {
    public static class User {
        public String userId, phone, name, pic = "", birthday = "", bgImg = "";
        public String passwordHash;
        public String payPasswordHash;
        /** The same pay password as the wallet's convert requests hash it (their own salt); seeded with the user. */
        public String convertPasswordHash;
        public String inviterUserId = "", inviteDate = "";
        public int giftNum, commentsNum;
        public String userType = "1", shareType = "0", msgFlag = "0";
        /** Set by a passing payPasswdVerify, spent by the next balance payment. */
        public boolean payVerified;
        /** Set by a passing SMS check (range 8/9) or security-question check; allows one pay password reset. */
        public boolean payResetAllowed;
        public String payPwdSetting = "1";
        /** Set by a passing login password check (user/checkLoginUser flag 2); allows one login password reset. */
        public boolean loginResetAllowed;
        public final Map<String, String[]> questions = new LinkedHashMap<>();
        public long balanceCents, earningsCents;
        public int taels;
    }

    public final Catalogue catalogue;
    public final Map<String, List<Rec>> addresses = new HashMap<>(), invoices = new HashMap<>(),
            friends = new HashMap<>(), collects = new HashMap<>(), journal = new HashMap<>();
    public final List<Rec> focus = new ArrayList<>(), shares = new ArrayList<>(), comments = new ArrayList<>(),
            orders = new ArrayList<>(), details = new ArrayList<>(), feedback = new ArrayList<>();
    /** System messages, newest first; msgDate as the app keeps it (yyyyMMddHHmmss). */
    public final List<Rec> messages = new ArrayList<>();

    public Store() {
        this(Catalogue.load());
    }

    public Store(Catalogue catalogue) {
        this.catalogue = catalogue;
        for (Rec f : catalogue.all("figure")) {
            User u = new User();
            u.userId = f.s("userId");
            u.phone = f.s("phone");
            u.name = f.s("userName");
            u.pic = f.s("userPic");
            u.userType = "2";
            u.shareType = f.s("shareType");
            usersById.put(u.userId, u);
            shares.add(Rec.of("shareId", newId(), "_userId", u.userId, "shareText", f.s("shareText"),
                    "sharePic", f.s("sharePic"), "goodsCode", f.s("goodsCode"), "createDate", now()));
        }
        long start = System.currentTimeMillis();
        for (Rec m : catalogue.all("msg")) {
            postMessage(m.with("msgDate", msgDate(start - Long.parseLong(m.s("msgAgeHours")) * 3600000L)));
        }
    }

    /** A system message for every user, kept newest first as the app expects. */
    public synchronized void postMessage(Rec m) {
        int i = 0;
        while (i < messages.size() && messages.get(i).s("msgDate").compareTo(m.s("msgDate")) >= 0) {
            i++;
        }
        messages.add(i, m);
    }

    public static String msgDate(long millis) {
        return new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(millis));
    }

    public List<Rec> of(Map<String, List<Rec>> m, String userId) {
        return m.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** Now as the app reads the server's dates (yyyyMMddHHmmss). */
    public static String now() {
        return msgDate(System.currentTimeMillis());
    }

    public static String money(long cents) {
        return (cents < 0 ? "-" : "") + String.format("%d.%02d", Math.abs(cents) / 100, Math.abs(cents) % 100);
    }

    public static long cents(String amount) {
        try {
            return new java.math.BigDecimal(amount.trim()).movePointRight(2).longValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** hex md5(text + salt) as the app sends passwords; for seeding users. */
    public static String appHash(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5")
                    .digest((text + "PASSWORD_SALT_PLACEHOLDER").getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** hex md5(text + salt) as the wallet's convert requests send the pay password; for seeding users. */
    public static String payHash(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest((text + "PAY_PASSWD_SALT_PLACEHOLDER").getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest app release: clients older than it are told to update (force: isNeedUpdate 1). */
    public String latestVersion = "3.0.2";
    public boolean forceUpdate;
    public String downLoadUrl = "";
    /** The invite link the app shares: the server's invite page (StubServer sets it). */
    public String publicShareText = "";

    public final Map<String, User> usersById = new LinkedHashMap<>();
    /** SMS codes by range + ":" + phone; the start and tests read them in place of a text message. */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    public User userByPhone(String phone) {
        for (User u : usersById.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public User user(String userId) {
        return userId == null ? null : usersById.get(userId);
    }

    public User addUser(String phone, String name, String passwordHash) {
        User u = new User();
        u.userId = newId();
        u.phone = phone;
        u.name = name;
        u.passwordHash = passwordHash;
        usersById.put(u.userId, u);
        return u;
    }

    public String issueSms(String range, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(range + ":" + phone, code);
        return code;
    }

    public String smsCode(String range, String phone) {
        return smsCodes.get(range + ":" + phone);
    }

    /** Checks and spends a code. */
    public boolean useSms(String range, String phone, String code) {
        String key = range + ":" + phone;
        if (code != null && code.equals(smsCodes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }

    public void putPicture(String path, byte[] data) {
        pictures.put(path, data);
    }

    public byte[] picture(String path) {
        byte[] p = pictures.get(path);
        if (p == null && catalogue.names(path)) {
            p = Pictures.solid(path);
            pictures.put(path, p);
        }
        return p;
    }

    public static List<Map<String, Object>> rows() {
        return new ArrayList<>();
    }
}
