/*
 * Walks registration from the login screen: request an SMS code, open the agreement page, fill and
 * submit the form, then confirm an inviter. The server store is checked at each step. seed runs
 * once for the class and stores an inviter whose friend record carries the phone the first test
 * registers with, which is how the select screen comes to list exactly that inviter. Two shorter
 * tests check that mismatched passwords send nothing and that a refused code request leaves the
 * button usable. After each test the countdown flag is cleared.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.lordavo.pinweicn.activity.SelectInvitedFriendsActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.activity.login.UserRegisterActivity;
import stubs.server.Rec;
import stubs.server.Store;
import unnamed.PrefsHelper;

/** Register from the login screen with an SMS code, read the agreement, and confirm who invited you. */
public class RegisterTest extends AppTest {
    static Store.User inviter;

    @BeforeClass
    public static void seed() throws Exception {
        inviter = server.store.addUser("13900000002", "老王", Store.appHash("secret9"));
        // This friend record's phone equals the number registered in the first test, so after
        // registering, the select screen finds one inviter.
        server.store.of(server.store.friends, inviter.userId)
                .add(Rec.of("friId", "1", "friname", "小李", "friPhoneNo", "13700000003"));
    }

    @After
    public void stopSmsCountdowns() {
        unnamed.SmsCountdown.running = false; // their threads would outlive the test
    }

    @Test
    public void registerReadTheAgreementAndConfirmTheInviter() throws Exception {
        UserRegisterActivity reg = openRegister();
        AppRun.type(reg, R.id.activity_register_phonenumber_edt, "13700000003");
        AppRun.tap(reg.findViewById(R.id.activity_register_get_smscode_btn));
        // The code is created on the server, so polling until it exists shows that the request
        // went through.
        AppRun.await(() -> server.store.smsCode("1", "13700000003") != null);

        AppRun.tap(reg.findViewById(R.id.activity_register_agreement_link_tv));
        WebActivity agreement = AppRun.launch(AppRun.nextStarted());
        WebView page = AppRun.webView(agreement);
        // The agreement is loaded from the API base URL plus a fixed page path.
        assertEquals(BaseApplication.apiBaseUrl + "pinwcn/registAgreement.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(AppRun.print(agreement).contains(agreement.getString(R.string.text_register_agreement)));

        fill(reg, server.store.smsCode("1", "13700000003"), "secret3", "secret3");
        reg.findViewById(R.id.activity_register_agreement_cb).performClick();
        AppRun.tap(reg.findViewById(R.id.btn_next));
        Intent next = AppRun.nextStarted();
        assertEquals(SelectInvitedFriendsActivity.class.getName(), next.getComponent().getClassName());
        Store.User me = server.store.userByPhone("13700000003");
        assertEquals("小李", me.name);
        // Registering also logs the new user in: the application now holds the new store user's
        // id.
        assertEquals(me.userId, ((BaseApplication) RuntimeEnvironment.getApplication()).getUserId());

        SelectInvitedFriendsActivity select = AppRun.launch(next);
        // One row, the inviter seeded for the class.
        assertEquals(1, ((ListView) select.findViewById(R.id.listView)).getCount());
        assertTrue(AppRun.print(select).contains("老王"));
        AppRun.tap(select.findViewById(R.id.btn_confirm));
        AppRun.await(select::isFinishing);
        // Waiting for the screen to finish lets the confirm request complete before the store is
        // read.
        assertEquals(inviter.userId, me.inviterUserId);
    }

    @Test
    public void mismatchedPasswordsAreNotSent() throws Exception {
        UserRegisterActivity reg = openRegister();
        AppRun.type(reg, R.id.activity_register_phonenumber_edt, "13700000004");
        AppRun.tap(reg.findViewById(R.id.activity_register_get_smscode_btn));
        // String.valueOf turns a missing toast into "null", so the comparison can run before any
        // toast appears. Waiting for this toast lets the code reply fully arrive before the form
        // is filled.
        AppRun.await(() -> "短信已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        fill(reg, server.store.smsCode("1", "13700000004"), "secret4", "secret5");
        reg.findViewById(R.id.activity_register_agreement_cb).performClick();
        AppRun.tap(reg.findViewById(R.id.btn_next));
        // The check happens on the device: no user with this phone reaches the store.
        assertEquals(reg.getString(R.string.toast_password_not_equal), ShadowToast.getTextOfLatestToast());
        assertNull(server.store.userByPhone("13700000004"));
    }

    @Test
    public void aRefusedCodeRequestCanBeMadeAgain() throws Exception {
        UserRegisterActivity reg = openRegister();
        AppRun.type(reg, R.id.activity_register_phonenumber_edt, inviter.phone);
        AppRun.tap(reg.findViewById(R.id.activity_register_get_smscode_btn));
        // The inviter's phone is already registered, so the server refuses it. An enabled button
        // means no countdown kept it locked.
        AppRun.await(() -> "该手机号码已注册".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(reg.findViewById(R.id.activity_register_get_smscode_btn).isEnabled());
    }

    private static UserRegisterActivity openRegister() throws Exception {
        // The login screen is reached through the avatar in the Me tab; its register button starts
        // the register screen.
        UserLoginActivity login = AppRun.launch(AppRun.clickInMeTab(R.id.avatar_image));
        login.findViewById(R.id.btn_register).performClick();
        return AppRun.launch(AppRun.nextStarted());
    }

    private static void fill(UserRegisterActivity reg, String code, String password, String again) {
        // The SMS code goes into activity_register_password_edt, and the password and its repeat
        // go into the new and confirm fields.
        AppRun.type(reg, R.id.activity_register_password_edt, code);
        AppRun.type(reg, R.id.activity_register_fullname_edt, "小李");
        AppRun.type(reg, R.id.activity_register_new_password_edt, password);
        AppRun.type(reg, R.id.activity_register_confirm_password_edt, again);
    }
}
