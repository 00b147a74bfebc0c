package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.activity.mycollection.MyCollectActivity;
import stubs.server.Store;
import unnamed.PrefsHelper;

/**
 * The goods detail page (a web page of the stand-in; WebViews run no script here, so the test makes the page's
 * window.pinweicn / window.local_obj calls itself): collect and un-collect, the goods QR image, my collection list.
 */
public class GoodsDetailTest extends AppTest {
    Store.User user;

    @Before
    public void loggedOut() {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).clear();
        server.store.collects.clear();
    }

    private void logIn() {
        user = server.store.addUser("13800000001", "小明", Store.appHash("abc123"));
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.setUserId(user.userId);
        app.setUserName(user.name);
        app.setPhoneNumber(user.phone);
    }

    /** The detail page as the home feed's discount grid opens it. */
    private WebActivity openDetail(String goodsCode) throws Exception {
        return AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("goodsCode", BaseApplication.apiBaseUrl + "goods/queryGoodsDetailWap.action?goodsCode=" + goodsCode)
                .putExtra("orderSourc", "05"));
    }

    /** The page the web view last loaded, fetched from the stand-in as the web view would. */
    private static String page(WebActivity web) throws Exception {
        WebView view = ReflectionHelpers.getField(web, "mAdWv");
        try (InputStream in = new URL(shadowOf(view).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Taps the page's collect button: runs its window.pinweicn.goodsDetail(goodsCode, collectId) call. */
    private static void tapCollect(WebActivity web, String page) {
        Matcher m = Pattern.compile("window\\.pinweicn\\.goodsDetail\\('([^']*)','([^']*)'\\)").matcher(page);
        assertTrue(page, m.find());
        web.goodsDetail(m.group(1), m.group(2));
    }

    @Test
    public void collectShowsInMyCollectionThenUncollectAndQrImage() throws Exception {
        logIn();
        WebActivity web = openDetail("G01001");
        String page = page(web);
        assertTrue(page, page.contains("西湖龙井 250g") && page.contains(">收藏<"));
        tapCollect(web, page);
        AppRun.await(() -> server.store.of(server.store.collects, user.userId).size() == 1);
        assertEquals("G01001", server.store.of(server.store.collects, user.userId).get(0).s("goodsCode"));
        page = page(web);
        assertTrue(page, page.contains(">已收藏<"));

        // the page hands its source over; its goods code and share type give the share button and the QR image
        WebView view = ReflectionHelpers.getField(web, "mAdWv");
        WebActivity.JsSourceBridge source = (WebActivity.JsSourceBridge) shadowOf(view).getJavascriptInterface("local_obj");
        source.showSource(page);
        AppRun.await(() -> web.findViewById(R.id.header_iv_header_share).getVisibility() == View.VISIBLE);
        web.findViewById(R.id.header_iv_header_share).performClick();
        PopupWindow menu = ReflectionHelpers.getField(web, "pop");
        menu.getContentView().findViewById(R.id.ll_othershare).performClick();
        PopupWindow qr = ReflectionHelpers.getField(web, "pop");
        ImageView qrImage = qr.getContentView().findViewById(R.id.qrImage);
        // the picture is asked for (or, when the loader is quick, already shown: the 200-pixel code cut down for the 48dp view)
        String[] asked = new String[1];
        AppRun.await(() -> (asked[0] = asked[0] != null ? asked[0] : ImageLoader.getInstance().getLoadingUriForView(qrImage)) != null
                || qrImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) qrImage.getDrawable()).getBitmap().getWidth() == 50);
        assertTrue(asked[0], asked[0] == null || asked[0].startsWith(BaseApplication.picBaseUrl + "qr/goods-G01001-" + user.userId + ".png"));

        // my collection lists it and opens its page again
        MyCollectActivity mine = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class));
        AppRun.await(() -> AppRun.print(mine).contains("西湖龙井 250g"));
        GridView grid = mine.findViewById(2131230956);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent again = AppRun.nextStarted();
        assertEquals("11", again.getStringExtra("orderSourc"));

        // un-collect from the page
        tapCollect(web, page(web));
        AppRun.await(() -> server.store.of(server.store.collects, user.userId).isEmpty());
        assertTrue(page(web).contains(">收藏<"));

        // back in my collection, the emptied list leaves nothing in the grid
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(mine);
        AppRun.await(() -> AppRun.print(mine).contains("无收藏信息"));
        assertFalse(AppRun.print(mine).contains("西湖龙井 250g"));
    }

    @Test
    public void collectWhileLoggedOutAsksForTheLogin() throws Exception {
        WebActivity web = openDetail("G01001");
        tapCollect(web, page(web));
        Intent login = AppRun.nextStarted();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(server.store.collects.values().stream().allMatch(java.util.List::isEmpty));
    }
}
