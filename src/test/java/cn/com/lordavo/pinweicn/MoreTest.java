/*
 * Walks the More screen's items one by one with a logged-in user: update check, feedback, about
 * and help. Before each test the preferences are cleared and the seeded user logged in, so neither
 * test depends on the other. The update check follows the store's latestVersion and downLoadUrl.
 * Feedback is read back from store.feedback, and each other item is checked through the activity
 * it starts. The second test shows that whitespace-only feedback leaves submit disabled and sends
 * nothing.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.lordavo.pinweicn.activity.Pc_AboutActivity;
import cn.com.lordavo.pinweicn.activity.Pc_FeedBackActivity;
import cn.com.lordavo.pinweicn.activity.Pc_MoreActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import stubs.server.Store;
import unnamed.PrefsHelper;

/** More (the Me tab's settings): check for an update, send feedback, about, the help page. */
public class MoreTest extends AppTest {
    /**
     * Seeded once for the class; its phone is what the feedback record must carry.
     */
    static Store.User user;

    @BeforeClass
    public static void seed() throws Exception {
        user = server.store.addUser("13400000008", "小陈", Store.appHash("secret8"));
    }

    @Before
    public void loggedIn() {
        // Clearing the preferences first keeps state left by an earlier test out of this one.
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).clear();
        AppRun.loggedIn(user);
    }

    @Test
    public void updateFeedbackAboutAndHelp() throws Exception {
        Pc_MoreActivity more = AppRun.launch(AppRun.clickInMeTab(R.id.icon_settings));

        // With this version the check ends in the me_im_latest toast rather than a dialog.
        server.store.latestVersion = "3.0.2";
        AppRun.tap(more.findViewById(R.id.pc_more_check_update_item));
        AppRun.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(more.getString(R.string.me_im_latest), ShadowToast.getTextOfLatestToast());
        // A higher version plus a download URL makes the check show a dialog naming the new
        // version.
        server.store.latestVersion = "3.1.0";
        server.store.downLoadUrl = server.base() + "/download/pinweicn.apk";
        AppRun.tap(more.findViewById(R.id.pc_more_check_update_item));
        AppRun.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 3.1.0", shadowOf(update).getMessage().toString());

        more.findViewById(R.id.pc_more_feedback_item).performClick();
        Pc_FeedBackActivity feedback = AppRun.launch(AppRun.nextStarted());
        AppRun.type(feedback, R.id.pc_fb_content_et, "希望增加更多礼品");
        AppRun.tap(feedback.findViewById(R.id.pc_fb_submit_btn));
        AppRun.await(feedback::isFinishing);
        // The newest feedback record is the last one in the list.
        stubs.server.Rec sent = server.store.feedback.get(server.store.feedback.size() - 1);
        assertEquals("希望增加更多礼品", sent.s("feedback"));
        assertEquals(user.phone, sent.s("phoneNumber"));

        more.findViewById(R.id.pc_more_about_item).performClick();
        Pc_AboutActivity about = AppRun.launch(AppRun.nextStarted());
        String phone = about.getString(R.string.txt_company_phone);
        assertTrue(AppRun.print(about).contains(phone));
        about.findViewById(R.id.phone).performClick();
        // The phone item hands off to the dialer with a tel: URI of the same number the screen
        // shows.
        Intent dial = AppRun.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());

        more.findViewById(R.id.pc_more_help_center_item).performClick();
        WebActivity help = AppRun.launch(AppRun.nextStarted());
        WebView page = AppRun.webView(help);
        // The help page URL is built from apiBaseUrl plus a fixed path.
        assertEquals(BaseApplication.apiBaseUrl + "pinwcn/help.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(AppRun.print(help).contains(help.getString(R.string.pc_help_title)));
    }

    @Test
    public void emptyFeedbackCannotBeSent() throws Exception {
        Pc_MoreActivity more = AppRun.launch(AppRun.clickInMeTab(R.id.icon_settings));
        more.findViewById(R.id.pc_more_feedback_item).performClick();
        Pc_FeedBackActivity feedback = AppRun.launch(AppRun.nextStarted());
        // Counted before typing, so the check below proves no record was added.
        int sent = server.store.feedback.size();
        AppRun.type(feedback, R.id.pc_fb_content_et, "   ");
        // Three spaces count as empty, so the button is already disabled and no send can start.
        assertFalse(feedback.findViewById(R.id.pc_fb_submit_btn).isEnabled());
        assertEquals(sent, server.store.feedback.size());
    }
}
