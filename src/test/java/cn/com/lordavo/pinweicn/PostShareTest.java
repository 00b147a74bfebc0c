/*
 * Posts a share from the share tab and checks what reaches the store. openSend opens the main
 * screen, switches to the share tab and starts the send screen. It keeps both main and the send
 * intent so results can be returned later. The main test writes text, picks two pictures from
 * PhoneGallery's album, drops one in the preview pager, sends, and follows the return to the share
 * tab. Two more tests show that blank text and text over 200 characters are refused with a toast
 * and add nothing to store.shares.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.lordavo.pinweicn.activity.ImagePagerActivity;
import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;
import cn.com.lordavo.pinweicn.activity.SelectImgsActivity;
import cn.com.lordavo.pinweicn.activity.happyShare.MainPageActivity;
import cn.com.lordavo.pinweicn.activity.happyShare.ShareHappinessSendActivity;
import stubs.server.Rec;
import stubs.server.Store;

/** Posting a share from the share tab: text and photos picked from the phone's albums, one dropped in the preview. */
public class PostShareTest extends AppTest {

    /**
     * Kept so the send screen's result can be handed back to it at the end.
     */
    private Main_FragmentActivity main;
    /**
     * The intent that opened the send screen, needed to return its result to main.
     */
    private Intent toSend;

    private ShareHappinessSendActivity openSend() throws Exception {
        main = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), Main_FragmentActivity.class));
        SocialRun.click(main, R.id.tab_share);
        SocialRun.click(main, R.id.headBtnSetting);
        // The header button on the share tab is what starts the send screen.
        toSend = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareHappinessSendActivity.class.getName(), toSend.getComponent().getClassName());
        return AppRun.launch(toSend);
    }

    @Test
    public void postsTextWithPhotosFromTheAlbum() throws Exception {
        Store.User me = SocialRun.logIn(server, "13800000021", "何一");
        PhoneGallery gallery = PhoneGallery.install();
        gallery.add("tea.png");
        gallery.add("flowers.png");
        ShareHappinessSendActivity send = openSend();
        ((EditText) send.findViewById(R.id.contentEdit)).setText("收到的花开了");

        SocialRun.click(send, R.id.btn_add_picture);
        Intent toPicker = shadowOf(send).getNextStartedActivity();
        // The picker is limited to three pictures.
        assertEquals(3, toPicker.getIntExtra("maxCount", 0));
        SelectImgsActivity picker = AppRun.launch(toPicker);
        ListView albums = (ListView) ((ViewGroup) picker.findViewById(R.id.select_photo_container)).getChildAt(0);
        // The album row shows the folder name PhoneGallery reports and its count of two pictures.
        assertTrue(AppRun.print(picker).contains("Camera\n  (2张)"));
        SocialRun.clickRow(albums, 0);
        GridView grid = picker.findViewById(R.id.gv_photo);
        // A GridView has no child views until measured and laid out, so getChildAt would find no
        // rows to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 800);
        // Positions 0 and 1 are flowers.png then tea.png, since the gallery lists the newest
        // first.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("已选择2张", ((TextView) picker.findViewById(R.id.header_tv_header_content)).getText().toString());
        SocialRun.click(picker, R.id.header_btn_header_content);
        assertTrue(picker.isFinishing());
        // Returns the picker's result to the send screen, which then shows a second thumbnail.
        SocialRun.returnResult(picker, send, toPicker);
        assertEquals(View.VISIBLE, send.findViewById(R.id.iv_picture_2).getVisibility());

        // the newest picture, first in the album, is dropped in the preview
        SocialRun.click(send, R.id.iv_picture_1);
        Intent toPager = shadowOf(send).getNextStartedActivity();
        // The pager intent passes through SocialRun.parceled before it is launched.
        ImagePagerActivity pager = AppRun.launch(SocialRun.parceled(toPager));
        SocialRun.click(pager, R.id.deleteBtn);
        pager.onBackPressed();
        SocialRun.returnResult(pager, send, toPager);
        // With one picture removed, the second slot is hidden.
        assertEquals(View.GONE, send.findViewById(R.id.iv_picture_2).getVisibility());

        SocialRun.click(send, R.id.header_btn_header_content);
        AppRun.await(send::isFinishing);
        Rec share = server.store.shares.get(server.store.shares.size() - 1);
        assertEquals(me.userId, share.s("_userId"));
        assertEquals("收到的花开了", share.s("shareText"));
        // The pattern allows no "|", so sharePic holds exactly one share/ path ending in .png.
        assertTrue(share.toString(), share.s("sharePic").matches("share/[^|]+\\.png"));
        // The uploaded picture's bytes are stored under that path.
        assertTrue(server.store.picture(share.s("sharePic")).length > 0);

        // back on the share tab the new share opens the personal home page
        SocialRun.returnResult(send, main, toSend);
        assertEquals(MainPageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyShareIsNotSent() throws Exception {
        SocialRun.logIn(server, "13800000022", "何二");
        int before = server.store.shares.size();
        ShareHappinessSendActivity send = openSend();
        ((EditText) send.findViewById(R.id.contentEdit)).setText("  ");
        SocialRun.click(send, R.id.header_btn_header_content);
        assertEquals("分享内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store.shares.size());
    }

    @Test
    public void aShareOverTwoHundredCharactersIsNotSent() throws Exception {
        SocialRun.logIn(server, "13800000023", "何三");
        int before = server.store.shares.size();
        ShareHappinessSendActivity send = openSend();
        StringBuilder text = new StringBuilder();
        // The sentence is 12 characters, so 21 copies make 252, past the 200-character limit.
        for (int i = 0; i < 21; i++) {
            text.append("今天收到一束花，很开心。");
        }
        ((EditText) send.findViewById(R.id.contentEdit)).setText(text);
        SocialRun.click(send, R.id.header_btn_header_content);
        assertEquals("最多可输入200个字", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        assertEquals(before, server.store.shares.size());
    }
}
