/*
 * Pays an order for a friend through the payment type screen and checks the order status and the
 * buyer's balance in the server store. Before each test a buyer is given a balance of 50000 cents
 * and a pay password, places a G01001 order, and the payment screen is launched from the intent
 * that placing the order started. Balance payment goes through the password dialog. The WeChat and
 * Alipay choices leave the order at status 0.
 */
package cn.com.lordavo.pinweicn.shop;

import cn.com.lordavo.pinweicn.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.com.lordavo.pinweicn.AppRun;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.MyBalanceActivity;
import cn.com.lordavo.pinweicn.activity.personOrder.Pc_OrderDetailActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.DialogPwdActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.PayResultActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.SelectPaytypeActivity;
import stubs.server.Rec;
import stubs.server.Store;

/** Paying an order: balance with the pay password, WeChat and Alipay stand-ins (unpaid), UnionPay hands on to the plug-in. */
public class PayTest extends AppTest {
    /**
     * Static so each test logs in with a new phone.
     */
    static int phones;
    Store.User me;
    Activity confirm;
    Intent payIntent;
    SelectPaytypeActivity pay;
    Rec order;

    @Before
    public void anOrderToPay() throws Exception {
        me = ShopRun.login(server.store, "1382000" + (1000 + phones++), "买家");
        // Balance is kept in cents: 50000 is shown as 500.00.
        me.balanceCents = 50000;
        // The store keeps only the hash; 135790 is the password that pays.
        me.payPasswordHash = Store.appHash("135790");
        ((BaseApplication) RuntimeEnvironment.getApplication()).setPayPassword("1");
        // The returned array holds the confirmation screen first and then the intent it started
        // for payment type selection.
        Object[] placed = ShopRun.orderForAFriend(server, "G01001", "13700000001");
        confirm = (Activity) placed[0];
        payIntent = (Intent) placed[1];
        pay = AppRun.launch(payIntent);
        order = server.store.orders.get(server.store.orders.size() - 1);
    }

    /**
     * Chooses balance payment, which opens the password dialog; the dialog must finish once the
     * digits are typed, and its result is handed back to the payment screen.
     */
    private void typePayPassword(String digits) throws Exception {
        ShopRun.click(pay, R.id.balance_check);
        ShopRun.click(pay, R.id.btn_finish);
        Intent pwdIntent = ShopRun.next(DialogPwdActivity.class);
        DialogPwdActivity pwd = AppRun.launch(pwdIntent);
        ShopRun.typePayPassword(pwd, digits);
        assertTrue(pwd.isFinishing());
        ShopRun.handBack(pwd, pay, pwdIntent);
    }

    @Test
    public void balanceWithThePayPasswordPaysTheOrder() throws Exception {
        assertTrue(AppRun.print(pay).contains("500.00"));
        typePayPassword("135790");
        ShopRun.next(PayResultActivity.class);
        assertEquals("1", order.s("orderStatus"));
        // The 168.00 order is taken from the balance: 50000 − 16800 = 33200 cents.
        assertEquals(50000 - 16800, me.balanceCents);
        MyBalanceActivity records = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MyBalanceActivity.class));
        // The balance screen lists exactly one record, the payment, shown as -168.00.
        AppRun.await(() -> records.records.size() == 1);
        assertTrue(AppRun.print(records).contains("  -168.00\n"));
    }

    @Test
    public void aWrongPayPasswordPaysNothing() throws Exception {
        typePayPassword("111111");
        // A wrong password shows 支付密码错误 and changes neither the order status nor the balance.
        AppRun.await(() -> ShopRun.toast().equals("支付密码错误"));
        assertEquals("0", order.s("orderStatus"));
        assertEquals(50000, me.balanceCents);
    }

    @Test
    public void weChatStandInLeavesTheOrderUnpaid() throws Exception {
        ShopRun.click(pay, R.id.radio_wechat);
        ShopRun.click(pay, R.id.btn_finish);
        // Choosing WeChat shows a toast and leaves the payment screen open, so another method can
        // still be chosen.
        assertEquals("您未安装微信或您微信版本不支持支付", ShopRun.toast());
        AppRun.await(() -> true);
        assertEquals("0", order.s("orderStatus"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void alipayStandInAnswersUnpaidAndTheOrderShowsSo() throws Exception {
        ShopRun.click(pay, R.id.radio_alipay);
        ShopRun.click(pay, R.id.btn_finish);
        // Waits until the Alipay answer is shown as an alert dialog.
        AppRun.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog said = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("用户中途取消", org.robolectric.Shadows.shadowOf(said).getMessage().toString());
        // Confirming the dialog finishes the payment screen; its result sent back makes the
        // confirmation screen open the order detail.
        said.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(pay::isFinishing);
        ShopRun.handBack(pay, confirm, payIntent);
        Intent detailIntent = ShopRun.next(Pc_OrderDetailActivity.class);
        // The default of true means this only passes when the extra is present and false.
        assertFalse(detailIntent.getBooleanExtra("isSuccess", true));
        Pc_OrderDetailActivity detail = AppRun.launch(detailIntent);
        AppRun.await(() -> AppRun.print(detail).contains("待付款"));
        assertEquals("0", order.s("orderStatus"));
    }
}
