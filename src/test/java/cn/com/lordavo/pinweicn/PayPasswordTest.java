/*
 * Runs the pay-password flows for a fresh logged-in user: set-up, change and reset. Set-up needs
 * an SMS code and a security question, change needs the old PIN, and reset needs an SMS code and
 * the question's answer. Each test gets its own user with a unique phone, and the application's
 * pay-password flag starts at "0" and reads "1" once a PIN is set. openSetUp and openManagement
 * both enter through the Password screen on the Me tab. Set-up confirms a dialog first, while
 * management opens directly once a PIN exists. Each stage checks user.payPasswordHash in the
 * store.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CompoundButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.lordavo.pinweicn.activity.personPassword.PasswordManagementActivity;
import cn.com.lordavo.pinweicn.activity.personPassword.PayPasswordManagementActivity;
import cn.com.lordavo.pinweicn.activity.personPassword.UserPayPwdManagerActivity;
import cn.com.lordavo.pinweicn.activity.personPassword.UserPayVerifySmsActivity;
import cn.com.lordavo.pinweicn.activity.personPassword.UserSafetyTroubleActivity;
import cn.com.lordavo.pinweicn.activity.personPassword.UserVerifyPayPwdActivity;
import stubs.server.Store;
import unnamed.PrefsHelper;

/** Pay password: set it (with a security question), change it, and reset it by SMS and the question. */
public class PayPasswordTest extends AppTest {
    Store.User user;
    BaseApplication app;

    @Before
    public void loggedInWithoutPayPassword() {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).clear();
        // newId makes each phone unique, so this user never collides with one added by an earlier
        // test.
        user = server.store.addUser("1310000" + server.store.newId(), "小吴", Store.appHash("secret1"));
        AppRun.loggedIn(user);
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        // "0" marks no pay password yet; the set-up flow expects it and the test later sees "1".
        app.setPayPassword("0");
    }

    @After
    public void stopSmsCountdowns() {
        unnamed.SmsCountdown.running = false; // their threads would outlive the test
    }

    @Test
    public void setChangeAndResetThePayPassword() throws Exception {
        // set: SMS code, a security question, the PIN twice
        UserPayVerifySmsActivity sms = openSetUp();
        UserSafetyTroubleActivity question = AppRun.launch(AppRun.nextStarted());
        ((CompoundButton) question.findViewById(R.id.safety_toggle)).setChecked(true);
        question.findViewById(R.id.safety_trouble_lo).performClick();
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the first question in the dialog; its answer is checked later through
        // user.questions.
        shadowOf(pick).clickOnItem(0);
        AppRun.type(question, R.id.answer_safety_trouble_et, "张兰");
        AppRun.tap(question.findViewById(R.id.confirm_btn));
        UserPayPwdManagerActivity pin = AppRun.launch(AppRun.nextStarted());
        // The PIN is keyed twice, entry then confirmation; only matching entries save it.
        AppRun.keyIn("123456");
        AppRun.keyIn("123456");
        AppRun.await(pin::isFinishing);
        String first = user.payPasswordHash;
        assertNotNull(first);
        // Index 1 of the stored question entry holds the answer typed above.
        assertEquals("张兰", user.questions.values().iterator().next()[1]);
        assertEquals("1", app.getPayPassword());

        // change: the old PIN, then the new one twice
        PayPasswordManagementActivity manage = openManagement();
        manage.findViewById(R.id.m_change_pay_password_item).performClick();
        UserVerifyPayPwdActivity verify = AppRun.launch(AppRun.nextStarted());
        // The old PIN must be verified before the new-PIN screen opens.
        AppRun.keyIn("123456");
        pin = AppRun.launch(AppRun.nextStarted());
        AppRun.keyIn("654321");
        AppRun.keyIn("654321");
        AppRun.await(pin::isFinishing);
        String second = user.payPasswordHash;
        assertNotEquals(first, second);

        // forgotten: SMS code, then the security question, then a new PIN
        manage = openManagement();
        manage.findViewById(R.id.m_forgot_pay_password_item).performClick();
        sms = AppRun.launch(AppRun.nextStarted());
        // Reset uses SMS code kind "9" where set-up uses "8"; waits until the store has the code.
        AppRun.await(() -> server.store.smsCode("9", user.phone) != null);
        AppRun.type(sms, R.id.m_active_code_input, server.store.smsCode("9", user.phone));
        AppRun.tap(sms.findViewById(R.id.m_register_step_2_submit));
        question = AppRun.launch(AppRun.nextStarted());
        // The reset asks for the same answer typed during set-up.
        AppRun.type(question, R.id.old_answer_safety_trouble_et, "张兰");
        AppRun.tap(question.findViewById(R.id.confirm_btn));
        pin = AppRun.launch(AppRun.nextStarted());
        AppRun.keyIn("112233");
        AppRun.keyIn("112233");
        AppRun.await(pin::isFinishing);
        assertNotEquals(second, user.payPasswordHash);
    }

    @Test
    public void aConfirmationThatDiffersIsNotSent() throws Exception {
        openSetUp();
        UserSafetyTroubleActivity question = AppRun.launch(AppRun.nextStarted());
        // Confirms without choosing or answering a question and goes straight on to the PIN
        // screen.
        AppRun.tap(question.findViewById(R.id.confirm_btn));
        AppRun.launch(AppRun.nextStarted());
        AppRun.keyIn("123456");
        // The last digit differs, so the confirmation fails.
        AppRun.keyIn("123457");
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // A null hash shows nothing reached the store.
        assertNull(user.payPasswordHash);
    }

    private UserPayVerifySmsActivity openSetUp() throws Exception {
        PasswordManagementActivity passwords = AppRun.launch(AppRun.clickInMeTab(R.id.password_layout));
        passwords.findViewById(R.id.m_pay_password_item).performClick();
        // The dialog shown while no pay password is set; its positive button leads to the SMS
        // step.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UserPayVerifySmsActivity sms = AppRun.launch(AppRun.nextStarted());
        AppRun.await(() -> server.store.smsCode("8", user.phone) != null);
        AppRun.type(sms, R.id.m_active_code_input, server.store.smsCode("8", user.phone));
        AppRun.tap(sms.findViewById(R.id.m_register_step_2_submit));
        return sms;
    }

    private PayPasswordManagementActivity openManagement() throws Exception {
        PasswordManagementActivity passwords = AppRun.launch(AppRun.clickInMeTab(R.id.password_layout));
        passwords.findViewById(R.id.m_pay_password_item).performClick();
        // No dialog here: once the flag is "1" the item opens management directly, so this is
        // called only after set-up.
        return AppRun.launch(AppRun.nextStarted());
    }

    /**
     * Local shadowOf for AlertDialog, giving ShadowAlertDialog's clickOnItem without a static
     * import.
     */
    private static org.robolectric.shadows.ShadowAlertDialog shadowOf(AlertDialog d) {
        return org.robolectric.Shadows.shadowOf(d);
    }
}
