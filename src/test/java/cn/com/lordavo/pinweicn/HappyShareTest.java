/*
 * Covers the share tab of the main screen and the screens it leads to, against the stub server.
 * The tests cover close friends, following a public figure, searching, comments, deletes and links
 * in the feed, adding a waiting friend from the home page, and leaving the login screen. Each test
 * seeds the store directly with users, friends and shares, drives views through SocialRun and
 * AppRun, and then checks either the store or the printed screen. One test swaps a server action
 * for an error reply and restores it in a finally, because the server is shared by the whole
 * class.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;
import cn.com.lordavo.pinweicn.activity.SearchFriendsActivity;
import cn.com.lordavo.pinweicn.activity.happyShare.FriendMainListActivity;
import cn.com.lordavo.pinweicn.activity.happyShare.MainPageActivity;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import stubs.server.Rec;
import stubs.server.StubServer;
import stubs.server.Store;
import stubs.server.Xml;
import unnamed.PrefsHelper;

/** The share-happiness tab: close friends, following public figures, searching, the feed with comments and deletes. */
public class HappyShareTest extends AppTest {

    /** A friend who is a user too, as adding by phone leaves them in the stand-in. */
    private Store.User friendOf(Store.User me, String phone, String name) {
        // Adds the friend as a user with password abc123. It then adds a friends record under me
        // that points to that user through _userId, with _flag "1" and _close "0".
        Store.User u = server.store.addUser(phone, name, Store.appHash("abc123"));
        server.store.of(server.store.friends, me.userId).add(Rec.of("friId", server.store.newId(), "friname", name,
                "friPhoneNo", phone, "headPic", "", "namePy", "F", "buyCount", "1", "area", "", "detail", "",
                "friendflag", "1", "_flag", "1", "_userId", u.userId, "_close", "0"));
        return u;
    }

    private Main_FragmentActivity openShareTab() throws Exception {
        Main_FragmentActivity main = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), Main_FragmentActivity.class));
        // Clicks the share tab after launch so that its views load.
        SocialRun.click(main, R.id.tab_share);
        return main;
    }

    @Test
    public void makesACloseFriendFollowsAFigureAndSearches() throws Exception {
        Store.User me = SocialRun.logIn(server, "13800000011", "林一");
        Store.User friend = friendOf(me, "13800000012", "林二");
        Main_FragmentActivity main = openShareTab();
        GridView grid = main.findViewById(R.id.gridViewFocus);
        // The single friend from friendOf fills the focus grid. A long press on the row view built
        // from the adapter opens the popup.
        AppRun.await(() -> grid.getCount() == 1);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(0, null, grid), 0, 0);
        // The popup is found through the application shadow as the latest one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        SocialRun.click(popup.getContentView().findViewById(R.id.popup_tv));
        // The popup option sets _close to 1 on the stored friend record, and the friend's name
        // then shows on the tab.
        AppRun.await(() -> server.store.of(server.store.friends, me.userId).get(0).is("_close", "1"));
        AppRun.await(() -> AppRun.print(main).contains("林二"));

        SocialRun.click(main, R.id.allfriend);
        RecyclerView figures = main.findViewById(R.id.noGridViewFocus);
        AppRun.await(() -> figures.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list by hand makes the adapter's rows exist as children
        // before child 0 is read.
        figures.measure(0, 0);
        figures.layout(0, 0, 1000, 400);
        SocialRun.click(figures.getChildAt(0).findViewById(R.id.focusButton2));
        AppRun.await(() -> server.store.focus.size() == 1);
        // The first figure's follow button stores one focus record, for user 9001, and the
        // followed list then has one entry.
        assertEquals("9001", server.store.focus.get(0).s("_focusUserId"));
        AppRun.await(() -> ((RecyclerView) main.findViewById(R.id.recyclerFocus)).getAdapter().getItemCount() == 1);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        ((EditText) main.findViewById(R.id.headSearchField)).setText("小林");
        // The search button starts SearchFriendsActivity with the typed text, and that screen
        // lists 花艺师小林.
        SocialRun.click(main, R.id.headSearchButton);
        Intent toSearch = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchFriendsActivity.class.getName(), toSearch.getComponent().getClassName());
        SearchFriendsActivity search = AppRun.launch(toSearch);
        AppRun.await(() -> AppRun.print(search).contains("花艺师小林"));
    }

    @Test
    public void aFailedReloadOfTheSearchLeavesNoOldResultToTap() throws Exception {
        SocialRun.logIn(server, "13800000019", "林九");
        Main_FragmentActivity main = openShareTab();
        ((EditText) main.findViewById(R.id.headSearchField)).setText("小林");
        SocialRun.click(main, R.id.headSearchButton);
        SearchFriendsActivity search = AppRun.launch(shadowOf(main).getNextStartedActivity());
        GridView found = search.findViewById(R.id.gv_unfocus);
        // One figure matches 小林. Clicking it opens the figure page, and its intent is kept so a
        // result can be returned later.
        AppRun.await(() -> found.getCount() == 1);
        found.performItemClick(found.getChildAt(0), 0, 0);
        Intent figurePage = AppRun.nextStarted();

        // The current handler is taken by reflection so it can be put back. The replacement
        // answers with an error code and message.
        java.util.Map<String, StubServer.Action> actions = ReflectionHelpers.getField(server, "actions");
        StubServer.Action query = actions.get("user/queryFocusInfo.action");
        server.on("user/queryFocusInfo.action", r -> Xml.error("00099999", "系统繁忙"));
        try {
            // Returning from the figure page makes the search screen reload. With the error reply
            // in place, the toast shows the server's message.
            shadowOf(search).receiveResult(figurePage, Activity.RESULT_CANCELED, null);
            AppRun.await(() -> "系统繁忙".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        } finally {
            server.on("user/queryFocusInfo.action", query);
        }
        // the grid no longer counts the result it showed, which a tap would read past the emptied list
        assertEquals(0, found.getCount());
    }

    @Test
    public void commentsOnTheFeedAndDeletesOwnShare() throws Exception {
        Store.User me = SocialRun.logIn(server, "13800000013", "林三");
        Store.User friend = friendOf(me, "13800000014", "林四");
        server.store.shares.add(Rec.of("shareId", server.store.newId(), "_userId", friend.userId, "shareText", "春天的第一杯茶",
                "sharePic", "", "goodsCode", "", "createDate", Store.now()));
        server.store.shares.add(Rec.of("shareId", server.store.newId(), "_userId", me.userId, "shareText", "我的花",
                "sharePic", "", "goodsCode", "", "createDate", Store.now()));
        // Set before the tab is created, so the share tab reads the preference on its first load.
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putValue("switchTheme", Boolean.FALSE);
        Main_FragmentActivity main = openShareTab();
        ListView feed = main.findViewById(R.id.listViewShare);
        // Waits until the adapter exists and holds more than two rows, which covers the feed
        // request.
        AppRun.await(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > 2);
        AppRun.print(main);

        // the feed is newest first: my share, then the friend's
        SocialRun.click(feed.getAdapter().getView(1, null, feed).findViewById(R.id.img_button));
        ((EditText) main.findViewById(R.id.commentInput)).setText("好茶！");
        // The comment is sent on row 1, the friend's share. That row's inner comment list then
        // grows to one.
        SocialRun.click(main, R.id.commentSendView);
        AppRun.await(() -> server.store.comments.size() == 1);
        assertEquals("好茶！", server.store.comments.get(0).s("commentText"));
        AppRun.await(() -> ((ListView) feed.getAdapter().getView(1, null, feed).findViewById(R.id.lv_comment))
                .getAdapter().getCount() == 1);

        // Row 0 is my own share. Confirming the dialog must remove every share of mine from the
        // store and its text from the screen.
        SocialRun.click(feed.getAdapter().getView(0, null, feed).findViewById(R.id.img_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> server.store.shares.stream().noneMatch(s -> s.is("_userId", me.userId)));
        AppRun.await(() -> !AppRun.print(main).contains("我的花"));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        Store.User me = SocialRun.logIn(server, "13800000015", "林五");
        server.store.shares.add(Rec.of("shareId", server.store.newId(), "_userId", me.userId, "shareText", "今天收到花",
                "sharePic", "", "goodsCode", "", "createDate", Store.now()));
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putValue("switchTheme", Boolean.FALSE);
        Main_FragmentActivity main = openShareTab();
        ListView feed = main.findViewById(R.id.listViewShare);
        AppRun.await(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > 1);
        SocialRun.click(feed.getAdapter().getView(0, null, feed).findViewById(R.id.img_button));
        ((EditText) main.findViewById(R.id.commentInput)).setText("   ");
        SocialRun.click(main, R.id.commentSendView);
        // Spaces alone count as empty: the toast shows and no comment is stored.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.comments.isEmpty());
    }

    @Test
    public void aLinkInAShareOpensItsPage() throws Exception {
        Store.User me = SocialRun.logIn(server, "13800000018", "林八");
        server.store.shares.add(Rec.of("shareId", server.store.newId(), "_userId", me.userId,
                "shareText", "Thanks. 花店在 www.example.com", "sharePic", "", "goodsCode", "", "createDate", Store.now()));
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putValue("switchTheme", Boolean.FALSE);
        Main_FragmentActivity main = openShareTab();
        ListView feed = main.findViewById(R.id.listViewShare);
        AppRun.await(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > 1);
        TextView text = feed.getAdapter().getView(0, null, feed).findViewById(R.id.txt_share);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(text);
        assertEquals("http://www.example.com", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void addsAFriendWaitingOnTheHomePage() throws Exception {
        Store.User me = SocialRun.logIn(server, "13800000016", "林六");
        Store.User other = server.store.addUser("13800000017", "林七", Store.appHash("abc123"));
        // The other user has me as a friend, so they appear on my home page as someone waiting to
        // be added.
        friendOf(other, me.phone, "林六");
        MainPageActivity page = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MainPageActivity.class));
        SocialRun.click(page, R.id.linear_quasi_friend);
        Intent toList = shadowOf(page).getNextStartedActivity();
        // The waiting-friends entry opens the friend list with FriendType "2".
        assertEquals("2", toList.getStringExtra("FriendType"));
        FriendMainListActivity list = AppRun.launch(toList);
        ListView friends = list.findViewById(R.id.friendsListView);
        AppRun.await(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 1);
        TextView add = friends.getAdapter().getView(0, null, friends).findViewById(R.id.isAddGoodFriendsTextView);
        assertEquals("加好友", add.getText().toString());
        SocialRun.click(add);
        // The add_friend_last toast confirms the add. The stored record carries the other user's
        // phone, and the row's label changes to 已添加.
        AppRun.await(() -> list.getString(R.string.add_friend_last).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(other.phone, server.store.of(server.store.friends, me.userId).get(0).s("friPhoneNo"));
        assertEquals("已添加", ((TextView) friends.getAdapter().getView(0, null, friends)
                .findViewById(R.id.isAddGoodFriendsTextView)).getText().toString());
    }

    @Test
    public void backingOutOfTheLoginLeavesTheShareTab() throws Exception {
        // Opening the main screen straight on tab 2 while logged out starts the login screen.
        ActivityController<Main_FragmentActivity> main = Robolectric.buildActivity(Main_FragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Main_FragmentActivity.class)
                        .putExtra("Main_FragmentActivity_Show", 2)).setup();
        assertEquals(UserLoginActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        // Cycling the activity back to resumed and running the pending tasks models backing out of
        // the login. No second login screen may be started.
        main.pause().stop().restart().start().resume();
        AppRun.later();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
