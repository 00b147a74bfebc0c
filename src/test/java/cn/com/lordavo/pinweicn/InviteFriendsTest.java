/*
 * Covers the invite-friends flow reached from the Me tab, and the two WeChat callback activities.
 * openInvites logs a user in and adds a second user whose inviterUserId points back at them. It
 * then runs LoadingActivity, opens InviteFriendsActivity through the Me tab, and waits for the
 * invited user to be listed. shareTo opens the share popup, clicks one platform and asserts that
 * the popup closed. Results are read from the latest toast or the next started activity. install
 * registers packages with the shadow package manager, so each test decides which apps count as
 * installed.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.PopupWindow;



import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.lordavo.pinweicn.activity.InviteFriendsActivity;
import cn.com.lordavo.pinweicn.activity.InviteQRCodeActivity;
import cn.com.lordavo.pinweicn.activity.LoadingActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.SelectPaytypeActivity;
import cn.com.lordavo.pinweicn.wxapi.WXEntryActivity;
import cn.com.lordavo.pinweicn.wxapi.WXPayEntryActivity;
import stubs.server.Store;
import stubs.server.StubServer;

/** Inviting friends from the Me tab: the invite list, sharing to WeChat, QQ and Weibo, the invite QR code; WeChat's results. */
public class InviteFriendsTest extends AppTest {

    private InviteFriendsActivity openInvites(String phone, String name) throws Exception {
        Store.User me = SocialRun.logIn(server, phone, name);
        // The invited user's phone keeps everything after the first three digits and swaps the
        // prefix to 139. For example, 13800000041 becomes 13900000041, which differs from the
        // logged-in user's phone.
        Store.User invited = server.store.addUser("139" + phone.substring(3), name + "的朋友", Store.appHash("abc123"));
        invited.inviterUserId = me.userId;
        invited.inviteDate = Store.now();
        // the app's start keeps the share text the invitations carry
        AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class));
        Intent toInvites = AppRun.clickInMeTab(R.id.invite_layout);
        assertEquals(InviteFriendsActivity.class.getName(), toInvites.getComponent().getClassName());
        InviteFriendsActivity invites = AppRun.launch(toInvites);
        AppRun.await(() -> AppRun.print(invites).contains(name + "的朋友"));
        return invites;
    }

    private void shareTo(InviteFriendsActivity invites, int platform) {
        SocialRun.click(invites, R.id.share_btn);
        // The popup is taken as the last PopupWindow the application's shadow saw, so it must be
        // the one opened by the click just before.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        SocialRun.click(popup.getContentView().findViewById(platform));
        assertTrue(!popup.isShowing());
    }

    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void sharesTheInvitationAndShowsTheQrCode() throws Exception {
        // All three apps are registered, yet WeChat still answers with the not-installed toast. QQ
        // and Weibo answer with their own toasts, and those are awaited because they may come
        // later.
        install(BaseActivity.WeiXinAppPackage);
        install(BaseActivity.QQAppPackage);
        install(BaseActivity.WeiBoAppPackage);
        InviteFriendsActivity invites = openInvites("13800000041", "宋一");

        shareTo(invites, R.id.wx_friend_layout);
        assertEquals("您还没有安装微信或当前微信版本过低，请采用其他方式分享给好友", ShadowToast.getTextOfLatestToast());
        shareTo(invites, R.id.qq_friend_layout);
        AppRun.await(() -> "QQ分享异常".equals(ShadowToast.getTextOfLatestToast()));
        shareTo(invites, R.id.weibo_layout);
        AppRun.await(() -> "微博客户端未安装".equals(ShadowToast.getTextOfLatestToast()));

        SocialRun.click(invites, R.id.header_btn_header_content);
        Intent toRules = shadowOf(invites).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), toRules.getComponent().getClassName());
        // The header button opens the rules page in WebActivity. Only the end of the url is
        // checked, since its start depends on the server base.
        assertTrue(toRules.getStringExtra("url").endsWith("pinwcn/rules.html"));

        SocialRun.click(invites, R.id.qr_code_btn);
        InviteQRCodeActivity qr = AppRun.launch(shadowOf(invites).getNextStartedActivity());
        ImageView code = qr.findViewById(R.id.qr_iv);
        // The QR image must become a bitmap 200 pixels wide.
        AppRun.await(() -> code.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() == 200);

        // the text message carries the invite link
        shareTo(invites, R.id.send_sms_layout);
        String sms = shadowOf(invites).getNextStartedActivity().getStringExtra("sms_body");
        // The SMS text must end with the invite link built from the stub server's base and its API
        // path.
        assertTrue(sms, sms.endsWith(" 点击" + server.base() + StubServer.API + "pinwcn/invite.html"));
    }

    @Test
    public void withoutWeChatTheInvitationIsNotSent() throws Exception {
        // No packages are registered in this test, so the timeline target gives the same toast as
        // in the first test.
        InviteFriendsActivity invites = openInvites("13800000042", "宋二");
        shareTo(invites, R.id.wx_timeline_layout);
        assertEquals("您还没有安装微信或当前微信版本过低，请采用其他方式分享给好友", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatHandsBackAShareAndAPaymentResult() {
        // The WeChat callback activities read their response from these extras: type 2 with code
        // -2 for the cancelled share, and type 5 with code 0 for the payment.
        Intent cancelled = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("_wxapi_command_type", 2).putExtra("_wxapi_baseresp_errcode", -2);
        // setup takes the activity through its start, so the toast and the finish must already
        // have happened when it returns.
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, cancelled).setup().get();
        assertEquals("分享取消  ", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());

        Intent paid = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", 0);
        Activity payEntry = Robolectric.buildActivity(WXPayEntryActivity.class, paid).setup().get();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The payment result is handed on through the static SelectPaytypeActivity.payResultCode
        // as the error code in string form.
        assertEquals("0", SelectPaytypeActivity.payResultCode);
        assertTrue(payEntry.isFinishing());
    }
}
