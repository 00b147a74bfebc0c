/*
 * Tests the buyer's order list and order detail against the order records in the server store.
 * Each test first places an unpaid G01002 order for a friend. Tests that need a cancelled or paid
 * order set its status directly in the store. The detail screen offers paying again and
 * cancelling. A long press on the list deletes an order only once it is cancelled and refuses
 * while it is paid.
 */
package cn.com.lordavo.pinweicn.shop;

import cn.com.lordavo.pinweicn.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.com.lordavo.pinweicn.AppRun;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.personOrder.Pc_MyOrderActivity;
import cn.com.lordavo.pinweicn.activity.personOrder.Pc_OrderDetailActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.SelectPaytypeActivity;
import stubs.server.Rec;
import stubs.server.Store;

/** My orders from the person tab: list, detail, pay again, cancel, delete. */
public class MyOrdersTest extends AppTest {
    /**
     * Static so every test logs in with a new phone: 13830001000, then 13830001001.
     */
    static int phones;
    Store.User me;
    Rec order;

    @Before
    public void anUnpaidOrder() throws Exception {
        me = ShopRun.login(server.store, "1383000" + (1000 + phones++), "买家");
        // The order is left as placed, which the detail test shows as awaiting payment.
        ShopRun.orderForAFriend(server, "G01002", "13700000001");
        order = server.store.orders.get(server.store.orders.size() - 1);
    }

    /**
     * Waits until the order's goods name is listed before returning the screen.
     */
    private Pc_MyOrderActivity myOrders() throws Exception {
        Pc_MyOrderActivity list = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), Pc_MyOrderActivity.class));
        AppRun.await(() -> AppRun.print(list).contains("碧螺春 礼盒"));
        return list;
    }

    @Test
    public void detailPayAgainAndCancel() throws Exception {
        Pc_MyOrderActivity list = myOrders();
        ListView rows = (ListView) list.findViewById(R.id.lv_myorder);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Pc_OrderDetailActivity detail = AppRun.launch(ShopRun.next(Pc_OrderDetailActivity.class));
        AppRun.await(() -> AppRun.print(detail).contains("待付款"));
        assertTrue(AppRun.print(detail).contains(order.s("orderId")));

        // Paying again opens payment type selection with isAgainPay set to 1 and the same order
        // id.
        ShopRun.click(detail, R.id.primaryButton);
        Intent again = ShopRun.next(SelectPaytypeActivity.class);
        assertEquals("1", again.getStringExtra("isAgainPay"));
        assertEquals(order.s("orderId"), again.getStringExtra("mOrderId"));
        AppRun.launch(again);

        // Cancelling needs confirmation; the store status becomes 2 and the detail reloads showing
        // the cancelled text.
        ShopRun.click(detail, R.id.cancelButton);
        ShopRun.confirm();
        AppRun.await(() -> order.is("orderStatus", "2"));
        AppRun.await(() -> AppRun.print(detail).contains("已取消"));
    }

    @Test
    public void deleteACancelledOrder() throws Exception {
        // Sets status and description together in the store, as a cancellation leaves them.
        order.set("orderStatus", "2").set("orderStatusDesc", "已取消");
        Pc_MyOrderActivity list = myOrders();
        ListView rows = (ListView) list.findViewById(R.id.lv_myorder);
        ShopRun.longPressFirstAndConfirm(rows);
        // Deleting marks the order with _deleted set to 1, and the list then drops it.
        AppRun.await(() -> order.is("_deleted", "1"));
        AppRun.await(() -> !AppRun.print(list).contains("碧螺春 礼盒"));
    }

    @Test
    public void anOrderUnderWayCannotBeDeleted() throws Exception {
        // A paid order is still under way.
        order.set("orderStatus", "1").set("orderStatusDesc", "已付款");
        Pc_MyOrderActivity list = myOrders();
        ListView rows = (ListView) list.findViewById(R.id.lv_myorder);
        ShopRun.longPressFirstAndConfirm(rows);
        // The delete is refused with a toast, so the order keeps no deletion mark and stays
        // listed.
        AppRun.await(() -> ShopRun.toast().equals("订单进行中，不能删除"));
        assertEquals("", order.s("_deleted"));
        assertTrue(AppRun.print(list).contains("碧螺春 礼盒"));
    }
}
