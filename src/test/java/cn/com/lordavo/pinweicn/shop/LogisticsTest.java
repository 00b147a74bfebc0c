/*
 * Checks the logistics link on the goods rows of a buyer's order detail. Each test starts from a
 * paid G01002 order sent to a friend's phone. The tracking test makes that friend a user who
 * accepts with an address, logs the buyer back in and follows the link to the tracking page. The
 * other test checks that the link is hidden while the gift is still unaccepted.
 */
package cn.com.lordavo.pinweicn.shop;

import cn.com.lordavo.pinweicn.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.com.lordavo.pinweicn.AppRun;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.OrderTrackActivity;
import cn.com.lordavo.pinweicn.activity.personOrder.Pc_OrderDetailActivity;
import stubs.server.Rec;
import stubs.server.Store;

/** Logistics of an order from My orders: shown once a recipient has accepted and the goods carry a waybill. */
public class LogisticsTest extends AppTest {
    /**
     * Static so each test gets a new buyer and friend phone pair, sharing a suffix because the
     * friend's phone is built before the increment.
     */
    static int phones;
    Store.User me;
    Rec order, gift;

    @Before
    public void aPaidOrder() throws Exception {
        String friendPhone = "1377000" + (1000 + phones);
        me = ShopRun.login(server.store, "1387000" + (1000 + phones++), "买家");
        ShopRun.orderForAFriend(server, "G01002", friendPhone);
        order = server.store.orders.get(server.store.orders.size() - 1).set("orderStatus", "1").set("orderStatusDesc", "已付款");
        gift = server.store.details.get(server.store.details.size() - 1);
    }

    /**
     * Opens the order detail as the buyer's own order and waits for the paid status text, so the
     * goods rows are loaded.
     */
    private Pc_OrderDetailActivity detail() throws Exception {
        Pc_OrderDetailActivity d = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), Pc_OrderDetailActivity.class)
                .putExtra("orderId", order.s("orderId")).putExtra("myOrder", true));
        AppRun.await(() -> AppRun.print(d).contains("已付款"));
        return d;
    }

    /**
     * Builds the first goods row straight from the adapter with no view to reuse, instead of
     * reading a child of the list.
     */
    private static View row(Pc_OrderDetailActivity d) {
        ListView rows = (ListView) d.findViewById(R.id.goodsLv);
        return rows.getAdapter().getView(0, null, rows);
    }

    @Test
    public void trackTheGoodsOnceTheFriendHasAccepted() throws Exception {
        // The friend is created under the gift's receive phone, so the acceptance that follows is
        // made by the gift's receiver.
        Store.User friend = server.store.addUser(gift.s("receivePhone"), "收礼人", Store.appHash("secret1"));
        ShopRun.accept(server, friend, gift.s("orderDetailId"), "上海市 南京路1号");
        // The order detail has to be opened as the buyer.
        ShopRun.loginAs(me);
        Pc_OrderDetailActivity d = detail();
        View track = row(d).findViewById(R.id.orderDetailLogisticsInfo);
        assertEquals(View.VISIBLE, track.getVisibility());
        track.performClick();
        OrderTrackActivity page = AppRun.launch(ShopRun.next(OrderTrackActivity.class));
        // Waits for the waybill number, then accepts either of two transit states.
        AppRun.await(() -> AppRun.print(page).contains(gift.s("billNo")));
        assertTrue(AppRun.print(page).contains("运输中") || AppRun.print(page).contains("已揽件"));
    }

    @Test
    public void noLogisticsBeforeTheFriendAccepts() throws Exception {
        Pc_OrderDetailActivity d = detail();
        // Before acceptance the logistics view is GONE, so it takes no space in the row.
        assertEquals(View.GONE, row(d).findViewById(R.id.orderDetailLogisticsInfo).getVisibility());
    }
}
