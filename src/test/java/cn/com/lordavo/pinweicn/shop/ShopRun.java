package cn.com.lordavo.pinweicn.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.lordavo.pinweicn.AppRun;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.ConfirmPaymentActivity;
import stubs.server.Store;
import stubs.server.StubServer;
import unnamed.PrefsHelper;

/** Support for the ordering tests: a logged-in buyer, texts on screen, results handed back. */
final class ShopRun {
    private ShopRun() {
    }

    /** A user known to the stand-in and logged in the way the app keeps it. */
    static Store.User login(Store store, String phone, String name) {
        Store.User u = store.addUser(phone, name, Store.appHash("secret1"));
        loginAs(u);
        return u;
    }

    /** A tap as a user makes it, after the app's guard against double taps has let time pass. */
    static void click(Activity a, int id) {
        AppRun.clearTapGuard();
        a.findViewById(id).performClick();
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }

    /** Waits for the next screen and checks it is the one named. */
    static Intent next(Class<?> screen) {
        Intent i = AppRun.nextStarted();
        if (!screen.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getName() + " but " + i.getComponent().getClassName());
        }
        return i;
    }

    /** Hands a screen's result back to the screen that asked for it. */
    static void handBack(Activity from, Activity to, Intent request) {
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the positive button of the dialog the app showed last. */
    static void confirm() {
        AppRun.await(() -> dialog() != null && dialog().isShowing());
        ((android.app.AlertDialog) dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Long-presses the first row of a list and confirms the dialog that asks. */
    static void longPressFirstAndConfirm(android.widget.ListView rows) {
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        confirm();
    }

    /** Runs the main looper over the app's short delays (keyboards, dialogs shown after a pause). */
    static void wait(int millis) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * An order for one friend, placed from the goods page with the friend the app already holds
     * (BaseApplication.myFriends); returns the order screen, the payment screen's intent in [1].
     */
    static Object[] orderForAFriend(stubs.server.StubServer server, String goodsCode, String friendPhone) throws Exception {
        cn.com.lordavo.pinweicn.entity.MyFriendsEntity friend = new cn.com.lordavo.pinweicn.entity.MyFriendsEntity();
        friend.setFriId("");
        friend.setFriname("Amy");
        friend.setFriPhoneNo(friendPhone);
        friend.setBuyCount("1");
        BaseApplication.myFriends = friend;
        Activity confirm = fromTheGoodsPage(server, goodsCode);
        BaseApplication.myFriends = null;
        click(confirm, cn.com.lordavo.pinweicn.R.id.submitButton);
        return new Object[] {confirm, next(cn.com.lordavo.pinweicn.activity.safeshop.SelectPaytypeActivity.class)};
    }

    /** The goods page's "送给TA" button: the page's own window.pinweicn.pwpay call, made on its screen; returns the order screen. */
    static ConfirmPaymentActivity fromTheGoodsPage(StubServer server, String goodsCode) throws Exception {
        String url = server.base() + StubServer.API + "goods/queryGoodsDetailWap.action?goodsCode=" + goodsCode;
        WebActivity page = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("goodsCode", url).putExtra("orderSourc", "09"));
        java.util.regex.Matcher call = java.util.regex.Pattern.compile("pwpay\\('([^)]*)'\\)")
                .matcher(new String(readAll(new java.net.URL(url).openStream()), "UTF-8"));
        if (!call.find()) {
            throw new AssertionError("no pwpay call on " + url);
        }
        String[] a = call.group(1).split("','", -1);
        page.pwpay(a[0], a[1], a[2], a[3], a[4], a[5], a[6], a[7]);
        return AppRun.launch(next(ConfirmPaymentActivity.class));
    }

    /** Logs in, the way the app keeps it, a user the stand-in already knows. */
    static void loginAs(Store.User u) {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).clear();
        AppRun.loggedIn(u);
    }

    /** Types digits on the pay password dialog's number keyboard; the dialog then hands the password back. */
    static void typePayPassword(cn.com.lordavo.pinweicn.activity.safeshop.DialogPwdActivity pwd, String digits) throws Exception {
        wait(300);
        java.lang.reflect.Field kb = pwd.getClass().getDeclaredField("keyboard");
        kb.setAccessible(true);
        java.lang.reflect.Field pop = unnamed.NumberKeyboard.class.getDeclaredField("popup");
        pop.setAccessible(true);
        View keys = ((android.widget.PopupWindow) pop.get(kb.get(pwd))).getContentView();
        for (char c : digits.toCharArray()) {
            AppRun.findText(keys, String.valueOf(c)).performClick();
        }
        wait(300);
    }

    /** The friend accepts a gift with an address, posting the app's own receive request to the stand-in. */
    static void accept(stubs.server.StubServer server, Store.User friend, String orderDetailId, String address) throws Exception {
        String xml = unnamed.PinweiApi.buildReceiveRequest(friend.userId, orderDetailId, "1", "", friend.phone, friend.name,
                friend.phone, address, "", "");
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.base() + stubs.server.StubServer.API
                + "order/receive.action").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(xml.getBytes("UTF-8"));
        String answer = new String(readAll(c.getInputStream()), "UTF-8");
        if (!answer.contains("00000000")) {
            throw new AssertionError(answer);
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
