/*
 * Exercises the address list and the add and edit screen as a logged-in user. Before each test a
 * new user with its own phone is logged in, and one address is seeded into that user's store list;
 * mine is read after each action to see what the server saved. Adding uses the area wheel and
 * hands the result back so the list reloads. Editing and deleting start from list rows. Opened
 * with otherActivity, the list returns the tapped address as a result. A short phone number is
 * refused before anything is saved.
 */
package cn.com.lordavo.pinweicn.shop;

import cn.com.lordavo.pinweicn.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import cn.com.lordavo.common.view.wheel.WheelView;
import cn.com.lordavo.pinweicn.AppRun;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.personAddress.Pc_Add_AddressActivity;
import cn.com.lordavo.pinweicn.activity.personAddress.Pc_MyAddressListActivity;
import stubs.server.Rec;
import stubs.server.Store;

/** Addresses from the person tab: list, add with the area wheel, edit, delete, pick one for an order. */
public class AddressesTest extends AppTest {
    /**
     * Counts logins across tests, so the phones run "1380000" followed by 1000, 1001 and so on.
     */
    static int phones;
    Store.User me;
    List<Rec> mine;

    @Before
    public void loggedIn() {
        me = ShopRun.login(server.store, "1380000" + (1000 + phones++), "买家");
        mine = server.store.of(server.store.addresses, me.userId);
        // The detail of this seeded address is what list() waits for.
        mine.add(Rec.of("addressId", server.store.newId(), "area", "北京市东城区", "detail", "东四大街1号",
                "freightPrice", "0.00", "phoneNo", "13900000000", "receiver", "王五"));
    }

    private Pc_MyAddressListActivity list(Intent intent) throws Exception {
        Pc_MyAddressListActivity list = AppRun.launch(intent);
        // Waits until the seeded row is shown, so the list has loaded before a test acts.
        AppRun.await(() -> AppRun.print(list).contains("东四大街1号"));
        return list;
    }

    private static Intent listIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), Pc_MyAddressListActivity.class);
    }

    @Test
    public void addAnAddressWithTheAreaWheel() throws Exception {
        Pc_MyAddressListActivity list = list(listIntent());
        ShopRun.click(list, R.id.header_iv_add);
        Intent addIntent = ShopRun.next(Pc_Add_AddressActivity.class);
        Pc_Add_AddressActivity add = AppRun.launch(addIntent);
        AppRun.type(add, R.id.et_receiver_name_sl, "李四");
        AppRun.type(add, R.id.et_phone_no_sl, "13912345678");
        AppRun.type(add, R.id.et_address_detail_sl, "建国路8号");
        ShopRun.click(add, R.id.tv_address_city_sl);
        // Confirming without scrolling keeps the wheels' first entries, so the area starts with
        // 北京市.
        ShopRun.click(add, R.id.btn_picker_confirm_sl);
        String area = ((TextView) add.findViewById(R.id.tv_address_city_sl)).getText().toString();
        assertTrue(area, area.startsWith("北京市"));
        ShopRun.click(add, R.id.btn_submit_address_sl);
        // The new address is appended, at index 1 after the seeded one.
        AppRun.await(() -> mine.size() == 2);
        assertEquals("李四", mine.get(1).s("receiver"));
        assertEquals(area, mine.get(1).s("area"));
        AppRun.await(add::isFinishing);
        // Gives the add screen's result to the list, which then reloads and shows the new address.
        ShopRun.handBack(add, list, addIntent);
        AppRun.await(() -> AppRun.print(list).contains("建国路8号"));
    }

    @Test
    public void theDistrictsFollowTheCityPickedAfterAnotherProvince() throws Exception {
        Pc_MyAddressListActivity list = list(listIntent());
        ShopRun.click(list, R.id.header_iv_add);
        Pc_Add_AddressActivity add = AppRun.launch(ShopRun.next(Pc_Add_AddressActivity.class));
        ShopRun.click(add, R.id.tv_address_city_sl);
        WheelView provinces = add.findViewById(R.id.pw_picker_province), cities = add.findViewById(R.id.pw_picker_city);
        provinces.scroll(2); // 广东省
        cities.scroll(1); // 深圳市
        provinces.scroll(1); // 浙江省
        cities.scroll(1); // 宁波市
        // After the province changes, the city and district follow the new province, giving
        // 浙江省宁波市海曙区 rather than a district left over from 深圳市.
        ShopRun.click(add, R.id.btn_picker_confirm_sl);
        assertEquals("浙江省宁波市海曙区", ((TextView) add.findViewById(R.id.tv_address_city_sl)).getText().toString());
    }

    @Test
    public void editThenDeleteAnAddress() throws Exception {
        Pc_MyAddressListActivity list = list(listIntent());
        ListView rows = (ListView) list.findViewById(R.id.address_listview);
        // In plain mode, tapping a row opens the edit screen for that address.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Pc_Add_AddressActivity edit = AppRun.launch(ShopRun.next(Pc_Add_AddressActivity.class));
        AppRun.type(edit, R.id.et_receiver_name_sl, "王六");
        ShopRun.click(edit, R.id.btn_submit_address_sl);
        AppRun.await(() -> mine.get(0).is("receiver", "王六"));
        // Only the edited field changes, and the detail stays the same.
        assertEquals("东四大街1号", mine.get(0).s("detail"));

        // Deleting the only address leaves the list showing its empty-list text.
        ShopRun.longPressFirstAndConfirm(rows);
        AppRun.await(mine::isEmpty);
        AppRun.await(() -> AppRun.print(list).contains("无地址信息"));
    }

    @Test
    public void pickAnAddressForAnOrder() throws Exception {
        Pc_MyAddressListActivity list = list(listIntent().putExtra("otherActivity", true).putExtra("tmpZjm_addressId", ""));
        ListView rows = (ListView) list.findViewById(R.id.address_listview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(list).getResultCode());
        Intent picked = Shadows.shadowOf(list).getResultIntent();
        assertEquals(mine.get(0).s("addressId"), picked.getStringExtra("addressId"));
        assertEquals("王五", picked.getStringExtra("receiver"));
    }

    @Test
    public void aWrongPhoneNumberIsRefusedBeforeSaving() throws Exception {
        Pc_MyAddressListActivity list = list(listIntent());
        ShopRun.click(list, R.id.header_iv_add);
        Pc_Add_AddressActivity add = AppRun.launch(ShopRun.next(Pc_Add_AddressActivity.class));
        AppRun.type(add, R.id.et_receiver_name_sl, "李四");
        // Seven digits, short of a full mobile number.
        AppRun.type(add, R.id.et_phone_no_sl, "1391234");
        AppRun.type(add, R.id.et_address_detail_sl, "建国路8号");
        ShopRun.click(add, R.id.tv_address_city_sl);
        ShopRun.click(add, R.id.btn_picker_confirm_sl);
        ShopRun.click(add, R.id.btn_submit_address_sl);
        assertEquals("请输入正确手机号码", ShopRun.toast());
        AppRun.await(() -> true);
        // Still only the seeded address, and the add screen stays open.
        assertEquals(1, mine.size());
        assertTrue(!add.isFinishing());
    }
}
