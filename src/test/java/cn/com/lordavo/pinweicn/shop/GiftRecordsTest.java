/*
 * Exercises gift records from both sides, the friend who received a gift and the buyer who sent
 * it, and checks the detail record's flags in the server store after each action. Before each test
 * a sender logs in, orders G01002 for a friend's phone and has the order marked paid, and the
 * friend is then added as a user under that phone. records logs in as one side and opens the
 * records tab, openFirst opens the first record's detail, and pickAnAddress supplies a receiving
 * address. receiveFlag reads 0 before any action, 1 after accepting, 2 after refusing and 3 after
 * the sender's refund.
 */
package cn.com.lordavo.pinweicn.shop;

import cn.com.lordavo.pinweicn.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.com.lordavo.pinweicn.AppRun;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.DelingsRecordDetailActivity;
import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;
import cn.com.lordavo.pinweicn.activity.personAddress.Pc_MyAddressListActivity;
import cn.com.lordavo.pinweicn.activity.record.DelingsRecordOrderDetailActivity;
import stubs.server.Rec;
import stubs.server.Store;

/** Gift records on the records tab: detail, accept with an address, refuse, refund, delete. */
public class GiftRecordsTest extends AppTest {
    /**
     * The friend's phone is built before the increment, so each pair shares a suffix: sender
     * 13840001000 with friend 13740001000, then 13840001001 with 13740001001.
     */
    static int phones;
    Store.User sender, friend;
    Rec order, gift;

    /** A paid order from the sender to a friend who is a user too. */
    @Before
    public void aGiftSent() throws Exception {
        String friendPhone = "1374000" + (1000 + phones);
        sender = ShopRun.login(server.store, "1384000" + (1000 + phones++), "送礼人");
        ShopRun.orderForAFriend(server, "G01002", friendPhone);
        // The order is marked paid directly in the store, so the records show the gift without
        // going through payment.
        order = server.store.orders.get(server.store.orders.size() - 1).set("orderStatus", "1").set("orderStatusDesc", "已付款");
        gift = server.store.details.get(server.store.details.size() - 1);
        // The friend becomes a user only after the order, under the phone the gift was sent to, so
        // that user sees it as received.
        friend = server.store.addUser(friendPhone, "收礼人", Store.appHash("secret1"));
    }

    /** The records tab of the main screen, as the given user, on the side given (0 received, 1 sent). */
    private Main_FragmentActivity records(Store.User u, boolean sent) throws Exception {
        ShopRun.loginAs(u);
        // Clears the preferences held by PrefsHelper after logging in, so the main screen opens
        // from empty preferences.
        unnamed.PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).clear();
        Main_FragmentActivity main = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), Main_FragmentActivity.class)
                .putExtra("Main_FragmentActivity_Show", 3));
        // The sent side is reached by clicking receiveTab; received is the side shown first.
        if (sent) {
            ShopRun.click(main, R.id.receiveTab);
        }
        // Waits until the gift's goods name is rendered, so callers can click the first row right
        // away.
        AppRun.await(() -> AppRun.print(main).contains("碧螺春 礼盒"));
        return main;
    }

    private DelingsRecordDetailActivity openFirst(Main_FragmentActivity main) throws Exception {
        ListView rows = (ListView) main.findViewById(R.id.listView);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        DelingsRecordDetailActivity detail = AppRun.launch(ShopRun.next(DelingsRecordDetailActivity.class));
        // Waits for the status text 待接收, which marks the gift as not yet accepted and the detail
        // as loaded.
        AppRun.await(() -> AppRun.print(detail).contains("待接收"));
        return detail;
    }

    /** The receiver picks one of their addresses from the address list the detail opens. */
    private void pickAnAddress(DelingsRecordDetailActivity detail) throws Exception {
        ShopRun.click(detail, R.id.activity_delingsrecorddetail_addressLayout);
        Intent pick = ShopRun.next(Pc_MyAddressListActivity.class);
        // The address is added after the list was requested but before it launches, so the list's
        // load still finds it.
        server.store.of(server.store.addresses, friend.userId).add(Rec.of("addressId", server.store.newId(), "area", "北京市东城区",
                "detail", "东四大街1号", "freightPrice", "0.00", "phoneNo", friend.phone, "receiver", "收礼人"));
        Pc_MyAddressListActivity list = AppRun.launch(pick);
        AppRun.await(() -> AppRun.print(list).contains("东四大街1号"));
        ListView rows = (ListView) list.findViewById(R.id.address_listview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ShopRun.handBack(list, detail, pick);
    }

    @Test
    public void acceptAReceivedGiftWithAnAddress() throws Exception {
        DelingsRecordDetailActivity detail = openFirst(records(friend, false));
        assertTrue(AppRun.print(detail).contains("收到礼品"));
        ShopRun.click(detail, R.id.activity_delingsrecorddetail_orderDetailText);
        Activity orderDetail = AppRun.launch(ShopRun.next(DelingsRecordOrderDetailActivity.class));
        assertTrue(AppRun.print(orderDetail).contains("碧螺春 礼盒"));

        pickAnAddress(detail);
        assertTrue(AppRun.print(detail).contains("东四大街1号"));

        ShopRun.click(detail, R.id.activity_delingsrecorddetail_confirmButton);
        AppRun.await(detail::isFinishing);
        // Accepting sets receiveFlag to 1 and stores the address as area and detail joined by one
        // space.
        assertEquals("1", gift.s("receiveFlag"));
        assertEquals("北京市东城区 东四大街1号", gift.s("_realAddress"));
    }

    @Test
    public void acceptingWithoutAnAddressAsksForOne() throws Exception {
        DelingsRecordDetailActivity detail = openFirst(records(friend, false));
        ShopRun.click(detail, R.id.activity_delingsrecorddetail_confirmButton);
        // Without an address, accepting only shows a toast and the flag stays 0.
        assertEquals("请选择收货地址", ShopRun.toast());
        assertEquals("0", gift.s("receiveFlag"));
    }

    @Test
    public void refuseAReceivedGift() throws Exception {
        DelingsRecordDetailActivity detail = openFirst(records(friend, false));
        pickAnAddress(detail);
        ShopRun.click(detail, R.id.activity_delingsrecorddetail_refuseButton);
        // Refusing asks for confirmation first; once confirmed the detail closes and the flag
        // becomes 2.
        ShopRun.confirm();
        AppRun.await(detail::isFinishing);
        assertEquals("2", gift.s("receiveFlag"));
    }

    @Test
    public void refundASentGiftThenDeleteItsRecord() throws Exception {
        long before = sender.balanceCents;
        Main_FragmentActivity main = records(sender, true);
        DelingsRecordDetailActivity detail = openFirst(main);
        assertTrue(AppRun.print(detail).contains("送出礼品"));
        ShopRun.click(detail, R.id.activity_delingsrecorddetail_refuseButton);
        ShopRun.next(cn.com.lordavo.pinweicn.activity.RefundActivity.class);
        assertEquals("3", gift.s("receiveFlag"));
        // On the sender's side the refuse button refunds, opening RefundActivity, setting the flag
        // to 3 and returning 12800 cents (128.00) to the sender's balance.
        assertEquals(before + 12800, sender.balanceCents);

        ListView rows = (ListView) main.findViewById(R.id.listView);
        // Deleting a sent record hides it by setting _hidden1 rather than removing it, and the
        // list then drops it.
        ShopRun.longPressFirstAndConfirm(rows);
        AppRun.await(() -> gift.is("_hidden1", "1"));
        AppRun.await(() -> !AppRun.print(main).contains("碧螺春 礼盒"));
    }

    @Test
    public void deletesTheRecordChosenThoughTheListReloadedMeanwhile() throws Exception {
        Main_FragmentActivity main = records(sender, true);
        ListView rows = (ListView) main.findViewById(R.id.listView);
        // The long press opens the delete confirmation before the list changes.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        // A copy of the gift under a new id, so the reload adds another record to the list.
        Rec newer = gift.with("orderDetailId", server.store.newId());
        server.store.details.add(newer);
        ShopRun.click(main, R.id.tabAll);
        AppRun.await(() -> rows.getCount() == 3);
        ShopRun.confirm();
        // Confirming after the reload must hide the record that was long-pressed, not the copy
        // added afterwards.
        AppRun.await(() -> gift.is("_hidden1", "1"));
        assertFalse(newer.is("_hidden1", "1"));
    }
}
