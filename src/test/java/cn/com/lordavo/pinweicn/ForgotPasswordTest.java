/*
 * Runs the forgot-password path from the login screen. openPhoneScreen submits the seeded user's
 * phone, the SMS screen takes the code the server store holds, and the confirm screen sets the new
 * password. AppRun.returnResult hands each finished screen's result back to the phone screen,
 * which then starts the next step. An @After stops the SMS countdown threads between tests.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.lordavo.pinweicn.activity.login.ForgetPasswordVerifySmsActivity;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.activity.login.UserPhoneNumberActivity;
import cn.com.lordavo.pinweicn.activity.personPassword.UserPwdConfirmActivity;
import stubs.server.Store;
import unnamed.PrefsHelper;

/** Forgot login password: phone number, SMS code, new password. */
public class ForgotPasswordTest extends AppTest {
    /**
     * Added once for the class. Its phone drives both tests, and its passwordHash records the
     * reset.
     */
    static Store.User user;

    @BeforeClass
    public static void seed() throws Exception {
        user = server.store.addUser("13600000005", "阿芳", Store.appHash("oldpass5"));
    }

    @After
    public void stopSmsCountdowns() {
        unnamed.SmsCountdown.running = false; // their threads would outlive the test
    }

    @Test
    public void resetTheLoginPasswordBySms() throws Exception {
        UserPhoneNumberActivity phone = openPhoneScreen();
        Intent started = AppRun.nextStarted();
        ForgetPasswordVerifySmsActivity sms = AppRun.launch(started);
        // Types the code the store keeps for this user's phone, read with type "2", so the
        // server-side check passes.
        AppRun.type(sms, R.id.codeEdit, server.store.smsCode("2", user.phone));
        AppRun.tap(sms.findViewById(R.id.confirmButton));
        AppRun.await(sms::isFinishing);
        // Returns the SMS screen's result to the phone screen. That makes the phone screen start
        // the confirm screen, which the next nextStarted call picks up.
        AppRun.returnResult(phone, started, sms);

        started = AppRun.nextStarted();
        UserPwdConfirmActivity confirm = AppRun.launch(started);
        AppRun.type(confirm, R.id.firs_ugpwd_pwd, "newpass5");
        AppRun.type(confirm, R.id.firs_ugpwd_confirm, "newpass5");
        shadowOf(confirm).setCurrentFocus(confirm.findViewById(R.id.firs_ugpwd_confirm));
        AppRun.tap(confirm.findViewById(R.id.confirm_btn));
        AppRun.await(confirm::isFinishing);
        AppRun.returnResult(phone, started, confirm);
        assertTrue(Store.appHash("newpass5").equalsIgnoreCase(user.passwordHash));
        // The phone screen finishes once the confirm screen reports back, which closes the whole
        // flow.
        assertEquals(true, phone.isFinishing());
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        openPhoneScreen();
        ForgetPasswordVerifySmsActivity sms = AppRun.launch(AppRun.nextStarted());
        String code = server.store.smsCode("2", user.phone);
        // Types 654321 only when the real code is 123456, and 123456 otherwise, so the typed code
        // always differs from the issued one.
        AppRun.type(sms, R.id.codeEdit, code.equals("123456") ? "654321" : "123456");
        AppRun.tap(sms.findViewById(R.id.confirmButton));
        AppRun.await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(sms.isFinishing());
        // A refused code leaves the SMS screen open with the code field emptied for another try.
        assertEquals("", ((TextView) sms.findViewById(R.id.codeEdit)).getText().toString());
    }

    /**
     * Reaches the login screen through the Me tab's avatar while logged out and submits the seeded
     * phone. The caller then reads the SMS screen that was started.
     */
    private static UserPhoneNumberActivity openPhoneScreen() throws Exception {
        UserLoginActivity login = AppRun.launch(AppRun.clickInMeTab(R.id.avatar_image));
        login.findViewById(R.id.tv_forgot_password).performClick();
        UserPhoneNumberActivity phone = AppRun.launch(AppRun.nextStarted());
        AppRun.type(phone, R.id.activity_forget_password_phonenumber_edit, user.phone);
        AppRun.tap(phone.findViewById(R.id.btn_next));
        return phone;
    }
}
