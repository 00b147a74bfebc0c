/*
 * Tests the change-login-password flow reached from the Me tab. openCheck submits the current
 * password, the server's check decides whether the confirm screen is started, and the stored
 * user's hash is compared after the new password is confirmed. Each test adds its own user with a
 * fresh phone number, so users in the shared store do not collide.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.lordavo.pinweicn.activity.personPassword.ModifyLoginPasswordActivity;
import cn.com.lordavo.pinweicn.activity.personPassword.PasswordManagementActivity;
import cn.com.lordavo.pinweicn.activity.personPassword.UserPwdConfirmActivity;
import stubs.server.Store;
import unnamed.PrefsHelper;

/** Change the login password from the Me tab: the current password, then the new one twice. */
public class ChangePasswordTest extends AppTest {
    /**
     * Set before each test. Its passwordHash is read after the flow to see what the server stored.
     */
    Store.User user;

    @Before
    public void loggedIn() {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).clear();
        // newId makes the phone number unique for each test, because users pile up in the server
        // that lives for the whole class.
        user = server.store.addUser("1320000" + server.store.newId(), "小周", Store.appHash("secret7"));
        AppRun.loggedIn(user);
    }

    @Test
    public void changeTheLoginPassword() throws Exception {
        openCheck("secret7");
        UserPwdConfirmActivity confirm = AppRun.launch(AppRun.nextStarted());
        AppRun.type(confirm, R.id.firs_ugpwd_pwd, "secret8");
        AppRun.type(confirm, R.id.firs_ugpwd_confirm, "secret8");
        // Places focus on the confirm field, as it would be after typing there, before the confirm
        // button is tapped.
        shadowOf(confirm).setCurrentFocus(confirm.findViewById(R.id.firs_ugpwd_confirm));
        AppRun.tap(confirm.findViewById(R.id.confirm_btn));
        AppRun.await(confirm::isFinishing);
        // equalsIgnoreCase keeps the check independent of the letter case each side uses for the
        // hash.
        assertTrue(Store.appHash("secret8").equalsIgnoreCase(user.passwordHash));
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedByTheServer() throws Exception {
        // secret9 does not match the stored secret7. So the server refuses it: the toast appears,
        // no screen is started and the hash stays the same.
        openCheck("secret9");
        AppRun.await(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(Store.appHash("secret7").equalsIgnoreCase(user.passwordHash));
    }

    /**
     * Submits the current password and returns the check screen. Each caller then inspects whether
     * a next activity was started.
     */
    private static ModifyLoginPasswordActivity openCheck(String password) throws Exception {
        PasswordManagementActivity manage = AppRun.launch(AppRun.clickInMeTab(R.id.password_layout));
        manage.findViewById(R.id.m_login_password_item).performClick();
        ModifyLoginPasswordActivity check = AppRun.launch(AppRun.nextStarted());
        AppRun.type(check, R.id.m_pc_modify_loginpwd_input, password);
        check.findViewById(R.id.m_register_step_2_submit).performClick();
        return check;
    }
}
