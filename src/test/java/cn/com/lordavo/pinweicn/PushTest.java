/*
 * Drives the push path against the test server. The main screen starts the notification service,
 * registers the device and binds the logged-in user; the server then pushes, and the test checks
 * the notification and the screen its tap opens. loggedIn clears the preferences helper and seeds
 * a user into the application before each test, so every run starts unregistered with a known user
 * id. The last two tests skip the network and hand message strings to the broadcast receiver,
 * checking which screen each message type opens and which extras it carries.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;
import cn.com.lordavo.pinweicn.activity.NewFriendMainActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.lordavo.and.pusher.MessageComeBroadcast;
import cn.lordavo.and.pusher.client.NotificationService;
import stubs.server.PushServer;
import stubs.server.Store;
import unnamed.PrefsHelper;

/** Push from a fresh install: the main screen registers the device, binds the user and shows what the server pushes. */
public class PushTest extends AppTest {
    /**
     * Robolectric builds a new application for every test, so this is fetched again in each setup.
     */
    Application app;

    @Before
    public void loggedIn() {
        app = RuntimeEnvironment.getApplication();
        // The helper is a singleton, so flags such as the registered state would carry over from
        // an earlier test without this.
        PrefsHelper.getInstance(app).clear();
        // The user exists on the server, and its id, name and phone are copied into the
        // application as the login state that the main screen binds.
        Store.User user = server.store.addUser("13800138000", "小王", Store.appHash("abc123"));
        ((BaseApplication) app).setUserId(user.userId);
        ((BaseApplication) app).setUserName(user.name);
        ((BaseApplication) app).setPhoneNumber(user.phone);
    }

    @Test
    public void pushedNotificationIsShownAndOpensTheScreenItsTypeNames() throws Exception {
        AppRun.launch(new Intent(app, Main_FragmentActivity.class));
        // Robolectric only records the service start the main screen asks for. The test takes that
        // recorded intent and runs the service's lifecycle itself.
        ServiceController<NotificationService> service = AppRun.startService(shadowOf(app).getNextStartedService());
        SharedPreferences prefs = app.getSharedPreferences("configure", Context.MODE_PRIVATE);
        // All four must hold before pushing: the registered flag is saved, the saved token is
        // known to the server, exactly one connection is open, and this user's id is bound.
        AppRun.await(() -> prefs.getBoolean("IS_REGIST", false)
                && server.push.devices.containsKey(prefs.getString("TOKEN", "")) && server.push.connected() == 1
                && server.push.users.containsValue(((BaseApplication) app).getUserId()));

        // The push reports how many devices it reached; 1 is this run's single connection.
        assertEquals(1, server.push.push("新的好友请求", "msgType=5"));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        AppRun.await(() -> notifications.size() > 0);
        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("新的好友请求", shown.extras.getString(Notification.EXTRA_TITLE));

        // Drains what the main screen opened on its own, so the next started screen is the one the
        // notification leads to.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the main screen opened itself
        }
        // Sending the content intent is what tapping the notification does.
        shown.contentIntent.send();
        Intent next = AppRun.nextStarted();
        assertEquals(NewFriendMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("FriendType"));
        service.destroy();
    }

    @Test
    public void aKeyTheServerRenewsIsKeptForTheNextStart() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences("configure", Context.MODE_PRIVATE);
        // Stores an older key version next to the server's current key; registration must replace
        // the version with the server's and leave a matching key.
        prefs.edit().putString("PUBLIC_KEY_VERSION_KEY", "1.0.0").putString("PUBLIC_KEY_KEY", server.push.publicKey()).commit();
        AppRun.launch(new Intent(app, Main_FragmentActivity.class));
        AppRun.await(() -> prefs.getBoolean("IS_REGIST", false));
        assertEquals(PushServer.KEY_VERSION, prefs.getString("PUBLIC_KEY_VERSION_KEY", ""));
        assertEquals(server.push.publicKey(), prefs.getString("PUBLIC_KEY_KEY", ""));
    }

    @Test
    public void messageWithAnUnknownTypeOpensTheMainScreen() {
        // The message is a '#'-separated list of key=value pairs. Here msgType is not a known
        // type, so the receiver falls back to the main screen.
        new MessageComeBroadcast().onReceive(app, new Intent("cn.lordavo.and.pusher.notifier.broadcast")
                .putExtra("NOTIFICATION_MESSAGE", "msgType=friend#userId=1"));
        Intent next = AppRun.nextStarted();
        assertEquals(Main_FragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, next.getStringExtra("orderId"));
    }

    @Test
    public void aWebMessageOpensItsWholeAddress() {
        new MessageComeBroadcast().onReceive(app, new Intent("cn.lordavo.and.pusher.notifier.broadcast")
                .putExtra("NOTIFICATION_MESSAGE", "msgType=8#wapTitle=新品上架#wapUrl=http://m.shop.example/goods?id=12"));
        Intent next = AppRun.nextStarted();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The '=' inside the address's query survives the message's key=value split, so the whole
        // address reaches the "url" extra.
        assertEquals("http://m.shop.example/goods?id=12", next.getStringExtra("url"));
    }
}
