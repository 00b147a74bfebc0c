/*
 * Tests the path from the payment screen into the card payment plug-in and back. Each test starts
 * from a freshly placed gift order opened on SelectPaytypeActivity, drives taps, dialogs and
 * activity results through Robolectric shadows, and checks both what the screens show and the
 * order record in the test server's store. The decline test follows the whole round trip: the
 * plug-in's dialog, the plug-in finishing, its result handed back, the payment screen's own
 * dialog, then the payment screen finishing. Other tests cover an unreadable order XML, recreating
 * PayActivity, and pressing pay with no method chosen.
 */
package cn.com.lordavo.pinweicn.shop;

import cn.com.lordavo.pinweicn.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.com.lordavo.pinweicn.AppRun;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.safeshop.SelectPaytypeActivity;
import cn.com.lordavo.plugin.unionpay.activity.LoadingActivity;
import cn.com.lordavo.plugin.unionpay.activity.PayActivity;
import cn.com.lordavo.plugin.unionpay.system.Configure;
import stubs.server.Rec;
import stubs.server.UnionPayServer;
import unnamed.OrderInfo;
import unnamed.PayKey;

/** The UnionPay plug-in from the payment screen: its server stand-in declines and the order stays unpaid. */
public class UnionPayTest extends AppTest {
    static int phones;
    Intent payIntent;
    SelectPaytypeActivity pay;
    Rec order;

    /**
     * Login must come first because the order is placed as the logged-in user; the last order in
     * the store is taken to be the one just placed, and index 1 of orderForAFriend's result is the
     * payment screen's intent.
     */
    @Before
    public void anOrderToPay() throws Exception {
        ShopRun.login(server.store, "1386000" + (1000 + phones++), "买家");
        payIntent = (Intent) ShopRun.orderForAFriend(server, "G01001", "13700000001")[1];
        pay = AppRun.launch(payIntent);
        order = server.store.orders.get(server.store.orders.size() - 1);
    }

    /**
     * Polls through AppRun.await until the newest alert dialog exists and is showing, because
     * dialogs appear only after an asynchronous server answer.
     */
    private static AlertDialog shownDialog() {
        AppRun.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void thePlugInsDeclineComesBackAsNotPaid() throws Exception {
        // The radio must be chosen before btn_finish for LoadingActivity to start; each click
        // clears the tap guard so the second tap is not swallowed.
        ShopRun.click(pay, R.id.radio_union_pay);
        ShopRun.click(pay, R.id.btn_finish);
        Intent plugInIntent = ShopRun.next(LoadingActivity.class);
        LoadingActivity plugIn = AppRun.launch(plugInIntent);
        AlertDialog declined = shownDialog();
        assertEquals(UnionPayServer.DECLINED_TEXT, org.robolectric.Shadows.shadowOf(declined).getMessage().toString());
        // The first recorded decline is for the client init action, showing the plug-in asked its
        // server before showing the dialog.
        assertEquals("user/clientInit.action", server.unionPay.declined.get(0));
        declined.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(plugIn::isFinishing);

        // Robolectric does not deliver activity results by itself, so the plug-in's result code
        // and intent are passed to the payment screen as the reply to plugInIntent.
        ShopRun.handBack(plugIn, pay, plugInIntent);
        AlertDialog said = shownDialog();
        // The identity check shows this is the payment screen's own dialog, not the plug-in's
        // still being the latest.
        assertTrue(said != declined);
        said.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(pay::isFinishing);
        // The default of true makes the assertion fail if the extra is missing, not only if it is
        // true; orderStatus stays at "0" as placed.
        assertFalse(org.robolectric.Shadows.shadowOf(pay).getResultIntent().getBooleanExtra("isSuccess", true));
        assertEquals("0", order.s("orderStatus"));
    }

    @Test
    public void anOrderXmlThatCannotBeReadIsRefusedWithAMessage() throws Exception {
        ShopRun.click(pay, R.id.radio_union_pay);
        ShopRun.click(pay, R.id.btn_finish);
        Intent plugInIntent = ShopRun.next(LoadingActivity.class);
        // The truncated XML replaces the order inside the "bundler" bundle before launch;
        // comparing the decline count before and after shows no request reached the plug-in's
        // server.
        plugInIntent.getBundleExtra("bundler").putString("xml", "<merchant><orderId>");
        int asked = server.unionPay.declined.size();
        AppRun.launch(plugInIntent);
        assertEquals("交易请求失败", org.robolectric.Shadows.shadowOf(shownDialog()).getMessage().toString());
        assertEquals(asked, server.unionPay.declined.size());
    }

    @Test
    public void thePayPasswordScreenOutlivesBeingRecreated() {
        // Configure.orderInfo is static, so resetting it means the card number checked after
        // recreate can only have come from PayActivity reading the PayKey extra.
        Configure.orderInfo = new OrderInfo();
        PayKey card = new PayKey();
        card.setCardNo("6222020200112233445");
        card.setCardType("01");
        card.setBankName("工商银行");
        ActivityController<PayActivity> screen = Robolectric.buildActivity(PayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra(PayActivity.payKeyEntityExtra, card)
                        .putExtra("mPageType", "10").putExtra("mPage", "1")).setup();
        screen.recreate();
        assertEquals("6222020200112233445", Configure.orderInfo.getCardNo());
    }

    @Test
    public void noPayMethodChosenStartsNothing() throws Exception {
        // With no radio chosen the tap only toasts; a null next started activity and orderStatus
        // still "0" show nothing else happened.
        ShopRun.click(pay, R.id.btn_finish);
        assertEquals("请选择支付方式", ShopRun.toast());
        AppRun.await(() -> true);
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("0", order.s("orderStatus"));
    }
}
