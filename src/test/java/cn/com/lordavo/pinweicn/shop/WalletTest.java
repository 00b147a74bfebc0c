/*
 * Tests the wallet screens reached from the main screen's person tab, for a user whose balance,
 * voucher count and password hashes are set directly on the store record. Helpers chain the
 * navigation: wallet() opens the main screen and taps into MyWalletActivity, balanceRecords()
 * seeds two journal rows and opens MyBalanceActivity, voucherPage() and convertWith() continue to
 * the voucher web page and the pay password dialog. Tests then act through list long-presses, the
 * refresh listener, the page's script bridge methods and its WebViewClient, and check both the
 * printed screen and what the store now holds.
 */
package cn.com.lordavo.pinweicn.shop;

import cn.com.lordavo.pinweicn.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.com.lordavo.pinweicn.AppRun;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;
import cn.com.lordavo.pinweicn.activity.MyBalanceActivity;
import cn.com.lordavo.pinweicn.activity.MyWalletActivity;
import cn.com.lordavo.pinweicn.activity.MyWalletWebActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.DialogPwdActivity;
import stubs.server.Rec;
import stubs.server.Store;

/** The wallet from the person tab: account, balance records, converting a voucher. */
public class WalletTest extends AppTest {
    /**
     * Same per-class counter as in the other shop tests, with its own prefix, so each login gets a
     * new number.
     */
    static int phones;
    Store.User me;

    @Before
    public void aUserWithMoney() {
        me = ShopRun.login(server.store, "1385000" + (1000 + phones++), "钱包");
        // 12345 cents is what the wallet shows as "123.45", which wallet() waits for; two vouchers
        // let the conversion test see one used. Both password hashes come from "135790", so that
        // one password passes both checks.
        me.balanceCents = 12345;
        me.taels = 2;
        me.payPasswordHash = Store.appHash("135790");
        me.convertPasswordHash = Store.payHash("135790");
        ((cn.com.lordavo.pinweicn.BaseApplication) RuntimeEnvironment.getApplication()).setPayPassword("1");
    }

    private MyWalletActivity wallet() throws Exception {
        // Extra value 4 opens the tab holding wallet_layout; waiting for "123.45" makes sure the
        // balance has loaded before callers read the screen.
        Main_FragmentActivity main = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), Main_FragmentActivity.class)
                .putExtra("Main_FragmentActivity_Show", 4));
        ShopRun.click(main, R.id.wallet_layout);
        MyWalletActivity wallet = AppRun.launch(ShopRun.next(MyWalletActivity.class));
        AppRun.await(() -> AppRun.print(wallet).contains("123.45"));
        return wallet;
    }

    private MyBalanceActivity balanceRecords() throws Exception {
        // Rows are journalNo, journalType, memo and amount, added to this user's journal before
        // the wallet opens so the records screen's fetch returns both.
        for (String[] r : new String[][] {{"J1", "1", "消费", "5.00"}, {"J2", "3", "兑换", "10.00"}}) {
            server.store.of(server.store.journal, me.userId).add(Rec.of("tranDate", Store.now(), "changeAmount", r[3],
                    "memo", r[2], "journalType", r[1], "relevCode", "", "journalNo", r[0], "balance", "123.45", "jorTypeDesc", r[2]));
        }
        MyWalletActivity wallet = wallet();
        ShopRun.click(wallet, R.id.balanceLayout);
        Intent records = ShopRun.next(MyBalanceActivity.class);
        assertEquals("123.45", records.getStringExtra("mBalanceLl"));
        MyBalanceActivity page = AppRun.launch(records);
        AppRun.await(() -> page.records.size() == 2);
        return page;
    }

    @Test
    public void balanceRecordsShownAndOneDeleted() throws Exception {
        MyBalanceActivity page = balanceRecords();
        String shown = AppRun.print(page);
        // The 10.00 row must show as +10.00 and the 5.00 row as -5.00, the sign following the
        // journal type.
        assertTrue(shown, shown.contains("兑换") && shown.contains("+10.00") && shown.contains("-5.00"));
        ShopRun.longPressFirstAndConfirm(page.findViewById(2131361847));
        AppRun.await(() -> page.records.size() == 1);
        // J1 remaining means the long-pressed first row was J2, the second row added.
        assertEquals("J1", server.store.of(server.store.journal, me.userId).get(0).s("journalNo"));
    }

    @Test
    public void aRecordGoneFromTheServerStaysListed() throws Exception {
        MyBalanceActivity page = balanceRecords();
        // Clearing the journal after the list has loaded makes the delete find nothing; the list
        // must keep both rows and only toast.
        server.store.of(server.store.journal, me.userId).clear();
        ShopRun.longPressFirstAndConfirm(page.findViewById(2131361847));
        AppRun.await(() -> ShopRun.toast().equals("记录不存在"));
        assertEquals(2, page.records.size());
    }

    @Test
    public void aRefreshWithNoRecordsLeftEmptiesTheList() throws Exception {
        MyBalanceActivity page = balanceRecords();
        server.store.of(server.store.journal, me.userId).clear();
        // The SwipeRefreshLayout's private mListener is read through ReflectionHelpers and called
        // directly, refreshing without a swipe gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(
                page.findViewById(2131361841), "mListener").onRefresh();
        AppRun.await(() -> page.records.isEmpty());
        String shown = AppRun.print(page);
        assertTrue(shown, shown.contains("暂无收支记录") && !shown.contains("兑换"));
    }

    private MyWalletWebActivity voucherPage() throws Exception {
        // tael1Layout is the wallet's entry to the voucher web page.
        ShopRun.click(wallet(), R.id.tael1Layout);
        return AppRun.launch(ShopRun.next(MyWalletWebActivity.class));
    }

    /** From the voucher page the wallet opens: the page's convert call, then the pay password. */
    private MyWalletWebActivity convertWith(String password) throws Exception {
        MyWalletWebActivity page = voucherPage();
        // extractCash is called as the page's script would call the bridge, and it opens
        // DialogPwdActivity.
        page.extractCash("1");
        Intent pwdIntent = ShopRun.next(DialogPwdActivity.class);
        DialogPwdActivity pwd = AppRun.launch(pwdIntent);
        ShopRun.typePayPassword(pwd, password);
        // The dialog must finish after the digits are typed, or there is no result to hand back to
        // the page.
        assertTrue(pwd.isFinishing());
        ShopRun.handBack(pwd, page, pwdIntent);
        return page;
    }

    @Test
    public void convertAVoucherToBalance() throws Exception {
        convertWith("135790");
        // Conversion finishes after an asynchronous request, so the test waits for the journal
        // entry; one voucher used (2 to 1) adds 1000 cents, 12345 becoming 13345.
        AppRun.await(() -> !server.store.of(server.store.journal, me.userId).isEmpty());
        assertEquals(1, me.taels);
        assertEquals(12345 + 1000, me.balanceCents);
        assertEquals("礼券兑换余额", server.store.of(server.store.journal, me.userId).get(0).s("memo"));
    }

    @Test
    public void aWrongPayPasswordConvertsNothing() throws Exception {
        convertWith("111111");
        AppRun.await(() -> ShopRun.toast().equals("支付密码错误"));
        // A wrong password leaves both the voucher count and the balance as set in aUserWithMoney.
        assertEquals(2, me.taels);
        assertEquals(12345, me.balanceCents);
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheWalletPage() throws Exception {
        MyWalletWebActivity page = voucherPage();
        android.webkit.WebView web = AppRun.webView(page);
        String before = shadowOf(web).getLastLoadedUrl();
        // Returning true with the last loaded URL unchanged shows the WebView did not load the
        // link; an ACTION_VIEW intent for it is started instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/pay"));
        assertEquals(before, shadowOf(web).getLastLoadedUrl());
        Intent opened = AppRun.nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("http://other.example/pay"), opened.getData());
    }

    @Test
    public void aPhotoTakenForThePageGoesOnToBeCropped() throws Exception {
        MyWalletWebActivity page = voucherPage();
        // the page's script calls the bridge on a thread of its own
        Thread script = new Thread(page::androidUploadFile);
        script.start();
        script.join();
        // Joining the script thread first means whatever the bridge posts to the main thread is
        // queued before the dialog is awaited.
        AppRun.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent camera = AppRun.nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Handing back RESULT_OK with no data for the capture request must lead the page to start
        // a crop intent.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("com.android.camera.action.CROP", AppRun.nextStarted().getAction());
    }
}
