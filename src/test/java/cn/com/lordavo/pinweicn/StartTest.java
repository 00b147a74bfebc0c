/*
 * Covers the app's start. LoadingActivity sends a first run through the guide, sends later runs
 * straight to the main screen, and shows an update dialog when the server's latest version is
 * higher. freshInstall resets the server's latest version and clears the preferences before each
 * test, so the guide flag starts unset. The last test logs in a user who has gifts, puts off the
 * update with the dialog's negative button, and checks the gift badge on the home screen.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.com.lordavo.pinweicn.activity.LoadingActivity;
import cn.com.lordavo.pinweicn.activity.LoadingGuideActivity;
import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.Store;
import unnamed.PrefsHelper;

/** The start: BaseApplication, the splash, the guide on the first run, then the main screen with its tabs. */
public class StartTest extends AppTest {

    @Before
    public void freshInstall() {
        // The server outlives a single test and two tests raise this to 9.0.0, so it is set back
        // every time.
        server.store.latestVersion = "3.0.2";
        // the preferences singleton outlives Robolectric's per-test application
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheHomeFeed() throws Exception {
        AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class));
        Intent next = AppRun.nextStarted();
        assertEquals(LoadingGuideActivity.class.getName(), next.getComponent().getClassName());
        LoadingGuideActivity guide = AppRun.launch(next);
        AppRun.print(guide);
        guide.findViewById(R.id.enter_button).performClick();
        Intent main = AppRun.nextStarted();
        assertEquals(Main_FragmentActivity.class.getName(), main.getComponent().getClassName());
        Main_FragmentActivity home = AppRun.launch(main);
        // The name of the catalogue's first collect record; the feed has loaded once that name is
        // shown.
        String collect = server.store.catalogue.all("collect").get(0).s("collectName");
        AppRun.await(() -> AppRun.print(home).contains(collect));
    }

    @Test
    public void laterRunGoesStraightToTheMainScreen() throws Exception {
        // Marks the guide as already seen.
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putValue("loading_guide", Boolean.FALSE);
        AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class));
        Intent next = AppRun.nextStarted();
        assertEquals(Main_FragmentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void serverAskingForAnUpdateShowsTheUpdateDialog() throws Exception {
        server.store.latestVersion = "9.0.0";
        // The newer version comes with a download address on the test server.
        server.store.downLoadUrl = server.base() + "/download/pinweicn.apk";
        AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class));
        AppRun.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aUserWhoPutsOffTheUpdateSeesTheirNewGifts() throws Exception {
        Store.User u = server.store.addUser("13600000001", "小陈", Store.appHash("secret1"));
        // Two gifts are expected to show as the badge text "2".
        u.giftNum = 2;
        AppRun.loggedIn(u);
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putValue("loading_guide", Boolean.FALSE);
        server.store.latestVersion = "9.0.0";
        server.store.downLoadUrl = server.base() + "/download/pinweicn.apk";
        AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class));
        AppRun.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The negative button puts the update off, and the loading screen moves on to the main
        // screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Main_FragmentActivity home = AppRun.launch(AppRun.nextStarted());
        TextView badge = home.findViewById(R.id.home_page_gift_prompt_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }
}
