/*
 * Exercises the personal-centre contact screens against the stub server. It covers adding friends
 * by hand or from a faked phone book, family members with an area, editing and deleting a friend,
 * and adding back a user who added me. Each test logs in with a different phone number through
 * SocialRun, so each user's friends list in the shared store stays separate. Screens are chained
 * by taking the started intent and launching it, then returning each finished screen's result to
 * its opener so that the opener's list reloads.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.lordavo.pinweicn.activity.NewFriendMainActivity;
import cn.com.lordavo.pinweicn.activity.personContacts.Add_ContactsActivity;
import cn.com.lordavo.pinweicn.activity.personContacts.MyFamilyActivity;
import cn.com.lordavo.pinweicn.activity.personContacts.Pc_Add_FamilyActivity;
import cn.com.lordavo.pinweicn.activity.personContacts.Pc_Add_FriendActivity;
import cn.com.lordavo.pinweicn.activity.personContacts.Pc_Modify_FriendActivity;
import cn.com.lordavo.pinweicn.activity.personContacts.Pc_MyLinkMansActivity;
import stubs.server.Rec;
import stubs.server.Store;

/** Contacts from the personal centre: friends with the letter index, from the phone's book, family, modify, delete. */
public class ContactsTest extends AppTest {

    private Pc_MyLinkMansActivity openContacts() throws Exception {
        return AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), Pc_MyLinkMansActivity.class));
    }

    /**
     * Asserts that the next started activity has the given class before launching it, so a wrong
     * screen fails here with the class names shown.
     */
    private <T extends android.app.Activity> T next(Class<T> cls) throws Exception {
        Intent i = AppRun.nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return AppRun.launch(i);
    }

    @Test
    public void addsFriendsFromThePhoneBookInPinyinOrder() throws Exception {
        Store.User me = SocialRun.logIn(server, "13800000001", "周一");
        // The book is filled in 赵, 李, 张, 王 order. 李四's number, with a +86 prefix and spaces, still
        // counts, while 王五's 010 number does not, which leaves three rows.
        PhoneContacts.install().add("赵六", "13900000006").add("李四", "+86 139 0000 0004")
                .add("张三", "13900000003").add("王五", "010 12345678");
        Pc_MyLinkMansActivity contacts = openContacts();
        SocialRun.click(contacts, R.id.header_iv_add);
        Intent toAdd = shadowOf(contacts).getNextStartedActivity();
        Pc_Add_FriendActivity add = AppRun.launch(toAdd);
        SocialRun.click(add, R.id.add_more_btn);
        Intent toBook = shadowOf(add).getNextStartedActivity();
        Add_ContactsActivity book = AppRun.launch(toBook);
        String shown = AppRun.print(book);
        // read from the book as 赵六, 李四, 张三; the landline is left out
        assertEquals(3, ((ListView) book.findViewById(R.id.activity_address_listview)).getCount());
        // In the printed screen a letter header comes before its rows, which are indented two
        // spaces. So L followed by 李四 appearing ahead of Z followed by 赵六 proves the rows are
        // sorted by pinyin into sections.
        assertTrue(shown, shown.indexOf("L\n  李四") < shown.indexOf("Z\n  赵六"));
        // The header button is tapped before submitting. The store then holds three friends, so
        // every row was submitted.
        SocialRun.click(book, R.id.header_btn_header_content);
        SocialRun.click(book, R.id.activity_selected_button);
        AppRun.await(book::isFinishing);
        assertEquals(3, server.store.of(server.store.friends, me.userId).size());

        // Hands results back innermost first, book to add screen and then add screen to contacts,
        // so the contacts list reloads with the new friends.
        SocialRun.returnResult(book, add, toBook);
        SocialRun.returnResult(add, contacts, toAdd);
        AppRun.await(() -> ((ListView) contacts.findViewById(R.id.address_list)).getCount() == 3);
        shown = AppRun.print(contacts);
        // The L and Z headers, with 李四 ahead of 赵六, show that the contacts list sorts the same way
        // as the book.
        assertTrue(shown, shown.contains("L\n") && shown.contains("Z\n") && shown.indexOf("李四") < shown.indexOf("赵六"));
    }

    @Test
    public void addsOneTappedContactFromThePhoneBook() throws Exception {
        Store.User me = SocialRun.logIn(server, "13800000007", "褚七");
        PhoneContacts.install().add("赵六", "13900000006").add("李四", "13900000004");
        SocialRun.click(openContacts(), R.id.header_iv_add);
        Pc_Add_FriendActivity add = next(Pc_Add_FriendActivity.class);
        SocialRun.click(add, R.id.add_more_btn);
        Add_ContactsActivity book = next(Add_ContactsActivity.class);
        // After sorting, row 0 is 李四 even though 赵六 was added to the book first. So only that one
        // contact is submitted and stored.
        SocialRun.clickRow((ListView) book.findViewById(R.id.activity_address_listview), 0);
        SocialRun.click(book, R.id.activity_selected_button);
        AppRun.await(book::isFinishing);
        List<Rec> mine = server.store.of(server.store.friends, me.userId);
        assertEquals(1, mine.size());
        assertEquals("李四", mine.get(0).s("friname"));
    }

    @Test
    public void myOwnNumberInThePhoneBookHidesNoOtherContact() throws Exception {
        SocialRun.logIn(server, "13800000008", "蒋八");
        // The logged-in user's own number 13800000008 is in the book. The check is that only that
        // entry is dropped while both other names still show.
        PhoneContacts.install().add("蒋八", "13800000008").add("赵六", "13900000006").add("李四", "13900000004");
        SocialRun.click(openContacts(), R.id.header_iv_add);
        Pc_Add_FriendActivity add = next(Pc_Add_FriendActivity.class);
        SocialRun.click(add, R.id.add_more_btn);
        Add_ContactsActivity book = next(Add_ContactsActivity.class);
        String shown = AppRun.print(book);
        assertTrue(shown, shown.contains("李四") && shown.contains("赵六") && !shown.contains("蒋八"));
    }

    @Test
    public void modifiesAndDeletesAFriend() throws Exception {
        Store.User me = SocialRun.logIn(server, "13800000002", "吴二");
        Pc_MyLinkMansActivity contacts = openContacts();
        SocialRun.click(contacts, R.id.header_iv_add);
        Intent toAdd = shadowOf(contacts).getNextStartedActivity();
        Pc_Add_FriendActivity add = AppRun.launch(toAdd);
        ((EditText) add.findViewById(R.id.friend_name_input)).setText("陈七");
        ((EditText) add.findViewById(R.id.friend_phone_input)).setText("13900000007");
        // A name and an 11-digit number pass the checks, so the friend is saved and the add screen
        // finishes.
        SocialRun.click(add, R.id.friend_submit_btn);
        AppRun.await(add::isFinishing);
        SocialRun.returnResult(add, contacts, toAdd);
        ListView list = contacts.findViewById(R.id.address_list);
        AppRun.await(() -> list.getCount() == 1);

        SocialRun.clickRow(list, 0);
        Intent toModify = shadowOf(contacts).getNextStartedActivity();
        Pc_Modify_FriendActivity modify = AppRun.launch(toModify);
        ((EditText) modify.findViewById(R.id.to_add_friend_et)).setText("陈老七");
        // divide_bt saves the edit on the modify screen. The stored friname changes before the
        // contacts list is refreshed.
        SocialRun.click(modify, R.id.divide_bt);
        AppRun.await(modify::isFinishing);
        List<Rec> mine = server.store.of(server.store.friends, me.userId);
        assertEquals("陈老七", mine.get(0).s("friname"));

        SocialRun.returnResult(modify, contacts, toModify);
        AppRun.await(() -> AppRun.print(contacts).contains("陈老七"));
        // A long press on the row raises the confirmation dialog, and its positive button sends
        // the delete.
        SocialRun.longClickRow(list, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(mine::isEmpty);
        // Checks the adapter apart from the store, so the screen must drop the row too and not
        // just the server.
        AppRun.await(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void addsFamilyWithTheirArea() throws Exception {
        Store.User me = SocialRun.logIn(server, "13800000003", "郑三");
        Pc_MyLinkMansActivity contacts = openContacts();
        SocialRun.click(contacts, R.id.my_family_text);
        MyFamilyActivity family = AppRun.launch(shadowOf(contacts).getNextStartedActivity());
        SocialRun.click(family, R.id.header_iv_add);
        Intent toAdd = shadowOf(family).getNextStartedActivity();
        Pc_Add_FamilyActivity add = AppRun.launch(toAdd);
        ((EditText) add.findViewById(R.id.name_input)).setText("郑妈妈");
        ((EditText) add.findViewById(R.id.phone_input)).setText("13900000008");
        ((EditText) add.findViewById(R.id.detail_input)).setText("长安街1号");
        SocialRun.click(add, R.id.submit_btn);
        // Submitting before an area is chosen shows the area-error toast, and no record reaches
        // the store.
        assertEquals(add.getString(R.string.label_area_error), ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.of(server.store.friends, me.userId).isEmpty());
        // Opening the picker and confirming at once keeps its preselected area. The later check
        // shows that this area starts with 北京.
        SocialRun.click(add, R.id.pick_area);
        SocialRun.click(add, R.id.pick_area_confirm_btn);
        SocialRun.click(add, R.id.submit_btn);
        AppRun.await(add::isFinishing);
        Rec mum = server.store.of(server.store.friends, me.userId).get(0);
        // The family member is stored in the same friends list and is told apart by _flag "2".
        assertEquals("2", mum.s("_flag"));
        assertTrue(mum.s("area"), mum.s("area").startsWith("北京"));

        SocialRun.returnResult(add, family, toAdd);
        AppRun.await(() -> AppRun.print(family).contains("郑妈妈"));
    }

    @Test
    public void addsBackSomeoneWhoAddedMe() throws Exception {
        // The first login, as 孙四, adds 钱五's number as a friend. The second login, as 钱五, then
        // finds 孙四 among the new friends.
        Store.User other = SocialRun.logIn(server, "13800000004", "孙四");
        SocialRun.click(openContacts(), R.id.header_iv_add);
        Pc_Add_FriendActivity add = next(Pc_Add_FriendActivity.class);
        ((EditText) add.findViewById(R.id.friend_name_input)).setText("钱五");
        ((EditText) add.findViewById(R.id.friend_phone_input)).setText("13800000005");
        SocialRun.click(add, R.id.friend_submit_btn);
        AppRun.await(add::isFinishing);

        Store.User me = SocialRun.logIn(server, "13800000005", "钱五");
        Pc_MyLinkMansActivity contacts = openContacts();
        // Waiting for a 1 on its own line in the printed screen covers the new-friend count
        // loading before that entry is opened.
        AppRun.await(() -> AppRun.print(contacts).contains("1\n"));
        SocialRun.click(contacts, R.id.new_friend_layout);
        NewFriendMainActivity newFriends = AppRun.launch(shadowOf(contacts).getNextStartedActivity());
        AppRun.await(() -> AppRun.print(newFriends).contains("孙四"));
        ListView list = newFriends.findViewById(R.id.CWAddressListView);
        // The row view is built straight from the adapter rather than taken from the laid-out
        // list, and its add button is clicked.
        SocialRun.click(list.getAdapter().getView(0, null, list).findViewById(R.id.item_add_button));
        AppRun.await(() -> server.store.of(server.store.friends, me.userId).size() == 1);
        // The new record links back to 孙四 through _userId.
        assertEquals(other.userId, server.store.of(server.store.friends, me.userId).get(0).s("_userId"));
    }

    @Test
    public void aWrongPhoneNumberIsNotSent() throws Exception {
        Store.User me = SocialRun.logIn(server, "13800000006", "冯六");
        SocialRun.click(openContacts(), R.id.header_iv_add);
        Pc_Add_FriendActivity add = next(Pc_Add_FriendActivity.class);
        ((EditText) add.findViewById(R.id.friend_name_input)).setText("卫七");
        ((EditText) add.findViewById(R.id.friend_phone_input)).setText("1390000");
        SocialRun.click(add, R.id.friend_submit_btn);
        assertEquals(add.getString(R.string.label_phone_format_error), ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.of(server.store.friends, me.userId).isEmpty());
    }
}
