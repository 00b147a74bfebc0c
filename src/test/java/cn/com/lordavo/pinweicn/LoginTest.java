/*
 * Drives the login screen reached from the Me tab's avatar, then checks the application's login
 * state. One user is seeded for the whole class and shared by both tests. The helper logIn fills
 * the account and password fields, then clicks the login button. The first test follows a good
 * login with a logout through More and its confirmation dialog. The second uses another password
 * and expects a toast, with the screen still open and nobody logged in.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;
import cn.com.lordavo.pinweicn.activity.Pc_MoreActivity;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import stubs.server.Store;
import unnamed.PrefsHelper;

/** Log in from the Me tab with phone and password, and log out from More. */
public class LoginTest extends AppTest {
    static Store.User user;

    @BeforeClass
    public static void seed() throws Exception {
        // The stored hash is of "secret1", so logIn(login, "secret1") matches it and "secret2"
        // does not.
        user = server.store.addUser("13800000001", "小明", Store.appHash("secret1"));
    }

    @Test
    public void logInFromTheMeTabThenLogOut() throws Exception {
        UserLoginActivity login = AppRun.launch(AppRun.clickInMeTab(R.id.avatar_image));
        logIn(login, "secret1");
        AppRun.await(login::isFinishing);
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.isLoggedIn());
        assertEquals(user.userId, app.getUserId());
        assertEquals("小明", app.getUserName());

        Pc_MoreActivity more = AppRun.launch(AppRun.clickInMeTab(R.id.icon_settings));
        View logout = more.findViewById(R.id.pc_mo_signout_button);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        // Logging out waits on the confirmation dialog; its positive button ends the session.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(more::isFinishing);
        assertFalse(app.isLoggedIn());
        // After More finishes, the next activity started is the main screen.
        assertEquals(Main_FragmentActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefusedByTheServer() throws Exception {
        UserLoginActivity login = AppRun.launch(AppRun.clickInMeTab(R.id.avatar_image));
        logIn(login, "secret2");
        // Waits for any toast, because the refusal comes only after the server answers.
        AppRun.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(((BaseApplication) RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    private static void logIn(UserLoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(user.phone);
        EditText pwd = login.findViewById(R.id.et_password);
        shadowOf(login).setCurrentFocus(pwd); // the field the user typed in
        pwd.setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }
}
