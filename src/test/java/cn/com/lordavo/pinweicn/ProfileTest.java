/*
 * Edits the profile reached from the Me tab's avatar and checks each change in the store's user
 * record. Each test starts with cleared preferences and a new logged-in user with a unique phone,
 * and SMS countdowns are stopped afterward. The avatar step feeds the gallery pick and crop
 * results back into the profile screen, and the birthday steps confirm the date picker. The phone
 * change first passes the login-password check in openNewPhone, then takes the new number and its
 * SMS code. The last test shows that the current number gives a toast and asks for no SMS code.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import cn.com.lordavo.pinweicn.activity.personMessage.ModifyUserNameActivity;
import cn.com.lordavo.pinweicn.activity.personMessage.Pc_NewPhoneNumActivity;
import cn.com.lordavo.pinweicn.activity.personMessage.Pc_PersionalInfoActivity;
import cn.com.lordavo.pinweicn.activity.personMessage.VerifySmsActivity;
import cn.com.lordavo.pinweicn.activity.personPassword.ModifyLoginPasswordActivity;
import stubs.server.Store;
import unnamed.PrefsHelper;

/** The Me tab and the profile: avatar, birthday, nickname and a new phone number. */
public class ProfileTest extends AppTest {
    Store.User user;

    @Before
    public void loggedIn() {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).clear();
        // newId keeps the phone unique; the hash matches the "secret6" that openNewPhone types.
        user = server.store.addUser("1350000" + server.store.newId(), "阿强", Store.appHash("secret6"));
        AppRun.loggedIn(user);
    }

    @After
    public void stopSmsCountdowns() {
        unnamed.SmsCountdown.running = false; // their threads would outlive the test
    }

    @Test
    public void editAvatarBirthdayNicknameAndPhone() throws Exception {
        Pc_PersionalInfoActivity info = AppRun.launch(AppRun.clickInMeTab(R.id.avatar_image));
        assertTrue(AppRun.print(info).contains("阿强"));

        // avatar: from the gallery, cropped, uploaded
        AppRun.tap(info.findViewById(R.id.iv_grzlicon));
        // The avatar dialog's negative button starts the gallery pick.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent pick = AppRun.nextStarted();
        // Returns a media URI as the picked image; the screen answers by starting a crop.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = AppRun.nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Makes the crop's output URI readable as a small PNG, where the crop would have written
        // its image.
        shadowOf(info.getContentResolver()).registerInputStream(Pc_PersionalInfoActivity.cropOutputUri, new ByteArrayInputStream(png()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Waits because the upload finishes later; the store's user gets a picture path once it
        // does.
        AppRun.await(() -> !user.pic.isEmpty());
        assertTrue(server.store.picture(user.pic).length > 0);

        // birthday: the picker's default date
        AppRun.tap(info.findViewById(R.id.layout_zhxx_rq));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> !user.birthday.isEmpty());
        // No date was turned, so this is the picker's starting date.
        assertEquals("1990年1月1日", user.birthday);

        // nickname
        info.findViewById(R.id.layout_zhxx_mc).performClick();
        ModifyUserNameActivity name = AppRun.launch(AppRun.nextStarted());
        AppRun.type(name, R.id.et_nickName, "强哥");
        name.findViewById(R.id.modify_user_name_save_button).performClick();
        AppRun.await(name::isFinishing);
        assertEquals("强哥", user.name);

        // new phone number: the login password first, then the new number and its SMS code
        String newPhone = "1330000" + server.store.newId();
        Pc_NewPhoneNumActivity phone = openNewPhone(info);
        AppRun.type(phone, R.id.et_newmobilenu, newPhone);
        AppRun.tap(phone.findViewById(R.id.btt));
        VerifySmsActivity sms = AppRun.launch(AppRun.nextStarted());
        // SMS code kind "3" belongs to the new-number step.
        AppRun.type(sms, R.id.et_smscode, server.store.smsCode("3", newPhone));
        AppRun.tap(sms.findViewById(R.id.btt));
        AppRun.await(sms::isFinishing);
        assertEquals(newPhone, user.phone);
        assertEquals(newPhone, ((BaseApplication) RuntimeEnvironment.getApplication()).getPhoneNumber());
    }

    @Test
    public void aPickedBirthdayIsSaved() throws Exception {
        Pc_PersionalInfoActivity info = AppRun.launch(AppRun.clickInMeTab(R.id.avatar_image));
        AppRun.tap(info.findViewById(R.id.layout_zhxx_rq));
        DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        // DatePicker months are 0-based: month 4 is May, so the saved birthday reads 5月20日.
        picker.onDateChanged(picker.getDatePicker(), 1988, 4, 20); // one turn of the picker, as the picker reports it
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> !user.birthday.isEmpty());
        assertEquals("1988年5月20日", user.birthday);
    }

    @Test
    public void theCurrentNumberIsNoNewNumber() throws Exception {
        Pc_PersionalInfoActivity info = AppRun.launch(AppRun.clickInMeTab(R.id.avatar_image));
        Pc_NewPhoneNumActivity phone = openNewPhone(info);
        AppRun.type(phone, R.id.et_newmobilenu, user.phone);
        AppRun.tap(phone.findViewById(R.id.btt));
        assertEquals(phone.getString(R.string.phone_number_same_as_current), ShadowToast.getTextOfLatestToast());
        // SMS codes are keyed "kind:phone"; a missing "3" entry shows no code was sent for the
        // current number.
        assertFalse(server.store.smsCodes.containsKey("3:" + user.phone));
    }

    private static Pc_NewPhoneNumActivity openNewPhone(Pc_PersionalInfoActivity info) throws Exception {
        info.findViewById(R.id.layout_zhxx_dlmm).performClick();
        ModifyLoginPasswordActivity check = AppRun.launch(AppRun.nextStarted());
        // Must match the seeded password, or the new-number screen does not open.
        AppRun.type(check, R.id.m_pc_modify_loginpwd_input, "secret6");
        check.findViewById(R.id.m_register_step_2_submit).performClick();
        return AppRun.launch(AppRun.nextStarted());
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 16 by 16 bitmap compressed to PNG gives a small valid image for the crop result.
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
