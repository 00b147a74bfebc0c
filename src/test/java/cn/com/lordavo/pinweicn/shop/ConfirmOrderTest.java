/*
 * Drives the order confirmation screen opened from a goods page through each side screen it
 * starts, checking both what it displays and the order and detail records the server store
 * receives. Before each test a new buyer logs in with one stored friend, and the order count is
 * recorded. A side screen is launched from the intent the confirmation screen started. Its result
 * is delivered back with ShopRun.handBack against that same intent, so the confirmation screen
 * only updates once the side screen has finished. The refusal tests check that the order count did
 * not change.
 */
package cn.com.lordavo.pinweicn.shop;

import cn.com.lordavo.pinweicn.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import cn.com.lordavo.pinweicn.AppRun;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.MyFriendsActivity;
import cn.com.lordavo.pinweicn.activity.WebXinZiActivity;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.activity.personAddress.Pc_MyAddressListActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.AddReceiveFriendActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.ConfirmPaymentActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.GreetCardsActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.Pc_AddBillActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.SelectPaytypeActivity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;
import stubs.server.Rec;
import stubs.server.Store;

/** Confirming an order from the goods page: receivers with counts, greeting card, invoice, own address, saveOrder. */
public class ConfirmOrderTest extends AppTest {
    /**
     * Static so it keeps counting across the tests of this class, giving each login its own phone:
     * the first test logs in as 13810001000, the next as 13810001001.
     */
    static int phones;
    Store.User me;

    @Before
    public void loggedIn() {
        me = ShopRun.login(server.store, "1381000" + (1000 + phones++), "买家");
        // The friend list holds one friend with a buy count of 1, so that friend is the first row
        // the friends screen renders.
        server.store.of(server.store.friends, me.userId).add(Rec.of("friId", server.store.newId(), "friname", "Amy",
                "friPhoneNo", "13700000001", "headPic", "", "namePy", "A", "buyCount", "1", "area", "", "detail", "",
                "friendflag", "0", "_flag", "1", "_userId", "", "_close", "0"));
        // A static receiver list that two tests preset through amy(); clearing it here keeps one
        // test's preset receiver out of the next.
        BaseApplication.myFriends = null;
    }

    /**
     * Reads the visible text of a TextView; an id that belongs to another kind of view fails the
     * cast with ClassCastException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void giftToAFriendWithACountAGreetingAndAnInvoice() throws Exception {
        ConfirmPaymentActivity confirm = ShopRun.fromTheGoodsPage(server, "G01001");
        // receivers and counts
        ShopRun.click(confirm, R.id.friendsLabel_select_lyt);
        // The started intent is kept because handBack must deliver the picker's result against the
        // request that opened it.
        Intent pickIntent = ShopRun.next(AddReceiveFriendActivity.class);
        AddReceiveFriendActivity pick = AppRun.launch(pickIntent);
        Intent friendsIntent = ShopRun.next(MyFriendsActivity.class);
        MyFriendsActivity friends = AppRun.launch(friendsIntent);
        // Waits for the friend to be rendered before clicking, since a click on an empty list
        // would select nothing.
        AppRun.await(() -> AppRun.print(friends).contains("Amy"));
        ListView rows = (ListView) friends.findViewById(R.id.address_list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ShopRun.click(friends, R.id.btn_main_add);
        ShopRun.handBack(friends, pick, friendsIntent);
        AppRun.await(() -> true);
        // Raises the receiver's count from the stored buy count of 1 to 2.
        pick.findViewById(R.id.increase_button).performClick();
        assertEquals("数量：2", text(pick, R.id.count_text));
        ShopRun.click(pick, R.id.submit_button);
        ShopRun.handBack(pick, confirm, pickIntent);
        // The message argument is the actual text, so a failure prints what the screen showed.
        assertTrue(text(confirm, R.id.friendsListLeft_tv), text(confirm, R.id.friendsListLeft_tv).contains("Amy    数量2"));
        // Total is count times unit price: 2 × 168.00 = 336.00, the same item that shows 168.00
        // for a single unit in the preset-friend test.
        assertTrue(text(confirm, R.id.totalPrice_tv).endsWith("336.00"));

        // greeting card and message
        ShopRun.click(confirm, R.id.greetLabel_select_lyt);
        Intent cardsIntent = ShopRun.next(GreetCardsActivity.class);
        GreetCardsActivity cards = AppRun.launch(cardsIntent);
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) cards.findViewById(R.id.gridview);
        // The card grid fills in later, so this waits for a non-null first item; clicking position
        // 0 earlier would have no card to pick.
        AppRun.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0 && grid.getAdapter().getItem(0) != null);
        grid.performItemClick(null, 0, 0);
        Intent letterIntent = ShopRun.next(WebXinZiActivity.class);
        WebXinZiActivity letter = AppRun.launch(letterIntent);
        // The message saved here travels back through the card screen to the confirmation screen,
        // where it is shown as the card name.
        letter.saveLetter("生日快乐");
        ShopRun.handBack(letter, cards, letterIntent);
        ShopRun.handBack(cards, confirm, cardsIntent);
        assertEquals("生日快乐", text(confirm, R.id.greetCardName_tv));

        // invoice: the location stand-in finds no fix, so the area comes from the wheel
        ShopRun.click(confirm, R.id.billLabel_select_lyt);
        Intent billIntent = ShopRun.next(Pc_AddBillActivity.class);
        Pc_AddBillActivity bill = AppRun.launch(billIntent);
        ShopRun.click(bill, R.id.invoiceYes);
        ((android.widget.RadioButton) bill.findViewById(R.id.invoiceYes)).setChecked(true);
        ShopRun.click(bill, R.id.iv_location);
        AppRun.await(() -> true);
        Dialog locating = ShopRun.dialog();
        assertTrue(locating.isShowing());
        assertEquals("", text(bill, R.id.tv_area));
        // Cancelling the locating dialog first leaves the area empty, so the area wheel opened
        // next is the only source of the area.
        locating.cancel();
        ShopRun.click(bill, R.id.tv_area);
        // Confirms the wheel's default choice, which the next line expects to begin with 北京市.
        ShopRun.click(bill, R.id.bt_info_change);
        assertTrue(text(bill, R.id.tv_area), text(bill, R.id.tv_area).startsWith("北京市"));
        ((android.widget.RadioButton) bill.findViewById(R.id.radiocompany)).setChecked(true);
        ShopRun.click(bill, R.id.radiocompany);
        AppRun.type(bill, R.id.et_company, "品味科技");
        AppRun.type(bill, R.id.et_companyNum, "91110000123456789X");
        AppRun.type(bill, R.id.et_address, "建国路8号");
        ShopRun.click(bill, R.id.btn_linearSaveInfo);
        ShopRun.handBack(bill, confirm, billIntent);
        // The company name typed on the invoice form becomes the invoice content shown on the
        // confirmation screen.
        assertEquals("品味科技", text(confirm, R.id.invoiceContent_tv));

        ShopRun.click(confirm, R.id.submitButton);
        Intent pay = ShopRun.next(SelectPaytypeActivity.class);
        // Exactly one order was added since countOrders ran before this test.
        assertEquals(1, server.store.orders.size() - ordersBefore);
        Rec order = server.store.orders.get(server.store.orders.size() - 1);
        // The payment type screen receives the id of the order just saved.
        assertEquals(order.s("orderId"), pay.getStringExtra("mOrderId"));
        // The amount is stored without decimals: 2 × 168 = 336.
        assertEquals("336", order.s("orderAmt"));
        assertEquals("品味科技", order.s("companyName"));
        // C01 is the card at grid position 0, the one clicked above; the letter text is stored
        // with it.
        assertEquals("C01", order.s("_greetCardId"));
        assertEquals("生日快乐", order.s("_msg"));
    }

    /**
     * Static, but countOrders overwrites it before every test, so each test compares against the
     * count at its own start.
     */
    static int ordersBefore;

    @Before
    public void countOrders() {
        ordersBefore = server.store.orders.size();
    }

    @Test
    public void shipToMyOwnAddress() throws Exception {
        // The address is added before the screen opens, so the address list loads it as its first
        // row.
        server.store.of(server.store.addresses, me.userId).add(Rec.of("addressId", server.store.newId(), "area", "上海市徐汇区",
                "detail", "漕溪北路2号", "freightPrice", "0.00", "phoneNo", "13900000002", "receiver", "本人"));
        ConfirmPaymentActivity confirm = ShopRun.fromTheGoodsPage(server, "G01001");
        // Switches delivery to the buyer's own address, which enables choosing from the address
        // list.
        ShopRun.click(confirm, R.id.rb_2);
        ShopRun.click(confirm, R.id.addressLabel_select_lyt);
        Intent addressIntent = ShopRun.next(Pc_MyAddressListActivity.class);
        Pc_MyAddressListActivity list = AppRun.launch(addressIntent);
        AppRun.await(() -> AppRun.print(list).contains("漕溪北路2号"));
        ListView rows = (ListView) list.findViewById(R.id.address_listview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ShopRun.handBack(list, confirm, addressIntent);
        assertTrue(text(confirm, R.id.address1_tv), text(confirm, R.id.address1_tv).contains("漕溪北路2号"));
        ShopRun.click(confirm, R.id.submitButton);
        ShopRun.next(SelectPaytypeActivity.class);
        Rec order = server.store.orders.get(server.store.orders.size() - 1);
        // An own-address order is saved with sendFlag 0, and the chosen address's receiver and
        // detail are copied onto the last order detail.
        assertEquals("0", order.s("sendFlag"));
        Rec detail = server.store.details.get(server.store.details.size() - 1);
        assertEquals("本人", detail.s("receiver"));
        assertTrue(detail.s("receiveAddress"), detail.s("receiveAddress").contains("漕溪北路2号"));
    }

    @Test
    public void aPresetFriendCountsOnceAfterLoggingInOnTheOrderScreen() throws Exception {
        ((BaseApplication) org.robolectric.RuntimeEnvironment.getApplication()).setUserId("");
        // With the user id emptied, opening the confirmation screen starts the login screen
        // instead of staying logged in.
        BaseApplication.myFriends = amy();
        ConfirmPaymentActivity confirm = ShopRun.fromTheGoodsPage(server, "G01001");
        Intent login = ShopRun.next(UserLoginActivity.class);
        AppRun.loggedIn(me);
        // Delivering the login result makes the screen show the preset receiver; it must appear
        // once with count 1 and a total of 168.00, not doubled.
        org.robolectric.Shadows.shadowOf(confirm).receiveResult(login, android.app.Activity.RESULT_OK, null);
        assertEquals("Amy    数量1", text(confirm, R.id.friendsListLeft_tv));
        assertTrue(text(confirm, R.id.totalPrice_tv), text(confirm, R.id.totalPrice_tv).endsWith("168.00"));
    }

    @Test
    public void removingTheOnlyReceiverEmptiesTheList() throws Exception {
        BaseApplication.myFriends = amy();
        ConfirmPaymentActivity confirm = ShopRun.fromTheGoodsPage(server, "G01001");
        ShopRun.click(confirm, R.id.friendsLabel_select_lyt);
        AddReceiveFriendActivity pick = AppRun.launch(ShopRun.next(AddReceiveFriendActivity.class));
        ListView rows = (ListView) pick.findViewById(R.id.check_list_view);
        // Long-presses the first data row, offset past any header views, which asks to remove that
        // receiver; confirming leaves no receivers and a count of 0.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, rows.getHeaderViewsCount(), 0);
        ShopRun.confirm();
        AppRun.await(() -> true);
        assertEquals("数量：0", text(pick, R.id.count_text));
    }

    /**
     * Builds a preset receiver with the stored friend's name and phone and a buy count of 1.
     */
    private static MyFriendsEntity amy() {
        MyFriendsEntity friend = new MyFriendsEntity();
        friend.setFriId("");
        friend.setFriname("Amy");
        friend.setFriPhoneNo("13700000001");
        friend.setBuyCount("1");
        return friend;
    }

    @Test
    public void noReceiverChosenIsRefused() throws Exception {
        ConfirmPaymentActivity confirm = ShopRun.fromTheGoodsPage(server, "G01001");
        // Submitting with no receiver shows the buynum_hint toast and saves no order.
        ShopRun.click(confirm, R.id.submitButton);
        assertEquals(confirm.getString(R.string.buynum_hint), ShopRun.toast());
        AppRun.await(() -> true);
        assertEquals(ordersBefore, server.store.orders.size());
    }

    @Test
    public void ownAddressOrderAtAWholeYuanPriceWithoutAnAddressIsRefused() throws Exception {
        // G01008 costs a whole 39 yuan, shown with two decimals as 39.00; own-address delivery
        // with no address picked is refused with nofriend_hint.
        ConfirmPaymentActivity confirm = ShopRun.fromTheGoodsPage(server, "G01008");
        ShopRun.click(confirm, R.id.rb_2);
        assertEquals(confirm.getString(R.string.unit_rmb) + "39.00", text(confirm, R.id.totalPrice_tv));
        ShopRun.click(confirm, R.id.submitButton);
        assertEquals(confirm.getString(R.string.nofriend_hint), ShopRun.toast());
        AppRun.await(() -> true);
        assertEquals(ordersBefore, server.store.orders.size());
    }
}
