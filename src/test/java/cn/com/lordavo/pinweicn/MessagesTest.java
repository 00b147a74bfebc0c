/*
 * Lists a logged-in user's messages on the message detail screen, reached from the user centre. It
 * then follows one message's goods link and deletes that message. Login state is set directly on
 * the application, not through the login screen, and one message is posted to the store before the
 * screen opens. userCentre drives the tab and icon for both tests, and rows and titles read the
 * list through its adapter so assertions compare plain strings. The logged-out test checks that
 * the same icon leads to the login screen instead.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.activity.news.HomePageMessageDetailActivity;
import stubs.server.Rec;
import stubs.server.Store;
import unnamed.MessageDao;

/** Brand and system messages, opened from the user centre's message icon: listed, a link opened, one deleted. */
public class MessagesTest extends AppTest {

    /**
     * Both tests start here; where the icon click leads depends on whether a user id is set on the
     * application.
     */
    private Main_FragmentActivity userCentre() throws Exception {
        Main_FragmentActivity home = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), Main_FragmentActivity.class));
        home.findViewById(R.id.tab_person).performClick();
        // Waits until the person tab's message icon can be found before clicking it.
        AppRun.await(() -> home.findViewById(R.id.icon_message) != null);
        home.findViewById(R.id.icon_message).performClick();
        return home;
    }

    private static int rows(ListView list) {
        // The adapter also counts footer rows; subtracting them leaves only message rows, e.g. 3
        // messages plus one footer gives 4 - 1 = 3.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** The message titles as the list's rows show them, newest first. */
    private static String titles(ListView list) {
        List<CharSequence> out = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            // Each row is built fresh with a null convertView, so the title is read from the view
            // the adapter would show.
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textview_title_msg)).getText());
        }
        return out.toString();
    }

    @Test
    public void messagesAreListedOpenTheirGoodsAndOneIsDeleted() throws Exception {
        Store.User user = server.store.addUser("13800000021", "小红", Store.appHash("abc123"));
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.setUserId(user.userId);
        app.setUserName(user.name);
        app.setPhoneNumber(user.phone);
        // Dated one minute before now; goodsCode G01003 is what the link checked below must carry.
        server.store.postMessage(Rec.of("id", "3", "msgTitle", "新品上架", "msgText", "碧螺春到货", "msgPic", "msg/3.png",
                "msgDate", Store.msgDate(System.currentTimeMillis() - 60000), "goodsCode", "G01003"));

        userCentre();
        Intent opened = AppRun.nextStarted();
        assertEquals(HomePageMessageDetailActivity.class.getName(), opened.getComponent().getClassName());
        HomePageMessageDetailActivity screen = AppRun.launch(opened);
        ListView list = screen.findViewById(R.id.listView);
        // Three rows: the posted message and two others the test expects, and the order asserted
        // next puts the posted one first.
        AppRun.await(() -> rows(list) == 3);
        assertEquals("[新品上架, 中秋好礼, 欢迎来到品味]", titles(list));

        // the newest message's link opens its goods
        list.getAdapter().getView(0, null, list).findViewById(R.id.message_link).performClick();
        Intent web = AppRun.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The goodsCode extra holds a whole URL built from apiBaseUrl, not the bare code.
        assertEquals(BaseApplication.apiBaseUrl + "goods/queryGoodsDetailWap.action?goodsCode=G01003", web.getStringExtra("goodsCode"));

        // a long press deletes it from the phone; refreshing does not bring it back
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> rows(list) < 3);
        assertEquals("[中秋好礼, 欢迎来到品味]", titles(list));
        // The local message table for this user now holds only the two remaining messages.
        assertEquals(2, MessageDao.queryMessages(user.userId).size());
        // SwipeRefreshLayout keeps its listener in the private mListener field with no getter, so
        // it is read by reflection and called as a pull would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(
                screen.findViewById(R.id.swipe_container), "mListener").onRefresh();
        // isIdle is a private field of the screen; titles are read again only once it turns true.
        AppRun.await(() -> ReflectionHelpers.<Boolean>getField(screen, "isIdle"));
        assertEquals("[中秋好礼, 欢迎来到品味]", titles(list));
    }

    @Test
    public void messageIconWhileLoggedOutAsksForTheLogin() throws Exception {
        userCentre();
        assertEquals(UserLoginActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }
}
